/*
 * Converts an expression into the hillshade layer's illumination-anchor property; the object keeps
 * no state and only forwards its argument to PropertyFactory.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

object HillshadeIlluminationAnchorToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override fun invoke(expression: Expression): PropertyValue<Expression> {
        return PropertyFactory.hillshadeIlluminationAnchor(expression)
    }
}
