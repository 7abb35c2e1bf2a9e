/*
 * Lets PropertyFactory.lineDasharray be passed as an (Expression) -> PropertyValue<Expression>
 * function value; the one stateless object is shared by every caller.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

/**
 * Directly returns whatever PropertyFactory.lineDasharray builds from the given expression.
 */
internal object LineDasharrayToPropertyValue : Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(value: Expression): PropertyValue<Expression> {
        return PropertyFactory.lineDasharray(value)
    }
}
