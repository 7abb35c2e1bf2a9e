/*
 * forConfiguration captures one configuration. Each build call then makes a fresh local store,
 * remote client and OperationFactory from it and wraps the new CaseCoreClient in an Async.
 */
package com.salesforce.android.cases.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.LocalCaseDataSource;
import com.salesforce.android.cases.core.internal.operations.OperationFactory;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

/**
 * Builds a {@link CaseCoreClient} for a configuration: its local store and its remote client.
 */
public class CaseCoreClientBuilder {
    private final CaseCoreConfiguration configuration;

    private CaseCoreClientBuilder(CaseCoreConfiguration configuration) {
        this.configuration = configuration;
    }

    public static CaseCoreClientBuilder forConfiguration(@NonNull CaseCoreConfiguration configuration) {
        return new CaseCoreClientBuilder(configuration);
    }

    /**
     * Only the application context reaches the store and the remote client, never the context
     * passed in.
     */
    public Async<CaseCoreClient> build(@NonNull Context context) {
        try {
            LocalCaseDataSource localStore = new LocalCaseDataSource.Builder()
                    .setContext(context.getApplicationContext())
                    .setHttpConfig(configuration.getHttpClient())
                    .build();
            CasesRemoteClient remoteClient = CasesRemoteClient.builder(context.getApplicationContext(), configuration).build();
            return BasicAsync.immediate(new CaseCoreClient(configuration, localStore, remoteClient, new OperationFactory()));
        } catch (Exception e) {
            return BasicAsync.error(e);
        }
    }
}
