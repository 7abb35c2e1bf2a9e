/*
 * Loads the next departures of one train service for a terminal and direction, and lists them as
 * text rows. setup, an override of the base binding fragment, shows a loading message. It then
 * requests the timetable on the IO scheduler and handles the result on the main thread.
 * showDepartures turns each departure into one formatted row and shows the message only when no
 * rows came back. The fragment has to be built with newInstance, because setup reads its service,
 * terminal and direction from the arguments.
 */
package com.alterio.heathrow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.alterio.heathrow.R
import com.alterio.heathrow.databinding.FragmentTrainTimetableBinding
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.TrainTimetable
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.PrivateTransportRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/** One page of the train timetable: the next departures of one train service. */
class TrainTimetableFragment : BaseBindingFragment<FragmentTrainTimetableBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTrainTimetableBinding
        get() = FragmentTrainTimetableBinding::inflate

    override fun setup() {
        // requireArguments throws if no arguments were set, so this depends on newInstance having
        // filled them.
        val args = requireArguments()
        binding.trainMessage.setText(R.string.LOADING)
        // The service is asserted non-null with !! and throws if it is missing. The terminal may
        // be null and is passed on as is. A missing direction flag reads as false.
        PrivateTransportRequest(requireContext())
            .getTrainTimetable(args.getString(ARG_SERVICE)!!, args.getString(ARG_TERMINAL), args.getBoolean(ARG_DEPARTURE))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandlingObserver<TrainTimetable>() {
                override fun onNext(data: TrainTimetable) {
                    super.onNext(data)
                    // The response can arrive after the page's view is destroyed, so the binding
                    // is left alone once view is null.
                    if (view == null) return
                    showDepartures(data.departures.nextDepartures)
                }

                override fun onError(error: CommonError) {
                    super.onError(error)
                    // Same guard as onNext: an error after the view is gone changes nothing.
                    if (view == null) return
                    binding.trainMessage.setText(R.string.network_error)
                }
            })
    }

    /**
     * Each departure becomes one string from train_departure_row, filled in order with departure
     * time, arrival time, platform and estimated duration.
     */
    private fun showDepartures(departures: List<TrainTimetable.NextDeparture>) {
        val rows = departures.map {
            getString(R.string.train_departure_row, it.departureTime, it.getArrivalTime(), it.platform, it.estimatedDuration)
        }
        binding.trainList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
        // The text is always switched to "no departures", replacing the loading message, but it is
        // only visible when the list is empty. For example, 3 departures give 3 rows and a hidden
        // message, while 0 give an empty list and the visible message.
        binding.trainMessage.setText(R.string.train_no_departures)
        binding.trainMessage.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        const val EXPRESS = "express"
        const val CONNECT = "connect"
        private const val ARG_SERVICE = "service"
        private const val ARG_DEPARTURE = "departure"
        private const val ARG_TERMINAL = "terminal"

        /**
         * Packs the service, direction flag and optional terminal into the arguments under the
         * keys that setup reads.
         */
        fun newInstance(service: String, departure: Boolean, terminal: String?) = TrainTimetableFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_SERVICE, service)
                putBoolean(ARG_DEPARTURE, departure)
                putString(ARG_TERMINAL, terminal)
            }
        }
    }
}
