/*
 * Hosts the rewards sign-in and sign-up screens, choosing which of two containers to show from
 * intent extras on every resume. Back is routed by an overlay flag kept in HeathrowPreference.
 * onCreate must run first, because it sets up the preference and binding that the other callbacks
 * read.
 */
package com.alterio.heathrow.reward.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.FragmentHostBinding
import com.alterio.heathrow.HeathrowFragmentActivity
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.home.container.HomeTab
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.pref.HeathrowPreference

class RewardSignInActivity : HeathrowFragmentActivity() {
   private lateinit var heathrowPreferences: HeathrowPreference
   private lateinit var binding: FragmentHostBinding

   @Deprecated("Deprecated in Java")
   public override fun onBackPressed() {
      // A Back press with the overlay flag set and a dialog showing only clears the flag and
      // dismisses the dialog, which consumes the press.
      if (this.heathrowPreferences.isOverlayVisible) {
         val activeDialog = HeathrowApplication.activeDialog
         if (activeDialog != null && activeDialog.getIsShowing()) {
            this.heathrowPreferences.isOverlayVisible = false
            val dialogToDismiss = HeathrowApplication.activeDialog
            if (dialogToDismiss != null) {
               dialogToDismiss.dismiss()
            }

            return
         }
      }

      // With no overlay, Back goes to the home screen on the reward tab in a new task, clearing
      // this activity and everything beneath it.
      if (!this.heathrowPreferences.isOverlayVisible) {
         val intent: HomeIntent = HomeIntent(this, HomeTab.REWARD)
         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
         this.startActivity(intent)
      } else {
         // Reached only when the overlay flag is set but no dialog is showing.
         this.onBackPressedDispatcher.onBackPressed()
      }
   }

   protected override fun onResume() {
      super.onResume()
      this.firebaseTracker.logScreenView(this, "Rewards Login")
      // toShowSignUp shows only the bottom container. Otherwise the top container shows, and an
      // entry from the DTG flow requests Back straight away.
      if (this.getIntent().getBooleanExtra("toShowSignUp", false)) {
         this.binding.topContainer.setVisibility(View.GONE)
         this.binding.bottomContainer.setVisibility(View.VISIBLE)
      } else {
         this.binding.bottomContainer.setVisibility(View.GONE)
         this.binding.topContainer.setVisibility(View.VISIBLE)
         if (this.getIntent().getBooleanExtra("isComingFromDtg", false)) {
            this.onBackPressedDispatcher.onBackPressed()
         }
      }
   }

   protected override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      this.heathrowPreferences = HeathrowPreference(this)
      val inflatedBinding: FragmentHostBinding = FragmentHostBinding.inflate(this.getLayoutInflater())
      this.binding = inflatedBinding
      this.setContentView(inflatedBinding.getRoot())
   }

   protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      // Any successful child result closes this screen through the back dispatcher, whatever the
      // request code.
      if (resultCode == RESULT_OK) {
         this.onBackPressedDispatcher.onBackPressed()
      }
   }
}
