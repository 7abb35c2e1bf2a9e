/*
 * Turns an Expression into the text-radial-offset PropertyValue by delegating to
 * PropertyFactory.textRadialOffset; the object keeps no state between calls.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

internal object TextRadialOffsetToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override operator fun invoke(e: Expression): PropertyValue<Expression> {
        return PropertyFactory.textRadialOffset(e)
    }
}
