/*
 * Shows ServicesCategoriesFragment for the category carried in the launching intent, which is read
 * through ServicesIntent, and logs an "All Services" screen view on every resume.
 */
package com.alterio.heathrow.service

import android.os.Bundle
import com.alterio.heathrow.R
import com.alterio.heathrow.HeathrowFragmentActivity
import com.alterio.heathrow.util.extensions.logTag

class ServicesCategoriesActivity : HeathrowFragmentActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.all_services)
        showCategory(ServicesIntent(intent).selectedTab)
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.logScreenView(this, "All Services")
    }

    private fun showCategory(selectedTab: ServiceCategory) {
        val routeFragment = ServicesCategoriesFragment.newInstance(selectedTab)
        // The replace is not added to the back stack, so back leaves the activity instead of
        // returning to an empty container.
        supportFragmentManager.beginTransaction()
                .replace(R.id.rl_all_services, routeFragment, logTag(ServicesCategoriesFragment))
                .commit()
    }
}
