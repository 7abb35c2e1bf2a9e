/*
 * For any layer, builds a Mapbox expression that gives features whose "id" property equals one of
 * the given POI ids the selected appearance, and every other feature the not-selected appearance.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.MapboxLayerPropertySelectionRule
import com.dorvomex.sdk.llprivate.POI
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Layer

/**
 * The POI list is fixed at construction and reused for every layer passed in.
 */
class LLLocusMapsFragmentDesaturateMapAndHighlightPOIs(private val pois: List<POI>): Function2<Layer, MapboxLayerPropertySelectionRule, Expression> {
    override fun invoke(layer: Layer, mapBoxLayerPropertySelectionRule: MapboxLayerPropertySelectionRule): Expression {
        val propertyAppearanceWhileInSelectionModeAndThisThingIsSelected =
            mapBoxLayerPropertySelectionRule.propertyAppearanceWhileInSelectionModeAndThisThingIsSelected
        val propertyAppearanceWhileInSelectionModeButNotTheThingSelected =
            mapBoxLayerPropertySelectionRule.propertyAppearanceWhileInSelectionModeButNotTheThingSelected

        // There is one equality test per POI, so two POIs give two tests, and a feature matches if
        // its id equals either one.
        val expressions = pois.map { poi ->
            Expression.eq(Expression.get("id"), poi.id)
        }.toTypedArray()
        // Features passing any test get the selected appearance. All other features get the
        // appearance for not being selected.
        return Expression.switchCase(
            Expression.any(*expressions),
            propertyAppearanceWhileInSelectionModeAndThisThingIsSelected,
            propertyAppearanceWhileInSelectionModeButNotTheThingSelected
        )
    }
}
