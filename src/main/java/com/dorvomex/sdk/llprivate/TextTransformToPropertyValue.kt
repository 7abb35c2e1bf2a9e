/*
 * An internal singleton callable like a function: each call hands the Expression to
 * PropertyFactory.textTransform and returns its result.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

internal object TextTransformToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override operator fun invoke(e: Expression): PropertyValue<Expression> {
        return PropertyFactory.textTransform(e)
    }
}
