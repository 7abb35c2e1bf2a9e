/*
 * Turns a Mapbox style expression into the text-rotate layer property value by handing it
 * unchanged to PropertyFactory.textRotate and returning that result.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

/**
 * Stateless singleton; callers invoke it like a function: TextRotateToPropertyValue(expr).
 */
internal object TextRotateToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override operator fun invoke(e: Expression): PropertyValue<Expression> {
        return PropertyFactory.textRotate(e)
    }
}
