// Stand-in for the customer-service SDK's common library (not served): content that can be shown
// minimized over the app's activities.
package com.salesforce.android.service.common.ui.internal.minimize;

import android.content.Context;
import android.view.ViewGroup;

public interface Minimizable {
    void createView(ViewGroup container, Context context);

    void onOpen();

    void onClose(Context context);

    void onPause();

    void onEvent(Event event);
}
