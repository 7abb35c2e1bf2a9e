/*
 * Wraps the fill layer's pattern property as a Kotlin function type, turning each expression into
 * its property value.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

object FillPatternToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override fun invoke(expression: Expression): PropertyValue<Expression> {
        // Any expression is accepted as given.
        return PropertyFactory.fillPattern(expression)
    }
}
