package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

/**
 * Stateless singleton function; the result depends only on the Expression passed and
 * PropertyFactory.lineGradient.
 */
internal object LineGradientToPropertyValue :
  kotlin.jvm.functions.Function1<com.mapbox.mapboxsdk.style.expressions.Expression,
    PropertyValue<com.mapbox.mapboxsdk.style.expressions.Expression>> {
  override fun invoke(e: Expression): PropertyValue<Expression> {
    return PropertyFactory.lineGradient(e)
  }
}
