/*
 * Shows one row per code-share entry of a flight, with the row count taken from splitting the
 * flight's interpreted code-share string on commas. Each row's link text is built by
 * CodeShareGenerator for its position, and its code label is the codes entry at that same
 * position.
 */
package com.alterio.heathrow.fragment.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.CodeSharedItemBinding
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.util.CodeShareGenerator
import com.alterio.heathrow.util.ClickableLinkMovement

class CodeSharedPopupAdapter(
    private val flightInfo: FlightInfo,
    private val codes: List<String>?,
    val clickListener: View.OnClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CodeSharedViewHolder(
            CodeSharedItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    // Trailing empty entries (e.g. from a trailing comma) are not counted
    override fun getItemCount() =
        flightInfo.interpretedCodeShares?.split(",")?.dropLastWhile { it.isEmpty() }?.size ?: 0

    /**
     * Both texts are keyed by bindingAdapterPosition, so row N pairs the generated text for N with
     * codes[N]. A touch on a link is forwarded to clickListener with a null view, so the listener
     * cannot use its argument.
     */
    override fun onBindViewHolder(alertsViewHolder: RecyclerView.ViewHolder, position: Int) {
        (alertsViewHolder as CodeSharedViewHolder).binding.linksText.text =
            CodeShareGenerator(flightInfo).getCodeShareText(
                context = HeathrowApplication.context,
                position = alertsViewHolder.bindingAdapterPosition
            )
        alertsViewHolder.binding.codeText.text = codes?.get(alertsViewHolder.bindingAdapterPosition)
        alertsViewHolder.binding.linksText.movementMethod =
            object : ClickableLinkMovement() {
                override fun onTouched() {
                    clickListener.onClick(null)
                }
            }
    }

    class CodeSharedViewHolder(var binding: CodeSharedItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
