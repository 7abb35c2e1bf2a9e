/*
 * Shows paged FlightInfo rows in a RecyclerView and, while the network state is non-null and not
 * SUCCESS, appends one footer row at the end that shows loading progress or an error with a retry
 * button. getItemCount and getItemViewType both derive the footer from networkState, so
 * setNetworkState must notify the footer's insert, removal or change right after it swaps the
 * state, keeping RecyclerView's row count consistent. selectFlight, clearSelectedFlight and
 * updateFlightFlag scan the rows for the first FlightInfo that is equal, mutate a flag on it and
 * rebind only that position. The nested FlightViewHolder draws the footer for each status and
 * forwards retry taps to the RetryCallback given to the adapter.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.flight.myflight.FlightViewItem
import com.alterio.heathrow.flight.search.RetryCallback
import com.alterio.heathrow.json.NetworkState
import com.alterio.heathrow.util.ListUtils
import com.alterio.heathrow.view.FlightItemViewHolder
import kotlin.annotation.AnnotationRetention
import app.flight.sharecode.ParentChildFlightLogic

/**
 * A list adapter that uses [PagedListAdapter] to load pages when needed.
 */
class FlightPagingAdapter2(private val arrival: Boolean, private val mRetryCallback: RetryCallback) :
    PagedListAdapter<FlightInfo, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Passed to ParentChildFlightLogic.applyParentChild on every flight row bind; it stays null
     * until a caller assigns it.
     */
    var viewItems: MutableList<FlightViewItem>? = null

    /**
     * Current network state
     */
    private var networkState: NetworkState? = null
    /**
     * Set by selectFlight and matched by clearSelectedFlight; nothing here resets it to null, so a
     * later clear matches the same flight again.
     */
    private var selectedFlight: FlightInfo? = null

    /**
     * Must be set through setItemListener before any flight row binds, because onBindViewHolder
     * asserts it non-null.
     */
    private var listener: FlightItemViewHolder.FlightClickListener? = null

    /**
     * Source-only marker grouping the two view type constants: flight rows use ITEM_TYPE and the
     * single trailing footer uses FOOTER_TYPE.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ViewType {
        companion object {
            const val ITEM_TYPE = 0
            const val FOOTER_TYPE = 1
        }
    }

    /**
     * Overridden so callers outside the adapter can read a row; the result is null for a position
     * whose page isn't loaded while placeholders are on.
     */
    override fun getItem(position: Int): FlightInfo? {
        return super.getItem(position)
    }

    /**
     * Finds the first row equal to updatedFlightInfo, sets its isMyFlight in place and rebinds
     * just that position; the view type check skips the footer, and nothing happens when no row
     * matches.
     */
    fun updateFlightFlag(updatedFlightInfo: FlightInfo, isMyFlight: Boolean) {
        var i = 0
        val n = itemCount
        while (i < n) {
            // Reading every row through getItem also makes the paged list load around each index
            // it touches, so a full scan can pull in more pages.
            if (getItemViewType(i) == FlightPagingAdapter2.ViewType.ITEM_TYPE) {
                val flightInfo: FlightInfo? = getItem(i)
                if (updatedFlightInfo == flightInfo) {
                    getItem(i)?.let {
                        it.isMyFlight = isMyFlight
                        notifyItemChanged(i)
                    }
                    // Stops at the first match, so an equal duplicate further down keeps its old
                    // flag.
                    break
                }
            }
            i++
        }
    }

    /**
     * Resets addedClickFlag to 0 on the row equal to selectedFlight and rebinds it; with nothing
     * selected, selectedFlight is null and can only equal a null placeholder, whose let block does
     * nothing.
     */
    fun clearSelectedFlight() {
        var i = 0
        val n = itemCount
        while (i < n) {
            if (getItemViewType(i) == FlightPagingAdapter2.ViewType.ITEM_TYPE) {
                if (selectedFlight == getItem(i)) {
                    getItem(i)?.let {
                        it.addedClickFlag = 0
                        notifyItemChanged(i)
                    }
                    break
                }
            }
            i++
        }
    }

    /**
     * Swaps the footer state and tells RecyclerView exactly what changed. With no loaded rows it
     * returns before the assignment, so the old state is kept. Going from null to any non-SUCCESS
     * state inserts the footer, going to SUCCESS removes it, and two different non-SUCCESS states
     * only rebind the last row.
     */
    fun setNetworkState(newNetworkState: NetworkState) {
        this.apply {
            if (ListUtils.isNullOrEmpty(currentList)) return@apply
            val previousState = this.networkState
            // Both footer checks read networkState, so they must come one before and one after the
            // assignment to capture the old and new answers.
            val previousExtraRow = hasFooter()
            this.networkState = newNetworkState
            val newExtraRow = hasFooter()
            if (previousExtraRow != newExtraRow) {
                updateFooter(previousExtraRow)
            } else if (newExtraRow && previousState !== newNetworkState) {
                // The footer stays but the state object differs by reference, so only its contents
                // need rebinding at the last position.
                notifyItemChanged(itemCount - 1)
            }
        }
    }

    fun setItemListener(listener: FlightItemViewHolder.FlightClickListener?) {
        this.listener = listener
    }

    fun selectFlight(flight: FlightInfo, flag: Int) {
        selectedFlight = flight
        var i = 0
        val n = itemCount
        while (i < n) {
            if (getItemViewType(i) == FlightPagingAdapter2.ViewType.ITEM_TYPE) {
                val flightInfo: FlightInfo? = getItem(i)
                if (flight == flightInfo) {
                    getItem(i)?.let {
                        it.addedClickFlag = flag
                        notifyItemChanged(i)
                    }
                    break
                }
            }
            i++
        }
    }

    private fun hasFooter(): Boolean {
        // A footer exists for any non-null state other than the SUCCESS instance, compared by
        // identity.
        return networkState != null && networkState !== NetworkState.SUCCESS
    }

    /**
     * Removes the footer row if it was shown before, otherwise inserts it.
     */
    private fun updateFooter(hadFooter: Boolean) {
        // super.getItemCount is the flight row count, which is exactly the footer's index; with 20
        // flights the footer sits at position 20.
        if (hadFooter) {
            notifyItemRemoved(super.getItemCount())
        } else {
            notifyItemInserted(super.getItemCount())
        }
    }

    override fun getItemCount(): Int {
        // Adds one for the footer, so 20 loaded flights plus a loading or error state reports 21.
        return super.getItemCount() + if (hasFooter()) 1 else 0
    }

    override fun getItemViewType(i: Int): Int {
        // Only the final position can be the footer, and only while hasFooter holds; with 21 rows,
        // position 20 is the footer and 0 to 19 are flights.
        return if (hasFooter() && i == itemCount - 1) {
            FlightPagingAdapter2.ViewType.FOOTER_TYPE
        } else FlightPagingAdapter2.ViewType.ITEM_TYPE
    }

    /**
     * Footer rows get the adapter-level networkState; flight rows first run the parent/child logic
     * over viewItems and then bind the FlightInfo, which must already be loaded at this position
     * because of the non-null assertion.
     */
    override fun onBindViewHolder(flightViewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            FlightPagingAdapter2.ViewType.FOOTER_TYPE -> {
                ((flightViewHolder) as FlightViewHolder).bind(networkState, arrival)
            }
            FlightPagingAdapter2.ViewType.ITEM_TYPE -> {
                ParentChildFlightLogic.applyParentChild(viewItems, getItem(position))
                val entity = getItem(position)!!
                (flightViewHolder as FlightItemViewHolder).bind(entity, arrival, listener!!)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Any type other than the two constants is rejected with IllegalArgumentException.
        return when (type) {
            FlightPagingAdapter2.ViewType.ITEM_TYPE ->
                FlightItemViewHolder.create(viewGroup)
            FlightPagingAdapter2.ViewType.FOOTER_TYPE ->
                FlightPagingAdapter2.FlightViewHolder.create(viewGroup, mRetryCallback, type, arrival)
            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    /**
     * Footer view holder; its root keeps the params it was inflated with until status 3 swaps in a
     * 1 px tall ConstraintLayout params, and statuses 0 and 2 put the originals back.
     */
    class FlightViewHolder(
        mItemView: View, retryCallback: RetryCallback, @Suppress("UNUSED_PARAMETER") viewType: Int,
        arrival: Boolean
    )
        : RecyclerView.ViewHolder(mItemView) {

        private val itemBg: View = mItemView

        /**
         * Captured at construction so restoreLayout can reinstate the inflated params after
         * expandLayout has replaced them.
         */
        private val defaultParams: ViewGroup.LayoutParams? = mItemView.layoutParams

        /**
         * The current infinite spin on progressBar; each new spin cancels the previous one first,
         * so two animators never drive the rotation at once.
         */
        private var spinAnimator: ObjectAnimator? = null

        private val progressBar: ImageView = itemView
            .findViewById(AppResources.Id.progressImage)
        private val errorIcon: ImageView = itemView
            .findViewById(AppResources.Id.errorImage)
        private val errorMessageTextView: TextView = itemView
            .findViewById(AppResources.Id.errorMessageText)
        private val retryButton: TextView = itemView
            .findViewById(AppResources.Id.retryButton)

        init {
            // The listener captures this holder and the constructor's arrival and callback, so a
            // retry always uses the values the holder was created with.
            retryButton.setOnClickListener { view: View? -> onRetryClicked(this, arrival, retryCallback, view) }
        }

        /**
         * A null networkState or a status outside 0 to 3 leaves the views as they were, which on a
         * recycled holder means the previous status's look.
         */
        fun bind(networkState: NetworkState?, arrival: Boolean) {
            // status 0: loading, 1: hidden, 2: error, 3: footer shrunk
            val state = networkState?.status
            if (state == 1) {
                hideViews()
            } else if (state == 2) {
                restoreLayout()
                // networkState can't be null here, since a null state yields a null status; an
                // errorCode of -1 picks the connection error text and icon, any other code the
                // load error pair.
                if (networkState!!.errorCode == -1) {
                    errorMessageTextView.setText(AppResources.StringRes.connectionErrorMessage)
                    errorIcon.setBackgroundResource(AppResources.DrawableIds.connectionErrorIcon)
                } else {
                    errorMessageTextView.setText(AppResources.StringRes.loadErrorMessage)
                    errorIcon.setBackgroundResource(AppResources.DrawableIds.loadErrorIcon)
                }
                retryButton.visibility = View.VISIBLE
                errorIcon.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
                progressBar.clearAnimation()
                spinAnimator?.cancel()
                errorMessageTextView.visibility = View.VISIBLE
            } else if (state == 3) {
                expandLayout()
            } else if (state == 0) {
                restoreLayout()
                // The loading message is formatted with the word arrival or departure according to
                // the flag passed to bind.
                errorMessageTextView.text = HeathrowApplication.appContext.getString(
                    AppResources.StringRes.loadingFlightsMessage, if (arrival) "arrival" else "departure"
                )
                retryButton.visibility = View.GONE
                errorIcon.visibility = View.GONE
                spinAnimator?.cancel()
                // Full turns from 360 to 0 degrees at constant speed, 1200 ms each, until cancelled.
                val animator = ObjectAnimator.ofFloat(progressBar, View.ROTATION, 360f, 0f)
                animator.repeatCount = ValueAnimator.INFINITE
                animator.repeatMode = ValueAnimator.RESTART
                spinAnimator = animator
                animator.interpolator = LinearInterpolator()
                animator.duration = 1200
                animator.start()
                progressBar.visibility = View.VISIBLE
                errorMessageTextView.visibility = View.VISIBLE
            }
        }

        /**
         * Switches the footer to its loading look before calling retryCallback.retry, so the tap
         * shows feedback even before a new network state arrives and rebinds the row.
         */
        private fun onRetryClicked(holder: FlightViewHolder, arrival: Boolean, retryCallback: RetryCallback, view: View?) {
            holder.errorMessageTextView.text = HeathrowApplication.appContext.getString(
                AppResources.StringRes.loadingFlightsMessage, if (arrival) "arrival" else "departure"
            )
            holder.retryButton.visibility = View.GONE
            holder.errorIcon.visibility = View.GONE
            holder.spinAnimator?.cancel()
            val animator = ObjectAnimator.ofFloat(holder.progressBar, View.ROTATION, 360f, 0f)
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            holder.spinAnimator = animator
            animator.interpolator = LinearInterpolator()
            animator.duration = 1200
            animator.start()
            holder.progressBar.visibility = View.VISIBLE
            holder.errorMessageTextView.visibility = View.VISIBLE
            retryCallback.retry()
        }

        /**
         * Hides every child and stops the spin, so a hidden footer leaves no animation running.
         */
        private fun hideViews() {
            retryButton.visibility = View.GONE
            errorIcon.visibility = View.GONE
            progressBar.visibility = View.GONE
            progressBar.clearAnimation()
            spinAnimator?.cancel()
            errorMessageTextView.visibility = View.GONE
        }

        /**
         * Puts back the params the root was inflated with, undoing expandLayout.
         */
        private fun restoreLayout() {
            // The identity check skips the reassignment, and the layout request it would trigger,
            // when the params were never swapped.
            if (defaultParams != null && itemBg.layoutParams !== defaultParams) {
                itemBg.layoutParams = defaultParams
            }
        }

        /**
         * Replaces the root params with full width and 1 px height, so the row keeps its position
         * while taking almost no space; the cast needs the footer layout's root to be a
         * ConstraintLayout.
         */
        private fun expandLayout() {
            (itemBg as ConstraintLayout).layoutParams =
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 1)
        }

        companion object {
            fun create(parent: ViewGroup, retryCallback: RetryCallback, viewType: Int,
                       arrival: Boolean): FlightViewHolder {
                // Inflated with attachToRoot false, so the parent supplies the layout params while
                // RecyclerView does the attaching.
                val view = LayoutInflater.from(parent.context)
                    .inflate(AppResources.Layout.loadStateFooter, parent, false)
                return FlightViewHolder(view, retryCallback, viewType, arrival)
            }
        }
    }

    companion object {
        /**
         * This diff callback informs the PagedListAdapter how to compute list
         * differences when new PagedLists arrive.
         *
         * Note that this is working on *consecutive* snapshots of
         * PagedLists (each time a new page is loaded, or the dataset is invalidated,
         * a new snapshot arrives). The callback determines if an item representing
         * the same object is already present in the UI with areItemsTheSame(), and
         * then checks if the contents of that item changed with areContentsTheSame()
         * for purposes of re-binding or for movement.
         */
        private val diffCallback: DiffUtil.ItemCallback<FlightInfo> = object : DiffUtil.ItemCallback<FlightInfo>() {
            // Two rows are the same item when FlightInfo's equals says so.
            override fun areItemsTheSame(oldItem: FlightInfo, newItem: FlightInfo): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: FlightInfo, newItem: FlightInfo): Boolean {
                // Only flightDateMillis is compared, so a matching item whose date is unchanged
                // isn't rebound by the diff, even when its other fields differ.
                return oldItem.flightDateMillis ==
                    newItem.flightDateMillis
            }
        }
    }
}
