package com.alterio.heathrow.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity

/**
 * Utility class to hide or show keyboard from an activity
 */
object KeyboardUtil {

    /**
     * Hide the keyboard from specified view
     */
    fun hideKeyboard(view: View?) {
        view?.let {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flag 0 hides the keyboard whether it was shown explicitly or implicitly.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Hide keyboard from the active window of passed activity
     */
    fun hideKeyboard(activity: FragmentActivity?) {
        activity?.let {
            // When nothing has focus, currentFocus is null and this does nothing.
            hideKeyboard(activity.currentFocus)
        }
    }

    /**
     * Show keyboard with specified view
     */
    fun showKeyboard(view: View?) {
        view?.let {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT is a soft request, so the system may decline to show the keyboard.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Show the keyboard for the active window of passed activity
     */
    fun showKeyboard(activity: FragmentActivity?) {
        activity?.let {
            showKeyboard(activity.currentFocus)
        }
    }
}
