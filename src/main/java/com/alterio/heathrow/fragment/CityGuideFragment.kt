/*
 * Loads every airport guide, picks the one whose code matches the airport code argument, and shows
 * it. The message view shows loading text until data arrives. On success, the toolbar, subtitle
 * and section list take over. On failure or when no guide matches, the message shows an error text
 * instead. A tapped section goes to openSection with the guide's title, subtitle and the origin
 * argument.
 */
package com.alterio.heathrow.fragment

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.alterio.heathrow.R
import com.alterio.heathrow.json.AirportGuide
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.Section
import com.alterio.heathrow.network.AirportRepository
import com.alterio.heathrow.network.ErrorHandlingObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The guide of one airport (or its city): its title, subtitle and sections in their order; a
 * tapped section opens.
 */
class CityGuideFragment : ContentFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_city_guide

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val code = arguments?.getString(ARG_AIRPORT_CODE)
        val origin = arguments?.getString(ARG_ORIGIN)
        bindToolbar(view, getString(R.string.city_guide_title))
        val message = view.findViewById<TextView>(R.id.guide_message)
        message.setText(R.string.LOADING)
        AirportRepository(requireContext()).airportGuide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandlingObserver<AirportGuide.AirportGuides>() {
                override fun onNext(data: AirportGuide.AirportGuides) {
                    super.onNext(data)
                    // The callback can arrive after the view is gone, so it returns early rather
                    // than touch a stale view.
                    if (this@CityGuideFragment.view == null) return
                    // Codes are compared ignoring case, so the argument "lhr" finds a guide coded
                    // "LHR".
                    val guide = data.firstOrNull { it.airportCode.equals(code, ignoreCase = true) }
                    if (guide == null) message.setText(R.string.city_guide_missing) else showGuide(view, guide, origin)
                }

                override fun onError(error: CommonError) {
                    super.onError(error)
                    if (this@CityGuideFragment.view == null) return
                    message.setText(R.string.network_error)
                }
            })
    }

    private fun showGuide(view: View, guide: AirportGuide, origin: String?) {
        bindToolbar(view, guide.title)
        view.findViewById<TextView>(R.id.guide_message).visibility = View.GONE
        view.findViewById<TextView>(R.id.guide_subtitle).text = guide.subtitle
        // The same sorted list backs both the row titles and the click lookup, so a row position
        // always maps to the section it shows.
        val sections: List<Section> = guide.sections.orEmpty().sortedBy { it.order }
        val list = view.findViewById<ListView>(R.id.guide_sections)
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, sections.map { it.title })
        list.setOnItemClickListener { _, _, position, _ -> openSection(sections[position], guide.title, guide.subtitle, origin) }
    }

    companion object {
        const val TAG = "CityGuideFragment"
        private const val ARG_AIRPORT_CODE = "argAirportCode"
        private const val ARG_ORIGIN = "argOrigin"
    }
}
