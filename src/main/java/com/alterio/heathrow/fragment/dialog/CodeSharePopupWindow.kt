/*
 * Shows a flight's code-share flight numbers in a drop-down popup laid over a full-screen backdrop
 * popup, and logs an analytics event when the list is built. The caller must call show() first and
 * then showBelow(). show() inflates the popup and creates the analytics logger, the backdrop and
 * the list, and showBelow() displays both windows. Calling showBelow() earlier reads lateinit
 * fields that are not yet set. Each list row is one line of CodeShareGenerator's newline-separated
 * text, and tapping the popup's root or dismissing the main popup closes both windows.
 */
package com.alterio.heathrow.fragment.dialog

import app.analytics.AnalyticsLogger
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.SuggestionItem
import com.alterio.heathrow.util.CodeShareGenerator
import com.alterio.heathrow.util.DateTimeUtil

class CodeSharePopupWindow {
  /**
   * Created in show(). showBelow() and the dismiss paths read it, so they need show() to have run
   * first.
   */
  lateinit var popupWindow: PopupWindow
  val context: Context
  private lateinit var rvSharedCode: RecyclerView
  lateinit var dummyPopup: PopupWindow
  val flightInfo: FlightInfo
  /**
   * Created in show() before populateList() runs, because trackView() logs through it.
   */
  private lateinit var firebaseTracker: AnalyticsLogger
  private val listSuggestionInfo: List<SuggestionItem>
  private val onClickListener: View.OnClickListener

  constructor(
    context: Context,
    flightInfo: FlightInfo,
    listSuggestionInfo: List<SuggestionItem>,
    onClickListener: View.OnClickListener
  ) {
    this.context = context
    this.flightInfo = flightInfo
    this.listSuggestionInfo = listSuggestionInfo
    this.onClickListener = onClickListener
  }

  // Full-screen backdrop popup, dismissed together with the code share popup
  @SuppressLint("InflateParams")
  private fun showDummyPopup(mainView: View) {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    val dummyPopupView = inflater.inflate(R.layout.popup_dummy_layout, null)

    dummyPopup = PopupWindow(
      dummyPopupView,
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT,
      true
    )

    // This backdrop is shown by showBelow() before it opens the main popup, so the main popup sits
    // on top of it.
  }

  /**
   * A case-insensitive match of CODESHARE_MARKETING_FLIGHT gives marketing, and any other value
   * gives operating.
   */
  private fun codeshareType(flightInfo: FlightInfo): String {
    return if (flightInfo.codeShareType.equals("CODESHARE_MARKETING_FLIGHT", ignoreCase = true)) {
      TYPE_MARKETING
    } else {
      TYPE_OPERATING
    }
  }

  private fun setupRecyclerView(mainView: View) {
    rvSharedCode = mainView.findViewById(R.id.popup_codeshare_list) as RecyclerView
    rvSharedCode.layoutManager = LinearLayoutManager(
      context,
      RecyclerView.VERTICAL,
      false
    )
  }

  private fun populateList(onClickListener: View.OnClickListener) {
    val data = CodeShareGenerator(flightInfo)
      .formatSuggestionCodeShares(listSuggestionInfo.toMutableList())
    // dropLastWhile removes trailing empty pieces, so a trailing newline adds no blank row:
    // "A\nB\n" splits into [A, B, ""] and becomes [A, B], and an empty result becomes an empty
    // list.
    val shares = data.split("\n")
      .dropLastWhile { it.isEmpty() }
    val adapter = CodeSharedPopupAdapter(
      flightInfo,
      shares,
      onClickListener
    )

    rvSharedCode.adapter = adapter

    trackView(flightInfo)
  }

  private fun trackView(flightInfo: FlightInfo) {
    val terminal: String
    val flightDate: String

    // Arrival flights report the destination terminal and scheduled time, and other flights report
    // the origin ones. If that side has no terminal, the method returns and no event is logged.
    if (flightInfo.isArrivalFlight()) {
      if (TextUtils.isEmpty(flightInfo.destTerminalCode)) {
        return
      }
      terminal = flightInfo.destTerminalCode.toString()
      flightDate = DateTimeUtil.formatUtcWithOrdinal(
        flightInfo.destScheduledMillis,
        "yyyy-MM-dd"
      )
    } else {
      if (TextUtils.isEmpty(flightInfo.originTerminalCode)) {
        return
      }
      terminal = flightInfo.originTerminalCode.toString()
      flightDate = DateTimeUtil.formatUtcWithOrdinal(
        flightInfo.originScheduledMillis,
        "yyyy-MM-dd"
      )
    }

    val bundle = Bundle()
    bundle.putBoolean("my_flight", flightInfo.isMyFlight)
    bundle.putBoolean("arrival_flight", flightInfo.isArrivalFlight())
    bundle.putString("codeshare_type", codeshareType(flightInfo))
    bundle.putString("user_click_codeshare", flightInfo.flightNumber)
    bundle.putString("flight_date", flightDate)
    bundle.putString("departure_airport_code", flightInfo.originIataRef)
    bundle.putString("departure_time", flightInfo.originTime)
    bundle.putString("arrival_airport_code", flightInfo.destIataRef)
    bundle.putString("arrival_time", flightInfo.destTime)
    bundle.putString("lhr_terminal", terminal)

    firebaseTracker.logEventWithParams("view_codeshare_info", bundle)
  }

  @SuppressLint("InflateParams")
  fun show() {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val mainView = inflater.inflate(R.layout.popup_codeshare, null)

    // The final true makes the popup focusable, so it receives touches and key events such as back
    // while it is open.
    popupWindow = PopupWindow(
      mainView,
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT,
      true
    )

    firebaseTracker = AnalyticsLogger(context)

    // Any dismissal of the main popup, such as by back, runs dismissed(), so the backdrop closes
    // as well.
    popupWindow.setOnDismissListener { dismissed() }
    mainView.setOnClickListener { root ->
      popupWindow.dismiss()
      dummyPopup.dismiss()
    }

    popupWindow.contentView.contentDescription = context.resources
      ?.getString(R.string.footer_talkback_key_dates_slot)

    // The backdrop is created first, so dummyPopup is initialized before anything can dismiss it.
    showDummyPopup(mainView)
    setupRecyclerView(mainView)
    populateList(onClickListener)
  }

  /**
   * Runs from the dismiss listener, so popupWindow is usually already closed;
   * PopupWindow.dismiss() on a window that is not showing returns without effect.
   */
  private fun dismissed() {
    dummyPopup.dismiss()
    popupWindow.dismiss()
  }

  fun showBelow(view: View) {
    // The backdrop is placed at 0,0 with no gravity and fills the screen through its MATCH_PARENT
    // size, and the main popup then opens as a drop-down below the anchor view.
    dummyPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
    popupWindow.showAsDropDown(view)
  }

  companion object {
    /**
     * Values sent as the codeshare_type analytics parameter.
     */
    private const val TYPE_OPERATING = "operating"
    private const val TYPE_MARKETING = "marketing"
  }
}
