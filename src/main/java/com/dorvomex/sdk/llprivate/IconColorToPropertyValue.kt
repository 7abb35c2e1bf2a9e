package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

/**
 * Stateless function object; each call delegates straight to PropertyFactory.iconColor with the given
 * Expression.
 */
internal object IconColorToPropertyValue :
  kotlin.jvm.functions.Function1<com.mapbox.mapboxsdk.style.expressions.Expression,
    PropertyValue<com.mapbox.mapboxsdk.style.expressions.Expression>> {
  override fun invoke(e: Expression): PropertyValue<Expression> {
    return PropertyFactory.iconColor(e)
  }
}
