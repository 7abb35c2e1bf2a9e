/*
 * Hosts the services category fragment and decides what the back button does. onCreate inflates
 * the layout and places AllServicesCategoryFragment in the rl_all_services container through
 * replaceFragment. Every back press goes to handleBackPress. It first dismisses the app-wide
 * active dialog when the stored overlay flag says one is visible, then either finishes the
 * activity or pops the fragment back stack, depending on its depth.
 */
package com.alterio.heathrow.service

import android.os.Bundle
import com.alterio.heathrow.R
import com.alterio.heathrow.HeathrowFragmentActivity
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.home.container.HomeTab
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.extensions.replaceFragment

class AllServicesActivity : HeathrowFragmentActivity() {

    override fun onBackPressed() {
        handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.all_services)
        loadServicesFragment()
    }

    private fun loadServicesFragment() {
        val allOtherLinksFragment = AllServicesCategoryFragment.newInstance()
        replaceFragment(R.id.rl_all_services, allOtherLinksFragment,true)
    }

    fun handleBackPress() {
        // One back stack entry means only the first fragment is showing, so back leaves the
        // activity instead of popping.
        if (supportFragmentManager.backStackEntryCount == 1) {

            //if overlay visible and dismiss dialog.
            if(HeathrowPreference(this).isOverlayVisible){
                // The flag is cleared and the dialog dismissed only when the dialog is actually
                // showing; otherwise the press falls through to finishing the activity.
                if(HeathrowApplication.activeDialog!=null && HeathrowApplication.activeDialog!!.getIsShowing()){
                    HeathrowPreference(this).isOverlayVisible = false
                    if (HeathrowApplication.activeDialog != null)
                        HeathrowApplication.activeDialog!!.dismissAndGoBack(this)
                    return
                }
            }

            // When this activity is alone in its task, the HOME tab is started before finishing,
            // so the user lands on home instead of leaving the app.
            if(this.isTaskRoot){
                val intent = HomeIntent(applicationContext, HomeTab.HOME)
                startActivity(intent)
            }
            finish()
        } else                 if (supportFragmentManager.backStackEntryCount > 1) {
        // With more than one entry the same overlay check runs first, then a single fragment is
        // popped.
        if (HeathrowPreference(this).isOverlayVisible) {
            if (HeathrowApplication.activeDialog != null && HeathrowApplication.activeDialog!!.getIsShowing()) {
                HeathrowPreference(this).isOverlayVisible = false
                if (HeathrowApplication.activeDialog != null) HeathrowApplication.activeDialog!!.dismissAndGoBack(
                    this
                )
                return
            }
        }
        supportFragmentManager.popBackStack()
    } else {
        // An empty back stack leaves the press to the default dispatcher.
        onBackPressedDispatcher.onBackPressed()
    }
    }
}
