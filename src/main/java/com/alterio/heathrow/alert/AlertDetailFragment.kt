/*
 * Loads one notification through NotificationDetailViewModel and shows it. The id from the
 * arguments starts the load. The message and error LiveData each hide the progress view and fill
 * the text. Without an id no load starts, and the progress view stays as the layout sets it.
 */
package com.alterio.heathrow.alert

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alterio.heathrow.R

/**
 * One message of the notification centre, by the id under "notification_id" in the arguments.
 */
class AlertDetailFragment : BaseAlertFragment() {
    private val viewModel: NotificationDetailViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application)).get(NotificationDetailViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.fragment_alert_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.alert_detail_title)
        val message = view.findViewById<TextView>(R.id.alert_detail_message)
        val progress = view.findViewById<View>(R.id.alert_detail_progress)
        viewModel.messageLiveData.observe(viewLifecycleOwner) { data ->
            progress.visibility = View.GONE
            title.text = data.title
            // A null body shows as empty text, and its HTML is rendered with legacy spacing.
            message.text = Html.fromHtml(data.message.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
        }
        viewModel.errorCodeLiveData.observe(viewLifecycleOwner) { code ->
            progress.visibility = View.GONE
            // Error code 2 shows the no-connection text, and every other code shows the generic
            // retry text.
            message.setText(if (code == 2) R.string.home_no_internet else R.string.please_try_again)
        }
        requireArguments().getString("notification_id")?.let { viewModel.loadMessage(it) }
    }
}
