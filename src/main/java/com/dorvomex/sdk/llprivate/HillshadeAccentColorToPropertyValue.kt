/*
 * Builds a hillshade layer's accent-colour property from an expression, through an object that is
 * itself a function from expression to value.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

object HillshadeAccentColorToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override fun invoke(expression: Expression): PropertyValue<Expression> {
        return PropertyFactory.hillshadeAccentColor(expression)
    }
}
