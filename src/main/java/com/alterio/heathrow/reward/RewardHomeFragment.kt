/*
 * Chooses and mounts the rewards screen in the rewards container. A customer in the session store
 * gets a summary, and anyone else gets a startup screen, with the variant picked from flags on the
 * host activity's intent. The host must be a HomeActivity, because every bottom-bar change casts
 * to it.
 */
package com.alterio.heathrow.reward

import android.os.Bundle
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.fragment.BaseFragment
import com.alterio.heathrow.fragment.ContentFragment
import com.alterio.heathrow.home.container.HomeActivity
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.json.Customer
import com.alterio.heathrow.reward.dashboard.RewardSummaryFactory
import com.alterio.heathrow.reward.startup.RewardStartupFactory
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.extensions.ContextHelper
import app.storage.SessionStore

class RewardHomeFragment : BaseFragment() {
   /**
    * Built on first access. If no context is attached at that moment, it stays null for the
    * fragment's life and the screen is treated as signed out.
    */
   private val rewardPreference by lazy {
      context?.let { SessionStore(it) }
   }

   /**
    * At the end, refreshOnly true replaces the container's content and false adds to it.
    */
   private fun showRewardScreen(refreshOnly: Boolean) {
      val customer: Customer? = rewardPreference?.customer
      val isFromDTGFlow = HomeIntent(requireActivity().getIntent()).isFromDTGFlow()
      val isFromSessionExpired = HomeIntent(requireActivity().getIntent()).isFromSessionExpired()
      val fragment: ContentFragment
      if (customer != null) {
         val shouldShowSuccessPopup = HomeIntent(requireActivity().getIntent()).getShouldShowSuccessPopup()
         (getActivity() as HomeActivity).setBottomBarVisible(!isFromDTGFlow)
         fragment = if (isFromDTGFlow) RewardSummaryFactory.createSummaryForDtg(
            isFromDTGFlow,
            shouldShowSuccessPopup
         ) else RewardSummaryFactory.createSummary(shouldShowSuccessPopup)
         AdobeAnalyticsGateway.trackPageView("heathrowrewards:mysummary")
      } else {
         // The DTG flow takes priority over session expiry. Session expiry only counts once
         // HeathrowApplication reports the app ready; otherwise the default startup screen is
         // shown with the bottom bar visible.
         if (isFromDTGFlow) {
            (getActivity() as HomeActivity).setBottomBarVisible(false)
            fragment = RewardStartupFactory.createDtgFlow(isFromDTGFlow, false)
         } else if (isFromSessionExpired && HeathrowApplication.isAppReady) {
            (getActivity() as HomeActivity).setBottomBarVisible(true)
            fragment = RewardStartupFactory.createSessionExpired(false, false, isFromSessionExpired)
         } else {
            (getActivity() as HomeActivity).setBottomBarVisible(true)
            fragment = RewardStartupFactory.createDefault(false)
         }
      }
      if (refreshOnly) {
         ContextHelper.replaceFragment(this, AppResources.Id.rewardContainer, fragment)
      } else {
         ContextHelper.addFragment(this, AppResources.Id.rewardContainer, fragment)
      }
   }

   fun refreshOnUiThread(shouldReload: Boolean) {
      // Nothing happens when shouldReload is false, so any call that passes this check replaces
      // the content rather than adding to it.
      if (shouldReload && isAdded() && getActivity() != null) {
         val activity = getActivity()
         if (activity != null) {
            activity.runOnUiThread(Runnable { showRewardScreen(shouldReload) })
         }
      }

   }

   override fun getLayoutId(): Int = AppResources.Layout.fragment_reward_home

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // A fresh create passes false and adds the screen. A recreate with saved state passes true
      // and replaces what was restored.
      showRewardScreen(savedInstanceState != null)
   }

   fun openRewardSummary(showSuccessPopup: Boolean) {
      val isFromDTGFlow = HomeIntent(this.requireActivity().intent).isFromDTGFlow()
      if (isFromDTGFlow) {
         (activity as HomeActivity).setBottomBarVisible(false)
      }
      // The DTG summary factory is used even outside the DTG flow, with the flag passed as false.
      // The bottom bar is only changed in the DTG case.
      ContextHelper.replaceFragment(this, AppResources.Id.rewardContainer, RewardSummaryFactory.createSummaryForDtg(isFromDTGFlow, showSuccessPopup))
   }

   companion object {
      @JvmStatic
      fun newInstance(): RewardHomeFragment {
         return RewardHomeFragment()
      }
   }
}
