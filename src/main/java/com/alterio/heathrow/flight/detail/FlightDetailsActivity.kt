/*
 * Hosts the flight detail screen and chooses which detail fragment to show, either from a deep
 * link URI's query parameters or from the extras read by FlightDetailsIntent. Connection flights
 * get ConnectionFlightDetailFragment and every other type gets FlightDetailFragmentDTG, always
 * placed under the tag "FlightDetailFragment" so a recreated activity can find it again. The flags
 * isDtgMode, isAdded and firebaseFlightType must be set in onCreate before any fragment is built,
 * because each fragment copies them at creation. Back presses go to the current fragment first; if
 * it does not consume them, the activity either routes home through a stored preference or
 * finishes normally.
 */
package com.alterio.heathrow.flight.detail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alterio.heathrow.HeathrowFragmentActivity
import com.alterio.heathrow.R
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.flight.detail.connection.ConnectionFlightDetailFragment
import com.alterio.heathrow.flight.detail.service.FlightDetailViewModel
import com.alterio.heathrow.home.container.HomeTab
import com.alterio.heathrow.intent.FlightDetailsIntent
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.json.parser.FlightInfoParser
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.intent.data.FirebaseFlightType
import com.alterio.heathrow.intent.data.FlightOperation
import com.alterio.heathrow.intent.data.FlightType

/**
 * Acts as the presenter and listener for its fragments; currentFragment is the one that back
 * presses and replacements act on.
 */
class FlightDetailsActivity : HeathrowFragmentActivity(), FlightDetailFragmentContracts.Presenter, FlightDetailListener {
  /**
   * Assigned in every branch of onCreate before any fragment is built; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var firebaseFlightType: FirebaseFlightType
  private var currentFragment: Fragment? = null

  lateinit var presenter: FlightDetailsActivityPresenter

  /**
   * Set only in the first-launch branch of onCreate and passed to every fragment built afterwards.
   */
  private var isDtgMode = false
  /**
   * Read from EXTRA_FLIGHT_ADDED_TYPE on every onCreate, including after recreation.
   */
  private var isAdded = false
  /**
   * Mirrors isMyFlight of the primary flight last shown; when true, an unconsumed back press goes
   * through returnToHome instead of finishing.
   */
  private var isFlightAdded = false
  /**
   * Scoped to this activity, so the fragments can share refreshing, flightInfo and loading with
   * it.
   */
  private val sharedFlightInfoViewModel: FlightDetailViewModel by lazy {
    ViewModelProvider(this).get(FlightDetailViewModel::class.java)
  }

  @Deprecated("Deprecated in Java")
  override fun onBackPressed() {
    // Stays false unless a fragment reports that it handled the press.
    var isConsumed = false
    // The checks run in a fixed order: the common dialog is dismissed first, then the no-internet
    // dialog handles the press, and only then the fragment's own back handling.
    if (currentFragment is FlightDetailFragmentDTG) {
      if ((currentFragment as FlightDetailFragmentDTG).heathrowCommonDialog.isShowing) {
        (currentFragment as FlightDetailFragmentDTG).dismissCommonDialog()
        isConsumed = true
      } else if ((currentFragment as FlightDetailFragmentDTG).noInternetDialog.getIsShowing()) {
        isConsumed = (currentFragment as FlightDetailFragmentDTG).handleNoInternetBack()
      } else {
        isConsumed = (currentFragment as FlightDetailFragmentDTG).onBackPress()
      }
    }
    if (currentFragment is ConnectionFlightDetailFragment) {
      if ((currentFragment as ConnectionFlightDetailFragment).noInternetDialog.getIsShowing()) {
        isConsumed = (currentFragment as ConnectionFlightDetailFragment).handleConnectionBack()
      } else {
        isConsumed = (currentFragment as ConnectionFlightDetailFragment).onBackPress()
      }
    }
    // If the preference matches none of the values returnToHome checks, it starts nothing and this
    // activity stays open.
    if (currentFragment == null || !isConsumed) {
      if (intent.data != null || isFlightAdded) {
        returnToHome()
      } else {
        super.onBackPressed()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.flight_details_activity)

    val flightRepository = FlightRepository(this)

    presenter = FlightDetailsActivityPresenter(this, flightRepository)
    val deeplinkUri = intent.data
    isAdded = isFlightAddedFromIntent(intent)
    // Create the fragment only on first launch. After recreation it is restored under its tag, and
    // the flight source is read again from the intent.
    if (savedInstanceState == null) {
      val flightDetailsIntent = FlightDetailsIntent(intent)
      trackNotificationOpened(flightDetailsIntent)
      if (deeplinkUri != null) {
        firebaseFlightType = parseFlightSource(deeplinkUri)
        // A link with IS_DOOR_TO_GATE=true turns on door-to-gate mode; a missing parameter gives
        // false.
        isDtgMode = deeplinkUri.getBooleanQueryParameter("IS_DOOR_TO_GATE", false)
        val flightInfo = FlightInfoParser.parse(deeplinkUri)
        // A deep link carries no second flight and uses FlightType.NORMAL, so it always produces
        // the DTG fragment.
        showFlightFragment(flightInfo, null, FlightOperation.NONE, false, false, FlightType.NORMAL)
        presenter.setFlightInfo(FlightInfoParser.parse(deeplinkUri))

      } else {
        val flightDetailsIntent = FlightDetailsIntent(intent)
        firebaseFlightType = flightDetailsIntent.firebaseFlightType
        isDtgMode = shouldOpenDoorToGate(FlightDetailsIntent(intent))
        timber.log.Timber.d("flightOperation:${flightDetailsIntent.flightOperation}")
        // Set early so the flag holds before the fragment is built; showFlightFragment then
        // assigns it again from the same flight.
        isFlightAdded = flightDetailsIntent.flightInfo1.isMyFlight
        showFlightFragment(
          flightDetailsIntent.flightInfo1,
          flightDetailsIntent.flightInfo2,
          flightDetailsIntent.flightOperation,
          flightDetailsIntent.isFromPush,
          flightDetailsIntent.isConnectionFlightSelected,
          flightDetailsIntent.flightType
        )
      }
    } else {
      // On recreation only the flight source is rebuilt; the fragment itself is restored by the
      // FragmentManager.
      firebaseFlightType = if (deeplinkUri != null) parseFlightSource(deeplinkUri) else FlightDetailsIntent(intent).firebaseFlightType
      currentFragment = supportFragmentManager.findFragmentByTag("FlightDetailFragment")
    }
  }

  private fun showFlightFragment(
    flightInfo: FlightInfo,
    flightInfo2: FlightInfo?,
    flightOperation: FlightOperation,
    isFromPush: Boolean,
    isConnectionFlightSelected: Boolean,
    flightType: FlightType
  ) {
    // The refreshing value holds this flag, so onResume can recover it when no fragment reference
    // is available.
    isFlightAdded = flightInfo.isMyFlight
    sharedFlightInfoViewModel.refreshing.value = isFlightAdded
    when (flightType) {
      FlightType.CONNECTION -> {
        // A CONNECTION type needs a second flight; a null flightInfo2 throws NullPointerException
        // here.
        val connectionFlightDetailFragment = ConnectionFlightDetailFragment.newInstance(
          flightInfo,
          flightInfo2!!,
          isFromPush,
          isConnectionFlightSelected,
          isDtgMode,
          firebaseFlightType, isAdded
        )
        currentFragment = connectionFlightDetailFragment
        replaceFragment(connectionFlightDetailFragment)
      }
      else -> {
        val dtgFragment = FlightDetailFragmentDTG.newInstance(
          flightInfo,
          flightInfo2,
          flightOperation,
          isFromPush,
          isDtgMode,
          firebaseFlightType, isAdded
        )
        currentFragment = dtgFragment
        replaceFragment(dtgFragment)
      }
    }
  }

  private fun trackNotificationOpened(flightDetailsIntent: FlightDetailsIntent) {
    // Only launches from a push are logged, with the type "flight status".
    if (flightDetailsIntent.isFromPush) {
      val extras = Bundle().apply {
        putString("type", "flight status")
      }
      firebaseTracker.logEventWithParams("notification_opened", extras)
    }
  }


  /**
   * The live chat starts from this screen's door-to-gate tiles; the reason it ended, published by
   * the chat's session listener, is shown here once.
   */
  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    val app = application as com.alterio.heathrow.application.HeathrowApplication
    // Null values are skipped; after a reason is shown, observableString is reset to null.
    app.liveString.observe(this) { reason ->
      if (reason != null) {
        android.widget.Toast.makeText(this, reason, android.widget.Toast.LENGTH_LONG).show()
        app.observableString.value = null
      }
    }
  }

  private fun shouldOpenDoorToGate(flightDetailsIntent: FlightDetailsIntent): Boolean {
    // For example, a flight that is not the user's and was not opened from a push follows the
    // intent's isDoorToGate; the user's own flight or a push always opens in door-to-gate mode.
    val fromDeeplink = !flightDetailsIntent.flightInfo1.isMyFlight && !flightDetailsIntent.isFromPush
    return if (fromDeeplink) {
      flightDetailsIntent.isDoorToGate
    } else {
      true
    }
  }

  private fun parseFlightSource(deepLinkUri: Uri): FirebaseFlightType {
    // Any value not containing MY_FLIGHT, or none, counts as a searched flight.
    val extraFlightType = deepLinkUri.getQueryParameter("EXTRA_FIREBASE_FLIGHT_TYPE").orEmpty()
    // A substring match, so any parameter value that contains MY_FLIGHT counts as the user's
    // flight.
    return if (extraFlightType.contains("MY_FLIGHT")) {
      FirebaseFlightType.MY_FLIGHT
    } else {
      FirebaseFlightType.SEARCH_FLIGHT
    }
  }

  private fun isFlightAddedFromIntent(intent: Intent): Boolean {
    return intent.getBooleanExtra("EXTRA_FLIGHT_ADDED_TYPE", false)
  }

  // Request codes whose successful result leads to the rewards home tab
  private fun isHomeRequestCode(requestCode: Int): Boolean {
    // Only a RESULT_OK result from one of these two codes leads to the rewards tab.
    return requestCode == 301 ||
      requestCode == 302
  }

  private fun openRewardHome() {
    startActivity(
      HomeIntent(this, HomeTab.REWARD).apply {
        // NEW_TASK starts the home activity in a task of its own instead of stacking it on this
        // screen.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
      }
    )
  }

  private fun replaceFragment(fragment: Fragment) {
    val fragmentId = R.id.fragmentContainer;
    // The fixed tag is what onCreate's restore branch looks up; commit runs asynchronously, so the
    // fragment is not attached when this returns.
    supportFragmentManager.beginTransaction()
      .replace(fragmentId, fragment, "FlightDetailFragment")
      .commit()
  }

  /**
   * Swaps the roles of the two flights: the second flight from the launch intent becomes primary
   * and the first becomes its connection. A false argument does nothing.
   */
  override fun onFlightDetailChanged(isConnectionFlight: Boolean) {
    if (isConnectionFlight) {
      val flightDetailsIntent = FlightDetailsIntent(intent)
      showFlightFragment(
        flightDetailsIntent.flightInfo2!!,
        flightDetailsIntent.flightInfo1,
        FlightOperation.FLIGHT_CONNECTING,
        isFromPush = false,
        isConnectionFlightSelected = true,
        flightType = FlightType.CONNECTION
      )
    }
  }

  override fun addFlightDetailFragment(
    flightInfo1: FlightInfo,
    flightInfo2: FlightInfo?,
    flightOperation: FlightOperation,
    isFromPush: Boolean,
    isConnectionFlightSelected: Boolean,
    flightType: FlightType
  ) {
    isFlightAdded = flightInfo1.isMyFlight
    // postValue delivers on the main thread later, unlike the direct assignment in
    // showFlightFragment, so observers may still see the old values right after this call.
    sharedFlightInfoViewModel.flightInfo.postValue(flightInfo1)
    // The loading flag follows isConnectionFlightSelected.
    sharedFlightInfoViewModel.loading.postValue(isConnectionFlightSelected)
    when (flightType) {
      FlightType.CONNECTION -> {
        val connectionFlightDetailFragment = ConnectionFlightDetailFragment.newInstance(
          flightInfo1,
          flightInfo2!!,
          isFromPush,
          isConnectionFlightSelected,
          isDtgMode,
          firebaseFlightType, isAdded
        )
        currentFragment = connectionFlightDetailFragment
        replaceFragment(connectionFlightDetailFragment)
      }
      else -> {
        val dtgFragment = FlightDetailFragmentDTG.newInstance(
          flightInfo1,
          flightInfo2,
          flightOperation,
          isFromPush,
          isDtgMode,
          firebaseFlightType, isAdded
        )
        currentFragment = dtgFragment
        replaceFragment(dtgFragment)
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK) {
      if (isHomeRequestCode(requestCode)) {
        openRewardHome()
      }
    }
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // Every attached detail fragment gets the new intent, not only currentFragment. getIntent() is
    // not replaced here, so later FlightDetailsIntent(intent) reads still see the launch intent.
    supportFragmentManager.fragments.forEach {
      if (it is FlightDetailFragmentDTG) {
        it.handleNewIntent(intent)
      } else if (it is ConnectionFlightDetailFragment) {
        it.handleNewIntent(intent)
      }
    }
  }

  override fun onPause() {
    // The presenter is paused before super.onPause runs.
    presenter.onPause()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    if (currentFragment == null) {
      // If refreshing was never set, the flag falls back to false.
      val isRefreshing = sharedFlightInfoViewModel.refreshing.value
      isFlightAdded = isRefreshing ?: false
    }

    presenter.onResume()
    firebaseTracker.logScreenView(this, "Flight Details")
  }


  fun returnToHome() {
    // The stored flow value decides which home tab to reopen, and it is cleared so that a later
    // back press does not reuse it.
    if (HeathrowPreference(applicationContext).flowFromHomeFragment == "HomeFragment") {
      val context = this.applicationContext
      HeathrowPreference(applicationContext).flowFromHomeFragment = ""
      val intent = context?.let {
        HomeIntent(it, HomeTab.HOME)
          .apply {
            // CLEAR_TOP removes the activities above an existing home activity instead of adding
            // another copy to the back stack.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
          }
      }
      startActivity(intent)
    } else if (HeathrowPreference(applicationContext).flowFromHomeFragment == "MyFlightsFragment"
      || HeathrowPreference(applicationContext).flowFromHomeFragment == "FlowFromNotification"
    ) {
      val context = this.applicationContext
      HeathrowPreference(applicationContext).flowFromHomeFragment = ""
      val intent = context?.let {
        HomeIntent(it, HomeTab.MY_FLIGHT)
          .apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
          }
      }
      startActivity(intent)
    }
  }
}
