/*
 * Lists the kinds of route segment and maps each kind to a drawable icon. The up and down lookups
 * give direction-specific icons for Train, Stairs, Elevator, Escalator, Ramp and Bus, and fall
 * back to the plain icon from getResourceId for every other kind.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R

enum class NavSegmentType {
    Walk,
    Train,
    Stairs,
    Elevator,
    Escalator,
    Ramp,
    Bus,
    SecurityCheckpoint,
    Starting,
    Ending;

    companion object {

        /**
         * The when covers every constant with no else branch, so adding a constant without an icon
         * here makes compilation fail rather than returning a wrong icon at run time.
         */
        fun getResourceId(navSegmentType: NavSegmentType): Int {
            return when (navSegmentType) {
                NavSegmentType.Walk -> R.drawable.ll_nav_icon_walkway
                NavSegmentType.Train -> R.drawable.ll_nav_icon_train
                NavSegmentType.Stairs -> R.drawable.ll_nav_icon_stairs
                NavSegmentType.Elevator -> R.drawable.ll_nav_icon_elevator
                NavSegmentType.Escalator -> R.drawable.ll_nav_icon_escalator
                NavSegmentType.Ramp -> R.drawable.ll_nav_icon_ramp
                NavSegmentType.Bus -> R.drawable.ll_nav_icon_bus
                NavSegmentType.SecurityCheckpoint -> R.drawable.ll_nav_icon_security
                NavSegmentType.Starting -> R.drawable.ll_nav_icon_start
                NavSegmentType.Ending -> R.drawable.ll_nav_icon_finish
            }
        }

        /**
         * Walk, SecurityCheckpoint, Starting and Ending have no up variant, so they reach the else
         * branch; for example, Walk yields ll_nav_icon_walkway, the same as getResourceId.
         */
        fun getUpResourceId(navSegmentType: NavSegmentType): Int {
            return when (navSegmentType) {
                NavSegmentType.Train -> R.drawable.ll_nav_icon_train_up
                NavSegmentType.Stairs -> R.drawable.ll_nav_icon_stairs_up
                NavSegmentType.Elevator -> R.drawable.ll_nav_icon_elevator_up
                NavSegmentType.Escalator -> R.drawable.ll_nav_icon_escalator_up
                NavSegmentType.Ramp -> R.drawable.ll_nav_icon_ramp_up
                NavSegmentType.Bus -> R.drawable.ll_nav_icon_bus_up
                else -> getResourceId(navSegmentType)
            }
        }

        /**
         * Mirrors getUpResourceId with the down drawables; keep both lists covering the same kinds
         * so a segment never has only one directional icon.
         */
        fun getDownResourceId(navSegmentType: NavSegmentType): Int {
            return when (navSegmentType) {
                NavSegmentType.Train -> R.drawable.ll_nav_icon_train_down
                NavSegmentType.Stairs -> R.drawable.ll_nav_icon_stairs_down
                NavSegmentType.Elevator -> R.drawable.ll_nav_icon_elevator_down
                NavSegmentType.Escalator -> R.drawable.ll_nav_icon_escalator_down
                NavSegmentType.Ramp -> R.drawable.ll_nav_icon_ramp_down
                NavSegmentType.Bus -> R.drawable.ll_nav_icon_bus_down
                else -> getResourceId(navSegmentType)
            }
        }

    }
}
