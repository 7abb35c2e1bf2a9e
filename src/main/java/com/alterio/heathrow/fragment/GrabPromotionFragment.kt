/*
 * Shows a promotion screen with an order-now button and a maybe-later link. Each logs a
 * pre_order_popup event naming the pressed button and then finishes the host activity. Order now
 * sets RESULT_OK first, so the caller can tell it apart. Maybe later sets no result and instead
 * updates stored preferences about where the user came from.
 */
package com.alterio.heathrow.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.alterio.heathrow.R
import com.alterio.heathrow.pref.HeathrowPreference

class GrabPromotionFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.e0, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.d1).setOnClickListener { onOrderNowClick(it) }
        view.findViewById<TextView>(R.id.Z0).setOnClickListener { onMaybeLaterClick(it) }
    }

    private fun onOrderNowClick(view: View) {
        val params = Bundle().apply { putString("button", "Order now")}
        // Logging is skipped when the tracker is null, but the activity still finishes.
        firebaseTracker?.logEventWithParams("pre_order_popup", params)
        activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun onMaybeLaterClick(view: View) {
        // Coming from the home screen, maybe-later is recorded as clicked and the home-screen flag
        // is reset. Coming from anywhere else, the maybe-later flag is cleared.
        if(HeathrowPreference(requireContext()).isComingFromHomeScreen()){
            HeathrowPreference(requireContext()).setMayBeLaterClicked(true)
            HeathrowPreference(requireContext()).setComingFromHomeScreen(false)
        }else{
            HeathrowPreference(requireContext()).setMayBeLaterClicked(false)
        }
        val params = Bundle().apply { putString("button", "Maybe later")}
        firebaseTracker?.logEventWithParams("pre_order_popup", params)
        requireActivity().finish()
    }
}
