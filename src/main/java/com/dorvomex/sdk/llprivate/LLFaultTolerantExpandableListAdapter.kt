/*
 * Lets a subclass supply an expandable list's data through the abstract llFaultTolerant methods,
 * which the BaseExpandableListAdapter overrides forward to. Most overrides wrap the call so any
 * Throwable goes to llLogFailure and a fallback value is returned instead of propagating. The file
 * also counts search-result POIs per level by grouping on each POI's level, giving null for a null
 * list.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

/** An expandable-list adapter whose failures are reported (llLogFailure) instead of crashing the list. */
internal abstract class LLFaultTolerantExpandableListAdapter : BaseExpandableListAdapter() {
    abstract fun llFaultTolerantGetChild(buildingListPosition: Int, levelListPosition: Int): Any
    abstract fun llFaultTolerantGetChildId(buildingListPosition: Int, levelListPosition: Int): Long
    abstract fun llFaultTolerantGetChildView(buildingListPosition: Int, levelListPosition: Int, isLastChild: Boolean, myConvertView: View?, parent: ViewGroup): View
    abstract fun llFaultTolerantGetChildrenCount(buildingListPosition: Int): Int
    abstract fun llFaultTolerantGetGroup(buildingListPosition: Int): Any
    abstract fun llFaultTolerantGetGroupCount(): Int
    abstract fun llFaultTolerantGetGroupId(buildingListPosition: Int): Long
    abstract fun llFaultTolerantGetGroupView(buildingListPosition: Int, isExpanded: Boolean, myConvertView: View?, parent: ViewGroup): View
    abstract fun llFaultTolerantHasStableIds(): Boolean
    abstract fun llFaultTolerantIsChildSelectable(buildingListPosition: Int, levelListPosition: Int): Boolean

    /**
     * Runs block and returns its result; Throwable is caught, Errors included, so any failure is
     * logged and fallback returned, e.g. a crashing group count yields 0.
     */
    private fun <R> tolerant(fallback: R, block: () -> R): R =
        try {
            block()
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
            fallback
        }

    override fun getChild(groupPosition: Int, childPosition: Int): Any = llFaultTolerantGetChild(groupPosition, childPosition)
    override fun getChildId(groupPosition: Int, childPosition: Int) = tolerant(-1L) { llFaultTolerantGetChildId(groupPosition, childPosition) }
    /**
     * A failed child view is logged and replaced by a blank View built from the parent's context,
     * so the list still gets a non-null row for that position.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View =
        try {
            llFaultTolerantGetChildView(groupPosition, childPosition, isLastChild, convertView, parent)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
            View(parent.context)
        }
    /**
     * A failure here reports 0, so the group shows as having no children.
     */
    override fun getChildrenCount(groupPosition: Int) = tolerant(0) { llFaultTolerantGetChildrenCount(groupPosition) }
    override fun getGroup(groupPosition: Int): Any = llFaultTolerantGetGroup(groupPosition)
    /**
     * A failure reports 0 groups, which shows the list as empty.
     */
    override fun getGroupCount() = tolerant(0) { llFaultTolerantGetGroupCount() }
    /**
     * When the subclass throws, -1L is returned as the ID, the same fallback getChildId uses.
     */
    override fun getGroupId(groupPosition: Int) = tolerant(-1L) { llFaultTolerantGetGroupId(groupPosition) }
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View =
        try {
            llFaultTolerantGetGroupView(groupPosition, isExpanded, convertView, parent)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
            View(parent.context)
        }
    /**
     * On failure, IDs are reported as not stable and children as not selectable.
     */
    override fun hasStableIds() = tolerant(false) { llFaultTolerantHasStableIds() }
    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = tolerant(false) { llFaultTolerantIsChildSelectable(groupPosition, childPosition) }
}

/** How many of the search results are on each level. */
fun calculateResultCountByLevel(searchResultPOIs: List<POI>?): Map<Level, Int>? =
    searchResultPOIs?.groupingBy { it.level }?.eachCount()
