package com.salesforce.android.cases.ui.internal.logging;

import androidx.annotation.Nullable;

import app.telemetry.events.LogEvent;

/**
 * Logs the case screens' events through the configuration the UI client set; none before it.
 */
public final class CaseLogger {
    @Nullable
    private static CaseUILogConfiguration configuration;

    private CaseLogger() {
    }

    public static void configure(CaseUILogConfiguration logConfiguration) {
        configuration = logConfiguration;
    }

    public static void log(LogEvent event) {
        CaseUILogConfiguration current = configuration;
        if (current != null) {
            current.log(event);
        }
    }
}
