/*
 * Wraps a DatePickerDialog that edits the DateController's calendar and reports the controller's
 * formatted date to an OnFlightDateUpdated listener. setup() configures the dialog: it sets the
 * earliest selectable date and may add Today and Tomorrow buttons that pick a date directly. For a
 * returning flight that has a previous flight, setup also opens the dialog at once. On the owner's
 * ON_DESTROY the listener is dropped and the dialog is dismissed and released, so show() must not
 * be called after that.
 */
package com.alterio.heathrow.flight.search.date

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.DialogTitles
import operation.FlightOperation2
import java.util.Calendar

class DatePicker(private val context: Context, private val dateController: DateController, private var listener: OnFlightDateUpdated?) : DatePickerDialog.OnDateSetListener, LifecycleObserver {
    interface OnFlightDateUpdated {
        fun onFlightDateUpdated(formattedDate: String, performAutoSearch: Boolean, isCancelClicked: Boolean)
    }

    private val calendar: Calendar = dateController.calendar
    /**
     * The dialog is seeded from the calendar at construction, so it opens on the controller's
     * current date.
     */
    private var datePickerDialog: DatePickerDialog? = DatePickerDialog(context,
        AppResources.Style2.datePickerTheme,
        this,
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH))

    /**
     * The comparison is by exact instant. For example, if the selected date is yesterday, a today
     * calendar is later and the button is offered. If the selected date is two days ahead, neither
     * button appears.
     */
    private fun canShowButton(button: Calendar, selectedDate: Calendar): Boolean {
        return button.compareTo(selectedDate) > 0
    }

    private fun prePopulateDatePicker() {
        if (dateController.hasPreviousFlight() && dateController.flightOperation == FlightOperation2.FLIGHT_RETURNING) {
            show()
        }
    }

    /**
     * Calling onDateSet directly notifies the listener immediately, as if the user had confirmed
     * that date in the picker.
     */
    private fun setDate(button: Calendar) {
        datePickerDialog?.updateDate(button.get(Calendar.YEAR), button.get(Calendar.MONTH), button.get(Calendar.DAY_OF_MONTH))
        onDateSet(datePickerDialog?.datePicker, button.get(Calendar.YEAR), button.get(Calendar.MONTH), button.get(Calendar.DAY_OF_MONTH))
    }

    fun setup() {
        val minDate: Calendar
        // With a previous flight, the earliest allowed date is the start of the controller's
        // current day, and cancelling reports the unchanged date with isCancelClicked true.
        // Without one, the earliest allowed date is yesterday in UTC.
        if (dateController.hasPreviousFlight()) {
            minDate = calendar.clone() as Calendar
            // This keeps the year, month and day and zeroes the hour, minute and second.
            minDate[minDate[Calendar.YEAR], minDate[Calendar.MONTH], minDate[Calendar.DAY_OF_MONTH], 0, 0] = 0
            datePickerDialog?.setCustomTitle(DialogTitles.getTitle(context, dateController.flightOperation))
            datePickerDialog?.setOnCancelListener { listener?.onFlightDateUpdated(dateController.formattedDate, true, true) }
        } else {
            minDate = DateTimeUtil.getUtcCalendar()
            minDate.add(Calendar.DATE, -1)
        }
        // THRESHOLD (100 ms) moves the limit just before the computed instant.
        datePickerDialog?.datePicker?.minDate = minDate.timeInMillis - THRESHOLD
        val today = DateTimeUtil.getUtcCalendar()
        if (canShowButton(today, calendar)) {
            datePickerDialog?.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(AppResources.StringRes.todayButton), { _, _ -> setDate(today) })
        }
        val tomorrow = DateTimeUtil.getUtcCalendar()
        tomorrow.add(Calendar.DATE, 1)
        if (canShowButton(tomorrow, calendar)) {
            // Tomorrow takes the negative slot, so it replaces the dialog's default negative
            // button when shown.
            datePickerDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(AppResources.StringRes.tomorrowButton), { _, _ -> setDate(tomorrow) })
        }
        prePopulateDatePicker()
    }

    fun show() {
        // Buttons can only be recoloured once the dialog exists, so this is done in the show
        // listener.
        datePickerDialog?.setOnShowListener {
            val buttonTextColor = ContextCompat.getColor(context, AppResources.AppColors.buttonTextColor)
            datePickerDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(buttonTextColor)
            datePickerDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(buttonTextColor)
            datePickerDialog?.getButton(DialogInterface.BUTTON_NEUTRAL)?.setTextColor(buttonTextColor)
        }
        // The guard avoids showing the dialog twice. Making it non-cancelable stops the back key
        // and outside touches from dismissing it.
        if (!datePickerDialog!!.isShowing) {
            datePickerDialog?.setCancelable(false)
            datePickerDialog?.show()
        }
    }

    override fun onDateSet(datePicker: android.widget.DatePicker?, year: Int, month: Int, day: Int) {
        // Only the year, month and day are changed; the calendar's time of day is kept.
        dateController.calendar[year, month] = day
        listener?.onFlightDateUpdated(dateController.formattedDate, performAutoSearch = true, isCancelClicked = false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // The listener is cleared first, so the dismissal that follows cannot report to a
        // destroyed owner.
        listener = null
        datePickerDialog?.dismiss()
        datePickerDialog = null
    }

    companion object {
        private const val THRESHOLD = 100
    }

}
