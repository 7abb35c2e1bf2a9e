/*
 * Renders the header of a flight detail screen for a single flight or a two-leg connection:
 * airline, flight number, a date label, route cards with terminals and times, a status badge, the
 * duration and a countdown. onCreate reads the flights from the arguments. onViewCreated calls
 * bindFlightInfo for the first leg and, for connections, updateConnectingFlight for the second,
 * and each of these picks an arrival or departure binder through isArrivalFlight. The first
 * flight's status text decides which leg the shared date label, flight identifier and code-share
 * icon describe, and when the first card is dimmed. Each leg has its own countdown field, and
 * stopCountdowns cancels both; a connectivity receiver is registered in onResume and unregistered
 * in onPause.
 */
package com.alterio.heathrow.flight.detail

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import app.ui.binding.FlightDetailHeaderBinding
import app.ui.binding.ViewAddToMyFlightBinding
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.SuggestionItem
import com.alterio.heathrow.fragment.dialog.CodeSharePopupWindow
import com.alterio.heathrow.json.ScheduleDateTime
import com.alterio.heathrow.network.AirlineAirportRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.AuthUtils
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.FlightStatusColor
import com.alterio.heathrow.util.RxBus
import com.alterio.heathrow.view.applyBackgroundColor
import com.alterio.heathrow.view.applyTextColor
import events.AddToMyFlightEvent
import events.RefreshEvent
import com.alterio.heathrow.util.extensions.hide
import com.alterio.heathrow.util.extensions.invisible
import com.alterio.heathrow.util.extensions.show
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Acts as the View side of FlightDetailHeaderContracts: the presenter gets this fragment and its
 * lifecycle, and hands back suggestion items through showFlights.
 */
class FlightDetailHeaderFragment : Fragment(), FlightDetailHeaderContracts.View {

    /**
     * Created on first access, which is setRepository in onAttach, so the repository is in place
     * before presenter.start runs in onCreateView.
     */
    private val presenter: FlightDetailHeaderPresenter by lazy {
        FlightDetailHeaderPresenter(this, lifecycle)
    }

    /**
     * Valid only from onCreateView on; every binder reads it, so calling bindFlightInfo or
     * updateConnectingFlight before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FlightDetailHeaderBinding
    /**
     * Bound to the header's own root, so the add-to-my-flight button sits inside this layout; the
     * first-leg and second-leg setups both set a listener on this one button.
     */
    private lateinit var viewAddToMyFlightBinding: ViewAddToMyFlightBinding
    /**
     * Set in onCreate and replaced by bindFlightInfo; its status text also controls how the second
     * leg is shown.
     */
    private lateinit var flightInfo: FlightInfo
    /**
     * Stays uninitialized when no second flight was passed; it is read only after
     * updateConnectingFlight assigns it.
     */
    private lateinit var flightInfo2: FlightInfo
    private var isConnectionFlight: Boolean = false
    /**
     * At most one timer per leg runs, because the start helpers only create a timer while this
     * field is null.
     */
    private var countdownTimer: CountDownTimer? = null
    private var countdownTimerSecondFlight: CountDownTimer? = null
    /**
     * Filled by the presenter through showFlights; showCodeSharePopup reads it, so a tap on the
     * code-share icon before that callback throws.
     */
    private lateinit var listSuggestionInfo:List<SuggestionItem>
    /**
     * Rebuilt on every code-share tap; onPause checks isInitialized before dismissing it, because
     * no tap may have happened.
     */
    private lateinit var codeSharePopupWindow: CodeSharePopupWindow
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so the two calls
     * always come in pairs.
     */
    private var connectivityReceiver: BroadcastReceiver? = null

    companion object {
        const val TAG = "FlightDetailHeaderFragment"
        const val KEY_FLIGHT_INFO = "ARG_FLIGHT_INFO"
        private const val KEY_FLIGHT_INFO2 = "ARG_FLIGHT_INFO2"
        private const val KEY_IS_CONNECTION_FLIGHT = "ARG_IS_CONNECTION_FLIGHT"
        private const val ONE_MINUTE_MS = 60000
        private const val ONE_HOUR_MS = ONE_MINUTE_MS * 60
        /**
         * Countdowns are shown only when the flight is at most 48 hours away, which TimeUnit turns
         * into 172,800,000 ms.
         */
        private const val COUNTDOWN_HOURS_THRESHOLD = 48

        /**
         * Create a FlightDetailHeaderFragment instance for the given flight and optional second flight.
         */
        @JvmStatic
        fun newInstance(flightInfo: FlightInfo, flightInfo2: FlightInfo?, isConnection: Boolean = false): FlightDetailHeaderFragment {
            val fragment = FlightDetailHeaderFragment()
            val args = Bundle()
            args.putParcelable(KEY_FLIGHT_INFO, flightInfo)
            // flightInfo2 may be null here; onCreate only reads it back when it is present.
            args.putParcelable(KEY_FLIGHT_INFO2, flightInfo2)
            args.putBoolean(KEY_IS_CONNECTION_FLIGHT, isConnection)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Populates the second flight panel with the second flight's airport/terminal/time information and updates visibility.
     */
    private fun bindArrivalSecondFlight() {
        // Inbound second leg: the origin comes from the flight data and the destination is fixed
        // to LHR.
        binding.viewSecondFlight.originCode.text = flightInfo2.originIataRef

        // A terminal code of "5" becomes "T5"; an empty or null code shows "T-".
        binding.viewSecondFlight.originTerminal.text =  if (!TextUtils.isEmpty(flightInfo2.originTerminalCode))
            "T" + flightInfo2.originTerminalCode else "T-"

        binding.viewSecondFlight.departureTime.text = flightInfo2.originTime


        binding.viewSecondFlight.originAirportName.text = flightInfo2.originAirportNameFull ?: "--"

        // May replace the code-share listener that the first leg's binder set, because both legs
        // share one icon.
        updateCodeShare(flightInfo2)
        binding.viewSecondFlight.destinationCode.text = "LHR"
        binding.viewSecondFlight.destinationTerminal.text =  if (!TextUtils.isEmpty(flightInfo2.destTerminalCode))
            "T" + flightInfo2.destTerminalCode else "T-"
        binding.viewSecondFlight.arrivalTime.text = flightInfo2.destTime

        binding.viewSecondFlight.destinationAirportName.text = "London Heathrow Airport"

        // Built from the first flight, not the second, because the switch depends on whether the
        // first leg has finished.
        val flightStatus = FlightStatusColor(flightInfo)
        // The header date switches to the second flight only once the first flight's status says
        // landed, cancelled or arriving on belt. A null status matches none of these.
        if (flightStatus.statusText?.contains("Landed", ignoreCase = true) == true
            || flightStatus.statusText?.contains("Cancelled", ignoreCase = true) == true
            || flightStatus.statusText?.contains("arriving on belt", ignoreCase = true) == true) {
            // Show departure date or fallback to flight date
            if (!TextUtils.isEmpty(flightInfo2.originLocalDateTime)) {
                binding.departureLabel.show()
                binding.flightDate.show()
                binding.flightDate.text = DateTimeUtil.formatDateMonthDayYear(flightInfo2.originLocalDateTime)
            } else {
                binding.departureLabel.invisible()
                binding.flightDate.invisible()
            }
            if(flightInfo2.isArrivalFlight()){
                binding.departureLabel.text="Arrival:"
            }else{
                binding.departureLabel.text ="Departure:"
            }
        }


    }

    /**
     * When the first flight has code shares, the icon opens the popup on tap. A tap with no
     * network is ignored without any message.
     */
    private fun setupCodeShareIcon(flightInfo: FlightInfo) {
        if (flightInfo.interpretedCodeShares != null) {
            binding.codeShareFlightIcon.show()
            binding.codeShareFlightIcon.setOnClickListener(View.OnClickListener { v ->
                if (AuthUtils.isNetworkConnected(v.context)) {
                    showCodeSharePopup(flightInfo)
                }
            })
        } else {
            binding.codeShareFlightIcon.hide()
        }
    }

    /**
     * Both flights share one codeShareFlightIcon, so the last call wins. The icon goes to the
     * second flight only when it has code shares and the first flight has a status matching none of "On
     * time", "Delayed", "Expected" or "Estimated" (case-insensitive substrings). Otherwise it
     * falls back to the first flight's code shares, or is hidden.
     */
    private fun updateCodeShare(flightInfo2: FlightInfo) {
        // The status comes from the first flight held in the field, while the parameter, which
        // hides the field's name, is the second flight.
        val flightStatus = FlightStatusColor(flightInfo)
        if (flightInfo2.interpretedCodeShares != null
            && flightStatus.statusText != null
            && !flightStatus.statusText!!.contains("On time", ignoreCase = true)
            && !flightStatus.statusText!!.contains("Delayed", ignoreCase = true)
            && !flightStatus.statusText!!.contains("Expected", ignoreCase = true)
            && !flightStatus.statusText!!.contains("Estimated", ignoreCase = true)
        ) {
            binding.codeShareFlightIcon.show()
            binding.codeShareFlightIcon.setOnClickListener(View.OnClickListener { v ->
                if (AuthUtils.isNetworkConnected(v.context)) {
                    showCodeSharePopup(flightInfo2)
                }
            })
            Timber.d("sharecode", "connecting")
            return
        }
        // Written as this.flightInfo to reach the first flight, because the parameter is named
        // flightInfo2.
        if (this.flightInfo.interpretedCodeShares != null) {
            setupCodeShareIcon(this.flightInfo)
            Timber.d("sharecode", "single")
        } else {
            binding.codeShareFlightIcon.hide()
            Timber.d("sharecode", "-----------")
        }
    }

    /**
     * Puts the first card straight into the end state of the collapse animation: row hidden, card
     * at half opacity, bottom padding of 10 and the second card's airport names visible.
     */
    private fun hideFirstFlightPanel() {
        binding.viewFirstFlight.airportNameFirstFlightRl.setVisibility(View.GONE)
        binding.viewFirstFlight.flightCardLayout.alpha = 0.5f
        binding.viewFirstFlight.flightInfoLayout.setPadding(0, 0, 0, 10)
        binding.viewSecondFlight.airportNameSecondFlightRl.setVisibility(View.VISIBLE)
    }

    /**
     * Called on every bind. Setting GONE first means that a rebind with a null dayDifference hides
     * text left by an earlier flight.
     */
    private fun bindDayExtension(flightInfo: FlightInfo) {
        // Reset visibility each time
        binding.dayExtention.setVisibility(View.GONE)
        if (flightInfo.dayDifference != null) {
            binding.dayExtention.show()
            binding.dayExtention.setText(flightInfo.dayDifference)
        }
    }

    /**
     * Outbound first leg from LHR. For each end, the shown time is the actual time, then the
     * estimated, then the scheduled, then the raw time string, then "-". The scheduled time
     * appears struck through only when an actual or estimated time replaced it.
     */
    private fun bindDepartureFirstFlight() {
        // Arrival/departure date label + formatted scheduled departure (MMM dd, yyyy)
        binding.apply {
            departureLabel.text= if(flightInfo.isArrivalFlight()) "Arrival:" else "Departure:"
            flightDate.text = DateTimeUtil.formatUtcWithOrdinal(flightInfo.originScheduledMillis, "MMM dd, yyyy")

            // Reset to "--" first, so a null airline name never leaves the previous flight's name
            // on screen.
            airlineName.text = "--"
            flightInfo.airlineName?.let {
                airlineName.text = it
            }
            flightIdentifier.text = flightInfo.flightNumber



            viewFirstFlight.flightNumber.text = flightInfo.flightNumber
            setupCodeShareIcon(flightInfo)
            viewFirstFlight.originCode.text = "LHR"
            viewFirstFlight.originTerminal.text = if (!TextUtils.isEmpty(flightInfo.originTerminalCode)) "T" + flightInfo.originTerminalCode else "T-"

            // Prefer actual departure time, then estimated, then scheduled; scheduled is shown struck through.
            val departTimes = flightInfo.originOperatingTimes
            // Cleared before rebuilding, so a rebind cannot keep a struck time from an earlier
            // flight.
            viewFirstFlight.scheduledDepartureTime.text = ""
            val depActual = departTimes?.actual
            val depActualLocal = depActual?.local
            // A null result makes the elvis chain below fall through to the estimated time.
            val depActualFormattted =  DateTimeUtil.formatTimeOfDayFromString(depActualLocal, Date())


            // Setup ETD
            val departEstimated= departTimes?.estimated
            val departEstimatedLocal = departEstimated?.local
            val departEstimatedFormattted =  DateTimeUtil.formatTimeOfDayFromString(departEstimatedLocal, Date())

            // Setup STD
            var  departScheduled: ScheduleDateTime? = departTimes?.scheduled
            var departScheduledLocal = departScheduled?.local
            var departScheduledFormatted: String? =  DateTimeUtil.formatTimeOfDayFromString(departScheduledLocal, Date())


                // Example: actual null, estimated 14:20, scheduled 14:05 shows 14:20 in the
                // updated colour, and 14:05 is struck below it.
                viewFirstFlight.departureTime.text = depActualFormattted ?: departEstimatedFormattted?: departScheduledFormatted ?: (flightInfo.originTime ?: "-")
                // The updated colour marks a time that differs from the plan; when only the
                // scheduled or raw time is left, the scheduled colour is used.
                if (depActualFormattted != null || departEstimatedFormattted != null) {
                    context?.let {
                        val color = it.getColor(AppResources.AppColors.timeUpdated)
                        viewFirstFlight.departureTime.setTextColor(color)
                    }
                } else {
                    context?.let {
                        val color = it.getColor(AppResources.AppColors.timeScheduled)
                        viewFirstFlight.departureTime.setTextColor(color)
                    }
                }
                 // No actual or estimated time gives "" (nothing to strike) or "-" when the
                 // scheduled time is missing too. Otherwise the scheduled time is struck, or "-"
                 // stands in for it.
                 var  strikeTextOrigin: String =
                    when {
                        depActualFormattted == null && departEstimatedFormattted == null -> {
                            if (departScheduledFormatted != null) {
                                ""
                            } else {
                                "-"
                            }
                        }
                        departScheduledFormatted == null -> "-"
                        else -> departScheduledFormatted
                    }

                // The text equals "-" only when every source was missing, or when originTime
                // itself is "-". Then the unavailable colour is used and nothing is struck.
                if (viewFirstFlight.departureTime.text == "-") {
                    context?.let {
                        val color = it.getColor(AppResources.AppColors.timeUnavailable)
                        viewFirstFlight.departureTime.setTextColor(color)
                    }

                    strikeTextOrigin = ""
                }

                // The span covers the whole string; an empty string gets a zero-length span and
                // shows nothing.
                val departureSpannableString = SpannableString(strikeTextOrigin)
                departureSpannableString.setSpan(
                    StrikethroughSpan(),
                    0,
                    departureSpannableString.length,
                    0
                )
                viewFirstFlight.scheduledDepartureTime.text = departureSpannableString





            // Destination block
            viewFirstFlight.originAirportName.text = "London Heathrow Airport"
            viewFirstFlight.destinationCode.text = flightInfo.destIataRef
            viewFirstFlight.destinationTerminal.text = if (!TextUtils.isEmpty(flightInfo.destTerminalCode)) "T" + flightInfo.destTerminalCode else "T-"

            // The arrival side repeats the departure logic, using destOperatingTimes and destTime
            // as the last fallback.
            val arrivalTimes = flightInfo.destOperatingTimes
            viewFirstFlight.scheduledArrivalTime.text= ""
            val arrActual= arrivalTimes?.actual
            val arrActualLocal = arrActual?.local
            val arrActualFormattted =  DateTimeUtil.formatTimeOfDayFromString(arrActualLocal, Date())




            // Setup ETA
            val arrEstimated = arrivalTimes?.estimated
            val arrEstimatedLocal = arrEstimated?.local
            val arrEstimatedFormattted =  DateTimeUtil.formatTimeOfDayFromString(arrEstimatedLocal, Date())


            // Setup STA
            val arrScheduled = arrivalTimes?.scheduled
            val arrScheduledLocal = arrScheduled?.local
            var arrScheduledFormatted = DateTimeUtil.formatTimeOfDayFromString(arrScheduledLocal,Date())


                // Example: every operating time is null and destTime is "18:40", so "18:40" is
                // shown in the scheduled colour and the struck text is "".
                viewFirstFlight.arrivalTime.text = arrActualFormattted ?: arrEstimatedFormattted ?: arrScheduledFormatted ?: (flightInfo.destTime ?: "-")
                var strikeTextDest: String? = null
                if (arrActualFormattted != null || arrEstimatedFormattted != null) {
                    context?.let {
                        val color = it.getColor(AppResources.AppColors.timeUpdated)
                        viewFirstFlight.arrivalTime.setTextColor(color)
                    }
                } else {
                    context?.let {
                        val color = it.getColor(AppResources.AppColors.timeScheduled)
                        viewFirstFlight.arrivalTime.setTextColor(color)
                    }
                }

                // Same cases as the departure strike text: "" or "-" when nothing replaced the
                // schedule, otherwise the scheduled time or "-".
                strikeTextDest = when {
                    arrActualFormattted == null && arrEstimatedFormattted  == null -> {
                        if (arrScheduledFormatted != null) {
                            ""
                        } else {
                            "-"
                        }
                    }
                    arrScheduledFormatted == null -> "-"
                    else -> arrScheduledFormatted
                }

                // A "-" arrival time also clears the struck text, so no dash appears under a dash.
                if (viewFirstFlight.arrivalTime.text == "-") {
                    context?.let {
                        val color = it.getColor(AppResources.AppColors.timeUnavailable)
                        viewFirstFlight.arrivalTime.setTextColor(color)
                    }

                    strikeTextDest = ""
                }

            val arrivalSpannableString = SpannableString(strikeTextDest)
            val spanDest = StrikethroughSpan()
            arrivalSpannableString.setSpan(
                spanDest,
                0,
                arrivalSpannableString.length,
                0
            )
            viewFirstFlight.scheduledArrivalTime.text = arrivalSpannableString


            // Read back from the views, after both strike texts are final, to decide whether the
            // row of scheduled times is worth showing.
            val et = viewFirstFlight.scheduledArrivalTime.text.toString()
            val st = viewFirstFlight.scheduledDepartureTime.text.toString()
            var status = false

            // The row is hidden only when both sides are empty or both are "-". A mix such as ""
            // and "-" keeps it visible.
            if (et.isEmpty() && st.isEmpty()) status = true
            if (et == "-" && st == "-") status = true


            if (status) {
                viewFirstFlight.scheduledTimesLayout.visibility = View.GONE
            }else {
                viewFirstFlight.scheduledTimesLayout.visibility = View.VISIBLE
            }

            viewFirstFlight.destinationAirportName.text = flightInfo.destAirportNameFull ?: "--"

        }


    }

    /**
     * Outbound second leg from LHR. Its times are the raw strings, with no actual or estimated
     * fallback and no struck scheduled time.
     */
    private fun bindDepartureSecondFlight() {
        val flightStatus = FlightStatusColor(flightInfo)
        binding.viewSecondFlight.flightNumber.text = flightInfo2.flightNumber

        // Unlike the arrival variant, the date switches to the second flight whenever the first
        // flight's status is not on time, delayed, expected or estimated (a null status never does).
        if (flightStatus.statusText != null && !flightStatus.statusText!!.contains("On time", ignoreCase = true)
            && !flightStatus.statusText!!.contains("Delayed", ignoreCase = true)
            && !flightStatus.statusText!!.contains("Expected", ignoreCase = true)
            && !flightStatus.statusText!!.contains("Estimated", ignoreCase = true)
        ) {
            // Show departure date or fallback to flight date
            if (!TextUtils.isEmpty(flightInfo2.originLocalDateTime)) {
                binding.departureLabel.show()
                binding.flightDate.show()
                binding.flightDate.text = DateTimeUtil.formatDateMonthDayYear(flightInfo2.originLocalDateTime)
            } else {
                binding.departureLabel.invisible()
                binding.flightDate.invisible()
            }

            if(flightInfo2.isArrivalFlight()){
                binding.departureLabel.text="Arrival:"
            }else{
                binding.departureLabel.text ="Departure:"
            }
        }

        binding.viewSecondFlight.originCode.text = "LHR"
        binding.viewSecondFlight.originTerminal.text =  if (!TextUtils.isEmpty(flightInfo2.originTerminalCode))
            "T" + flightInfo2.originTerminalCode else "T-"

        binding.viewSecondFlight.departureTime.text = flightInfo2.originTime

        binding.viewSecondFlight.originAirportName.text =  "London Heathrow Airport"


        // Runs after the date logic, and its own status check decides which leg the shared
        // code-share icon opens.
        updateCodeShare(flightInfo2)

        binding.viewSecondFlight.destinationCode.text = flightInfo2.destIataRef
        binding.viewSecondFlight.destinationTerminal.text =  if (!TextUtils.isEmpty(flightInfo2.destTerminalCode))
            "T" + flightInfo2.destTerminalCode else "T-"

        binding.viewSecondFlight.arrivalTime.text = flightInfo2.destTime
        binding.viewSecondFlight.destinationAirportName.text = flightInfo2.destAirportNameFull?:"--"
    }

    /**
     * Starts invisible with "--", so if formatLabeledDuration throws, the card keeps that state
     * and the error is only logged.
     */
    private fun bindFirstFlightDuration(flightInfo: FlightInfo) {
        binding.viewFirstFlight.flightDuration.setVisibility(View.INVISIBLE)
        binding.viewFirstFlight.flightDuration.text = "--"

        val flightDuration = flightInfo.flightDuration
        try {
            // formatDurationWithoutLabel returns a CharSequence suitable for TextView
            val durationText = DateTimeUtil.formatLabeledDuration(durationMin = flightDuration)
            // A non-empty duration is shown; an empty result keeps the view invisible and resets
            // the text to "--".
            binding.viewFirstFlight.flightDuration.text = if (durationText.length > 0) {
                binding.viewFirstFlight.flightDuration.setVisibility(View.VISIBLE)
                durationText
            } else {
                binding.viewFirstFlight.flightDuration.setVisibility(View.INVISIBLE)
                "--"
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Same steps as the first card, applied to the second card's duration view.
     */
    private fun bindSecondFlightDuration(flightInfo: FlightInfo) {
        binding.viewSecondFlight.flightDuration.setVisibility(View.INVISIBLE)
        binding.viewSecondFlight.flightDuration.text =  "--"

        val flightDuration = flightInfo.flightDuration
        try {
            // formatDurationWithoutLabel returns a CharSequence suitable for TextView
            val durationText = DateTimeUtil.formatLabeledDuration(durationMin = flightDuration)
            binding.viewSecondFlight.flightDuration.text = if (durationText.length > 0) {
                binding.viewSecondFlight.flightDuration.setVisibility(View.VISIBLE)
                durationText
            } else {
                binding.viewSecondFlight.flightDuration.setVisibility(View.INVISIBLE)
                "--"
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Hides the added indicator and makes the button post an AddToMyFlightEvent on RxBus. The
     * event carries no flight data, so subscribers decide which flight to add.
     */
    private fun setupAddToMyFlight() {
        viewAddToMyFlightBinding.addedIndicator.setVisibility(View.GONE)
        viewAddToMyFlightBinding.addToMyFlightButton.setOnClickListener(View.OnClickListener { view -> onAddToMyFlightClicked(view) })
    }

    private fun onAddToMyFlightClicked(view: View) {
        RxBus.getInstance().send(AddToMyFlightEvent())
    }

    /**
     * Replaces the listener that setupAddToMyFlight set on the same button, and posts the same
     * event.
     */
    private fun setupAddToMyFlightSecond() {
        viewAddToMyFlightBinding.addedIndicator.setVisibility(View.GONE)
        viewAddToMyFlightBinding.addToMyFlightButton.setOnClickListener(View.OnClickListener { view -> onAddToMyFlightSecondClicked(view) })
    }

    private fun onAddToMyFlightSecondClicked(view: View) {
        RxBus.getInstance().send(AddToMyFlightEvent())
    }

    /**
     * Does nothing without a status, so a countdown already running keeps going. With a status,
     * "on time" starts or shows the countdown, and any other status stops both legs' countdowns.
     */
    private fun bindFirstFlightStatus(flightInfo: FlightInfo) {
        val flightStatus = FlightStatusColor(flightInfo)
        if (flightStatus.hasStatus) {
            binding.viewFirstFlight.viewStatusLabel.text= flightStatus.statusText
            binding.viewFirstFlight.viewStatusLabel
                .applyTextColor(flightInfo.statusTextColor)

            // Both branches apply the same colour code, so the connection flag does not change the
            // badge here.
            if (isConnectionFlight) {
                binding.viewFirstFlight.viewStatusLayout
                    .applyBackgroundColor(flightInfo.colorCode)

            } else {
                binding.viewFirstFlight.viewStatusLayout
                    .applyBackgroundColor(flightInfo.colorCode)
            }
            binding.viewFirstFlight.viewStatusLayout.show()
            if(flightStatus.statusText != null && flightStatus.statusText!!.contains(
                    "on time",
                    ignoreCase = true
                )
            ) {
                // Passed as the time left until the scheduled departure; a null value hides the
                // countdown.
                var offsetFromGmtNow = DateTimeUtil.offsetFromGmtNow(flightInfo.originScheduledMillis)
                // statusColor is used as the string resource for the countdown message, and the !!
                // throws if it is null.
                showFirstFlightCountdown(offsetFromGmtNow, flightStatus.statusColor!!)
                binding.viewFirstFlight.countdown.applyTextColor(flightInfo.statusTextColor)
            } else {
                // stopCountdowns also cancels and hides the second leg's countdown.
                stopCountdowns()
            }
        }
    }

    /**
     * The countdown check runs even when hasStatus is false. A second flight that is not "on time"
     * cancels and hides only the second flight's countdown.
     */
    private fun bindSecondFlightStatus(flightInfo: FlightInfo) {
        val flightStatus = FlightStatusColor(flightInfo)
        if (flightStatus.hasStatus) {
            binding.viewSecondFlight.viewStatusLabelSecond.text = flightStatus.statusText
            binding.viewSecondFlight.viewStatusLabelSecond
                .applyTextColor(flightInfo.statusTextColor)

            if (isConnectionFlight) {
                binding.viewSecondFlight.viewStatusLayoutSecond
                    .applyBackgroundColor(flightInfo.colorCode)
            } else {
                binding.viewSecondFlight.viewStatusLayoutSecond
                    .applyBackgroundColor(flightInfo.colorCode)
            }
            binding.viewSecondFlight.viewStatusLayoutSecond.show()
        }
        // Unlike the first leg, this check runs even when the badge was not shown.
        if (flightStatus.statusText != null && flightStatus.statusText!!.contains(
                "on time",
                ignoreCase = true
            )
        ) {
            val offsetFromGmtNow = DateTimeUtil.offsetFromGmtNow(flightInfo.originScheduledMillis)
            showSecondFlightCountdown(offsetFromGmtNow, flightStatus.statusColor!!)
            binding.viewSecondFlight.countdownSecond.applyTextColor(flightInfo.statusTextColor)
        } else {
            // Only the second leg's timer is cleared, so the first leg's countdown is unaffected.
            countdownTimerSecondFlight?.cancel()
            countdownTimerSecondFlight = null
            binding.viewSecondFlight.countdownSecond.hide()
        }
    }

    /**
     * Example: 3 h (10,800,000 ms) starts a timer; 50 h or null hides the view; -5 min shows the
     * message formatted with zero hours and zero minutes.
     */
    private fun showFirstFlightCountdown(timeLeftUntilFlight: Long?, messageResId: Int) {
        if (timeLeftUntilFlight != null && timeLeftUntilFlight <= TimeUnit.HOURS.toMillis(COUNTDOWN_HOURS_THRESHOLD.toLong())) {
            if (timeLeftUntilFlight <= 0) {
                binding.viewFirstFlight.countdown.text = getString(messageResId, DateTimeUtil.formatHoursMinutes(0, 0))
                binding.viewFirstFlight.countdown.show()
            } else {
                // No new timer starts while one is already running, so a later call with a newer
                // time left does not restart the countdown.
                startFirstCountdown(timeLeftUntilFlight, messageResId)
                binding.viewFirstFlight.countdown.show()
            }
        } else {
            binding.viewFirstFlight.countdown.hide()
        }
    }

    private fun showSecondFlightCountdown(timeLeftUntilFlight: Long?, messageResId: Int) {
        if (timeLeftUntilFlight != null && timeLeftUntilFlight <= TimeUnit.HOURS.toMillis(COUNTDOWN_HOURS_THRESHOLD.toLong())) {
            if (timeLeftUntilFlight <= 0) {
                binding.viewSecondFlight.countdownSecond.text = getString(messageResId, DateTimeUtil.formatHoursMinutes(0, 0))
                binding.viewSecondFlight.countdownSecond.show()
            } else {
                startSecondCountdown(timeLeftUntilFlight, messageResId)
                binding.viewSecondFlight.countdownSecond.show()
            }
        } else {
            binding.viewSecondFlight.countdownSecond.hide()
        }
    }

    /**
     * Cancels and nulls both timers so they can be started again, and hides both countdown views.
     * It reads binding, so it needs the view to exist.
     */
    private fun stopCountdowns() {
        countdownTimer?.cancel()
        countdownTimer = null

        countdownTimerSecondFlight?.cancel()
        countdownTimerSecondFlight = null

        binding.viewFirstFlight.countdown.hide()
        binding.viewSecondFlight.countdownSecond.hide()
    }

    /**
     * Plays the collapse only once per second flight. The key is the flight number, a hyphen and
     * scheduledLocalDateTime, and it is kept in a list in preferences; when the key is found, the
     * panel goes straight to the end state.
     */
    private fun showFirstFlightAnimated(flightInfo2: FlightInfo) {
        val preference = HeathrowPreference(context)
        val flightId = flightInfo2.flightNumber.toString() + "-" + flightInfo2.scheduledLocalDateTime
        var animatedFlightId = preference.animatedFlightId

        if (animatedFlightId == null) {
            animatedFlightId = ArrayList()
        }

        if (animatedFlightId.size > 0 && animatedFlightId.contains(flightId)) {
            hideFirstFlightPanel()
        } else {
            // One Animation instance runs on three views, and the listener on it hides the
            // airport-name row when it ends.
            val animHide = AnimationUtils.loadAnimation(context, AppResources.Anim.hide_panel)

            binding.viewFirstFlight.flightCardLayout.alpha = 0.5f
            // Despite its name, expandView shrinks the row's height to zero.
            expandView(binding.viewFirstFlight.airportNameFirstFlightRl)

            binding.viewFirstFlight.flightInfoLayout.setPadding(0, 0, 0, 10)
            binding.viewFirstFlight.flightRouteLayout.startAnimation(animHide)
            binding.connectionDivider.startAnimation(animHide)
            binding.viewSecondFlight.flightRouteLayout.startAnimation(animHide)

            animHide.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.viewFirstFlight.airportNameFirstFlightRl.setVisibility(View.GONE)

                }

                override fun onAnimationStart(animation: Animation) {
                }
            })

            // Written back to preferences after the animation starts, so later binds of the same
            // flight skip it.
            animatedFlightId.add(flightId)
            preference.animatedFlightId = animatedFlightId
        }
    }

    /**
     * Makes a new popup for each tap, anchored below the flight identifier. A click inside the
     * popup posts a RefreshEvent on RxBus.
     */
    private fun showCodeSharePopup(flightInfo: FlightInfo) {
        codeSharePopupWindow = CodeSharePopupWindow(requireContext(), flightInfo,listSuggestionInfo,
            View.OnClickListener { view ->
                RxBus.getInstance().send(RefreshEvent())
            })
        codeSharePopupWindow.show()

        codeSharePopupWindow.showBelow(binding.flightIdentifier)
    }

    /**
     * The receiver only logs whether the device is connected; it does not change the UI.
     */
    private fun createConnectivityReceiver() {
        connectivityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (AuthUtils.isNetworkConnected(requireContext())) {
                    Timber.d("connectivity receiver", "internet conneted")
                } else {
                    Timber.d("connectivity receiver", "internet disconneted")
                }
            }
        }
    }

    /**
     * Shows the view, then animates its height down to zero and hides it.
     */
    private fun expandView(view: View) {
        // The row is made visible first so it has a height to shrink from.
        view.visibility = View.VISIBLE
        // Posted so view.height is read after layout; read at once, it could still be 0 and
        // nothing would animate.
        view.post {
            val animator = ValueAnimator.ofInt(view.height, 0)
            animator.duration = 400L
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                // Positive values set the height each frame. At 0 the view is hidden rather than
                // given a zero height, and its layout height keeps the last positive value.
                if (value > 0) {
                    val layoutParams = view.layoutParams
                    layoutParams.height = value
                    view.layoutParams = layoutParams
                } else {
                    view.visibility = View.GONE
                }
            }
            animator.start()
        }
    }

    /**
     * Begins a FlightDetailCountdownTimer for the given time left, unless one is already running.
     *
     * @param timeLeftMillis the time remaining in milliseconds until the flight
     */
    private fun startFirstCountdown(timeLeftMillis: Long, messageResId: Int) {
        if (countdownTimer == null) {
            countdownTimer = FlightDetailCountdownTimer(timeLeftMillis, this, messageResId)
            countdownTimer!!.start()
        }
    }

    /**
     * Begins a FlightDetailSecondaryCountdownTimer for the given time left, unless one is already running.
     *
     * @param timeLeftMillis the time remaining in milliseconds until the flight
     */
    private fun startSecondCountdown(timeLeftMillis: Long, messageResId: Int) {
        if (countdownTimerSecondFlight == null) {
            countdownTimerSecondFlight = FlightDetailSecondaryCountdownTimer(timeLeftMillis, this, messageResId)
            countdownTimerSecondFlight!!.start()
        }
    }

    /**
     * Presenter callback that holds the suggestion items the code-share popup lists.
     */
    override fun showFlights(listSuggestionInfo:List<SuggestionItem>){
       this.listSuggestionInfo=  listSuggestionInfo
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application context is passed, so the repository does not keep this fragment's
        // activity.
        presenter.setRepository(AirlineAirportRepository(context.applicationContext))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // A missing first flight makes the !! throw; when there are no arguments at all,
            // flightInfo stays uninitialized and the first bind throws.
            flightInfo = args.getParcelable(KEY_FLIGHT_INFO)!!
            // The second flight is optional, so the field is assigned only when the argument
            // exists.
            if (args.getParcelable<FlightInfo?>(KEY_FLIGHT_INFO2) != null) {
                flightInfo2 = args.getParcelable(KEY_FLIGHT_INFO2)!!
            }
            isConnectionFlight = args.getBoolean(KEY_IS_CONNECTION_FLIGHT, false)
        }
        createConnectivityReceiver()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root and the framework adds it to
        // the container.
        binding = FlightDetailHeaderBinding.inflate(inflater, container, false)
        viewAddToMyFlightBinding = ViewAddToMyFlightBinding.bind(binding.root)
        // Started on each view creation, after both bindings exist.
        presenter.start()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timers receive this fragment, so they are cancelled here; stopCountdowns also hides
        // both countdown views through binding.
        stopCountdowns()
    }

    override fun onPause() {
        super.onPause()
        // The popup owns two windows, and both are dismissed so neither outlives the paused
        // screen.
        if (::codeSharePopupWindow.isInitialized) {
            codeSharePopupWindow.popupWindow.dismiss()
            codeSharePopupWindow.dummyPopup.dismiss()
        }
        connectivityReceiver?.let { receiver ->
            activity?.unregisterReceiver(receiver)
        }
    }

    override fun onResume() {
        super.onResume()
        this.presenter.onResume()
        // Paired with unregisterReceiver in onPause, so the receiver is registered only while the
        // fragment is resumed.
        requireActivity().registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            // Connections bind the first leg and then the second, with no animation;
            // bindFlightInfo must run first because the second leg's logic reads the first
            // flight's status.
            if (isConnectionFlight) {
                bindFlightInfo(flightInfo)
                updateConnectingFlight(flightInfo2, false)

            } else {
                // Single flights hide the second card and the divider, so only the first card's
                // views are bound.
                binding.viewSecondFlight.root.visibility = View.GONE
                binding.connectionDivider.visibility = View.GONE
                bindFlightInfo(flightInfo) // Setup initial UI for first flight
            }


    }



    /**
     * Public entry for rebinding the first leg. It replaces the stored flight, so a later
     * updateConnectingFlight judges the new status.
     */
    fun bindFlightInfo(flightInfo:FlightInfo) {
        this.flightInfo= flightInfo

        if (flightInfo.isArrivalFlight()) {
            bindArrivalFirstFlight()
        } else {
            bindDepartureFirstFlight() // Populate departure UI section
        }


        // Duration, status and day-extension binding run after the route card, whichever direction
        // it has.
        bindFirstFlightDuration(flightInfo) // Compute and show flight duration



        bindFirstFlightStatus(flightInfo) // Status label, color, and countdown
        setupAddToMyFlight()
        bindDayExtension(flightInfo)

    }

    /**
     * Inbound first leg: the date comes from destLocalDateTime and the destination is fixed to
     * LHR. Times are the raw strings, with no actual or estimated fallback and no struck times.
     */
    private fun bindArrivalFirstFlight() {
      // Arrival flight: destination fields now represent arrival
        if (!TextUtils.isEmpty(flightInfo.destLocalDateTime)) {
            binding.departureLabel.show()
            binding.flightDate.show()
            binding.flightDate.text = DateTimeUtil.formatDateMonthDayYear(flightInfo.destLocalDateTime)
        } else {
            binding.departureLabel.invisible()
            binding.flightDate.invisible()
        }
        if(flightInfo.isArrivalFlight()){
            binding.departureLabel.text="Arrival:"
        }else{
            binding.departureLabel.text ="Departure:"
        }

        // Reset to "--" so a null airline name clears the previous value.
        binding.airlineName.text = "--"
        flightInfo.airlineName?.let {
            binding.airlineName.text = it
        }
        binding.flightIdentifier.text = flightInfo.flightNumber

        binding.viewFirstFlight.flightNumber.text = flightInfo.flightNumber
        setupCodeShareIcon(flightInfo)
        binding.viewFirstFlight.originCode.text = flightInfo.originIataRef
        binding.viewFirstFlight.originTerminal.text = if (!TextUtils.isEmpty(flightInfo.originTerminalCode)) "T" + flightInfo.originTerminalCode else "T-"
        binding.viewFirstFlight.departureTime.text = flightInfo.originTime
        binding.viewFirstFlight.originAirportName.text = flightInfo.originAirportNameFull ?: "--"
        binding.viewFirstFlight.destinationCode.text = "LHR"
        binding.viewFirstFlight.destinationTerminal.text = if (!TextUtils.isEmpty(flightInfo.destTerminalCode)) "T" + flightInfo.destTerminalCode else "T-"
        binding.viewFirstFlight.arrivalTime.text= flightInfo.destTime
        binding.viewFirstFlight.destinationAirportName.text= "London Heathrow Airport"
    }

    /**
     * Public entry for binding or rebinding the second leg; doShowAnimation chooses between the
     * one-time collapse animation and an instant collapse.
     */
    fun updateConnectingFlight(flightInfo2:FlightInfo, doShowAnimation:Boolean) {
        this.flightInfo2 = flightInfo2

        val flightStatus = FlightStatusColor(flightInfo)
        // This group checks "Estimated arrival", not the bare "Estimated" that the second-leg
        // binders check, so a status such as "Estimated departure" does not hide this row.
        if (flightStatus.statusText?.contains("On time", ignoreCase = true) == true
            || flightStatus.statusText?.contains("Delayed", ignoreCase = true) == true
            || flightStatus.statusText?.contains("Expected", ignoreCase = true) == true
            || flightStatus.statusText?.contains("Estimated arrival", ignoreCase = true) == true
        ) {
            // A status in neither group leaves the second card's airport-name row and the header
            // as they were.
            binding.viewSecondFlight.airportNameSecondFlightRl.setVisibility(View.GONE)
        }


        // Once the first flight has finished, the header shows the second flight.
        if (flightStatus.statusText?.contains("Landed", ignoreCase = true) == true
            || flightStatus.statusText?.contains("Cancelled", ignoreCase = true) == true
            || flightStatus.statusText?.contains("arriving on belt", ignoreCase = true) == true) {

            // The header's airline and flight identifier switch to the second leg once the first
            // has finished.
            binding.airlineName.text = "--"
            flightInfo2.airlineName?.let {
                binding.airlineName.text = it
            }
            binding.flightIdentifier.text = flightInfo2.flightNumber

            if (doShowAnimation) {
                showFirstFlightAnimated(flightInfo2)
            } else {
                hideFirstFlightPanel()
            }
        }


        // Each of these binders also checks the first flight's status and may replace the header
        // date and the code-share target.
        if (flightInfo2.isArrivalFlight()) {
            bindArrivalSecondFlight() // Populate arrival UI section for second flight
        } else {
            bindDepartureSecondFlight() // Populate departure UI section for second flight
        }

        bindSecondFlightDuration(flightInfo2) // Compute and show second flight duration

        // Bound last, so a countdown for the second leg starts only after its card is filled.
        bindSecondFlightStatus(flightInfo2) // Second flight status label/color/countdown
        setupAddToMyFlightSecond()
    }


}
