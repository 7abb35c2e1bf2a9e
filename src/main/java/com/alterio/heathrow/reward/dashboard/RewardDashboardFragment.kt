/*
 * Shows the signed-in member's name, card number, points balance and transaction list, and links
 * to the reward screens. Each new view builds its own RewardDashboardPresenter, bound to the
 * view's lifecycle, and hands it an API service and a fresh SessionStore. The presenter shows the
 * data cached in the session at once, then calls back into onCustomerLoaded, updatePoints,
 * setProgressVisible and showError as requests finish. updatePoints reads the presenter's points
 * field rather than its arguments, so the presenter must store points before calling it.
 */
package com.alterio.heathrow.reward.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.SessionStore
import com.alterio.heathrow.R
import com.alterio.heathrow.adapter.RewardTransactionAdapter
import com.alterio.heathrow.fragment.ContentFragment
import com.alterio.heathrow.intent.RewardLoyaltyCardIntent
import com.alterio.heathrow.intent.RewardSettingIntent
import com.alterio.heathrow.intent.reward.RewardAirportLoungesIntent
import com.alterio.heathrow.intent.reward.RewardParkingExpressIntent
import com.alterio.heathrow.intent.reward.RewardTermsConditionsIntent
import com.alterio.heathrow.intent.reward.RewardTravelPartnersIntent
import com.alterio.heathrow.intent.reward.RewardsNewsOffersIntent
import com.alterio.heathrow.json.Customer
import com.alterio.heathrow.network.retrofit.ApiProvider

/**
 * The signed-in member's summary: name, card, points and transactions, with the reward settings.
 */
class RewardDashboardFragment : ContentFragment(), RewardDashboardContracts.View {
    private lateinit var presenter: RewardDashboardPresenter
    /**
     * Made once per fragment instance, so a recreated view reattaches the same adapter.
     */
    private val adapter = RewardTransactionAdapter()

    override fun getLayoutId() = R.layout.fragment_reward_dashboard

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val transactions = view.findViewById<RecyclerView>(R.id.reward_transactions)
        transactions.layoutManager = LinearLayoutManager(requireContext())
        transactions.adapter = adapter
        // The card and the vouchers button open the same loyalty-card screen, told apart only by
        // the boolean flag.
        view.findViewById<View>(R.id.reward_card).setOnClickListener { startActivity(RewardLoyaltyCardIntent(requireContext(), true)) }
        view.findViewById<View>(R.id.reward_vouchers_button).setOnClickListener { startActivity(RewardLoyaltyCardIntent(requireContext(), false)) }
        // Each link id maps to an intent constructor taking a Context, and the constructor runs at
        // click time, so requireContext is read then.
        mapOf<Int, (Context) -> Intent>(R.id.reward_link_lounges to ::RewardAirportLoungesIntent, R.id.reward_link_partners to ::RewardTravelPartnersIntent,
            R.id.reward_link_parking to ::RewardParkingExpressIntent, R.id.reward_link_news to ::RewardsNewsOffersIntent, R.id.reward_link_terms to ::RewardTermsConditionsIntent)
            .forEach { (id, link) -> view.findViewById<View>(id).setOnClickListener { startActivity(link(requireContext())) } }
        view.findViewById<View>(R.id.reward_settings_button).setOnClickListener { startActivity(RewardSettingIntent(requireContext())) }
        // Bound to the view's lifecycle, so the presenter's ON_DESTROY disposal runs when this
        // view goes away, and a rebuilt view gets a new presenter.
        presenter = RewardDashboardPresenter(this, viewLifecycleOwner.lifecycle)
        loadDashboard()
        if (arguments?.getBoolean(RewardDashboardArgs.SHOULD_SHOW_SUCCESS_POPUP) == true) {
            showRedeemMessage(getString(R.string.reward_welcome_title), getString(R.string.reward_welcome_message))
            // The flag is reset in the arguments bundle, which is kept across recreation, so the
            // welcome dialog appears once and not on every rebuilt view.
            arguments?.putBoolean(RewardDashboardArgs.SHOULD_SHOW_SUCCESS_POPUP, false)
        }
    }

    override fun loadDashboard() {
        presenter.showDashboard(ApiProvider.provide(requireContext()).interceptedApi, SessionStore(requireContext()))
    }

    override fun isLoggedIn() = SessionStore(requireContext()).customer != null

    override fun onCustomerLoaded(customer: Customer) {
        // Returns quietly when there is no view. A missing first or last name is dropped from the
        // join: ("Ann", null) gives "Ann", and both null give an empty name. The card number falls
        // back to the account id.
        val view = view ?: return
        view.findViewById<TextView>(R.id.reward_member_name).text = listOfNotNull(customer.firstName, customer.lastName).joinToString(" ")
        view.findViewById<TextView>(R.id.reward_card_number).text = customer.account?.cardNo ?: customer.account?.accountId
    }

    override fun updatePoints(currentCustomer: Customer, viewType: Long) {
        // Both parameters are ignored, and nothing is drawn when the presenter holds no points.
        // The no-transactions label shows only for an empty list, and the adapter gets a copy of
        // the list.
        val points = presenter.points ?: return
        view?.findViewById<TextView>(R.id.reward_points)?.text = getString(R.string.reward_points_format, points.balance)
        view?.findViewById<View>(R.id.reward_no_transactions)?.visibility = if (points.transactions.isEmpty()) View.VISIBLE else View.GONE
        adapter.setTransactions(points.transactions.toMutableList())
    }

    override fun showRedeemMessage(title: String, message: String) {
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * The title is not shown: only the message goes into the inline error text, and nothing here
     * hides it again.
     */
    override fun showError(title: String, message: String) {
        view?.findViewById<TextView>(R.id.reward_dashboard_error)?.apply {
            text = message
            visibility = View.VISIBLE
        }
    }

    override fun setProgressVisible(isFound: Boolean) {
        view?.findViewById<View>(R.id.reward_dashboard_progress)?.visibility = if (isFound) View.VISIBLE else View.GONE
    }
}
