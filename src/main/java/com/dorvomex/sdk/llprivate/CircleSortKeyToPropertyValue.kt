/*
 * Turns a Mapbox style expression into the circle layer's sort-key property, as a value that can
 * be passed like any function.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

/**
 * Internal, so only this module sees it; it holds no state, so one instance serves every caller.
 */
internal object CircleSortKeyToPropertyValue : Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(value: Expression): PropertyValue<Expression> {
        return PropertyFactory.circleSortKey(value)
    }
}
