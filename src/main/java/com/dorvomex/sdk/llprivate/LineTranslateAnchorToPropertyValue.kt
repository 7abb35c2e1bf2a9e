/*
 * Builds the line-translate-anchor PropertyValue from an Expression; the object is called like a
 * function and delegates to PropertyFactory.lineTranslateAnchor.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

internal object LineTranslateAnchorToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override operator fun invoke(e: Expression): PropertyValue<Expression> {
        return PropertyFactory.lineTranslateAnchor(e)
    }
}
