package com.alterio.heathrow.detail

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.wear.ambient.AmbientModeSupport
import com.alterio.heathrow.FlightDetailIntent
import com.alterio.heathrow.R
import com.alterio.heathrow.base.BaseActivity
import com.alterio.heathrow.databinding.ActivityFlightDetailBinding
import com.alterio.heathrow.model.Flight
import com.alterio.heathrow.util.getStatusColor
import com.alterio.heathrow.util.setAntiAlias as setPaintAntiAlias

/**
 * This [BaseActivity] displays details for the selected [Flight].
 */
class FlightDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityFlightDetailBinding
    /**
     * Set once in onCreate from the intent and never reassigned, so pushes are always matched
     * against the launching flight. onExitAmbient restores the status color from this value
     * until a matching push arrives.
     */
    private lateinit var flight: Flight
    /**
     * The latest matching pushed [Flight], used by onExitAmbient for the status color.
     */
    private var statusFlight: Flight? = null
    private lateinit var viewModel: FlightDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlightDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This flight value MUST not be null
        flight = FlightDetailIntent(intent).flight!!
        // This runs before the viewModel exists, so the logo view stays empty until onResume loads
        // it.
        setupViews(flight)

        // The viewModel will emit the decoded airline logo later in onResume
        viewModel = ViewModelProvider(this)[FlightDetailViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()

        // Load the airline logo through the viewModel and show it once decoded
        flight.airlineLogoAsset?.let { viewModel.loadLogo(it) }
        // The bitmap reaches the logo view only when the LiveData emits; a flight with no
        // airlineLogoAsset never starts a load.
        viewModel.bitmap.observe(this) { binding.airlineLogo.setImageBitmap(it) }
    }

    /**
     * Entering ambient sets the [binding.status] text color to white and turns anti-alias off
     * on all the text views; exiting ambient restores the status color and anti-alias.
     *
     * Because OLED displays have spaced individual pixels, text appears fuzzy.
     * So we break the anti-alias in ambient.
     */
    override fun getAmbientCallback(): AmbientModeSupport.AmbientCallback {
        return object : AmbientModeSupport.AmbientCallback() {
            /**
             * 1) set the status TextView to white
             * 2) set anti-alias false on all text views
             */
            override fun onEnterAmbient(ambientDetails: Bundle?) {
                // set status White and Anti-Alias
                binding.status.setTextColor(Color.WHITE)
                binding.status.paint.setPaintAntiAlias(false)
                // set anti-alias false
                binding.flightId.paint.setPaintAntiAlias(false)
                // This list must match the views restored in onExitAmbient, or a view stays
                // without anti-alias after leaving ambient.
                binding.departureAirport.paint.setPaintAntiAlias(false)
                binding.arrivalAirport.paint.setPaintAntiAlias(false)
                binding.departureTerminal.paint.setPaintAntiAlias(false)
                binding.date.paint.setPaintAntiAlias(false)
                binding.arrivalTerminal.paint.setPaintAntiAlias(false)
                binding.departureTime.paint.setPaintAntiAlias(false)
                binding.arrivalTime.paint.setPaintAntiAlias(false)
            }

            /**
             * Set the status back to its color and restore anti-alias
             */
            override fun onExitAmbient() {
                // reset status text color, and restore anti-alias
                binding.status.setTextColor(getStatusColor((statusFlight ?: flight).flightDetailStatusColor))
                binding.status.paint.setPaintAntiAlias()
                // restore anti-alias
                binding.flightId.paint.setPaintAntiAlias()
                binding.departureAirport.paint.setPaintAntiAlias()
                binding.arrivalAirport.paint.setPaintAntiAlias()
                binding.departureTerminal.paint.setPaintAntiAlias()
                binding.date.paint.setPaintAntiAlias()
                binding.arrivalTerminal.paint.setPaintAntiAlias()
                binding.departureTime.paint.setPaintAntiAlias()
                binding.arrivalTime.paint.setPaintAntiAlias()
            }
        }
    }

    /**
     * Called when a push notification with flight data is received.
     */
    override fun onPushNotificationReceived(flight: Flight) {
        // make sure we should even process the updates
        if (flight.flightId.equals(this.flight.flightId, true) && flight.date.equals(
                this.flight.date, true
            )) {
            statusFlight = flight
            // update the status color on push message only when active (not in ambient)
            if (!ambientController.isAmbient) {
                // In ambient the status stays white; the pushed color is kept for
                // onExitAmbient in statusFlight.
                binding.status.setTextColor(getStatusColor(flight.flightDetailStatusColor))
            }
            // The status text updates whether or not the screen is ambient.
            binding.status.setText(flight.status1)

            // Loop through and compare each flight value with the this flight
            // and update all Views with the new value
            updateViewsIfFlightChanged(flight)

        } else {
            // Reached when either the flight id or the date differs, both compared ignoring case.
            Log.d("FlightDetailActivity", "Notification for a Different Flight")
        }
    }

    /**
     * This method checks a string value, then compares it to the current value in
     * the view, and if they are different, updates the TextView with the new value.
     * @param view is the TextView to update
     * @param s is the new string value to compare.
     */
    private fun updateView(view: TextView, s: String?) {
        // Don't allow setting null or blank values
        if (!s.isNullOrBlank() && view.text != s) view.text = s
    }

    /**
     * This method iterates through and uses various Flight values to check the
     * current version against the new version.
     * If the value is changed, the new value is used to update the associated view
     * in the UI.
     * @param newFlight is the new Flight data received on push
     */
    private fun updateViewsIfFlightChanged(newFlight: Flight) {
        // Terminals use ?.getTerminal(), so a null terminal in a push stays null and is skipped.
        // The old text remains rather than becoming "--" as in setupViews.
        val fields = listOf(
            Pair(binding.departureTerminal, newFlight.departureTerminal?.getTerminal()),
            Pair(binding.date, newFlight.date),
            Pair(binding.arrivalTerminal, newFlight.arrivalTerminal?.getTerminal()),
            Pair(binding.departureTime, newFlight.departureTime),
            Pair(binding.arrivalTime, newFlight.arrivalTime)
        )

        // updateView skips null, blank or unchanged values, so a partial push never clears a
        // field.
        fields.forEach { updateView(it.first, it.second) }
    }

    /**
     * Bind the Flight data to the UI components in activity_flight_detail.xml
     * @param flight is this activity's [Flight] object
     */
    private fun setupViews(flight: Flight) {
        binding.flightId.text = flight.flightId
        binding.date.text = flight.date
        setupStatus(flight)
        setupDepartureDetails(flight)
        setupArrivalDetails(flight)
    }

    /**
     * Sets the status of the flight
     * @param flight is this activity's [Flight] object
     */
    private fun setupStatus(flight: Flight) {
        binding.status.apply {
            text = flight.status1
            setTextColor(getStatusColor(flight.flightDetailStatusColor))
        }
    }

    /**
     * Sets the departure flight details (airport, terminal, time)
     * @param flight is this activity's [Flight] object
     */
    private fun setupDepartureDetails(flight: Flight) {
        with(binding) {
            departureAirport.text = flight.departureAirport
            // Called without ?., so a null terminal reaches getTerminal and shows "--".
            departureTerminal.text = flight.departureTerminal.getTerminal()
            departureTime.text = flight.departureTime
        }
    }

    /**
     * Sets the arrival flight details (airport, terminal, time)
     * @param flight is this activity's [Flight] object
     */
    private fun setupArrivalDetails(flight: Flight) {
        with(binding) {
            arrivalAirport.text = flight.arrivalAirport
            arrivalTerminal.text = flight.arrivalTerminal.getTerminal()
            arrivalTime.text = flight.arrivalTime
        }
    }

    /**
     * If the string value is null, this will represent it as "--"
     * Otherwise, this formats it with the terminal string resource
     * @return built String value for terminal
     */
    private fun String?.getTerminal(): String {
        // Only null maps to "--". Any non-null value, even an empty one, is formatted through
        // R.string.terminal; "5", for example, becomes getString(R.string.terminal, "5").
        return this?.let { getString(R.string.terminal, this) } ?: DASH_DASH
    }

    companion object {
        /**
         * Used to indicate a null or empty string value [String].
         */
        private const val DASH_DASH = "--"
    }
}
