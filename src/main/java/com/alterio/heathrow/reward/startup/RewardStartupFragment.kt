package com.alterio.heathrow.reward.startup

import android.os.Bundle
import android.view.View
import com.alterio.heathrow.R
import com.alterio.heathrow.fragment.ContentFragment
import com.alterio.heathrow.intent.RewardSignUpIntent
import com.alterio.heathrow.reward.login.RewardSignInFragment
import com.alterio.heathrow.util.extensions.ContextHelper

/**
 * The start page: what the programme offers, with sign in (shown in the same container) and join.
 */
class RewardStartupFragment : ContentFragment() {
    override fun getLayoutId() = R.layout.fragment_reward_startup

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val expired = arguments?.getBoolean(RewardStartupArgs.IS_FROM_SESSION_EXPIRED) == true
        view.findViewById<View>(R.id.reward_session_expired).visibility = if (expired) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.reward_sign_in_button).setOnClickListener {
            ContextHelper.replaceFragment(parentFragment ?: this, R.id.rewardContainer, RewardSignInFragment())
        }
        view.findViewById<View>(R.id.reward_join_button).setOnClickListener {
            startActivity(RewardSignUpIntent(requireContext()))
        }
    }

    companion object {
        /** The start page as its own screen (the older start activity). */
        @JvmStatic
        fun newInstance(isFromHome: Boolean): RewardStartupFragment =
            RewardStartupFactory.createDefault(isFromHome) as RewardStartupFragment
    }
}
