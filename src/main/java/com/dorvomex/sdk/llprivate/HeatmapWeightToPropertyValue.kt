package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import kotlin.jvm.functions.Function1

/**
 * Holds no state, so the single shared instance can be reused across calls and threads.
 */
object HeatmapWeightToPropertyValue: Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(input: Expression): PropertyValue<Expression> {
        // The expression goes straight to PropertyFactory.heatmapWeight; nothing is checked or rewritten here
        // first.
        return PropertyFactory.heatmapWeight(
                input
            )
    }

}
