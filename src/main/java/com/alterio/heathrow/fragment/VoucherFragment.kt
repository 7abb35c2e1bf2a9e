/*
 * Shows the member's reward points balance, read from the stored account summary, and opens the
 * voucher order screen when the order view is tapped.
 */
package com.alterio.heathrow.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.storage.SessionStore
import com.alterio.heathrow.R
import com.alterio.heathrow.intent.reward.RewardVoucherOrderIntent

/**
 * The member's points balance for vouchers, with the link to order them.
 */
class VoucherFragment : RewardFragment() {
    override fun getLayoutId() = R.layout.fragment_voucher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null at any step of the summary chain gives "0". toIntOrNull then turns any balance
        // that is not a whole number, such as "12.5", into 0 before it is formatted.
        val balance = SessionStore(requireContext()).accountSummary?.balance?.balance ?: "0"
        view.findViewById<TextView>(R.id.voucher_balance).text = getString(R.string.reward_points_format, balance.toIntOrNull() ?: 0)
        view.findViewById<View>(R.id.voucher_order).setOnClickListener {
            startActivity(RewardVoucherOrderIntent(requireContext()))
        }
    }
}
