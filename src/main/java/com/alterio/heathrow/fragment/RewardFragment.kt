package com.alterio.heathrow.fragment

import app.storage.SessionStore
import com.alterio.heathrow.json.Customer

/**
 * A full-screen reward card (loyalty card or voucher) of the signed-in member.
 */
abstract class RewardFragment : BaseFragment() {
    protected val customer: Customer?
        get() = SessionStore(requireContext()).customer
}
