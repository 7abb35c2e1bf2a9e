/*
 * Lists permission entries as rows with a label and a switch, and the whole list can be locked.
 * setReadOnly sets a flag and rebinds every row. In read-only mode the switch and its parent row
 * take no input, and the label is dimmed whatever the status. Otherwise a toggle updates the
 * entry's status and label opacity only while AuthUtils reports a network connection. The
 * NotificationPermissionView is called with the full list in both cases.
 */
package com.alterio.heathrow.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.json.PermissionsModelRequest
import com.alterio.heathrow.setting.notifications.NotificationPermissionView
import com.alterio.heathrow.util.AuthUtils
import app.ui.binding.PermissionItemBinding

/**
 * The class is responsible for loading the permissionsL
 */
class PermissionsAdapter(
    private val activity: Activity,
    permissionsL: ArrayList<PermissionsModelRequest.PermissionsModelSubtype>,
    switchObserverL: NotificationPermissionView
) :
    RecyclerView.Adapter<PermissionsAdapter.PermissionsViewHolder>() {
    private var permissions: ArrayList<PermissionsModelRequest.PermissionsModelSubtype>?
    private var switchObserver: NotificationPermissionView?
    private var readOnly: Boolean = false

    init {
        permissions = permissionsL
        switchObserver = switchObserverL
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PermissionsViewHolder {
        val itemBinding = PermissionItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return PermissionsViewHolder(itemBinding)
    }

    override fun onBindViewHolder(permissionsViewHolder: PermissionsViewHolder, position: Int) {
        val currentPermission = permissions!![position]
        permissionsViewHolder.nameView.setText(currentPermission.description)
        // Detaching first keeps a recycled holder's previous listener from firing on the isChecked
        // assignment below and changing another entry.
        permissionsViewHolder.switchButton.setOnCheckedChangeListener(null)
        permissionsViewHolder.switchButton.isChecked = currentPermission.status
        // Read-only rows still show the real status in the switch, but the label is always at half
        // opacity.
        if (readOnly) {
            permissionsViewHolder.switchButton.setOnCheckedChangeListener(null)
            permissionsViewHolder.switchParent.isClickable = false
            permissionsViewHolder.switchParent.isFocusable = false
            permissionsViewHolder.switchParent.isFocusableInTouchMode = false
            permissionsViewHolder.switchButton.isEnabled = false
            permissionsViewHolder.nameView.alpha = 0.5f // Make it appear disabled


        } else {
// Re-enable it if not read-only
            permissionsViewHolder.switchParent.isClickable = true
            // This branch must undo every flag the read-only branch sets, because a recycled
            // holder may arrive still disabled from an earlier read-only bind.
            permissionsViewHolder.switchParent.isFocusable = true
            permissionsViewHolder.switchParent.isFocusableInTouchMode = true
            permissionsViewHolder.switchButton.isEnabled = true
            // Apply alpha change initially
            if (currentPermission.status)
                permissionsViewHolder.nameView.alpha = 1.0f
            else permissionsViewHolder.nameView.alpha = 0.5f

            // When offline, status and opacity stay as they were while the switch shows the new
            // position. The observer is still called with isChecked and the toggle view, so any
            // handling of that mismatch is left to it.
            permissionsViewHolder.switchButton.setOnCheckedChangeListener { toggle, isChecked ->
                if (AuthUtils.isNetworkConnected(activity)) {
                    currentPermission.status = isChecked
                    if (isChecked) {
                        permissionsViewHolder.nameView.alpha = 1.0f
                    } else {
                        permissionsViewHolder.nameView.alpha = 0.5f
                    }
                }
                this.switchObserver!!.onPermissionToggled(
                    this.permissions!!,
                    isChecked,
                    toggle
                )
            }
        }
    }

    fun setReadOnly(readOnly: Boolean) {
        this.readOnly = readOnly
        // notifyDataSetChanged makes RecyclerView rebind all rows, so each one passes through the
        // readOnly check again.
        notifyDataSetChanged()  // Refresh UI
    }

    override fun getItemCount(): Int {
        return if (permissions != null) permissions!!.size else 0
    }

    inner class PermissionsViewHolder(binding: PermissionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: PermissionItemBinding
        val nameView: TextView
        val switchButton: SwitchCompat
        val switchParent: LinearLayout

        init {
            this.binding = binding
            nameView = this.binding.repositoryName
            switchButton = this.binding.switchButton
            switchParent = this.binding.switchButtonParent
        }
    }
}
