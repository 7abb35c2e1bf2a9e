package com.alterio.heathrow.setting.notifications;

import android.widget.CompoundButton;

import com.alterio.heathrow.json.PermissionsModelRequest;

import java.util.ArrayList;

import ma.l_2;

public interface NotificationPermissionView {
    /**
     * Gets the permission list, the new checked state and the button that changed.
     */
    void onPermissionToggled(
            @l_2 ArrayList<PermissionsModelRequest.PermissionsModelSubtype> permissions,
            boolean isChecked,
            @l_2 CompoundButton buttonView
    );
}
