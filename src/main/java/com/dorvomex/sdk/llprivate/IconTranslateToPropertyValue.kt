package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

/**
 * Function object without state; output depends solely on the Expression and PropertyFactory.iconTranslate.
 */
internal object IconTranslateToPropertyValue :
  kotlin.jvm.functions.Function1<com.mapbox.mapboxsdk.style.expressions.Expression,
    PropertyValue<com.mapbox.mapboxsdk.style.expressions.Expression>> {
  override fun invoke(e: Expression): PropertyValue<Expression> {
    return PropertyFactory.iconTranslate(e)
  }
}
