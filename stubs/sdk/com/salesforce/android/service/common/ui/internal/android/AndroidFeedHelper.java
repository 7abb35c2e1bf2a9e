// Stand-in for the customer-service SDK's common library (not served): runs feed updates on the
// main thread.
package com.salesforce.android.service.common.ui.internal.android;

import android.os.Handler;
import android.os.Looper;

public class AndroidFeedHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable update) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            update.run();
        } else {
            handler.post(update);
        }
    }
}
