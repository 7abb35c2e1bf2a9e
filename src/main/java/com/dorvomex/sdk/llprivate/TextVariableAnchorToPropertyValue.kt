/*
 * A stateless function object for the text variable anchor; invoke passes the expression unchanged
 * to PropertyFactory.textVariableAnchor and returns that PropertyValue.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

internal object TextVariableAnchorToPropertyValue : (Expression) -> PropertyValue<Expression> {
    override operator fun invoke(e: Expression): PropertyValue<Expression> {
        return PropertyFactory.textVariableAnchor(e)
    }
}
