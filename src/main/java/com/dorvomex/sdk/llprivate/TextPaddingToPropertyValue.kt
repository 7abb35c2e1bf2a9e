/*
 * A stateless internal singleton whose operator invoke turns an Expression into the text-padding
 * PropertyValue through PropertyFactory.textPadding.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

internal object TextPaddingToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override operator fun invoke(e: Expression): PropertyValue<Expression> {
        return PropertyFactory.textPadding(e)
    }
}
