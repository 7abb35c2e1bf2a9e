/*
 * A stateless function object for line blur: invoke returns PropertyFactory.lineBlur of the given
 * expression and adds no checks.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

internal object LineBlurToPropertyValue : Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(value: Expression): PropertyValue<Expression> {
        return PropertyFactory.lineBlur(value)
    }
}
