/*
 * Feeds an expandable list in which each visible building of the current venue is a group and its
 * levels are the children. The venue is read fresh through stateAccessor on every call, so counts,
 * groups and rows follow the latest state. Row views are inflated or reused, styled from the theme
 * held in llUITheme, and filled with names and search result counts built from the state's
 * searchResultPOIs. The selected level, read from llViewModel's llState, gets a visible indicator
 * and the primary colour, and setLLUITheme must run before any row is built.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorvomex.sdk.R

internal class LevelSelectorExpandableListAdapter(
    private val context: Context,
    private val llViewModel: LLViewModel,
    private val stateAccessor: () -> LLState
): LLFaultTolerantExpandableListAdapter() {

    /**
     * Being lateinit, any row view built before setLLUITheme is called throws
     * UninitializedPropertyAccessException here.
     */
    private lateinit var llUITheme: LLUITheme

    /**
     * Positions index into visibleBuildings(), the same list that the group and children counts
     * use, so they line up; venue!! throws if the state holds no venue.
     */
    override fun llFaultTolerantGetChild(buildingListPosition: Int, levelListPosition: Int): Any {
        var result : Any?
        val state = stateAccessor.invoke()
        val venue = state.venue!!
        result = venue.visibleBuildings()[buildingListPosition].levels[levelListPosition]
        return result
    }

    override fun llFaultTolerantGetChildId(buildingListPosition: Int, levelListPosition: Int): Long {
        // The id is only the position inside its building, so levels in different buildings share
        // ids; hasStableIds reports false accordingly.
        return levelListPosition.toLong()
    }

    /**
     * The selection comes from llViewModel.llState while the venue comes from stateAccessor. The
     * result is true only when both the building and the level at these positions equal the
     * selected level's. Example: with the selected level at (1, 2), row (1, 2) is true, and row
     * (0, 2) is false because its building differs.
     */
    private fun levelIsSelected(buildingListPosition: Int, levelListPosition: Int): Boolean {
        val state = llViewModel.llState.value!!
        var selectedLevel = state.selectedLevel
        var result = false
        if(selectedLevel != null) {
            val venueLocal = stateAccessor.invoke().venue!!
            val visibleBuildings = venueLocal.visibleBuildings()
            val buildingInView = visibleBuildings[buildingListPosition]
            val levelInView = visibleBuildings[buildingListPosition].levels[levelListPosition]
            if (buildingInView == selectedLevel.building && levelInView == selectedLevel) {
                result = true
            }
        }
        return result
    }

    override fun llFaultTolerantGetChildView(
        buildingListPosition: Int,
        levelListPosition: Int,
        isLastChild: Boolean,
        myConvertView: View?,
        parent: ViewGroup
    ): View {
        var convertView = myConvertView
        // The cast holds because getChild returns an element of a building's levels.
        val level = getChild(buildingListPosition, levelListPosition) as Level

        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A reused row keeps whatever the previous level set on it, so every text, colour and
        // visibility below is set again on each call.
        if (convertView == null) {
            convertView =
                layoutInflater.inflate(R.layout.ll_level_selector_level_row, null)
        }

        val titleTextView = convertView!!.findViewById<TextView>(R.id.llLevelTitleTextView)!!
        applyLLUIThemeToTextView(
            llUITheme.h2Bold,
            llUITheme.globalPrimaryText,
            titleTextView
        )
        titleTextView.text = level.name

        val descriptionTextView = convertView!!.findViewById<TextView>(R.id.llDescriptionTextView)!!
        applyLLUIThemeToTextView(
            llUITheme.h3Regular,
            llUITheme.globalSecondaryText,
            descriptionTextView
        )
        descriptionTextView.text = level.details

        val hiddenLevelIDTextView = convertView!!.findViewById<TextView>(R.id.llHiddenLevelIDTextView)!!
        // The row carries the level id in a hidden view alongside the visible name and details.
        hiddenLevelIDTextView.text = level.id

        val llLevelSelectionIndicatorImageView = convertView!!.findViewById<ImageView>(R.id.llLevelSelectionIndicatorImageView)!!
        applyLLUIThemeToImageView(
            llUITheme.globalPrimary,
            llLevelSelectionIndicatorImageView
        )

        var textColor: Int
        // Only the selected row shows the indicator and takes globalPrimary as its text colour;
        // the others hide it with GONE, so it takes no space.
        if(levelIsSelected(buildingListPosition, levelListPosition)) {
            llLevelSelectionIndicatorImageView.visibility = View.VISIBLE
            textColor = llUITheme.globalPrimary
        } else {
            llLevelSelectionIndicatorImageView.visibility = View.GONE
            textColor = llUITheme.globalPrimaryText
        }
        // The colour chosen above is handed to the row background selector, paired with
        // globalPrimary at 0.1.
        applyLLUIThemeSelectorToExpandableListViewRowViewBackground(
            textColor,
            0.1f,
            llUITheme.globalPrimary,
            0.1f,
            convertView
        )

        val resultsTextView =
            convertView!!.findViewById<TextView>(R.id.llResultCountTextView)!!
        applyLLUIThemeToTextView(
            llUITheme.h3Medium,
            llUITheme.mapNavSearchResultsText,
            resultsTextView
        )
        applyLLUIThemeToViewBackgroundColorFilter(
            llUITheme.mapNavSearchResults,
            resultsTextView
        )
        // Show the number of search results on this level, if any
        var resultsForLevel =
            calculateResultCountByLevel(stateAccessor.invoke().searchResultPOIs)
        // A null map, or a level with no entry, hides the badge; the count is recomputed from all
        // search results for each row.
        if (resultsForLevel?.containsKey(level) == true) {
            var poiCount = resultsForLevel[level]
            if (poiCount != null) {
                // %d formats with the default locale, so digits follow the device settings.
                val text = String.format("%d", poiCount)
                resultsTextView.setText(text)
                resultsTextView.visibility = View.VISIBLE
            }
        } else {
            resultsTextView.visibility = View.GONE
        }

        return convertView!!
    }

    override fun llFaultTolerantGetChildrenCount(buildingListPosition: Int): Int {
        val state = stateAccessor.invoke()
        val venue = state.venue!!
        // Throws on an out-of-range position or a missing venue, as getChild does.
        return venue.visibleBuildings()[buildingListPosition].levels.size
    }

    override fun llFaultTolerantGetGroup(buildingListPosition: Int): Any {
        var result: Any?
        val venue = stateAccessor.invoke().venue!!
        result = venue.visibleBuildings()[buildingListPosition]
        return result
    }

    override fun llFaultTolerantGetGroupCount(): Int {
        val state = stateAccessor.invoke()
        val venue = state.venue!!
        // Each visible building becomes one group, in the order visibleBuildings() returns them.
        return venue.visibleBuildings().size
    }

    override fun llFaultTolerantGetGroupId(buildingListPosition: Int): Long {
        return buildingListPosition.toLong()
    }

    override fun llFaultTolerantGetGroupView(
        buildingListPosition: Int,
        isExpanded: Boolean,
        myConvertView: View?,
        parent: ViewGroup
    ): View {
        var convertView = myConvertView
        // The cast holds because getGroup returns an element of visibleBuildings().
        val building = getGroup(buildingListPosition) as Building
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (convertView == null) {
            convertView =
                layoutInflater.inflate(R.layout.ll_level_selector_building_row, null)
        }
        // Building rows use globalBackground at full strength with globalPrimary at 0.05, set
        // apart from the 0.1 used on level rows.
        applyLLUIThemeSelectorToExpandableListViewRowViewBackground(
            llUITheme.globalBackground,
            1.0f,
            llUITheme.globalPrimary,
            0.05f,
            convertView
        )

        val headerTextView =
            convertView!!.findViewById<TextView>(R.id.llBuildingName)!!
        applyLLUIThemeToTextView(
            llUITheme.h2Bold,
            llUITheme.globalPrimaryText,
            headerTextView
        )
        headerTextView.text = building.name

        val resultsTextView =
            convertView!!.findViewById<TextView>(R.id.llResultCountForBuildingTextView)!!
        applyLLUIThemeToTextView(
            llUITheme.h3Medium,
            llUITheme.mapNavSearchResultsText,
            resultsTextView
        )
        applyLLUIThemeToViewBackgroundColorFilter(
            llUITheme.mapNavSearchResults,
            resultsTextView
        )
        // Sum the search results over all levels of this building
        val levelsInBuilding = building.levels
        var resultsForLevel =
            calculateResultCountByLevel(stateAccessor.invoke().searchResultPOIs)
        // Levels with no entry add nothing. Example: level counts of 3 and 2 plus one missing
        // level give 5, shown as "5"; a total of 0 hides the badge.
        var resultsForBuilding = 0
        for (level in levelsInBuilding) {
            if (resultsForLevel?.containsKey(level) == true) {
                resultsForBuilding += resultsForLevel[level] ?: 0
            }
        }
        if (resultsForBuilding != 0) {
            val text = String.format("%d", resultsForBuilding)
            resultsTextView.setText(text)
            resultsTextView.visibility = View.VISIBLE
        } else {
            resultsTextView.visibility = View.GONE
        }
        return convertView!!
    }

    override fun llFaultTolerantHasStableIds(): Boolean {
        // Ids are positions, so they shift whenever the set of visible buildings changes.
        return false
    }

    override fun llFaultTolerantIsChildSelectable(
        buildingListPosition: Int,
        levelListPosition: Int
    ): Boolean {
        // Every level row is selectable, including levels with no search results.
        return true
    }


    /**
     * Must be called before the list first asks for a group or child view.
     */
    fun setLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
    }

}
