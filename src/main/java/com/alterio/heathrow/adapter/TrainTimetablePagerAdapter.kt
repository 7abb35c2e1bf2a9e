/*
 * Builds one timetable page for each entry in SERVICES and gives every page the same direction
 * flag and terminal, so SERVICES alone sets the page count and order.
 */
package com.alterio.heathrow.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alterio.heathrow.fragment.TrainTimetableFragment

/** The two airport train services' timetables: page 0 the express, page 1 the connect service. */
class TrainTimetablePagerAdapter(fragmentManager: FragmentManager, private val departure: Boolean, private val terminal: String?) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = SERVICES.size

    /**
     * The position indexes SERVICES directly, so position 1 builds the CONNECT timetable.
     */
    override fun getItem(position: Int): Fragment = TrainTimetableFragment.newInstance(SERVICES[position], departure, terminal)

    private companion object {
        val SERVICES = arrayOf(TrainTimetableFragment.EXPRESS, TrainTimetableFragment.CONNECT)
    }
}
