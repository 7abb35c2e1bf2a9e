package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import kotlin.jvm.functions.Function1

/**
 * Stateless object, so sharing one instance between callers cannot carry state between calls.
 */
object HeatmapOpacityToPropertyValue: Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(input: Expression): PropertyValue<Expression> {
        // Returns PropertyFactory.heatmapOpacity applied to the input, with no extra checks or defaults.
        return PropertyFactory.heatmapOpacity(
                input
            )
    }

}
