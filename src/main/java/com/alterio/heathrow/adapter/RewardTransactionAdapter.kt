/*
 * Shows reward transactions in a list that starts collapsed to at most six rows, with a
 * tap-to-expand row in the last place. setTransactions replaces the held list's contents and
 * rebinds. getItemCount and getItemViewType both read the collapsed flag. Tapping the more row
 * clears the flag and rebinds, so the full list shows. Nothing here sets collapsed back to true,
 * not even a new list.
 */
package com.alterio.heathrow.adapter

import android.annotation.SuppressLint
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.json.RewardTransaction

class RewardTransactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list is created once and only cleared and refilled, so it is never actually null despite
     * the nullable types.
     */
    private val transactions: MutableList<RewardTransaction?>? = ArrayList<RewardTransaction?>()
    private var collapsed = true


    fun setTransactions(list: MutableList<RewardTransaction?>?) {
        transactions?.clear()
        if (list != null) {
            transactions?.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Example: while collapsed, 10 transactions give a count of 6 and 4 give 4. Once expanded,
        // 10 give 10.
        return if (collapsed && (transactions?.size ?: 0) >= MAX_VISIBLE_ITEMS) MAX_VISIBLE_ITEMS else (transactions?.size ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        // Position 5 is the last row of a collapsed six-row list. With 10 transactions, rows 0 to
        // 4 show transactions and row 5 is the more row. With exactly six, the sixth transaction
        // appears only after expanding. With fewer than six, position 5 never occurs.
        return if (collapsed && position == 5) VIEW_TYPE_MORE else VIEW_TYPE_TRANSACTION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_MORE) {
            val view: View =
                LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout.item_reward_more, parent, false)
            MoreViewHolder(view)
        } else {
            val view: View =
                LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout.item_reward_transaction, parent, false)
            TransactionViewHolder(view)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_MORE) {
            (viewHolder as MoreViewHolder).itemView.setOnClickListener(View.OnClickListener { v: View? ->
                collapsed = false
                notifyDataSetChanged()
            })
        } else {
            val holder = viewHolder as TransactionViewHolder

            // Positions for transaction rows are below the list size, since getItemCount never
            // exceeds it.
            val item: RewardTransaction? = transactions?.get(position)

            // Null entries show an empty row.
            if (item != null) {
                holder.bind(item)
            } else {
                // A recycled row may still show an earlier transaction's text, so a null entry
                // blanks all three fields.
                clearRow(holder.itemView)
            }
        }
    }

    private fun clearRow(itemView: View) {
        itemView.findViewById<TextView>(AppResources.Id.partner_name).setText("")
        itemView.findViewById<TextView>(AppResources.Id.transaction_points).setText("")
        itemView.findViewById<TextView>(AppResources.Id.transaction_date).setText("")
    }

    internal inner class TransactionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val partnerNameView: TextView = itemView.findViewById(AppResources.Id.partner_name)
        private val pointsView: TextView = itemView.findViewById(AppResources.Id.transaction_points)
        private val dateView: TextView = itemView.findViewById(AppResources.Id.transaction_date)

        @SuppressLint("DefaultLocale")
        fun bind(item: RewardTransaction) {
            partnerNameView.setText(item.getPartnerName())
            // Points print as a whole number with a suffix, so 120 becomes "120 pts".
            pointsView.setText(String.format("%d pts", item.getPoints()))
            // The pattern gives an abbreviated month, the day without padding, and a four-digit
            // year.
            dateView.setText(DateFormat.format("MMM d, yyyy", item.getDate()))
        }
    }

    internal inner class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * This must stay one above the position checked in getItemViewType, because the more row
         * is placed at the last collapsed position.
         */
        private const val MAX_VISIBLE_ITEMS = 6
        private const val VIEW_TYPE_TRANSACTION = 0
        private const val VIEW_TYPE_MORE = 1
    }
}
