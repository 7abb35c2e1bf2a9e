/*
 * Shows a calendar panel pinned to the bottom of a caller-supplied container, for choosing a
 * flight date. attachView inflates the layout and calls configureDateRange, which sets the
 * calendar's limits and titles. It then calls initialize, which loads the pending year, month and
 * day from the DateController and wires the buttons. Calendar taps only update those pending
 * fields. Confirm writes them into the controller's calendar and reports the formatted date to the
 * listener, while close only dismisses.
 */
package com.alterio.heathrow.fragment.dialog

import android.annotation.SuppressLint
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.animation.AnimationUtils
import android.widget.CalendarView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.ui.binding.DatePickerBinding
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.flight.search.date.DateController
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.extensions.ViewUtils
import java.util.Calendar
import com.alterio.heathrow.intent.data.FlightOperation

/**
 * activity is nullable and is always read with ?., so after destroy clears it every title, content
 * description and role description lookup gives null instead of a string.
 */
class FlightDatePicker(
  private val overlayView: TextView,
  var container: LinearLayout,
  var activity: FragmentActivity?,
  private var listener: DatePickerListener?,
  private val dateController : DateController
) {

  private lateinit var binding: DatePickerBinding
  /**
   * Pending selection from the calendar. month is zero-based, as in java.util.Calendar and
   * CalendarView, so the values pass to Calendar.set unchanged.
   */
  private var year: Int = 0
  private var month: Int = 0
  private var dayOfMonth: Int = 0;
  /**
   * Sent as the changed argument of onFlightDateUpdated. applyDate runs only from
   * onConfirmClicked, which sets this to false just before the call.
   */
  private var dateChanged: Boolean = false
  private fun showContainer() {
    val animation = AnimationUtils.loadAnimation(container.context, AppResources.Anim.dialog_enter)
    container.startAnimation(animation)
    overlayView.visibility = View.VISIBLE
    container.visibility = View.VISIBLE
  }

  interface DatePickerListener {
    fun onFlightDateUpdated(formattedDate: String, confirmed: Boolean, changed: Boolean)
    fun onDismissListener(animate: Boolean)
  }

  @SuppressLint("ResourceType")
  fun attachView() {
    binding = DatePickerBinding.inflate(
      LayoutInflater.from(activity),
      this.container,
      false
    )
    container.layoutParams =
      FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
      ).apply {
        gravity = Gravity.BOTTOM
      }
    // configureDateRange must run first because it needs binding and fills year, month and day
    // from the current UTC date. initialize then overwrites them with the controller's date, so
    // the pending selection starts at the date the controller already holds.
    configureDateRange()
    initialize()
    // Both branches leave the newly inflated root as the container's only child, so a second
    // attachView replaces the earlier picker view.
    if(container.childCount == 0) {
      container.addView(binding.root)
    }else{
      container.removeAllViews()
      container.addView(binding.root)
    }
    container.visibility = View.VISIBLE

    this.showContainer()
    binding.headerView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    binding.headerView.contentDescription = when(dateController.flightOperation) {
      FlightOperation.FLIGHT_CONNECTING ->{
        activity?.getString(AppResources.StringRes.connecting_flight_date_title)
      }
      FlightOperation.FLIGHT_RETURNING->{
        activity?.getString(AppResources.StringRes.returning_flight_date_title)
      }
      else ->{
        activity?.getString(AppResources.StringRes.flight_date_title)
      }
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun destroy() {
    this.activity = null
  }

  fun animateOut() {
    // Returns without doing anything when the container is already hidden or an animation has
    // already started on it, so repeated calls don't restart the exit animation.
    if (!ViewUtils.isVisible(container)) return
    if (container.animation != null && container.animation.hasStarted()) return

    val animation = AnimationUtils.loadAnimation(container.context, AppResources.Anim.dialog_exit)
    container.startAnimation(animation)
    overlayView.visibility = View.GONE

    container.visibility = View.GONE
  }

  /**
   * The listener is told first, with animate true. The final GONE also hides the container when
   * animateOut returned early because an animation had already started.
   */
  fun dismiss() {
    listener?.onDismissListener(true)
    this.animateOut()
    container.visibility = View.GONE
  }

  /**
   * Only records the tapped day. Nothing reaches the controller or the listener until confirm is
   * pressed.
   */
  private fun onDateChanged(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
    this.year = year
    this.month = month
    this.dayOfMonth = dayOfMonth
  }

  private fun onConfirmClicked(view: View) {
    dateChanged = false
    this.applyDate(year, month, dayOfMonth)
    this.dismiss()
  }

  /**
   * Dismisses without applying the selection, so the controller's calendar keeps its earlier date
   * and onFlightDateUpdated is not called.
   */
  private fun onCloseClicked(view: View) {
    dateChanged = true
    this.dismiss()
  }

  private fun applyDate(year: Int, month: Int, dayOfMonth: Int) {
    // Calendar.set(year, month, day) changes only the date fields and keeps the time of day.
    // getFormattedDate then reads back this same calendar.
    dateController.getCalendar().set(year, month, dayOfMonth)
    listener?.onFlightDateUpdated(dateController.getFormattedDate(), true, dateChanged)
  }

  private fun updateTitles() {
    binding.titleText.text = when(dateController.flightOperation) {
      FlightOperation.FLIGHT_CONNECTING -> {
        activity?.getString(AppResources.StringRes.connecting_flight_date_title)
      }
      FlightOperation.FLIGHT_RETURNING -> {
        activity?.getString(AppResources.StringRes.returning_flight_date_title)
      }
      else -> {
        activity?.getString(AppResources.StringRes.flight_date_title)
      }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      binding.titleText.setAccessibilityHeading(true)
    } else {
      ViewCompat.setAccessibilityHeading(binding.titleText, true)
    }
    binding.subtitleText.text = when(dateController.flightOperation){
      FlightOperation.FLIGHT_CONNECTING ->{
        activity?.getString(AppResources.StringRes.connecting_flight_date_subtitle)
      }
      FlightOperation.FLIGHT_RETURNING ->{
        activity?.getString(AppResources.StringRes.returning_flight_date_subtitle)
      }
      else ->{
        activity?.getString(AppResources.StringRes.flight_date_subtitle)
      }
    }
  }

  fun initialize() {
    dateChanged = true
    val calendar = dateController.getCalendar()
    year = calendar.get(Calendar.YEAR)
    month = calendar.get(Calendar.MONTH)
    dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
    binding.calendarView.setOnDateChangeListener({ view, y, m, d ->
      onDateChanged(
        view,
        y,
        m,
        d
      )
    })
    binding.confirmButton.setOnClickListener({ caller ->
      onConfirmClicked(
        caller
      )
    })
    binding.closeButton.setOnClickListener({ caller ->
      onCloseClicked(
        caller
      )
    })
    // The role description is fetched when the accessibility node is built, not here, so it uses
    // whatever activity is set at that moment.
    ViewCompat.setAccessibilityDelegate(binding.subtitleText, object : AccessibilityDelegateCompat() {
      override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(v, info)
        info.setRoleDescription(activity?.getString(AppResources.StringRes.date_picker_accessibility_label))
      }
    })
    ViewCompat.setAccessibilityDelegate(binding.closeButton, object : AccessibilityDelegateCompat() {
      override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(v, info)
        info.setRoleDescription(activity?.getString(AppResources.StringRes.date_picker_accessibility_label))
      }
    })
  }

  fun configureDateRange() {
    val calendar = DateTimeUtil.getUtcCalendar()
    year = calendar.get(Calendar.YEAR)
    month = calendar.get(Calendar.MONTH)
    dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

    val isConnecting = dateController.hasPreviousFlight()

    if (isConnecting) {
      // The !! throws if the previous flight's date is null, so this branch relies on
      // hasPreviousFlight() implying a date is present. No day before that date can be picked.
      binding.calendarView.setMinDate(dateController.getDateOfPreviousFlight()!!)
      binding.calendarView.setDate(dateController.getTimeInMillis())
      updateTitles()
    } else {
      // Earliest selectable date is one day before now
      binding.calendarView.setMinDate(calendar.getTimeInMillis() - MILLIS_PER_DAY)
      binding.calendarView.setDate(dateController.getTimeInMillis())
      updateTitles()
    }
  }

  companion object {
    const val DEFAULT_MODE: Int = 1
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. It is an Int and widens to Long when subtracted from
     * getTimeInMillis().
     */
    private const val MILLIS_PER_DAY = 86400000
  }
}
