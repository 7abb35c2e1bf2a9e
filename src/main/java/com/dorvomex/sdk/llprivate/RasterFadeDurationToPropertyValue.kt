/*
 * A public function object with no state; calling it with an Expression yields
 * PropertyFactory.rasterFadeDuration of that expression, unchanged.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

object RasterFadeDurationToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override fun invoke(expression: Expression): PropertyValue<Expression> {
        return PropertyFactory.rasterFadeDuration(expression)
    }
}
