/*
 * Shows the notification centre list from NotificationCentreViewModel. Each onResume shows the
 * progress view and calls loadNotifications(100). The observers registered in onViewCreated then
 * switch between the list and the empty text. Each delivered list gets a new adapter that holds
 * the host's MessageListener, so taps reach the host.
 */
package com.alterio.heathrow.alert

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.adapter.NotificationCentreListAdapter

/**
 * The notification centre's message list; a tapped message goes to the host's MessageListener.
 */
class NotificationCentreListFragment : BaseAlertFragment() {
    private val viewModel: NotificationCentreViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application)).get(NotificationCentreViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.fragment_notification_centre_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.notification_list)
        val progress = view.findViewById<View>(R.id.notification_progress)
        val emptyText = view.findViewById<TextView>(R.id.notification_empty_text)
        list.layoutManager = LinearLayoutManager(context)
        // Success also hides the empty text, so a list that arrives after an error replaces the
        // error view.
        viewModel.notificationsLiveData.observe(viewLifecycleOwner) { messages ->
            progress.visibility = View.GONE
            emptyText.visibility = View.GONE
            list.visibility = View.VISIBLE
            // The adapter takes the callback as it is at that moment, which is null when the host
            // is not a MessageListener.
            list.adapter = NotificationCentreListAdapter(messages, alertCallback)
        }
        // 1: no message; 2: no connection; anything else: the request failed.
        viewModel.errorCodeLiveData.observe(viewLifecycleOwner) { code ->
            progress.visibility = View.GONE
            list.visibility = View.GONE
            emptyText.visibility = View.VISIBLE
            emptyText.setText(when (code) {
                1 -> R.string.notification_centre_empty
                2 -> R.string.home_no_internet
                else -> R.string.please_try_again
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Both observers hide the progress view, so it is shown again on every resume. The null
        // checks skip this step when the fragment has no view.
        view?.findViewById<View>(R.id.notification_progress)?.visibility = View.VISIBLE
        // Loading on every resume rather than once means that returning to the screen refreshes
        // the list.
        viewModel.loadNotifications(100)
    }
}
