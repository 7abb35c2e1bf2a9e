package com.alterio.heathrow.reward.setting

import androidx.lifecycle.Lifecycle
import app.storage.SessionStore
import com.alterio.heathrow.network.RewardRepository

/**
 * Holds the member's stored session for the settings screen and signs the member out of it.
 */
class RewardSettingPresenter(private val view: RewardSettingContracts.View, lifecycle: Lifecycle) :
    RewardSettingContracts.Presenter {
    private var sessionStore: SessionStore? = null

    init {
        lifecycle.addObserver(this)
    }

    override fun showSettings(rewardRepository: RewardRepository, sessionStore: SessionStore) {
        this.sessionStore = sessionStore
    }

    /** Clears the session and the member's data; the REWARD tab then shows the start page. */
    fun signOut() {
        sessionStore?.clearRewards()
        sessionStore?.clearSession()
    }

    override fun onResume() {
        view.loadSettings()
    }

    override fun onPause() {
    }
}
