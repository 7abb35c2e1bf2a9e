/*
 * Ignores the layer and returns the rule's appearance for when selection mode is off, undoing the
 * highlighting expressions built by the other callbacks.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.MapboxLayerPropertySelectionRule
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Layer

object LLLocusMapsFragmentDedesaturateMapAndDehighlightPOIs: Function2<Layer, MapboxLayerPropertySelectionRule, Expression> {
    override fun invoke(layer: Layer, mapBoxLayerPropertySelectionRule: MapboxLayerPropertySelectionRule) =
        mapBoxLayerPropertySelectionRule.propertyAppearanceWhileNotInSelectionMode
}
