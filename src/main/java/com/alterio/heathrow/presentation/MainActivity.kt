/*
 * Hosts the Compose navigation graph and relays Wear data-layer events to the shared
 * MainViewModel. onCreate starts the view model, collects its flights LiveData as Compose state
 * and watches the back stack to record whether the flight-details route is showing. onBackPressed
 * reads that flag and the collected list to decide whether to refresh. The Wear listener is added
 * in onResume and removed in onPause, so this activity passes data events to the view model only
 * while it is resumed. Each resume also refreshes flights.
 */
package com.alterio.heathrow.presentation

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.alterio.heathrow.common.AdobeConfigComponent
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.Wearable
import graph.RootGraph
import navigation.Screen
import theme.HeathrowTheme
import viewmodel.MainViewModel

class MainActivity : ComponentActivity(), DataClient.OnDataChangedListener {

    private lateinit var navController: NavHostController
    private var awaitingFlight = false
    /**
     * Assigned during composition in onCreate; onBackPressed reads it and relies on composition
     * having run first.
     */
    private lateinit var flightList: State<Any?>

    private val viewModel: MainViewModel by viewModels()

    fun getAwaitingFlight() = awaitingFlight
    fun setAwaitingFlight(newValue: Boolean) {
        awaitingFlight = newValue
    }

    // Listening for Wear flight updates
    override fun onDataChanged(dataEventBuffer: DataEventBuffer) {
        viewModel.handleDataEvents(dataEventBuffer)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // awaitingFlight holds the route last reported by the back-stack flow, so this refreshes
        // only when that was the details screen and no flight list has been observed yet.
        if (awaitingFlight && flightList.value == null)
            viewModel.refreshFlights()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(AdobeConfigComponent(this))
        viewModel.start()
        setContent {
            flightList = viewModel.flights.observeAsState()

            HeathrowTheme {
                navController = rememberNavController()

                RootGraph(
                    navHostController = navController,
                    snackbarHostState = it,
                    mainViewModel = viewModel
                )
                // The Unit key starts the collector once when the content enters composition and
                // cancels it when the content leaves.
                LaunchedEffect(Unit) {
                    // Destination routes are the argument templates, so the match is against the
                    // base route plus the "/{flight}" placeholder rather than a concrete flight.
                    navController.currentBackStackEntryFlow.collect { entry ->
                        setAwaitingFlight(entry.destination.route == Screen.FlightDetails.route + "/{flight}")
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        Wearable.getDataClient(this).addListener(this)

        viewModel.refreshFlights()
    }

    override fun onPause() {
        // Mirrors the registration in onResume so no data events arrive after the activity is
        // paused.
        Wearable.getDataClient(this).removeListener(this)

        super.onPause()
    }
}
