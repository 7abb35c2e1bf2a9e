package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import kotlin.jvm.functions.Function1

/**
 * A Kotlin object, so every reference shares one instance with no per-call setup.
 */
object HeatmapIntensityToPropertyValue: Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(input: Expression): PropertyValue<Expression> {
        // Delegates entirely to PropertyFactory.heatmapIntensity with the caller's expression as the only
        // argument.
        return PropertyFactory.heatmapIntensity(
                input
            )
    }

}
