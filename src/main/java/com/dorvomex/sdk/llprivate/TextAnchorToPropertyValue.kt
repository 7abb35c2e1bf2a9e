/*
 * A stateless internal function object whose operator invoke forwards the Expression to
 * PropertyFactory.textAnchor and returns that value.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

internal object TextAnchorToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override operator fun invoke(e: Expression): PropertyValue<Expression> {
        return PropertyFactory.textAnchor(e)
    }
}
