/*
 * A public stateless singleton: invoke hands the Expression to PropertyFactory.rasterContrast and
 * returns the resulting PropertyValue without changing it.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

object RasterContrastToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override fun invoke(expression: Expression): PropertyValue<Expression> {
        return PropertyFactory.rasterContrast(expression)
    }
}
