/*
 * Contract for pre-chat field holders: bind shows an item, and the listener set here hears about
 * the user's edits to it.
 */
package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.chat.core.model.PreChatItem;

public interface PreChatFieldHolder {
    void bind(@NonNull PreChatItem model);
    void setListener(@Nullable ValueChangeListener listener);

    interface ValueChangeListener {
        void onValueChanged(@NonNull PreChatItem model);
    }
}
