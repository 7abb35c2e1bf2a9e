/*
 * An internal singleton that maps an Expression to the text-writing-mode PropertyValue, returning
 * whatever PropertyFactory.textWritingMode produces for it.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

internal object TextWritingModeToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override operator fun invoke(e: Expression): PropertyValue<Expression> {
        return PropertyFactory.textWritingMode(e)
    }
}
