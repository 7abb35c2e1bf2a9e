/*
 * Hosts an embedded indoor map fragment and, once the map engine reports full initialization,
 * shows a route, a single POI or search results according to the options stored in the fragment
 * arguments. onCreate reads those options plus a cached location from HeathrowPreference, and
 * onViewCreated configures the SDK singleton, shows a loading animation and registers the SDK
 * listeners. The first time the child map fragment resumes, the venue list is fetched and the
 * venue is shown; when initialization progress reaches 1.0, setupMap hides the animation, starts
 * indoor locating and picks the display mode. Live positions then arrive through
 * setCurrentLocation, and presenter search results come back through showPois or showPoiInfo.
 */
package com.alterio.heathrow.locuslab

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.alterio.heathrow.AppResources
import com.alterio.heathrow.fragment.AlertDialogFragment
import com.alterio.heathrow.fragment.BaseFragment
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.CurrentLocationListener
import com.alterio.heathrow.util.IndoorLocator
import com.alterio.heathrow.util.LifeCycleAwareTimer
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.MapPack
import com.dorvomex.sdk.llpublic.LLConfiguration
import com.dorvomex.sdk.llpublic.LLDependencyInjector
import com.dorvomex.sdk.llpublic.LLLatLng
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment
import com.dorvomex.sdk.llpublic.LLNavAccessibilityType
import com.dorvomex.sdk.llpublic.LLNavigationPoint
import com.dorvomex.sdk.llpublic.LLNavigationPointForCurrentLocation
import com.dorvomex.sdk.llpublic.LLNavigationPointForPOI
import com.dorvomex.sdk.llpublic.LLOnFailureListener
import com.dorvomex.sdk.llpublic.LLOnGetVenueListCallback
import com.dorvomex.sdk.llpublic.LLOnPOIPhoneClickedListener
import com.dorvomex.sdk.llpublic.LLOnPOIURLClickedListener
import com.dorvomex.sdk.llpublic.LLOnProgressListener
import com.dorvomex.sdk.llpublic.LLOnWarningListener
import com.dorvomex.sdk.llpublic.LLPOI
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import com.dorvomex.sdk.llpublic.LLVenueList
import com.dorvomex.sdk.llpublic.LLVenueListEntry

import timber.log.Timber

/**
 * Serves both as the presenter's view and as the listener that IndoorLocator.startLocating
 * receives in setupMap.
 */
class LocusMapFragment : BaseFragment(), LocusLabContract.View, CurrentLocationListener {

    companion object {

        /**
         * Each factory writes only some of these keys, while onCreate reads all of them, so an
         * absent string key reads as null and an absent boolean key reads as false.
         */
        private const val POI_ID_KEY = "ARG_POI_ID"
        private const val TITLE_KEY = "ARG_TITLE"
        private const val TERMINAL_NAME_KEY = "terminalName"
        private const val PROXIMITY_SEARCH_KEY = "performProximitySearch"
        private const val END_POI_KEY = "endPoi"
        private const val DISPLAY_ROUTE_KEY = "displayRoute"
        private const val MAP_KEY = "map"
        private const val SEARCH_RESULTS_KEY = "searchResults"
        private const val SHOW_SMART_SEARCH_KEY = "showSmartSearch"
        private const val AUTO_FILL_SEARCH_KEY = "performAutoFillSearch"


        /**
         * A non-empty poiId makes setupMap call showPOI, as long as displayRoute stays false,
         * which it does here because the key is never written.
         */
        @JvmStatic
        fun newInstance(title: String? = null, poiId: String? = null, map: String? = null): LocusMapFragment =
            LocusMapFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putString(POI_ID_KEY, poiId)
                    putString(MAP_KEY, map)
                }
            }

        /**
         * When performProximitySearch is true, setupMap hands terminalName and searchResults to
         * presenter.performSearch.
         */
        @JvmStatic
        fun newInstanceWithTerminal(
            title: String? = null,
            terminalName: String? = null,
            searchResults: String? = null,
            map: String? = null,
            performProximitySearch: Boolean
        ): LocusMapFragment = LocusMapFragment().apply {
            arguments = Bundle().apply {
                putString(TITLE_KEY, title)
                putString(TERMINAL_NAME_KEY, terminalName)
                putString(SEARCH_RESULTS_KEY, searchResults)
                putBoolean(PROXIMITY_SEARCH_KEY, performProximitySearch)
                putString(MAP_KEY, map)
            }
        }

        /**
         * When showSmartSearch is true, setupMap takes the same presenter.performSearch path as a
         * proximity search.
         */
        @JvmStatic
        fun newInstanceWithSmartSearch(
            title: String? = null,
            terminalName: String? = null,
            searchResults: String? = null,
            showSmartSearch: Boolean,
            map: String? = null
        ): LocusMapFragment = LocusMapFragment().apply {
            arguments = Bundle().apply {
                putString(TITLE_KEY, title)
                putString(TERMINAL_NAME_KEY, terminalName)
                putBoolean(SHOW_SMART_SEARCH_KEY, showSmartSearch)
                putString(SEARCH_RESULTS_KEY, searchResults)
                putString(MAP_KEY, map)
            }
        }

        /**
         * When performAutoFillSearch is true, setupMap passes searchResults straight to
         * showSearchResults with a non-null assertion, so searchResults must not be null in that
         * case.
         */
        @JvmStatic
        fun newInstanceWithAutoFill(
            title: String? = null,
            searchResults: String? = null,
            performAutoFillSearch: Boolean,
            map: String? = null
        ): LocusMapFragment = LocusMapFragment().apply {
            arguments = Bundle().apply {
                putString(TITLE_KEY, title)
                putBoolean(AUTO_FILL_SEARCH_KEY, performAutoFillSearch)
                putString(SEARCH_RESULTS_KEY, searchResults)
                putString(MAP_KEY, map)
            }
        }

        /**
         * A true displayRoute takes precedence over every other mode in setupMap; a null or empty
         * endPoi leaves showDirections with a null end point.
         */
        @JvmStatic
        fun newInstanceWithRoute(title: String? = null, displayRoute: Boolean, endPoi: String? = null, map: String? = null): LocusMapFragment =
            LocusMapFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putBoolean(DISPLAY_ROUTE_KEY, displayRoute)
                    putString(END_POI_KEY, endPoi)
                    putString(MAP_KEY, map)
                    Timber.d("endPoi: $endPoi")
                }
            }
    }

    /**
     * Assigned in onAttach and later used for the dial error toast and for
     * IndoorLocator.startLocating.
     */
    lateinit var mContext: Context
    private var poiId: String? = null
    private var title: String? = null
    private var terminalName: String? = null
    private var searchResults: String? = null
    private var showSmartSearch: Boolean = false
    private var performAutoFillSearch: Boolean = false
    private var endPoiId: String? = null
    private var displayRoute: Boolean = false
    private var performProximitySearch: Boolean = false
    private var timerTask : LifeCycleAwareTimer? = null
    /**
     * Stays null until setUpListeners finds the child fragment, so lifecycle calls forwarded
     * before that point do nothing.
     */
    private var llLocusMapsFragment: LLLocusMapsFragment? = null

    private lateinit var initializationAnimationViewBackground: View
    private lateinit var initializationAnimationView: ImageView
    private lateinit var ivShareLog: ImageView
    /**
     * Assigned in startInitializationAnimation, which therefore has to run before the show and
     * hide methods touch it.
     */
    private lateinit var initializationAnimationDrawable: AnimationDrawable
    private val presenter = DorvoMexMapPresenter(this, lifecycle)
    /**
     * Guards the venue load so that it runs only once per fragment instance, even though the child
     * map fragment can resume many times.
     */
    private var showVenueCalled: Boolean = false
    private var paramSourceName: String? = null
    /**
     * Built in onCreate from the cached preference strings; it stays null if either the latitude
     * or the longitude is missing.
     */
    private var mCurrentLocation: LLLatLng? = null
    private var floorId: String? = null
    private lateinit var preference: HeathrowPreference

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Created here because onAttach runs before onCreate, and onCreate already reads the
        // cached location from it.
        preference = HeathrowPreference(context)
    }

    override fun getLayoutId(): Int = AppResources.layout.fragment_locus_map

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If no arguments were set, every option keeps its default and the cached location is not
        // read at all.
        arguments?.let {
            poiId = it.getString(POI_ID_KEY)
            title = it.getString(TITLE_KEY)
            terminalName = it.getString(TERMINAL_NAME_KEY)
            searchResults = it.getString(SEARCH_RESULTS_KEY)
            showSmartSearch = it.getBoolean(SHOW_SMART_SEARCH_KEY)
            endPoiId = it.getString(END_POI_KEY)
            displayRoute = it.getBoolean(DISPLAY_ROUTE_KEY)
            performProximitySearch = it.getBoolean(PROXIMITY_SEARCH_KEY)
            performAutoFillSearch = it.getBoolean(AUTO_FILL_SEARCH_KEY)
            paramSourceName = it.getString(MAP_KEY)
            Timber.d("6 latitude:" + preference.iaLat + ",longitude: " + preference.iaLong + ", levelID: " + preference.iaFloorId)
            mCurrentLocation = preference.iaLat?.let { lat ->
                preference.iaLong?.let { lng -> LLLatLng(lat.toDouble(), lng.toDouble()) }
            }
            floorId = preference.iaFloorId
        }
    }

    override fun onDestroy() {
        // Lifecycle calls are forwarded by hand to the embedded map fragment in this method and in
        // the handlers below.
        llLocusMapsFragment?.onDestroy()
        presenter.onDestroy()
        timerTask = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Pairs with IndoorLocator.startLocating in setupMap, so locating stops whenever the view
        // is torn down.
        IndoorLocator.stopLocating()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        llLocusMapsFragment?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
        llLocusMapsFragment?.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        llLocusMapsFragment?.onResume()
    }

    override fun onStart() {
        super.onStart()
        llLocusMapsFragment?.onStart()
    }

    override fun onStop() {
        super.onStop()
        llLocusMapsFragment?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The SDK singleton is configured before any map work starts; the customer id is null when
        // no app configuration has been cached.
        LLConfiguration.singleton.setGrabCustomerId(preference.cachedAppConfigurationResponse?.grabConfiguration?.grabId)
        LLConfiguration.singleton.setCustomActionsFilePathRelativeToAssetsDir("dorvomex/LLCustomActions.json")
        initializationAnimationViewBackground = view.findViewById(AppResources.id.initializationAnimationViewBackground)
        initializationAnimationView = view.findViewById(AppResources.id.initializationAnimationView)
        ivShareLog = view.findViewById(AppResources.id.ivShareLog)
        // The drawable is started but kept hidden first, and only becomes visible once
        // showInitializationAnimation runs.
        startInitializationAnimation()
        showInitializationAnimation()
        // Listener setup is posted to the UI thread through the activity, so it never runs if no
        // activity is attached at this point.
        activity?.runOnUiThread { setUpListeners() }
    }

    /**
     * This view leaves the contract callbacks here empty, so a presenter call to any of them has
     * no visible effect.
     */
    override fun showMapLoading() {
    }

    override fun addMapView(view: View) {
    }

    override fun loadMapPack(view: MapPack) {
    }

    override fun showRoute(startPosition: LLNavigationPoint, endPosition: LLNavigationPoint) {
    }

    private fun setUpListeners() {

        // The layout must contain an LLLocusMapsFragment under this id; if the fragment is missing
        // or of another type, the cast throws.
        llLocusMapsFragment = childFragmentManager.findFragmentById(AppResources.id.llLocusMapsFragment) as LLLocusMapsFragment

        // Passing false means that only direct children of this fragment trigger the callback.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {

            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                super.onFragmentResumed(fm, f)
                // Load the venue once, shortly after the map fragment reports this lifecycle step
                if (f == llLocusMapsFragment && !showVenueCalled) {
                    showVenueCalled = true
                    // Handler() binds to the current thread's looper, and the venue list is
                    // requested 200 ms after the child fragment resumes.
                    val handler = Handler()
                    handler.postDelayed({
                        loadVenueList()
                    }, 200)

                }

            }
        }, false)

        // Register onInitializationProgressListener
        LLDependencyInjector.getSingleton().setOnInitializationProgressListener(object : LLOnProgressListener {
            override fun onProgressUpdate(progress: Double, progressDescription: String) {
                // Progress has to equal 1.0 exactly, and setupMap runs again every time a value of
                // 1.0 is reported.
                if (1.0 == progress) {
                    setupMap()
                }
            }
        })

// Register onLevelLoadingProgressListener
        LLDependencyInjector.getSingleton().setOnLevelLoadingProgressListener(object : LLOnProgressListener {
            // Level loading progress is deliberately ignored.
            override fun onProgressUpdate(progress: Double, progressDescription: String) {}
        })

// Register onPOIURLClickedListener
        LLDependencyInjector.getSingleton().setOnPOIURLClickedListener(object : LLOnPOIURLClickedListener {
            override fun onPOIURLClicked(url: String) {
                openSystemBrowser(url)
            }
        })

// Register onPOIPhoneClickedListener
        LLDependencyInjector.getSingleton().setOnPOIPhoneClickedListener(object : LLOnPOIPhoneClickedListener {
            override fun onPOIPhoneClicked(phone: String) {
                // ACTION_DIAL only opens the dialer with the number filled in; if starting the
                // activity throws, for example because no app handles dialing, the user sees a
                // toast instead.
                try {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$phone")
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(mContext, getString(AppResources.string.dial_error_message), Toast.LENGTH_LONG)
                        .show()
                    Timber.d(e.localizedMessage)
                }
            }
        })

// Register onWarningListener
        LLDependencyInjector.getSingleton().setOnWarningListener(object : LLOnWarningListener {
            // Warnings and failures are only logged, so a failure does not hide the loading
            // animation.
            override fun onWarning(warning: Throwable) {
                Timber.w(warning)
            }
        })

// Register onFailureListener
        LLDependencyInjector.getSingleton().setOnFailureListener(object : LLOnFailureListener {
            override fun onFailure(error: Throwable) {
                Timber.e(error)
            }
        })
    }

    // Passes the stored location to the map unless it is missing or its latitude or longitude is 0.0
    private fun updateCurrentLocation() {

        // For example, (51.47, -0.45) passes this check, while (0.0, -0.45) or a null location
        // skips the update.
        if (mCurrentLocation != null && mCurrentLocation?.latitude != 0.0 && mCurrentLocation?.longitude != 0.0) {
            val floorId = preference.iaFloorId
            Timber.d("latLng: $mCurrentLocation floorId: $floorId")
            // The floor id is read again from the preference rather than taken from the floorId
            // field.
            llLocusMapsFragment?.setCurrentLocation(mCurrentLocation, preference.iaFloorId)
        }
    }

    private fun navigate(){
        Timber.d("navigate called")
        try{
            // The route always starts at the device's current location on the map.
            val startPoint = LLNavigationPointForCurrentLocation
            val endPoint =  if(!endPoiId.isNullOrEmpty()){ LLNavigationPointForPOI(endPoiId!!) }else null
            // Queue subtypes map a queue type to the allowed subtypes; here SecurityLane is
            // limited to ["general"].
            var selectedQueueSubtypes = HashMap<String,ArrayList<String>>()
            var securityLaneTypes = ArrayList<String>()
            securityLaneTypes.add("general")
            selectedQueueSubtypes["SecurityLane"] = securityLaneTypes
            llLocusMapsFragment?.showDirections(startPoint,endPoint,LLNavAccessibilityType.Direct,selectedQueueSubtypes)
        }catch (e:Exception){
            Timber.e(e, "showDirections failed")
        }
    }

    private fun setupMap() {
        // The cached location is pushed to the map before live updates start, so the map shows a
        // position before the first fix arrives.
        IndoorLocator.startLocating(mContext, this)
        hideInitializationAnimation()
        updateCurrentLocation()
        IndoorLocator.startLocationUpdates()

        // For example, displayRoute true together with a poiId draws only the route; a poiId
        // together with showSmartSearch shows only the POI; with no flags set, only the map is
        // shown.
        if(displayRoute){
            navigate()
        }
        else when {
            !poiId.isNullOrEmpty() -> {
                llLocusMapsFragment?.showPOI(poiId!!)
            }
            // Auto-fill shows the stored search text directly, whereas smart or proximity search
            // goes through the presenter.
            showSmartSearch || performProximitySearch || performAutoFillSearch -> {
                if (performAutoFillSearch) {
                    llLocusMapsFragment?.showSearchResults(searchResults!!)
                } else
                    presenter.performSearch(terminalName, searchResults)
            }
        }
    }


    @SuppressLint("CheckResult")
    override fun setProgressVisible(visible: Boolean) {
    }

    override fun setCurrentLocation(latLng: LLLatLng, levelID: String) {
        Timber.d("latLng: $latLng floorId: $levelID")
      try {
          // Location updates that arrive while the map fragment is not visible are dropped rather
          // than queued.
          if (llLocusMapsFragment?.isVisible == true) {
              llLocusMapsFragment?.setCurrentLocation(latLng, levelID)
          }
      }catch (e: Exception){
          Timber.d("set current Location exception on locusLab: ", e.printStackTrace())
      }
    }

    private fun hideInitializationAnimation() {
        initializationAnimationViewBackground.visibility = View.GONE
        initializationAnimationView.visibility = View.GONE
        // The drawable is hidden along with both views so that its frames stop being shown.
        initializationAnimationDrawable.setVisible(false, false)
    }

    private fun startInitializationAnimation() {
        // Uses the SDK's own loading animation resource, which must be an AnimationDrawable for
        // the cast below to succeed.
        initializationAnimationView.setBackgroundResource(R.drawable.ll_navigation_loading_animation)
        initializationAnimationDrawable = initializationAnimationView.background as AnimationDrawable
        initializationAnimationDrawable.start()
        initializationAnimationDrawable.setVisible(false, false)
    }

    private fun showInitializationAnimation() {
        initializationAnimationViewBackground.visibility = View.VISIBLE
        initializationAnimationView.visibility = View.VISIBLE
        initializationAnimationDrawable.setVisible(true, true)
    }

    private fun loadVenueList() {
        LLVenueDatabase().getVenueList(object : LLOnGetVenueListCallback {
            override fun successCallback(llVenueList: LLVenueList) {
                // The callback can arrive after the fragment has been detached, and resources
                // would throw at that point, so such a late result is ignored.
                if (!isAdded) return
                // The venue name string resource is used as the lookup key; if no entry matches,
                // no venue is shown and initialization never completes.
                val venueList = llVenueList as HashMap<String, LLVenueListEntry>
                val venueEntry: LLVenueListEntry? = venueList[resources.getString(AppResources.string.Locus_Venue_Name)]
                if (venueEntry == null) return
                val assetVersion = venueEntry.assetVersion
                val files = venueEntry.files
                llLocusMapsFragment
                    ?.showVenue(resources.getString(AppResources.string.Locus_Venue_Name), assetVersion, files)
            }

            override fun failureCallback(t: Throwable) {
                Timber.w(t)
            }
        })
    }

    /**
     * Shows the results for searchTerm, which must not be null, and then opens a non-cancelable
     * dialog whose positive button finishes the hosting activity.
     */
    override fun showPoiInfo(terminalName: String?, searchTerm: String?) {
        llLocusMapsFragment?.showSearchResults(searchTerm!!)
        val message = getString(AppResources.string.map_exit_message)
        val dialogFragment = AlertDialogFragment.newWithTypeAndListener(null, message, AlertDialogFragment.TYPE_PLAIN) { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE)
                activity?.finish()
        }
        dialogFragment.isCancelable = false
        dialogFragment.showDialog(parentFragmentManager)
    }

    /**
     * searchTerm must not be null on either branch.
     */
    override fun showPois(searchResults: List<LLPOI>, terminalName: String?, searchTerm: String?) {
        if(searchResults.isNotEmpty()){
            llLocusMapsFragment?.showSearchResults(searchTerm!!)
            // With at least one result, the map parameters are also changed to the first result's
            // position.
            llLocusMapsFragment?.changeMapParams(searchResults[0].latLng, null, 200)
        }
        else {
            llLocusMapsFragment?.showSearchResults(searchTerm!!)
        }
    }
}
