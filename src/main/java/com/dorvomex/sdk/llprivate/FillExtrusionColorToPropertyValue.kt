/*
 * Gives the fill-extrusion layer's colour property from an expression, in a form that can be
 * stored or passed as a plain one-argument function.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import kotlin.jvm.functions.Function1

/**
 * Stateless singleton that adapts PropertyFactory.fillExtrusionColor to the Function1 interface for callers.
 */
object FillExtrusionColorToPropertyValue: Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(input: Expression): PropertyValue<Expression> {
        // There is no check or default: any expression, constant or data-driven, becomes the
        // property value as it stands.
        return PropertyFactory.fillExtrusionColor(
                input
            )
    }

}
