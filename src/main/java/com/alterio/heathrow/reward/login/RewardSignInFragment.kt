/*
 * Builds the sign-in form, prefills it from the encrypted saved customer and hands submissions to
 * a LoginPresenter made for each view and tied to the view's lifecycle. The presenter calls back
 * to show or hide the progress, show messages and open the dashboard. Opening the dashboard
 * depends on the host: inside a RewardHomeFragment it swaps in the summary, and otherwise it
 * starts the home screen and closes this activity.
 */
package com.alterio.heathrow.reward.login

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.storage.SessionStore
import com.alterio.heathrow.EncryptedSharedPreference
import com.alterio.heathrow.R
import com.alterio.heathrow.fragment.ContentFragment
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.intent.reward.RewardForgottenPasswordIntent
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.RewardRepository
import com.alterio.heathrow.network.retrofit.ApiProvider
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.reward.RewardHomeFragment

/**
 * The sign-in form (in the REWARD tab, or in the sign-in screen's sign-in container).
 */
class RewardSignInFragment : ContentFragment(), LoginContracts.View {
    private lateinit var presenter: LoginContracts.Presenter
    private lateinit var message: TextView

    override fun getLayoutId() = R.layout.fragment_reward_sign_in

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val store = SessionStore(context)
        presenter = LoginPresenter(this, viewLifecycleOwner.lifecycle)
        presenter.initialize(store, RewardRepository(ApiProvider.provide(context).interceptedApi, store), HeathrowPreference(context))
        message = view.findViewById(R.id.reward_sign_in_message)
        val loginId = view.findViewById<EditText>(R.id.reward_login_id)
        val password = view.findViewById<EditText>(R.id.reward_password)
        val remember = view.findViewById<CheckBox>(R.id.reward_remember)
        val saved = EncryptedSharedPreference.loadCustomer()
        loginId.setText(saved.username)
        password.setText(saved.password)
        // The box starts checked only when the saved customer holds a password.
        remember.isChecked = saved.password != null
        view.findViewById<View>(R.id.reward_forgotten_password).setOnClickListener { startActivity(RewardForgottenPasswordIntent(context)) }
        view.findViewById<View>(R.id.reward_sign_in_submit).setOnClickListener {
            message.visibility = View.GONE
            // The checkbox goes to the presenter as the text "true" or "false", which the
            // presenter parses back.
            presenter.loginWithCredentials(loginId.text.toString(), password.text.toString(), remember.isChecked.toString())
        }
    }

    override fun showLoading() {
        view?.findViewById<View>(R.id.reward_sign_in_progress)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        view?.findViewById<View>(R.id.reward_sign_in_progress)?.visibility = View.GONE
    }

    override fun navigateToDashboard() {
        // parentFragment is null or another type when this form is not inside the REWARD tab's
        // home fragment.
        val home = parentFragment as? RewardHomeFragment
        if (home != null) {
            home.openRewardSummary(true)
        } else {
            startActivity(HomeIntent(requireContext(), true))
            activity?.finish()
        }
    }

    /**
     * Falls back from the error's description to its title, then to the object's string form.
     */
    override fun showCommonError(error: CommonError) = showMessage(error.errDesc ?: error.errTitle ?: error.toString())

    override fun showThrowableError(t: Throwable) = showMessage(t.message ?: t.toString())

    /**
     * message is set in onViewCreated, so this must not run before the view is created.
     */
    override fun showMessage(msg: String) {
        message.text = msg
        message.visibility = View.VISIBLE
    }

    override fun onNoInternetError() = showMessage(getString(R.string.reward_no_internet))
}
