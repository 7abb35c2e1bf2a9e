package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import kotlin.jvm.functions.Function1

/**
 * Holds no state; the one instance can be passed as a plain function value.
 */
object FillExtrusionTranslateAnchorToPropertyValue: Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(input: Expression): PropertyValue<Expression> {
        // Hands the expression directly to PropertyFactory.fillExtrusionTranslateAnchor and returns that value without
        // change.
        return PropertyFactory.fillExtrusionTranslateAnchor(
                input
            )
    }

}
