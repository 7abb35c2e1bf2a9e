/*
 * An internal function object for line width: each invoke forwards the expression to
 * PropertyFactory.lineWidth and returns its result directly.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

internal object LineWidthToPropertyValue : Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(value: Expression): PropertyValue<Expression> {
        return PropertyFactory.lineWidth(value)
    }
}
