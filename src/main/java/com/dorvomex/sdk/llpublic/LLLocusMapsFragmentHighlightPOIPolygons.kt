/*
 * Highlights POIs only on layers whose id is in POLYGON_LAYER_IDS. On those layers, features
 * matching a POI id get the selected appearance and the others get the not-selected appearance.
 * Every other layer gets the not-selected appearance throughout.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.MapboxLayerPropertySelectionRule
import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.POLYGON_LAYER_IDS
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Layer

/**
 * The list may be null at construction, but it must be non-null whenever a polygon layer is
 * styled.
 */
class LLLocusMapsFragmentHighlightPOIPolygons(private val pois: List<POI>?): Function2<Layer, MapboxLayerPropertySelectionRule, Expression> {
    override fun invoke(layer: Layer, mapBoxLayerPropertySelectionRule: MapboxLayerPropertySelectionRule): Expression {
        if (layer.id in POLYGON_LAYER_IDS) {
            val propertyAppearanceWhileInSelectionModeAndThisThingIsSelected =
                mapBoxLayerPropertySelectionRule.propertyAppearanceWhileInSelectionModeAndThisThingIsSelected
            val propertyAppearanceWhileInSelectionModeButNotTheThingSelected =
                mapBoxLayerPropertySelectionRule.propertyAppearanceWhileInSelectionModeButNotTheThingSelected

            // There is one equality test per POI id, and these are combined with any.
            val expressions = pois!!.map { poi ->
                Expression.eq(Expression.get("id"), poi.id)
            }.toTypedArray()
            return Expression.switchCase(
                Expression.any(*expressions),
                propertyAppearanceWhileInSelectionModeAndThisThingIsSelected,
                propertyAppearanceWhileInSelectionModeButNotTheThingSelected
            )
        }
        // Layers outside the polygon set are dimmed as a whole, whatever the POIs are.
        return mapBoxLayerPropertySelectionRule.propertyAppearanceWhileInSelectionModeButNotTheThingSelected
    }
}
