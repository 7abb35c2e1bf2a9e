/*
 * Shows a yes/no consent dialog and passes the choice to the host activity's setSubmitEnabled:
 * true for yes, false for no. show adds a fresh ConsentDialog each time, tagged with its class
 * name.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alterio.heathrow.R
import com.alterio.heathrow.fragment.RewardSignUpFormFragment

/**
 * Asks a member who signs up whether to receive promotional email; the answer goes to the host's
 * setSubmitEnabled, which sends the sign-up.
 */
object ConsentDialogs {
    @JvmStatic
    fun show(fragmentManager: FragmentManager) {
        ConsentDialog().show(fragmentManager, ConsentDialog::class.java.name)
    }

    class ConsentDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Resolved each time the dialog is created. The host activity must implement
            // RewardSignUpCallback, or this cast throws. Closing the dialog without a button calls
            // neither branch.
            val callback = activity as RewardSignUpFormFragment.RewardSignUpCallback
            return AlertDialog.Builder(requireContext())
                .setTitle(R.string.reward_consent_title)
                .setMessage(R.string.reward_consent_message)
                .setPositiveButton(R.string.reward_consent_yes) { _, _ -> callback.setSubmitEnabled(true) }
                .setNegativeButton(R.string.reward_consent_no) { _, _ -> callback.setSubmitEnabled(false) }
                .create()
        }
    }
}
