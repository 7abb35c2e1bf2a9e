/*
 * Wraps an Intent to read the selected service category, falling back to ASSISTANCE when the extra
 * is missing or not a ServiceCategory.
 */
package com.alterio.heathrow.service

import android.content.Intent

class ServicesIntent(intent: Intent) : Intent(intent) {

    val selectedTab: ServiceCategory
        get() {
            val selectedTab = getSerializableExtra(EXTRA_SELECTED_TAB) as? ServiceCategory
            return selectedTab ?: ServiceCategory.ASSISTANCE
        }


    companion object ServicesIntentCompanion {

        private const val EXTRA_SELECTED_TAB: String = "EXTRA_SELECTED_TAB"
    }
}
