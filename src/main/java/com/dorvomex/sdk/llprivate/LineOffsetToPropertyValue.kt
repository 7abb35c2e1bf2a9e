package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

/**
 * Wraps PropertyFactory.lineOffset so it can be passed around as a function value.
 */
internal object LineOffsetToPropertyValue : Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(value: Expression): PropertyValue<Expression> {
        return PropertyFactory.lineOffset(value)
    }
}
