/*
 * Callback raised when a notification permission switch changes, carrying the list of permission
 * subtypes, the new checked state and the button that fired.
 */
package com.alterio.heathrow.setting.notifications;

import android.widget.CompoundButton;

import com.alterio.heathrow.json.PermissionsModelRequest;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface NotificationPermissionView {
    void onPermissionToggled(
            @NotNull ArrayList<PermissionsModelRequest.PermissionsModelSubtype> permissions,
            boolean isChecked,
            @NotNull CompoundButton buttonView
    );
}
