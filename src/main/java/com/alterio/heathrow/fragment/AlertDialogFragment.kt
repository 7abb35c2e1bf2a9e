/*
 * Builds and shows a one- or two-button alert dialog whose title, message, icon and button layout
 * come from an arguments Bundle. The companion factories all funnel into newInstance, which writes
 * that Bundle and stores an optional click listener on the instance. onCreateDialog later reads
 * the Bundle back and picks the buttons by type. showDialog and the overridden show add the
 * fragment through a plain transaction tagged with the class name, which is the same string getTag
 * returns, so callers can look the dialog up again.
 */
package com.alterio.heathrow.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.alterio.heathrow.AppResources
import timber.log.Timber

class AlertDialogFragment : AppCompatDialogFragment() {
    /**
     * The listener is held only in this field and is not written to the arguments Bundle; it is
     * set once by newInstance and stays null for the factories that pass no listener.
     */
    private var onClickListener: DialogInterface.OnClickListener? = null
    private fun setOkClickListener(onClickListener: DialogInterface.OnClickListener?) {
        this.onClickListener = onClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = arguments
        val title = arguments?.getString(KEY_TITLE)
        val message = arguments?.getString(KEY_MESSAGE)
        // Both reads give null only when no arguments were set. NO_ICON (-1) is the sentinel for
        // no icon, so an icon is applied only when the value is non-null and not the sentinel.
        val icon = arguments?.getInt(KEY_ICON, NO_ICON)
        val type = arguments?.getInt(KEY_TYPE, TYPE_PLAIN)
        val activity = activity
        val builder = androidx.appcompat.app.AlertDialog.Builder(
                requireActivity(), AppResources.Style.alertDialogTheme)
        // The title is optional because newMessage passes null; for example, newMessage("Saved")
        // yields a dialog with no title, no icon and one OK button.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        if (icon != null) {
            if (icon != NO_ICON) {
                builder.setIcon(icon)
            }
        }
        builder.setMessage(message)
        // Any other type falls to the plain single-button branch, including a missing Bundle
        // (null) and an unknown value such as 5.
        when (type) {
            TYPE_CHOICE -> {
                // In the choice layout the negative button is the one forwarded to the listener
                // and the positive button only dismisses; the confirm layout below swaps these
                // roles.
                builder.setNegativeButton(AppResources.StringRes.choiceNegativeButton) { dialog, which ->
                    if (null != onClickListener) {
                        onClickListener!!.onClick(dialog, which)
                    }
                }
                builder.setPositiveButton(AppResources.StringRes.choicePositiveButton) { dialog, which -> dismiss() }
            }
            TYPE_CONFIRM -> {
                builder.setPositiveButton(AppResources.StringRes.confirmPositiveButton) { dialog, which ->
                    if (null != onClickListener) {
                        onClickListener!!.onClick(dialog, which)
                    }
                }
                builder.setNegativeButton(AppResources.StringRes.confirmNegativeButton) { dialog, which -> dismiss() }
            }
            else -> builder.setPositiveButton(android.R.string.ok) { dialog, which ->
                if (null != onClickListener) {
                    onClickListener!!.onClick(dialog, which)
                }
                dismiss()
            }
        }

        return builder.create()
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, javaClass.name)
    }

    @SuppressLint("ThrowableNotAtBeginning")
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
            Timber.d("Exception::%s", e)
        }
    }

    companion object {
        private const val KEY_TITLE = "titleResId"
        private const val KEY_MESSAGE = "messageResId"
        private const val KEY_ICON = "icon"
        private const val KEY_TYPE = "type"
        private const val NO_ICON = -1
        const val TYPE_PLAIN = 0
        const val TYPE_CONFIRM = 1
        const val TYPE_CHOICE = 2
        private val TAG = AlertDialogFragment::class.java.name
        fun getTag(): String {
            return TAG
        }

        fun newMessage(message: String?): AlertDialogFragment {
            return newInstance(null, message, NO_ICON, TYPE_PLAIN, null)
        }

        fun newTitleAndMessage(title: String?, message: String?): AlertDialogFragment {
            return newInstance(title, message, NO_ICON, TYPE_PLAIN, null)
        }

        fun newWithIcon(title: String?, message: String?, icon: Int): AlertDialogFragment {
            return newInstance(title, message, icon, TYPE_PLAIN, null)
        }

        fun newWithIconAndType(title: String?,
                               message: String?,
                               icon: Int,
                               type: Int): AlertDialogFragment {
            return newInstance(title, message, icon, type, null)
        }

        /**
         * Every other factory delegates here, passing NO_ICON, TYPE_PLAIN and a null listener for
         * whichever of these it does not take as a parameter.
         */
        fun newInstance(title: String?,
                        message: String?,
                        icon: Int,
                        type: Int,
                        onClickListener: DialogInterface.OnClickListener?): AlertDialogFragment {
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_MESSAGE, message)
            args.putInt(KEY_ICON, icon)
            args.putInt(KEY_TYPE, type)
            val instance = AlertDialogFragment()
            instance.arguments = args
            instance.setOkClickListener(onClickListener)
            return instance
        }

        fun newWithTypeAndListener(title: String?,
                                   message: String?,
                                   type: Int,
                                   onClickListener: DialogInterface.OnClickListener?): AlertDialogFragment {
            return newInstance(title, message, NO_ICON, type, onClickListener)
        }

        fun newWithListener(title: String?,
                            message: String?,
                            onClickListener: DialogInterface.OnClickListener?): AlertDialogFragment {
            return newInstance(title, message, NO_ICON, TYPE_PLAIN, onClickListener)
        }
    }
}
