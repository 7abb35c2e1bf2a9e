package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

/**
 * Passes the expression unchanged to PropertyFactory.textIgnorePlacement and returns that result directly.
 */
internal object TextIgnorePlacementToPropertyValue : Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(value: Expression): PropertyValue<Expression> {
        return PropertyFactory.textIgnorePlacement(value)
    }
}
