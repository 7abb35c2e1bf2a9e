/*
 * Shows popup overlays above an activity's root view: a title and message dialog, an icon strip
 * that runs a caller's click action, and Lottie-animated popups tinted by theme. Each public show
 * method looks up the root view, then posts, or delays 200 ms, a private builder that inflates a
 * layout, binds text, dismisses and replaces popupWindow, shows it centered and may dim behind it.
 * Show, dismiss, isVisible and destroy all share that one popupWindow field. Once destroy clears
 * activity, later show calls and any pending builders return without showing anything.
 */
package com.alterio.heathrow.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.alterio.heathrow.R

/**
 * Shows full-screen or inline popup overlays on top of the given activity's window.
 **/
class Flier @Deprecated("")
/**
 * With a null activity every show call and dismissDeferred return at once without doing anything.
 */
constructor(activity: Activity?): LifecycleObserver {

    /**
     * Mutable so destroy can drop it; each builder reads it again when it runs, so work queued
     * before destroy does not show a popup afterwards.
     */
    private var activity: Activity? = activity
    /**
     * Used only by showDelayed, and bound to the looper of the thread that builds this object.
     */
    private val handler: Handler = Handler()
    /**
     * Holds the only tracked popup; each builder dismisses the old one before assigning, so at
     * most one shown popup stays referenced.
     */
    private var popupWindow: PopupWindow? = null

    // Alternate constructor that also observes the given lifecycle
    constructor(activity : Activity?, lifecycle : Lifecycle) : this(activity) {

        // Registering lets the ON_DESTROY annotation on destroy fire for this instance.
        lifecycle.addObserver(this)

    }


    /**
     * Full-screen popup; an empty title or message hides that view, and a tap anywhere on it
     * dismisses it.
     */
    fun showMessage(title: String, message: String, isDimEnabled: Boolean) {

        // Returns without showing once the activity is cleared. Posting defers showing
        // until the root view can run queued work, as showAtLocation needs an attached window.
        val rootView = activity?.window?.decorView?.rootView as? ViewGroup ?: return

        rootView.post { showMessageDialog(this, rootView, message, title, isDimEnabled) }

    }

    /**
     * Full-width, content-height strip with the drawable placed at the start of the text; the
     * listener is set on the container, while the rest of the popup view dismisses on tap.
     */
    fun showWithAction(message: String, @DrawableRes drawableResId: Int, isDimEnabled: Boolean, listener: View.OnClickListener?) {

        val rootView = activity?.window?.decorView?.rootView as? ViewGroup ?: return

        rootView.post { showIconDialog(this, rootView, drawableResId, listener, message, isDimEnabled) }

    }

    /**
     * theme selects the Lottie tint in applyTheme; modal true means tapping the popup leaves it
     * shown.
     */
    fun showAnimated(modal: Boolean, theme: Int, message: String, isDimEnabled: Boolean) {

        val rootView = activity?.window?.decorView?.rootView as? ViewGroup ?: return

        rootView.post { showPopupMessage(this, rootView, message, theme, modal, isDimEnabled) }

    }

    fun showAnimatedWithoutMessage(modal: Boolean, theme: Int, isDimEnabled: Boolean) {

        // An empty message makes bindMessage hide the text and clear the container background,
        // leaving just the animation.
        showAnimated(modal, theme, EMPTY_MESSAGE, isDimEnabled)

    }

    fun showDelayed(modal: Boolean, theme: Int, message: String, isDimEnabled: Boolean) {

        val rootView = activity?.window?.decorView?.rootView as? ViewGroup ?: return

        // The wait is on the handler, not the root view's queue; if destroy runs within the 200
        // ms, the builder finds activity null and returns.
        handler.postDelayed({
            showPopupAlternate(this@Flier, rootView, message, theme, modal, isDimEnabled)
        }, 200)

    }


    // Dismiss the popup and release the activity once the observed lifecycle is destroyed
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy()    {
        // Dismiss before clearing activity, since the builders and helpers need activity.
        popupWindow?.dismiss()
        activity = null
    }


    fun dismissDeferred() {

        if (activity == null) return

        val rootView = activity?.window?.decorView?.rootView as ViewGroup

        // Posting to the same root view queue makes this run after any show already posted there,
        // so a show followed by this call ends dismissed.
        rootView.post { dismissPopup(this) }

    }


    /**
     * rootView here is the container, not the window root. Null or "" hides the message view and
     * makes the container transparent; "Saved" sets the text and shows the view.
     */
    private fun bindMessage(rootView: View?, messageView: TextView?, message: String?) {

        if(TextUtils.isEmpty(message)) {

            if(null != messageView) messageView.visibility = View.GONE

            // activity!! holds here because every builder returns early when activity is null.
            if(rootView != null) {  val transparent = ContextCompat.getColor(activity!!, android.R.color.transparent)
                                    rootView.setBackgroundColor(transparent)  }

        } else {

            if (messageView != null) messageView.text = message

            if (messageView != null) messageView.visibility = View.VISIBLE

        }

    }

    private fun bindTitle(titleView : TextView?, title : String?) {

        // Same rule as messages: null or "" hides the title.
        if(TextUtils.isEmpty(title))  {  titleView?.visibility = View.GONE  } else
        {  titleView?.text = title
           titleView?.visibility = View.VISIBLE  }

    }

    private fun applyTheme(popupView : View?, theme : Int)  {

        // Null when the inflated layout has no popup_animation view; every branch then skips
        // tinting.
        val animationView = popupView?.findViewById<LottieAnimationView>(R.id.popup_animation)
        // A theme outside 0 to 2 matches no branch, so the animation keeps its own colours.
        when (theme) {

            Flier.THEME_DEFAULT -> {

                // KeyPath("**") matches every layer, so the filter tints the whole animation; this
                // theme uses LIGHTEN, the others SRC.
                if(animationView != null) animationView.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER,
                                                                LottieValueCallback(createColorFilter(R.color.flier_theme_default, PorterDuff.Mode.LIGHTEN)))

            }

            Flier.THEME_SECONDARY -> {

                if(animationView != null) animationView.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER,
                                                        LottieValueCallback(createColorFilter(R.color.flier_theme_secondary, PorterDuff.Mode.SRC)))

            }

            Flier.THEME_TERTIARY -> {

                if(animationView != null) animationView.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER,
                                                        LottieValueCallback(createColorFilter(R.color.flier_theme_tertiary, PorterDuff.Mode.SRC)))
            }
        }

    }

    private fun createColorFilter(@androidx.annotation.ColorRes colorResource: Int, mode : PorterDuff.Mode) : PorterDuffColorFilter  {

        // Colour resolved against the application context; activity!! relies on the same caller
        // guard as bindMessage.
        val color = ContextCompat.getColor(activity!!.applicationContext, colorResource)
        return PorterDuffColorFilter( color, mode )

    }

    private fun dimBackground(popupWindow : PopupWindow?) {

        // The window's root is found by walking up from the content: one parent with no
        // background, two with one.
        val container : View = if (popupWindow?.background == null) {
            popupWindow?.contentView?.parent as View
        } else {
            popupWindow.contentView.parent.parent as View
        }
        val context = popupWindow?.contentView?.context
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutParams = container.layoutParams as WindowManager.LayoutParams
        // or keeps the flags already set and adds only the dim flag.
        layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        layoutParams.dimAmount = 0.5f // dim by 0.5
        // Only works once the popup is shown; each builder calls this after showAtLocation.
        windowManager.updateViewLayout(container, layoutParams)

    }

    /*
     * Title and message dialog
     */
    private fun showMessageDialog(flier: Flier, rootView : ViewGroup, message: String, title: String, isDimEnabled: Boolean) {

        // Returns if destroy ran between the post and this call.
        val activity = flier.activity ?: return

        val popupView : View?
        popupView = activity.layoutInflater?.inflate(R.layout.popup_title_message, rootView, false)

        val containerLayout = popupView?.findViewById<View>(R.id.popup_container)
        val titleText = popupView?.findViewById<TextView>(R.id.popup_title)
        val popupText = popupView?.findViewById<TextView>(R.id.popup_message_text)

        flier.bindTitle(titleText, title)
        flier.bindMessage(containerLayout, popupText, message)

        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        // Drop the earlier popup first so the field never loses a popup that is still shown.
        flier.popupWindow?.dismiss()
        flier.popupWindow = PopupWindow(popupView, width, height)
        flier.popupWindow?.showAtLocation(rootView, Gravity.CENTER, 0 , 0)

        // Set after showAtLocation; a tap anywhere on the full-screen view dismisses it.
        popupView?.setOnClickListener { dismissOnTapMessage(flier, it) }

        if (isDimEnabled) { flier.dimBackground(flier.popupWindow)  }

    }

    private fun dismissOnTapMessage(flier: Flier, view: View?) {

        flier.popupWindow?.dismiss()

    }

    /*
     * Basic icon dialog
     */
    private fun showIconDialog(flier: Flier, rootView : ViewGroup, @DrawableRes imageResource : Int, action: View.OnClickListener?, message: String, isDimEnabled: Boolean) {

        // Basic safety
        val activity = flier.activity ?: return

        val popupView : View?
        popupView = activity.layoutInflater?.inflate(R.layout.popup_icon_message, rootView, false)
        val containerLayout = popupView?.findViewById<View>(R.id.popup_container)
        val popupText = popupView?.findViewById<TextView>(R.id.popup_text)
        val progressBar = popupView?.findViewById<ProgressBar>(R.id.popup_progress)
        val backgroundHandler = popupView?.findViewById<FrameLayout>(R.id.popup_background)

        // This layout's spinner and background are hidden for the icon strip.
        progressBar?.visibility = View.GONE
        backgroundHandler?.setBackgroundColor(Color.TRANSPARENT)
        popupText?.setCompoundDrawablesWithIntrinsicBounds(imageResource, 0, 0, 0)
        // A tap inside the container runs the caller's action instead of the dismiss listener set
        // below.
        containerLayout?.setOnClickListener(action)

        flier.bindMessage(containerLayout, popupText, message)

        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        flier.popupWindow?.dismiss()
        flier.popupWindow = PopupWindow(popupView, width, height)
        // Outside-touchable plus focusable lets taps outside the strip and the back key dismiss
        // it.
        flier.popupWindow?.isOutsideTouchable = true
        flier.popupWindow?.isFocusable = true
        flier.popupWindow?.showAtLocation(rootView, Gravity.CENTER, 0 , 0)

        popupView?.setOnClickListener { dismissOnTapIcon(flier, it)  }

        if (isDimEnabled) {  flier.dimBackground(flier.popupWindow)  }

    }

    private fun dismissOnTapIcon(flier: Flier, view: View?) {

        flier.popupWindow?.dismiss()

    }

    /*
     * Main popup component
     */
    private fun showPopupMessage(flier: Flier, rootView : ViewGroup, message: String, theme: Int, modal : Boolean, isDimEnabled: Boolean) {

        // Basic safety
        val activity = flier.activity ?: return

        val popupView : View?
        popupView = activity.layoutInflater?.inflate(R.layout.popup_animated, rootView, false)
        val containerLayout = popupView?.findViewById<View>(R.id.popup_container)
        val popupText = popupView?.findViewById<TextView>(R.id.popup_text)

        flier.bindMessage(containerLayout, popupText, message)
        // The tint goes on after binding text; neither step depends on the other.
        flier.applyTheme(popupView, theme)

        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        flier.popupWindow?.dismiss()
        flier.popupWindow = PopupWindow(popupView, width, height)
        flier.popupWindow?.showAtLocation(rootView, Gravity.CENTER, 0 , 0)

        // A modal popup is not dismissed by tapping it
        if(!modal)  popupView?.setOnClickListener { dismissOnTapPopup(flier, it) }

        // Dimming applies whether or not the popup is modal.
        if(isDimEnabled)  {  flier.dimBackground(flier.popupWindow)  }

    }

    private fun dismissOnTapPopup(flier: Flier, view: View?) {

        flier.popupWindow?.dismiss()

    }

    /*
     * Alternate popup
     */
    private fun showPopupAlternate(flier: Flier, rootView : ViewGroup, message: String, theme: Int, modal : Boolean, isDimEnabled: Boolean) {

        // Basic safety
        val activity = flier.activity ?: return

        val popupView : View?
        popupView = activity.layoutInflater?.inflate(R.layout.popup_animated_alternate, rootView, false)

        val containerLayout = popupView?.findViewById<View>(R.id.popup_container)
        val popupText = popupView?.findViewById<TextView>(R.id.popup_text)

        flier.bindMessage(containerLayout, popupText, message)
        flier.applyTheme(popupView, theme)

        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        flier.popupWindow?.dismiss()
        flier.popupWindow = PopupWindow(popupView, width, height)
        flier.popupWindow?.showAtLocation(rootView, Gravity.CENTER, 0 , 0)

        // A modal popup is not dismissed by tapping it
        if(!modal)  popupView?.setOnClickListener { dismissOnTapAlternate(flier, it) }

        if(isDimEnabled) {  flier.dimBackground(flier.popupWindow)  }

    }

    private fun dismissOnTapAlternate(flier: Flier, view: View?) {

        flier.popupWindow?.dismiss()

    }

    /**
     * False before the first show, after any dismiss, and after destroy.
     */
    val isVisible: Boolean
        get() = popupWindow != null && popupWindow!!.isShowing

    private fun dismissPopup(flier: Flier) {

        // Called only through dismissDeferred's post, so it runs after any show queued before it.
        if(flier.popupWindow != null) {  flier.popupWindow?.dismiss()  }

    }

    companion object {

        /**
         * Values matched in applyTheme; any other number shows the animation untinted.
         */
        const val THEME_DEFAULT = 0
        const val THEME_SECONDARY = 1
        const val THEME_TERTIARY = 2

        /**
         * Passed by showAnimatedWithoutMessage so bindMessage takes its empty branch.
         */
        private const val EMPTY_MESSAGE = ""

    }

}
