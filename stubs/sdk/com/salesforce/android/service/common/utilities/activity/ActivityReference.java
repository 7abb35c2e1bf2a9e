// Stand-in for the customer-service SDK's common library (not served): a weak, optional activity.
package com.salesforce.android.service.common.utilities.activity;

import android.app.Activity;

import com.salesforce.android.service.common.utilities.functional.Consumer;

import java.lang.ref.WeakReference;

public class ActivityReference<T extends Activity> {
    private final WeakReference<T> reference;

    private ActivityReference(T activity) {
        reference = new WeakReference<>(activity);
    }

    public static <T extends Activity> ActivityReference<T> empty() {
        return new ActivityReference<>(null);
    }

    public static <T extends Activity> ActivityReference<T> of(T activity) {
        return new ActivityReference<>(activity);
    }

    public void ifPresent(Consumer<T> consumer) {
        T activity = reference.get();
        if (activity != null) {
            consumer.accept(activity);
        }
    }
}
