package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import kotlin.jvm.functions.Function1

/**
 * Singleton Function1, usable anywhere a lambda from Expression to PropertyValue is accepted.
 */
object HeatmapColorToPropertyValue: Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(input: Expression): PropertyValue<Expression> {
        // No transformation happens here; the input is handed to PropertyFactory.heatmapColor as is.
        return PropertyFactory.heatmapColor(
                input
            )
    }

}
