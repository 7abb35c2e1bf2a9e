package com.alterio.heathrow.home.container

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alterio.heathrow.HeathrowFragmentActivity
import com.alterio.heathrow.R
import com.alterio.heathrow.fragment.FlightResultDialogFragment
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.intent.data.FlightOperation
import com.alterio.heathrow.locuslab.LocusMapFragment
import com.alterio.heathrow.reward.RewardHomeFragment
import com.alterio.heathrow.util.GrabPromotionManager
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The home screen: hosts the HOME, MY_FLIGHT, REWARD and MAP tabs over a bottom bar and opens the
 * tab that its HomeIntent names. It is the screen after onboarding's location grant, so it starts
 * the services that need the location permission.
 */
class HomeActivity : HeathrowFragmentActivity(), TabHost {

    private lateinit var bottomBar: BottomNavigationView
    private var currentTab = HomeTab.HOME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        bottomBar = findViewById(R.id.home_bottom_bar)
        bottomBar.setOnNavigationItemSelectedListener { item ->
            showTab(HomeTab.values()[MENU_ITEMS.indexOf(item.itemId)])
            true
        }
        setCurrentTab((HomeIntent(intent).getPage() ?: HomeTab.HOME).ordinal)
        if (savedInstanceState == null) showAddedFlightPopUp(HomeIntent(intent))
    }

    override fun onResume() {
        super.onResume()
        createGeoFences()
        startGeolocationTrackService()
    }

    /** A connecting or returning flight added from search or the scanner: its pop-up, when asked for. */
    private fun showAddedFlightPopUp(homeIntent: HomeIntent) {
        val flightInfo = homeIntent.getFlightInfo() ?: return
        if (homeIntent.getShowPopUp()) {
            FlightResultDialogFragment.newInstance(flightInfo, homeIntent.getFlightOperation() ?: FlightOperation.NONE)
                .showDialog(supportFragmentManager)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // "Order now" on a home banner's pre-order promotion (HomeBannerAdapter, request 401)
        if (requestCode == 401 && resultCode == RESULT_OK) GrabPromotionManager.onOrderCompleted()
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        HomeIntent(intent).getPage()?.let { setCurrentTab(it.ordinal) }
    }

    override fun getCurrentTab() = currentTab.ordinal

    override fun setCurrentTab(position: Int) {
        bottomBar.selectedItemId = MENU_ITEMS[position]
        showTab(HomeTab.values()[position])
    }

    fun setBottomBarVisible(visible: Boolean) {
        bottomBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The dashboard is the HOME tab. */
    fun isDashboardShown() = currentTab == HomeTab.HOME

    private fun showTab(tab: HomeTab) {
        currentTab = tab
        val tag = tab.name
        if (supportFragmentManager.findFragmentByTag(tag)?.isVisible == true) return
        val fragment = createTabFragment(tab) ?: return
        supportFragmentManager.beginTransaction().replace(R.id.home_container, fragment, tag).commit()
    }

    /** The tab's screen; null while that tab's screen is not joined yet. */
    private fun createTabFragment(tab: HomeTab): Fragment? = when (tab) {
        HomeTab.REWARD -> RewardHomeFragment.newInstance()
        HomeTab.HOME -> com.alterio.heathrow.home.HomeFragment()
        HomeTab.MAP -> LocusMapFragment.newInstance()
        HomeTab.MY_FLIGHT -> com.alterio.heathrow.flight.myflight.MyFlightsFragment()
        else -> null
    }

    companion object {
        private val MENU_ITEMS = listOf(R.id.tab_home, R.id.tab_my_flight, R.id.tab_reward, R.id.tab_map)
    }
}
