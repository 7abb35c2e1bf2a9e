/*
 * An internal function object with no state; each call returns PropertyFactory.textMaxAngle of the
 * given Expression, unchanged.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

internal object TextMaxAngleToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override operator fun invoke(e: Expression): PropertyValue<Expression> {
        return PropertyFactory.textMaxAngle(e)
    }
}
