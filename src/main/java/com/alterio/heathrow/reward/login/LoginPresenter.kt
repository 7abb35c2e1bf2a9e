/*
 * Validates the credentials, calls the repository's account authentication and sends the outcome
 * to the view: a common error, a no-internet error, another failure, or navigation to the
 * dashboard. initialize must run before loginWithCredentials, because the store and repository are
 * late-set. A lifecycle observer holds navigation back while the screen is stopped and clears
 * pending requests on destroy.
 */
package com.alterio.heathrow.reward.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.storage.SessionStore
import com.alterio.heathrow.json.Customer
import com.alterio.heathrow.json.RewardAuthenticity
import com.alterio.heathrow.network.RewardRepository
import com.alterio.heathrow.pref.HeathrowPreference
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.IOException

/**
 * Signs a member in with membership number and password; the repository stores the session.
 */
class LoginPresenter(private val view: LoginContracts.View, private val lifecycle: Lifecycle) : LoginContracts.Presenter {
    private val disposables = CompositeDisposable()
    private lateinit var sessionStore: SessionStore
    private lateinit var rewardRepository: RewardRepository
    private lateinit var heathrowPreference: HeathrowPreference
    /** A sign-in that succeeded while the screen was stopped: the dashboard opens when it starts. */
    private var dashboardPending = false

    init {
        lifecycle.addObserver(this)
        // On ON_START a deferred navigation runs once and the flag resets, so a repeated start
        // does not navigate twice.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START && dashboardPending) {
                dashboardPending = false
                view.navigateToDashboard()
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                disposables.clear()
            }
        })
    }

    override fun initialize(sessionStore: SessionStore, rewardRepository: RewardRepository, heathrowPreference: HeathrowPreference) {
        this.sessionStore = sessionStore
        this.rewardRepository = rewardRepository
        this.heathrowPreference = heathrowPreference
    }

    override fun loginWithCredentials(loginId: String, password: String, isRememberPassword: String) {
        // A login id of only spaces counts as empty, but any non-empty password passes.
        if (loginId.isBlank() || password.isEmpty()) {
            view.showMessage(EMPTY_FIELDS)
            return
        }
        // toBoolean is true only for the text "true" in any letter case, so "false" or any other
        // value leaves the password out.
        val customer = Customer()
        customer.username = loginId
        // The password is stored (encrypted) only when the member asked to be remembered.
        customer.password = if (isRememberPassword.toBoolean()) password else null
        val authenticity = RewardAuthenticity()
        authenticity.login = loginId
        view.showLoading()
        disposables.add(rewardRepository.authenticateAccount(loginId, password, customer, authenticity)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ summary ->
                view.hideLoading()
                // A request can succeed at the network level and still carry a common error; then
                // the session is not marked alive.
                val error = summary.commonError
                if (error != null) {
                    view.showCommonError(error)
                } else {
                    sessionStore.setSessionAlive(true)
                    // The dashboard is a fragment transaction, which a stopped screen can't commit.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) view.navigateToDashboard()
                    else dashboardPending = true
                }
            }, { error ->
                view.hideLoading()
                // An IOException, such as a failed connection, gets the no-internet message; any
                // other error shows its own text.
                if (error is IOException) view.onNoInternetError() else view.showThrowableError(error)
            }))
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    companion object {
        const val EMPTY_FIELDS = "Please enter your membership number and password"
    }
}
