/*
 * Turns the enrolment and the consent choice into a form map and posts it through the repository.
 */
package com.alterio.heathrow.reward.joinhr

import com.alterio.heathrow.json.Attribute
import com.alterio.heathrow.json.Enroll
import com.alterio.heathrow.network.RewardRepository
import io.reactivex.rxjava3.core.Single

/**
 * Sends a sign-up: the form's enrolment with the member's promotional-email choice.
 */
class JoinHRPresenter(private val repository: RewardRepository) {
    fun submit(enroll: Enroll, optIn: Boolean): Single<String> {
        // Throws if the enrolment carries no customer.
        val customer = enroll.customer!!
        // Opt-in true stores 1 and false stores 0; the same value goes on the customer's
        // attributes and into the form as "1" or "0".
        val consent = Attribute(CONSENT_KEY, if (optIn) 1 else 0)
        customer.addExtAttributes(consent)
        // Missing names, email or password are sent as empty strings, and the email comes from the
        // customer's username.
        val form = hashMapOf(
            "firstName" to customer.firstName.orEmpty(),
            "lastName" to customer.lastName.orEmpty(),
            "email" to customer.username.orEmpty(),
            "password" to enroll.password.orEmpty(),
            CONSENT_KEY to consent.value.toString()
        )
        return repository.postForm(form)
    }

    companion object {
        const val CONSENT_KEY = "CRH_EXT_COM_3RD_EMAIL"
    }
}
