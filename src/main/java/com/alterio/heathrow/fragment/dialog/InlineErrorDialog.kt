/*
 * Shows an error panel pinned to the bottom of a caller-supplied container, with an optional
 * backdrop behind it. The panel layout is inflated once at construction and re-attached on every
 * show. show picks the icon, texts and buttons by DialogType and binds retry and dismiss to
 * handlers that carry up to two caller values. Enter and exit animations run on the container, and
 * the backdrop changes later on delayed main-thread callbacks. show sets isShowingFlag and the
 * dismiss paths clear it; checkConnection reads it to close the panel once the network is back.
 */
package com.alterio.heathrow.fragment.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alterio.heathrow.R
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.extensions.ViewUtils

class InlineErrorDialog(
  private var backdrop: View?,
  private val container: LinearLayout,
  var context: Context,
  private var listener: DialogListener?
) {

  private var isShowingFlag = false
  /**
   * Inflated once without attaching. show re-adds this same instance each time, so view state from
   * an earlier show carries over unless show resets it.
   */
  private val rootView: View =
    LayoutInflater.from(context).inflate(AppResources.Layout.inline_error_view, container, false)
  private val contentLayout: LinearLayout =
    rootView.findViewById(AppResources.Id.error_content_layout)
  private val buttonPanel: ConstraintLayout =
    rootView.findViewById(AppResources.Id.error_button_panel)
  /**
   * Read at construction, before any show edits the views. It is written back at the start of
   * every show, so text set for one type does not stay for the next.
   */
  private val defaultTitle: CharSequence =
    buttonPanel.findViewById<TextView>(AppResources.Id.error_title).text
  private val defaultMessage: CharSequence =
    buttonPanel.findViewById<TextView>(AppResources.Id.error_message).text
  private val preferences: HeathrowPreference = HeathrowPreference(context)

  fun getIsShowing(): Boolean = isShowingFlag

  fun setIsShowing(value: Boolean) {
    isShowingFlag = value
  }

  /**
   * Skips when the container is already hidden or an animation has started on it, and in that case
   * the backdrop is left as it is.
   */
  fun hideWithAnimation() {
    if (!ViewUtils.isVisible(container)) return
    if (container.animation != null && container.animation.hasStarted()) return

    val animation = AnimationUtils.loadAnimation(container.context, AppResources.Anim.dialog_exit)
    container.startAnimation(animation)
    container.visibility = View.GONE

    // The backdrop stays visible for 600 ms after the container is hidden, then is hidden on the
    // main thread.
    Handler(Looper.getMainLooper()).postDelayed({
      hideBackdrop()
    }, 600)
  }

  private fun hideBackdrop() {
    backdrop?.visibility = View.GONE
  }

  private fun animateContainerIn() {
    val animation = AnimationUtils.loadAnimation(container.context, AppResources.Anim.dialog_enter)
    container.startAnimation(animation)
    container.visibility = View.VISIBLE
  }

  interface DialogListener {
    fun onDismiss()
    fun onClickRetry(vararg data: Any)
  }

  fun dismiss() {
    this.setIsShowing(false)
    hideWithAnimation()
    container.visibility = View.GONE
  }

  /**
   * Unlike dismiss, this always starts the exit animation without checking visibility. The context
   * parameter shadows the property and must be an Activity, or the cast throws ClassCastException
   * when the delayed callback runs.
   */
  fun dismissAndGoBack(context: Context) {

    this.setIsShowing(false)

    val animation = AnimationUtils.loadAnimation(container.context, AppResources.Anim.dialog_exit)
    container.startAnimation(animation)
    container.visibility = View.GONE

    // After 600 ms the backdrop is hidden and the activity's back press runs. onDismissClicked has
    // already called listener.onDismiss by then, right after this was scheduled.
    Handler(Looper.getMainLooper()).postDelayed({
      hideBackdrop()
      (context as Activity).onBackPressed()
    }, 600)

    container.visibility = View.GONE
  }

  /**
   * Each call replaces both click listeners. The vararg array is captured here and handed to the
   * handlers when a button is clicked.
   */
  fun bindButtons(vararg data: Any) {
    buttonPanel.findViewById<TextView>(AppResources.Id.retry_button).setOnClickListener{onRetryClicked(data, it)}
    buttonPanel.findViewById<TextView>(AppResources.Id.dismiss_button)
      .setOnClickListener {onDismissClicked(data, it)}
  }
  private fun onRetryClicked(data : Array<out Any>, clickedView : View) {
    dismiss()
    // Forwards one or two captured values, and any other size sends a single empty string. show
    // only passes one or two values, so show(type, a, b, c) binds "" and retry reports "".
    if (data.size == 2){
      listener?.onClickRetry(data[0],data[1])
    }else if (data.size == 1){
      listener?.onClickRetry(data[0])
    } else{
      listener?.onClickRetry("")
    }
  }
  private fun onDismissClicked(data : Array<out Any>, clickedView : View) {
    // The marker string in either of the first two slots selects the dismissal that navigates
    // back. getOrNull keeps a one-value array from throwing.
    if (data.getOrNull(0) == "BackPressWithDismiss" || data.getOrNull(1) == "BackPressWithDismiss") {
      dismissAndGoBack(context)
    }else{
      dismiss()
    }
    // Called in both paths right away, so in the back path it fires before the delayed
    // onBackPressed.
    listener?.onDismiss()

  }

  @SuppressLint("ResourceType")
  fun show(type: DialogType, vararg data: Any) {
    isShowingFlag = true
    // 1. CONFIGURE LAYOUT PARAMS
    container.layoutParams = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      gravity = Gravity.BOTTOM
    }
    if (data.size == 2) {
      bindButtons(data[0], data[1])
    }else if (data.size == 1){
      bindButtons(data[0])
    } else {
      bindButtons("")
    }

    // 3. CONFIGURE UI STATE
    ViewUtils.show(buttonPanel.findViewById<View>(AppResources.Id.retry_button))
    buttonPanel.findViewById<TextView>(AppResources.Id.error_title).text = defaultTitle
    buttonPanel.findViewById<TextView>(AppResources.Id.error_message).text = defaultMessage
    when (type) {

      DialogType.NO_INTERNET_DIALOG -> {
        buttonPanel.visibility = View.VISIBLE
        contentLayout.background = ContextCompat.getDrawable(context, AppResources.DrawableIds.error_dialog_background)

        buttonPanel.findViewById<AppCompatImageView>(AppResources.Id.error_icon)
          .setBackgroundResource(AppResources.DrawableIds.ic_no_internet)
        // For this type the dismiss button appears only when the stored onboardingFlowStatus
        // equals 3. Otherwise retry is the only action.
        if (preferences.onboardingFlowStatus == 3) {
          ViewUtils.show(buttonPanel.findViewById<View>(AppResources.Id.dismiss_button))
        } else {
          ViewUtils.hide(buttonPanel.findViewById<View>(AppResources.Id.dismiss_button))
        }
      }

      DialogType.NO_INTERNET_DIALOG_ONE_BUTTON -> {
        buttonPanel.visibility = View.VISIBLE
        contentLayout.background = ContextCompat.getDrawable(context, AppResources.DrawableIds.error_dialog_background)
        buttonPanel.findViewById<AppCompatImageView>(AppResources.Id.error_icon)
          .setBackgroundResource(AppResources.DrawableIds.ic_no_internet)
        ViewUtils.hide(buttonPanel.findViewById<View>(AppResources.Id.dismiss_button))
      }

      DialogType.NO_INTERNET_DIALOG_WITH_DISMISS_BUTTON -> {
        buttonPanel.visibility = View.VISIBLE
        contentLayout.background = ContextCompat.getDrawable(context, AppResources.DrawableIds.error_dialog_background)
        buttonPanel.findViewById<AppCompatImageView>(AppResources.Id.error_icon)
          .setBackgroundResource(AppResources.DrawableIds.ic_no_internet)
        // The retry button is shown again on every show call, but the colours and spacing below are
        // not reset by the other types.
        ViewUtils.hide(buttonPanel.findViewById<View>(AppResources.Id.retry_button))
        val dismissButton =
          buttonPanel.findViewById<TextView>(AppResources.Id.dismiss_button)
        ViewUtils.show(dismissButton)
        dismissButton.background = ColorDrawable(
          ContextCompat.getColor(
            dismissButton.context,
            AppResources.AppColors.dismiss_button_background
          )
        )
        dismissButton.setTextColor(
          ContextCompat.getColor(
            dismissButton.context,
            AppResources.AppColors.dismiss_button_text_color
          )
        )
        ViewUtils.setSpacing(
          dismissButton,
          dismissButton.resources.getDimension(R.dimen.button_spacing).toInt()
        )
      }

      DialogType.BACKEND_ERROR_WITH_ONE_BUTTON -> {
        buttonPanel.visibility = View.VISIBLE
        contentLayout.background = ContextCompat.getDrawable(context, AppResources.DrawableIds.error_dialog_background)
        buttonPanel.findViewById<AppCompatImageView>(AppResources.Id.error_icon)
          .setBackgroundResource(AppResources.DrawableIds.ic_backend_error)
        // Only this type writes its own title and message; other types show the text the layout
        // was inflated with.
        buttonPanel.findViewById<TextView>(AppResources.Id.error_title).text =
          context.getString(AppResources.StringRes.backend_error_title)
        buttonPanel.findViewById<TextView>(AppResources.Id.error_message).text =
          context.getString(AppResources.StringRes.backend_error_message)
        ViewUtils.hide(buttonPanel.findViewById<View>(AppResources.Id.dismiss_button))
      }
    }

    // Attach rootView to the container
    if (container.childCount == 0) {
      container.addView(rootView)
    } else {
      // removeAllViews also detaches rootView if an earlier show added it. Adding a view that
      // still has a parent would throw IllegalStateException.
      container.removeAllViews()
      container.addView(rootView)
    }
    container.visibility = View.VISIBLE
    this.animateContainerIn()

    // Match the backdrop to the container's visibility after a delay
    Handler(Looper.getMainLooper()).postDelayed({
      syncBackdropVisibility()
    }, 700)
  }

  /**
   * Runs 700 ms after show. If a dismiss hid the container within that time, the backdrop is
   * hidden instead of shown.
   */
  private fun syncBackdropVisibility() {
    backdrop?.visibility = if (container.visibility == View.VISIBLE){
      View.VISIBLE
    }else{
      View.GONE
    }
  }

  /** Back online: a panel on screen is dismissed. */
  fun checkConnection() {
    // Uses isShowingFlag rather than view visibility and closes through dismiss, so
    // listener.onDismiss is not called.
    if (isShowingFlag && com.alterio.heathrow.util.NetworkUtils.isNetworkAvailable(context)) dismiss()
  }

  /**
   * Every type makes the button panel visible and sets the error background and an icon. The types
   * differ in icon, texts and which of retry and dismiss stay visible.
   */
  enum class DialogType {
    NO_INTERNET_DIALOG,
    NO_INTERNET_DIALOG_ONE_BUTTON, NO_INTERNET_DIALOG_WITH_DISMISS_BUTTON, BACKEND_ERROR_WITH_ONE_BUTTON
  }
}
