/*
 * Shows the member's name and login and offers sign-out. The presenter keeps the SessionStore
 * passed to showSettings and calls loadSettings on each onResume; loadSettings reads a new
 * SessionStore, so the details shown are the latest stored.
 */
package com.alterio.heathrow.reward.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.storage.SessionStore
import com.alterio.heathrow.R
import com.alterio.heathrow.TransitionTimerActivity
import com.alterio.heathrow.home.container.HomeTab
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.network.RewardRepository
import com.alterio.heathrow.network.retrofit.ApiProvider

/**
 * Reward settings: the signed-in member's details and sign out.
 */
class RewardSettingActivity : TransitionTimerActivity(), RewardSettingContracts.View {
    private lateinit var presenter: RewardSettingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward_setting)
        presenter = RewardSettingPresenter(this, lifecycle)
        findViewById<View>(R.id.reward_sign_out).setOnClickListener {
            presenter.signOut()
            // After the session is cleared, the home screen opens on the REWARD tab. CLEAR_TOP
            // drops screens stacked above an existing home, and this screen finishes.
            startActivity(HomeIntent(this, HomeTab.REWARD).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        }
        val store = SessionStore(this)
        presenter.showSettings(RewardRepository(ApiProvider.provide(this).interceptedApi, store), store)
    }

    override fun loadSettings() {
        val customer = SessionStore(this).customer
        // Missing name parts are dropped, and with no customer both fields become empty or null
        // text. The login shows the username, or else the login field.
        findViewById<TextView>(R.id.reward_setting_name).text = listOfNotNull(customer?.firstName, customer?.lastName).joinToString(" ")
        findViewById<TextView>(R.id.reward_setting_login).text = customer?.username ?: customer?.login
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.logScreenView(this, "Rewards Settings")
        presenter.onResume()
    }

    override fun setProgressVisible(isVisible: Boolean) {
    }
}
