/*
 * A stateless singleton function that turns a style Expression into a hillshade-shadow-color
 * PropertyValue through PropertyFactory.hillshadeShadowColor.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

object HillshadeShadowColorToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override fun invoke(expression: Expression): PropertyValue<Expression> {
        return PropertyFactory.hillshadeShadowColor(expression)
    }
}
