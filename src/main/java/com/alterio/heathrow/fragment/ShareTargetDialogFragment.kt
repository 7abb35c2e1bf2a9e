package com.alterio.heathrow.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.util.createTargetIntent

/**
 * Custom Dialog Fragment listing the share targets
 * Needed to display application icons alongside respective app name
 */
class ShareTargetDialogFragment: AppCompatDialogFragment() {

    companion object Factory {

        // Arguments Tag
        private const val ARG_PROTOTYPE = "prototype"
        private const val ARG_INFOS     = "infos"

        /**
         * Method Name: newInstance
         * Description: Dialog Factory method to generate an instance, based on the bundle supplied
         * Arguments:   prototype - Intent instance, as is, that needs to be send to the selected app
         *              infos     - List of ResolveInfos, which contains icon and components names for PackageManager
         *
         */
        @Suppress("DEPRECATION")
        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        fun newInstance(prototype: Intent?, infos: List<ResolveInfo>): ShareTargetDialogFragment {
            val instance = ShareTargetDialogFragment()

            val arguments = Bundle().apply {
                // The infos array is kept in the arguments in this order. The adapter and the
                // click handler both index into it, so a row position maps to the same
                // ResolveInfo.
                putParcelableArray(ARG_INFOS, infos.toTypedArray())
                // The prototype may be null here, but choosing a target dereferences it with !!,
                // so a non-null intent is needed for a selection to work.
                putParcelable(ARG_PROTOTYPE, prototype)
            }
            instance.arguments = arguments

            return instance
        }
    }

    /**
     * The which parameter is the row index in the adapter, which was built from the same infos
     * array.
     */
    private fun onShareTargetSelected(infos: Array<ResolveInfo>, prototype: Intent?, dialog: DialogInterface, which: Int) {
        // Initialize variables
        val targetInfo = infos[which]
        val targetIntent = createTargetIntent(prototype!!, targetInfo)

        // One package, matched ignoring case, is never launched; a toast is shown instead. The
        // dialog is dismissed in both cases.
        if (!targetInfo.activityInfo.applicationInfo.packageName.equals("com.facebook.katana", true)) {
            startActivity(targetIntent)
        }
        else {
            Toast.makeText(context, getString(AppResources.StringRes.shareTargetUnsupported), Toast.LENGTH_LONG).show()
        }

        // Dismiss the dialog
        dismiss()
    }

    /* START: FRAGMENT OVERRIDES ------------------------------------------------------------------------------------ */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Initialize variable
        val context = requireActivity()

        val packageManager = context.packageManager
        val prototype = requireArguments().getParcelable<Intent>(ARG_PROTOTYPE)
        // This is the array stored by newInstance. It is passed unchanged to the adapter and to
        // the click handler, so their indices match.
        @Suppress("UNCHECKED_CAST")
        val infos = requireArguments().getParcelableArray(ARG_INFOS)!!.map { it as ResolveInfo }.toTypedArray()

        // Initialize intent adapter private member variable
        val callableApps = ShareTargetAdapter(
            context,
            packageManager,
            resource           = AppResources.Layout.share_target_item,
            textViewResourceId = AppResources.Id.shareTargetLabel,
            array              = infos
         )

        // Build the Dialog
        val alertDialog = AlertDialog.Builder(requireActivity(), AppResources.Style.alertDialogTheme)
            .setTitle(AppResources.StringRes.shareDialogTitle)
            .setAdapter(callableApps) { dialog: DialogInterface, which: Int ->
                onShareTargetSelected(infos, prototype, dialog, which)
            }.create()

        // Return AlertDialog Instance
        return alertDialog
    }
    /* END: FRAGMENT OVERRIDES -------------------------------------------------------------------------------------- */
}
