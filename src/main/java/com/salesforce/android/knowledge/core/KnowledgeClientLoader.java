/*
 * Creates KnowledgeClient instances for one settings object: forClient fixes the settings, and
 * withContext builds the client with its own KnowledgeHttpClient.
 */
package com.salesforce.android.knowledge.core;

import android.content.Context;

import com.salesforce.android.knowledge.core.internal.http.KnowledgeHttpClient;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

/**
 * Builds a {@link KnowledgeClient} for its settings.
 */
public class KnowledgeClientLoader {
    private final KnowledgeClientSettings settings;

    private KnowledgeClientLoader(KnowledgeClientSettings settings) {
        this.settings = settings;
    }

    public static KnowledgeClientLoader forClient(KnowledgeClientSettings settings) {
        return new KnowledgeClientLoader(settings);
    }

    public Async<KnowledgeClient> withContext(Context context) {
        // Uses the application context so the client never holds a short-lived activity. The Async
        // is already complete when it is returned, and each call builds a new client and HTTP
        // client.
        return BasicAsync.immediate(new KnowledgeClient(context.getApplicationContext(), settings,
                new KnowledgeHttpClient(settings)));
    }
}
