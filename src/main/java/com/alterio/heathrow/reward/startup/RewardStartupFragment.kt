package com.alterio.heathrow.reward.startup

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alterio.heathrow.R
import com.alterio.heathrow.fragment.ContentFragment
import com.alterio.heathrow.intent.RewardSignUpIntent
import com.alterio.heathrow.reward.login.RewardSignInActivity
import com.alterio.heathrow.reward.login.RewardSignInFragment
import com.alterio.heathrow.util.extensions.ContextHelper

/**
 * The start page: what the programme offers, with sign in (shown in the same container) and join;
 * also the sign-in screen's sign-up container.
 */
class RewardStartupFragment : ContentFragment() {
    override fun getLayoutId() = R.layout.fragment_reward_startup

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val expired = arguments?.getBoolean(RewardStartupArgs.IS_FROM_SESSION_EXPIRED) == true
        view.findViewById<View>(R.id.reward_session_expired).visibility = if (expired) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.reward_sign_in_button).setOnClickListener {
            // Outside the REWARD tab (the sign-in screen's sign-up container) sign-in is its own screen.
            val tab = parentFragment
            if (tab != null) ContextHelper.replaceFragment(tab, R.id.rewardContainer, RewardSignInFragment())
            else startActivity(Intent(requireContext(), RewardSignInActivity::class.java))
        }
        view.findViewById<View>(R.id.reward_join_button).setOnClickListener {
            // The host activity hands the joining on (request 302, as the door-to-gate reward tile does).
            requireActivity().startActivityForResult(RewardSignUpIntent(requireContext()), 302)
        }
    }

    companion object {
        /** The start page as its own screen (the older start activity). */
        @JvmStatic
        fun newInstance(isFromHome: Boolean): RewardStartupFragment =
            RewardStartupFactory.createDefault(isFromHome) as RewardStartupFragment
    }
}
