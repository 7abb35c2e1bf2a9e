/*
 * Holds the sink for case-screen log events, which only writes while a session flag is set between
 * beginSession and endSession. Events are serialized with Gson and written at info level through
 * the shared service logger. The constructor is package-private, so outside code gets an instance
 * through the builder.
 */
package com.salesforce.android.cases.ui.internal.logging;

import android.content.Context;

import app.telemetry.events.LogEvent;
import com.google.gson.Gson;
import com.salesforce.android.service.common.utilities.logging.ServiceLogger;
import com.salesforce.android.service.common.utilities.logging.ServiceLogging;

/**
 * Where the case screens' events go: written to the log while a session of case screens is open.
 */
public class CaseUILogConfiguration {
    private static final ServiceLogger LOG = ServiceLogging.getLogger(CaseUILogConfiguration.class);

    private final Context context;
    private final Gson gson = new Gson();
    private boolean inSession;

    /**
     * Reached from outside the package only through CaseUILogConfigurationBuilder.
     */
    CaseUILogConfiguration(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public synchronized void beginSession() {
        inSession = true;
    }

    public synchronized void endSession() {
        inSession = false;
    }

    synchronized void log(LogEvent event) {
        if (inSession) {
            // Writes the event's simple class name followed by its Gson JSON, for example
            // "SomeEvent: {...}"; outside a session the event is dropped.
            LOG.info("{}: {}", event.getClass().getSimpleName(), gson.toJson(event));
        }
    }

    public static class CaseUILogConfigurationBuilder {
        private Context context;

        public CaseUILogConfigurationBuilder withContext(Context context) {
            this.context = context;
            return this;
        }

        public CaseUILogConfiguration build() {
            // The context is null when withContext was never called.
            return new CaseUILogConfiguration(context);
        }
    }
}
