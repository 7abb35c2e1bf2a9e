package com.salesforce.android.cases.ui.internal.features.shared;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells the open case screens that a case changed (e.g. a push notification about it came in), so
 * they reload it.
 */
public final class UpdatedCaseNotifier {
    private static final Set<Listener> LISTENERS = new CopyOnWriteArraySet<>();

    private UpdatedCaseNotifier() {
    }

    public static void notifyCaseUpdated(Context context, String caseId) {
        for (Listener listener : LISTENERS) {
            listener.onCaseUpdated(caseId);
        }
    }

    public static void register(Listener listener) {
        LISTENERS.add(listener);
    }

    public static void unregister(Listener listener) {
        LISTENERS.remove(listener);
    }

    public interface Listener {
        void onCaseUpdated(String caseId);
    }
}
