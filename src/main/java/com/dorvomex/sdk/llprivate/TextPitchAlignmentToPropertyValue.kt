/*
 * An internal function object for text pitch alignment; invoke is a single expression body that
 * returns PropertyFactory.textPitchAlignment of its argument.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

internal object TextPitchAlignmentToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override fun invoke(expression: Expression): PropertyValue<Expression> =
        PropertyFactory.textPitchAlignment(expression)
}
