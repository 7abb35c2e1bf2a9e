/*
 * Builds the text-keep-upright PropertyValue: the internal singleton is callable like a function
 * and delegates each call to PropertyFactory.textKeepUpright.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

internal object TextKeepUprightToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override operator fun invoke(e: Expression): PropertyValue<Expression> {
        return PropertyFactory.textKeepUpright(e)
    }
}
