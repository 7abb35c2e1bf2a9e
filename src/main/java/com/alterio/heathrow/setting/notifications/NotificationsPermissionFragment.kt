/*
 * Shows the push-notification permission subtypes as a toggle list and sends changes back to the
 * server. setup observes the activity-scoped NotificationsPermissionsViewModel, shows the loading
 * animation and then starts the load, so the list appears only after data arrives. Loaded
 * permissions and load errors reach the screen through a shared Handler with a 500 ms delay. A
 * toggle is saved locally through NotificationsPermissionsViewModel and then sent through
 * NotificationSettingViewModel, which reports back through the SettingLoadingView callbacks that
 * drive the animation and error dialogs.
 */
package com.alterio.heathrow.setting.notifications

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.adapter.BasicPermissionsAdapter
import com.alterio.heathrow.fragment.AlertDialogFragment
import com.alterio.heathrow.fragment.BaseBindingFragment
import com.alterio.heathrow.json.PermissionsModelRequest
import com.alterio.heathrow.databinding.FragmentNotificationsPermissionsBinding
import com.alterio.heathrow.json.PermissionsModelResponse
import com.dorviza.setting.NotificationSettingViewModel
import com.dorviza.setting.SettingLoadingView
import com.alterio.heathrow.util.extensions.configureList

class NotificationsPermissionFragment :
    BaseBindingFragment<FragmentNotificationsPermissionsBinding>(),
    NotificationPermissionView, SettingLoadingView {

    companion object {
        /**
         * One Handler is shared by every instance of the fragment; the no-argument constructor
         * binds it to the looper of the thread that first touches the companion.
         */
        private val mainHandler = Handler()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotificationsPermissionsBinding
        get() = FragmentNotificationsPermissionsBinding::inflate

    /**
     * Scoped to the activity, so the instance and its LiveData outlive this fragment's view and
     * are shared with other fragments of the same activity.
     */
    private val viewModel: NotificationsPermissionsViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NotificationsPermissionsViewModel::class.java)
    }

    private val settingViewModel: NotificationSettingViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NotificationSettingViewModel::class.java)
    }

    override fun setup() {
        viewModel.permissionsLiveData.observe(
            viewLifecycleOwner
        ) {
            // Posted runnables are not cancelled when the view is destroyed, so the check drops
            // results that arrive after the fragment is detached or its view is gone.
            mainHandler.postDelayed({ if (isAdded && view != null) showPermissions(it) }, 500)
        }

        viewModel.errorLiveData.observe(
            viewLifecycleOwner
        ) {
            mainHandler.postDelayed({ if (isAdded && view != null) showErrorDialog(it) }, 500)
        }

        // Unlike the two observers above, these errors are shown at once with no delay, and null
        // values are skipped.
        settingViewModel.errorMessage.observe(viewLifecycleOwner) { it?.let { message -> showErrorDialog(message) } }

        // The list stays hidden behind the animation until showPermissions or an error dialog
        // changes it; if loadPermissions returns early, nothing is emitted and the animation keeps
        // running.
        binding.recyclerView.visibility = View.GONE
        binding.animationView.visibility = View.VISIBLE
        viewModel.loadPermissions()
    }

    override fun onPermissionToggled(
        permissionModel: ArrayList<PermissionsModelRequest.PermissionsModelSubtype>,
        checked: Boolean,
        buttonView: CompoundButton
    ) {
        // The list is stored locally first, then mapped to id and status pairs and sent; passing
        // this lets the push call drive showProgress, hideProgress and showMessage.
        viewModel.savePermissions(permissionModel)
        val answers = ArrayList(permissionModel.map { PermissionsModelResponse(it.id, it.status) })
        settingViewModel.pushNotificationPermissions(permissionModel, answers, this, permissionModel)
    }

    override fun showProgress() {
        binding.animationView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.animationView.visibility = View.GONE
    }

    override fun showError() {
    }

    override fun showMessage(vararg params: Any) {
        // Whatever parameters arrive, the same network error text is shown.
        showErrorDialog(getString(AppResources.StringRes.network_error))
    }

    private fun showErrorDialog(message: String) {
        // INVISIBLE hides the animation but keeps its space in the layout, unlike the GONE used
        // elsewhere.
        binding.animationView.visibility = View.INVISIBLE

        AlertDialogFragment.newMessage(
            message
        ).show(requireActivity().supportFragmentManager, AlertDialogFragment::class.java.name)
    }

    private fun showPermissions(permissions: java.util.ArrayList<PermissionsModelRequest>) {
        binding.animationView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // contains() matches any type that includes the text, and no matching entry gives a null
        // subtype list.
        val pushNotificationPermissions = permissions
            .filter { it.permissionType.contains("PUSH_NOTIFICATION") }
        // Only the subtypes of the first matching entry are shown; any later matches are ignored.
        val subTypeList = pushNotificationPermissions
            .firstOrNull()
            ?.subType

        // With no subtypes the adapter is cleared, so the visible list is empty rather than stale.
        binding.recyclerView.adapter =
            if (subTypeList != null) BasicPermissionsAdapter(subTypeList, this) else null
        binding.recyclerView.configureList()
    }
}
