/*
 * Maps an expression onto the hillshade layer's exaggeration property; as a function object, it
 * fits wherever an expression-to-property conversion is expected.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

object HillshadeExaggerationToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override fun invoke(expression: Expression): PropertyValue<Expression> {
        return PropertyFactory.hillshadeExaggeration(expression)
    }
}
