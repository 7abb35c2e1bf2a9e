package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import kotlin.jvm.functions.Function1

/**
 * One shared instance; holding no fields, it behaves the same on every call.
 */
object FillTranslateToPropertyValue: Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(input: Expression): PropertyValue<Expression> {
        // The expression is passed to PropertyFactory.fillTranslate untouched; this wrapper adds no logic.
        return PropertyFactory.fillTranslate(
                input
            )
    }

}
