/*
 * An internal singleton that fits wherever a Function1 from Expression to PropertyValue is
 * expected; each call hands the expression to PropertyFactory.iconHaloColor.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

internal object IconHaloColorToPropertyValue :
  kotlin.jvm.functions.Function1<com.mapbox.mapboxsdk.style.expressions.Expression,
    PropertyValue<com.mapbox.mapboxsdk.style.expressions.Expression>> {
  override fun invoke(e: Expression): PropertyValue<Expression> {
    return PropertyFactory.iconHaloColor(e)
  }
}
