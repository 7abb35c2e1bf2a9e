package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import kotlin.jvm.functions.Function1

/**
 * Stateless singleton, so one shared instance can serve every caller that expects an
 * Expression-to-PropertyValue function.
 */
object HeatmapRadiusToPropertyValue: Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(input: Expression): PropertyValue<Expression> {
        // Passes the expression through unchanged; the returned value is whatever
        // PropertyFactory.heatmapRadius builds from it.
        return PropertyFactory.heatmapRadius(
                input
            )
    }

}
