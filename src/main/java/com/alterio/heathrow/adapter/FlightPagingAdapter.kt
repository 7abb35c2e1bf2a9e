/*
 * Pages FlightInfo rows into a RecyclerView and can add one status row above the data and one
 * below it. Each status row is shown only while its state is set and is not SUCCESS. getItemCount,
 * getItemViewType and getItem all shift by the top row, so adapter positions map onto paged-list
 * indices. setTopState and setBottomState compare the row's visibility before and after the change
 * to choose an insert, remove or change notification. selectFlight, clearSelectedFlight and
 * updateFlightInfo scan the rows for an equal FlightInfo, mutate it in place and redraw only that
 * position. The nested FlightViewHolder draws the status rows and starts retries through the
 * callback.
 */
package com.alterio.heathrow.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.alterio.heathrow.R.drawable as DrawableIds
import com.alterio.heathrow.R.id as Id
import com.alterio.heathrow.R.layout as Layout
import com.alterio.heathrow.R.string as StringRes
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.flight.myflight.FlightViewItem
import com.alterio.heathrow.flight.today.TodayRetryCallback
import com.alterio.heathrow.json.NetworkState
import com.alterio.heathrow.util.ListUtils
import com.alterio.heathrow.view.FlightViewHolder as FlightItemViewHolder

import app.flight.sharecode.ParentChildFlightLogic

/**
 * arrivals is passed to every bind and status row to choose arrival or departure wording.
 */
class FlightPagingAdapter(
  private val arrivals: Boolean,
  private val mRetryCallback: TodayRetryCallback,
) :
  PagedListAdapter<FlightInfo, RecyclerView.ViewHolder>(diffCallback) {
  private var itemListener: FlightItemViewHolder.FlightClickListener? = null
  /**
   * A null state and SUCCESS both mean no row, and the comparison with SUCCESS is by identity.
   */
  private var topState: NetworkState? = null
  private var bottomState: NetworkState? = null
  private var viewItems: List<FlightViewItem>? = null
  /**
   * Kept so that clearSelectedFlight can later find the row it marked.
   */
  private var selectedFlight: FlightInfo? = null

  private val isTopLoading: Boolean
    get() = topState != null && topState !== NetworkState.SUCCESS

  private val isBottomLoading: Boolean
    get() = bottomState != null && bottomState !== NetworkState.SUCCESS

  /**
   * wasVisible is the footer's state before the change: a footer that was shown is removed, one that
   * was hidden is inserted. Its index is the data count plus the top row, so 20 flights with a top
   * row put it at 21.
   */
  private fun notifyFooterVisibility(wasVisible: Boolean) {
    if (wasVisible) {
      notifyItemRemoved(super.getItemCount() + if (isTopLoading) 1 else 0)
    } else {
      notifyItemInserted(super.getItemCount() + if (isTopLoading) 1 else 0)
    }
  }

  // Positions are shifted by one while the top state row is shown.
  override fun getItem(position: Int): FlightInfo? = super.getItem(position - if (isTopLoading) 1 else 0)

  /**
   * Status rows are skipped, and the first row whose item equals updatedFlightInfo gets isMyFlight
   * set and is redrawn. The loop returns after that first match, so duplicate items further down
   * are left as they are.
   */
  fun updateFlightInfo(updatedFlightInfo: FlightInfo, isMyFlight: Boolean) {
    for (i in 0 until itemCount) {
      if (getItemViewType(i) == ViewType.ITEM) {
        val flightInfo = getItem(i)
        if (updatedFlightInfo == flightInfo) {
          getItem(i)?.let {
            it.isMyFlight = isMyFlight
            notifyItemChanged(i)
          }
          return
        }
      }
    }
  }

  /**
   * The bottom row is removed first. Example: with a top row, 20 flights and a footer the count is
   * 22, and once bottomState is cleared itemCount is 21, which is exactly the footer's old index.
   * The top row is then always at 0.
   */
  fun removeLoadingItems() {
    if (isBottomLoading) {
      bottomState = null
      notifyItemRemoved(itemCount)
    }
    if (isTopLoading) {
      topState = null
      notifyItemRemoved(0)
    }
  }

  /**
   * Only addedClickFlag is reset here, and selectedFlight itself stays set.
   */
  fun clearSelectedFlight() {
    for (i in 0 until itemCount) {
      if (getItemViewType(i) == ViewType.ITEM) {
        val item = getItem(i)
        if (selectedFlight == item) {
          getItem(i)?.let {
            it.addedClickFlag = 0
            notifyItemChanged(i)
          }
          break
        }
      }
    }
  }

  fun setBottomState(newNetworkState: NetworkState) {
    // With a null or empty list the new state is not even recorded, so the next call compares
    // against the older value.
    if (ListUtils.INSTANCE.isNullOrEmpty(currentList)) return
    val previousState = bottomState
    val previousLoading = isBottomLoading
    bottomState = newNetworkState
    val hasLoading = isBottomLoading
    // If the footer appears or disappears it is inserted or removed. If it stays visible but the
    // state object differs, it is redrawn. Example: with 20 flights and no top row, going from
    // null to a loading state inserts the footer at 20.
    if (previousLoading != hasLoading) {
      notifyFooterVisibility(previousLoading)
    } else if (hasLoading && previousState !== newNetworkState) {
      // When the footer is visible it is always the last position.
      notifyItemChanged(itemCount - 1)
    }
  }

  fun setItemListener(listener: FlightItemViewHolder.FlightClickListener?) {
    itemListener = listener
  }

  fun setTopState(newNetworkState: NetworkState) {
    if (ListUtils.INSTANCE.isNullOrEmpty(currentList)) return
    val previousState = topState
    val previousLoading = isTopLoading
    topState = newNetworkState
    val hasLoading = isTopLoading
    // The top row is always position 0, so there is no index arithmetic here, unlike the footer.
    if (previousLoading != hasLoading) {
      if (previousLoading) {
        notifyItemRemoved(0)
      } else {
        notifyItemInserted(0)
      }
    } else if (hasLoading && previousState !== newNetworkState) {
      notifyItemChanged(0)
    }
  }

  fun selectFlight(flight: FlightInfo, clickFlag: Int) {
    // Stored before the scan, so the selection is remembered even when the flight is not among the
    // current rows.
    selectedFlight = flight
    for (i in 0 until itemCount) {
      if (getItemViewType(i) == ViewType.ITEM) {
        val item = getItem(i)
        if (flight == item) {
          getItem(i)?.let {
            it.addedClickFlag = clickFlag
            notifyItemChanged(i)
          }
          break
        }
      }
    }
  }

  /**
   * No notification is sent, and the list is only read when an item row is bound.
   */
  fun setViewItems(viewItems: List<FlightViewItem>?) {
    this.viewItems = viewItems
  }

  /**
   * Example: 20 flights with both status rows gives 22.
   */
  override fun getItemCount(): Int = super.getItemCount() + (if (isTopLoading) 1 else 0) + if (isBottomLoading) 1 else 0

  /**
   * The top check runs first. Example: with 20 flights and both rows, 0 is TOP, 21 is BOTTOM and 1
   * to 20 are ITEM.
   */
  override fun getItemViewType(position: Int): Int =
    if (isTopLoading && position == 0) {
      ViewType.TOP
    } else if (isBottomLoading && position == itemCount - 1) {
      ViewType.BOTTOM
    } else {
      ViewType.ITEM
    }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
  ) {
    when (getItemViewType(position)) {
      ViewType.ITEM -> {
        // toMutableList gives addParentChildItems a fresh copy on each bind, so the stored
        // viewItems list is never modified. A null viewItems passes null.
        ParentChildFlightLogic.addParentChildItems(viewItems?.toMutableList(), getItem(position))
        val flightItemViewHolder = holder as FlightItemViewHolder
        val flightInfo = getItem(position)!!
        // setItemListener must be called before any item row binds, and the item must be loaded;
        // otherwise the non-null assertions throw.
        flightItemViewHolder.bind(flightInfo, arrivals, itemListener!!)
      }
      ViewType.TOP -> {
        // This is the nested status holder, not the imported FlightItemViewHolder alias.
        val stateViewHolder = holder as FlightViewHolder
        stateViewHolder.bindState(topState, arrivals)
      }
      ViewType.BOTTOM -> {
        val footerViewHolder = holder as FlightViewHolder
        footerViewHolder.bindState(bottomState, arrivals)
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): RecyclerView.ViewHolder =
    when (viewType) {
      ViewType.ITEM -> FlightItemViewHolder.create(parent)
      // Top and bottom rows share one holder class and differ only in which state they are bound
      // with.
      ViewType.BOTTOM, ViewType.TOP ->
        FlightViewHolder.create(
          parent,
          mRetryCallback,
          viewType,
          arrivals,
        )
      else -> throw IllegalArgumentException("unknown view type")
    }

  @kotlin.annotation.Retention(
    AnnotationRetention.SOURCE,
  )
  annotation class ViewType {
    companion object {
      const val ITEM: Int = 0
      const val BOTTOM: Int = 1
      const val TOP: Int = 2
    }
  }

  class FlightViewHolder(
    itemView: View,
    retryCallback: TodayRetryCallback,
    viewType: Int,
    arrivals: Boolean,
  ) : RecyclerView.ViewHolder(itemView) {
    private val progressIcon: ImageView = itemView.findViewById(Id.k8)
    private val errorIcon: ImageView = itemView.findViewById(Id.g3)
    private val messageText: TextView = itemView.findViewById(Id.j8)
    private val retryButton: TextView = itemView.findViewById(Id.v8)
    /**
     * Holds the running rotation so that each state change can cancel it before starting a new one
     * or hiding the icon.
     */
    private var spinner: ObjectAnimator? = null

    init {
      retryButton.setOnClickListener { view -> handleRetryClick(arrivals, retryCallback, view) }
    }

    /**
     * Switches the row to the loading look immediately and calls retry last, so progress shows
     * before any new state is bound. Rotating from 360 to 0 over 1200 ms, repeated without end,
     * gives one linear reverse turn every 1.2 seconds.
     */
    private fun handleRetryClick(
      arrivals: Boolean,
      todayRetryCallback: TodayRetryCallback,
      buttonView: View,
    ) {
      messageText.text = HeathrowApplication.context.getString(StringRes.l4, if (arrivals) "arrival" else "departure")
      retryButton.visibility = View.GONE
      errorIcon.visibility = View.GONE
      spinner?.cancel()
      val animator = ObjectAnimator.ofFloat(progressIcon, View.ROTATION, 360f, 0f).apply {
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        interpolator = LinearInterpolator()
        duration = 1200L
      }
      animator.start()
      spinner = animator
      progressIcon.visibility = View.VISIBLE
      messageText.visibility = View.VISIBLE
      todayRetryCallback.retry()
    }

    /**
     * Hides every part of the row and stops the spinner, but keeps the row's space in the list.
     */
    private fun hideContent() {
      retryButton.visibility = View.GONE
      errorIcon.visibility = View.GONE
      progressIcon.visibility = View.GONE
      progressIcon.clearAnimation()
      spinner?.cancel()
      messageText.visibility = View.GONE
    }

    /**
     * Shows text only, stopping any spinner left running from an earlier loading bind.
     */
    private fun showMessage(
      @androidx.annotation.StringRes messageRes: Int,
    ) {
      retryButton.visibility = View.GONE
      errorIcon.visibility = View.GONE
      progressIcon.visibility = View.GONE
      progressIcon.clearAnimation()
      spinner?.cancel()
      messageText.visibility = View.VISIBLE
      messageText.setText(messageRes)
    }

    fun bindState(
      networkState: NetworkState?,
      arrivals: Boolean,
    ) {
      // Each branch sets every view's visibility itself, because holders are reused. A null state
      // or an unlisted status leaves the views as they were.
      when (networkState?.status) {
        // Spinning progress icon with the loading message
        0 -> {
          messageText.text = HeathrowApplication.context.getString(StringRes.l4, if (arrivals) "arrival" else "departure")
          retryButton.visibility = View.GONE
          errorIcon.visibility = View.GONE
          spinner?.cancel()
          val animator = ObjectAnimator.ofFloat(progressIcon, View.ROTATION, 360f, 0f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = 1200L
          }
          animator.start()
          spinner = animator
          progressIcon.visibility = View.VISIBLE
          messageText.visibility = View.VISIBLE
        }
        1 -> hideContent()
        // Error message with the retry button
        2 -> {
          // errorCode -1 selects one message and icon pair, and every other code selects the other
          // pair.
          if (networkState!!.errorCode == -1) {
            messageText.setText(StringRes.k4)
            errorIcon.setBackgroundResource(DrawableIds.s1)
          } else {
            messageText.setText(StringRes.i4)
            errorIcon.setBackgroundResource(DrawableIds.b3)
          }
          retryButton.visibility = View.VISIBLE
          errorIcon.visibility = View.VISIBLE
          progressIcon.visibility = View.GONE
          progressIcon.clearAnimation()
          spinner?.cancel()
          messageText.visibility = View.VISIBLE
        }
        3 -> showMessage(StringRes.j4)
        4 -> showMessage(StringRes.h4)
        else -> {}
      }
    }

    companion object {
      fun create(
        parent: ViewGroup,
        retryCallback: TodayRetryCallback,
        viewType: Int,
        arrivals: Boolean,
      ): FlightViewHolder {
        // Inflated without attaching, because RecyclerView attaches the row itself.
        val view =
          LayoutInflater
            .from(
              parent.context,
            ).inflate(Layout.t, parent, false)
        return FlightViewHolder(
          view!!,
          retryCallback,
          viewType,
          arrivals,
        )
      }
    }
  }

  companion object {
    /**
     * Items match by equals, while contents compare only flightDateMillis, so diffing does not see
     * changes to other fields. That is why the select and update methods notify their rows
     * directly.
     */
    private val diffCallback: DiffUtil.ItemCallback<FlightInfo> =
      object : DiffUtil.ItemCallback<FlightInfo>() {
        override fun areItemsTheSame(
          oldItem: FlightInfo,
          newItem: FlightInfo,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
          oldItem: FlightInfo,
          newItem: FlightInfo,
        ): Boolean = oldItem.flightDateMillis == newItem.flightDateMillis
      }
  }
}
