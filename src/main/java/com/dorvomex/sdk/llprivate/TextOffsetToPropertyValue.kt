/*
 * Forwards an Expression to PropertyFactory.textOffset and returns the result; as a singleton
 * Function1 it can be passed wherever such a mapping is expected.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

internal object TextOffsetToPropertyValue : Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(value: Expression): PropertyValue<Expression> {
        return PropertyFactory.textOffset(value)
    }
}
