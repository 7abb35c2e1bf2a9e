/*
 * An internal singleton for text allow-overlap: invoke returns PropertyFactory.textAllowOverlap of
 * the expression and does nothing more.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

internal object TextAllowOverlapToPropertyValue : Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(value: Expression): PropertyValue<Expression> {
        return PropertyFactory.textAllowOverlap(value)
    }
}
