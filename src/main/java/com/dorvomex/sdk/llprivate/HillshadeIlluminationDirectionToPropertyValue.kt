/*
 * Converts an expression into the hillshade layer's illumination-direction property; one stateless
 * object, called like a lambda, forwards each expression to PropertyFactory unchanged.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

object HillshadeIlluminationDirectionToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override fun invoke(expression: Expression): PropertyValue<Expression> {
        return PropertyFactory.hillshadeIlluminationDirection(expression)
    }
}
