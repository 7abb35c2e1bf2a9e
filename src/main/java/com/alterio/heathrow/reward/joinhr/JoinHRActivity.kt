/*
 * Runs the sign-up in two callbacks from the form fragment. onEnrollSubmitted keeps the enrolment
 * and opens the consent dialogs; setSubmitEnabled then receives the consent choice and posts the
 * kept enrolment through JoinHRPresenter. Success returns RESULT_OK with an isFromSignUp extra to
 * the caller, and failure shows the error text on the page.
 */
package com.alterio.heathrow.reward.joinhr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.storage.SessionStore
import com.alterio.heathrow.R
import com.alterio.heathrow.TransitionTimerActivity
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.fragment.RewardSignUpFormFragment
import com.alterio.heathrow.json.Enroll
import com.alterio.heathrow.network.RewardRepository
import com.alterio.heathrow.network.retrofit.ApiProvider
import dialog.ConsentDialogs
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Joining Heathrow Rewards: the sign-up form, the promotional-email consent, then the form is posted.
 */
class JoinHRActivity : TransitionTimerActivity(), RewardSignUpFormFragment.RewardSignUpCallback {
    private var enrollment: Enroll? = null
    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_hr)
    }

    override fun onEnrollSubmitted(enroll: Enroll) {
        enrollment = enroll
        ConsentDialogs.show(supportFragmentManager)
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        // Without a kept enrolment the call does nothing. isEnabled is passed on as the email
        // opt-in.
        val enroll = enrollment ?: return
        val message = findViewById<TextView>(R.id.join_message)
        message.visibility = View.GONE
        request = JoinHRPresenter(RewardRepository(ApiProvider.provide(this).interceptedApi, SessionStore(this))).submit(enroll, isEnabled)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The app-wide sign-up-required flag is cleared before the result is set and the
                // screen closes.
                HeathrowApplication.rewardSignUpRequired = false
                setResult(Activity.RESULT_OK, Intent().putExtra("isFromSignUp", true))
                finish()
            }, { error ->
                message.text = error.message
                message.visibility = View.VISIBLE
            })
    }

    override fun onDestroy() {
        // Disposing stops a late result from touching a destroyed activity.
        request?.dispose()
        super.onDestroy()
    }
}
