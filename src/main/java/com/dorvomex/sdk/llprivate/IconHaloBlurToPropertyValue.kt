/*
 * Lets code that expects an Expression-to-PropertyValue function build the icon halo blur property
 * from an expression.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

/**
 * One shared instance; invoking it only forwards the Expression to PropertyFactory.iconHaloBlur.
 */
internal object IconHaloBlurToPropertyValue :
  kotlin.jvm.functions.Function1<com.mapbox.mapboxsdk.style.expressions.Expression,
    PropertyValue<com.mapbox.mapboxsdk.style.expressions.Expression>> {
  /**
   * A Kotlin non-null parameter, so a null passed from Java fails before the factory is reached.
   */
  override fun invoke(e: Expression): PropertyValue<Expression> {
    return PropertyFactory.iconHaloBlur(e)
  }
}
