/*
 * Turns an Expression into the raster-resampling PropertyValue by delegating to
 * PropertyFactory.rasterResampling; the object is public and holds no state.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

object RasterResamplingToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override fun invoke(expression: Expression): PropertyValue<Expression> {
        return PropertyFactory.rasterResampling(expression)
    }
}
