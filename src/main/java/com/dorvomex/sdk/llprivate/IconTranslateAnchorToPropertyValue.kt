/*
 * Builds the icon translate anchor property from an expression, as a function value for code that
 * takes an Expression-to-PropertyValue function.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

/**
 * Singleton function type; swapping PropertyFactory.iconTranslateAnchor changes which PropertyValue every caller
 * receives.
 */
internal object IconTranslateAnchorToPropertyValue :
  kotlin.jvm.functions.Function1<com.mapbox.mapboxsdk.style.expressions.Expression,
    PropertyValue<com.mapbox.mapboxsdk.style.expressions.Expression>> {
  /**
   * Each call asks the factory anew; nothing is cached between calls.
   */
  override fun invoke(e: Expression): PropertyValue<Expression> {
    return PropertyFactory.iconTranslateAnchor(e)
  }
}
