/*
 * Base for reward screens: setContentView wires a back button and toolbar title found in whichever
 * layout a subclass inflates, and onDestroy disposes any subscription a subclass stores in
 * mDisposable. setToolbarVisible reuses the toolbar cached by setContentView, so it must be called
 * after it.
 */
package com.alterio.heathrow

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import io.reactivex.rxjava3.disposables.Disposable

abstract class RewardActivity : HeathrowFragmentActivity() {

    /**
     * Set by subclasses; it is disposed here only if it is still active.
     */
    protected var mDisposable: Disposable? = null
    private var mToolbar: View? = null

    override fun onDestroy() {
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
        super.onDestroy()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        val backBtn = findViewById<View>(AppResources.Id.backButton)
        if (backBtn != null) {
            // Goes through the back-press dispatcher, so any registered back callbacks still run.
            backBtn.setOnClickListener { goBack(this, it) }
        }
        if (!TextUtils.isEmpty(title)) {
            val toolbarText = findViewById<View>(AppResources.Id.toolbarTitle) as TextView?
            if (toolbarText != null) {
                toolbarText.text = title
            }
        }
        // Stays null when the inflated layout has no toolbar view.
        mToolbar = findViewById(AppResources.Id.toolbar)
    }

    protected fun setToolbarVisible(show: Boolean) {
        if (!show) {
            mToolbar!!.visibility = View.GONE
        } else {
            mToolbar!!.visibility = View.VISIBLE
            mToolbar!!.setBackgroundColor(Color.TRANSPARENT)
            (mToolbar!!.findViewById(AppResources.Id.backButton) as View).setOnClickListener { closeActivity(this, it) }
            (mToolbar!!.findViewById(AppResources.Id.toolbarTitle) as TextView).setText(AppResources.StringRes.rewardToolbarTitle)
        }
    }

    companion object {

        private fun goBack(activity: RewardActivity, view: View) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        private fun closeActivity(activity: RewardActivity, view: View) {
            activity.finish()
        }
    }
}
