/*
 * Builds the fill-extrusion layer's opacity property from a style expression, shaped as a
 * one-argument function so it can be handed around like any lambda.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import kotlin.jvm.functions.Function1

/**
 * It is public and keeps no state, so the one instance serves every caller.
 */
object FillExtrusionOpacityToPropertyValue: Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(input: Expression): PropertyValue<Expression> {
        // Forwards the expression unchanged to PropertyFactory.fillExtrusionOpacity and returns its result directly.
        return PropertyFactory.fillExtrusionOpacity(
                input
            )
    }

}
