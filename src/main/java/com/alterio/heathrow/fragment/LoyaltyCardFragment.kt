/*
 * Fills the card from the customer in the session store. The name joins whichever of first and
 * last name exist, and the number falls back from card number to account ID. With no customer,
 * both fields are blank.
 */
package com.alterio.heathrow.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alterio.heathrow.R

/**
 * The member's loyalty card: name and card number.
 */
class LoyaltyCardFragment : RewardFragment() {
    override fun getLayoutId() = R.layout.fragment_loyalty_card

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val member = customer
        view.findViewById<TextView>(R.id.loyalty_card_name).text = listOfNotNull(member?.firstName, member?.lastName).joinToString(" ")
        view.findViewById<TextView>(R.id.loyalty_card_number).text = member?.account?.cardNo ?: member?.account?.accountId
    }
}
