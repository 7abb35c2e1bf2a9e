package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import kotlin.jvm.functions.Function1

/**
 * Singleton wrapper with no fields, so every use shares the same instance safely.
 */
object FillExtrusionTranslateToPropertyValue: Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(input: Expression): PropertyValue<Expression> {
        // Result is exactly what PropertyFactory.fillExtrusionTranslate returns for the given expression, with no
        // changes.
        return PropertyFactory.fillExtrusionTranslate(
                input
            )
    }

}
