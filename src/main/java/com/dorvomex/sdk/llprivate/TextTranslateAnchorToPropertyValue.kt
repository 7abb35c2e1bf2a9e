/*
 * Passes a Mapbox style expression unchanged to PropertyFactory.textTranslateAnchor, as a
 * stateless function object usable wherever one is expected.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

internal object TextTranslateAnchorToPropertyValue : (Expression) -> PropertyValue<Expression> {

    override fun invoke(e: Expression): PropertyValue<Expression> {
        return PropertyFactory.textTranslateAnchor(e)
    }

}
