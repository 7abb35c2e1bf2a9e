package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

/**
 * Singleton Function1 that hands the Expression to PropertyFactory.fillOpacity and returns that
 * PropertyValue unchanged.
 */
internal object FillOpacityToPropertyValue :
  kotlin.jvm.functions.Function1<com.mapbox.mapboxsdk.style.expressions.Expression,
    PropertyValue<com.mapbox.mapboxsdk.style.expressions.Expression>> {
  override fun invoke(e: Expression): PropertyValue<Expression> {
    return PropertyFactory.fillOpacity(e)
  }
}
