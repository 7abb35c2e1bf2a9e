/*
 * Lists permission entries as rows with a label and a switch, writes each toggle back into the
 * entry object and reports it to a NotificationPermissionView. The list and the observer are held
 * as passed in. Any status change therefore shows up in the caller's list. Each bind detaches the
 * old listener, restores the switch and the label dimming from status, and then attaches a new
 * listener for that row's entry.
 */
package com.alterio.heathrow.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.json.PermissionsModelRequest
import com.alterio.heathrow.setting.notifications.NotificationPermissionView
import app.ui.binding.SwitchRowBinding

/**
 * The class is responsible for loading the permissionsL
 */
class BasicPermissionsAdapter(
    permissionsL: ArrayList<PermissionsModelRequest.PermissionsModelSubtype>,
    switchObserverL: NotificationPermissionView
) :
    RecyclerView.Adapter<BasicPermissionsAdapter.BasicPermissionsViewHolder>() {
    private var permissions: ArrayList<PermissionsModelRequest.PermissionsModelSubtype>?
    private var switchObserver: NotificationPermissionView?

    init {
        permissions = permissionsL
        switchObserver = switchObserverL
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BasicPermissionsViewHolder {
        val itemBinding =
            SwitchRowBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return BasicPermissionsViewHolder(itemBinding)
    }

    override fun onBindViewHolder(
        permissionsViewHolder: BasicPermissionsViewHolder,
        position: Int
    ) {
        val currentPermission = permissions!![position]
        permissionsViewHolder.nameView.setText(currentPermission.description)
        // A recycled holder still carries the listener from the row it showed before. Clearing it
        // first stops the isChecked change on the next line from rewriting that older entry and
        // calling the observer.
        permissionsViewHolder.switchButton.setOnCheckedChangeListener(null)
        permissionsViewHolder.switchButton.isChecked = currentPermission.status == true
        // Label opacity mirrors status: 1.0 when on, 0.5 when off.
        if (currentPermission.status)
            permissionsViewHolder.nameView.alpha = 1.0f
        else permissionsViewHolder.nameView.alpha = 0.5f

        // The lambda captures this row's entry, so a later toggle updates the right item. The
        // observer receives the whole list, the new state and the switch view.
        permissionsViewHolder.switchButton.setOnCheckedChangeListener { toggle, isChecked ->
            currentPermission.status = isChecked
            if (isChecked) {
                permissionsViewHolder.nameView.alpha = 1.0f
            } else {
                permissionsViewHolder.nameView.alpha = 0.5f
            }
            this.switchObserver!!.onPermissionToggled(this.permissions!!, isChecked, toggle)
        }
    }

    override fun getItemCount(): Int {
        return if (permissions != null) permissions!!.size else 0
    }

    inner class BasicPermissionsViewHolder(binding: SwitchRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: SwitchRowBinding
        val nameView: TextView
        val switchButton: SwitchCompat

        init {
            this.binding = binding
            nameView = this.binding.labelText
            switchButton = this.binding.toggleSwitch
        }
    }
}
