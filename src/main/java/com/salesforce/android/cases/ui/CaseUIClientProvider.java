package com.salesforce.android.cases.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.salesforce.android.cases.core.CaseCoreClient;
import com.salesforce.android.cases.core.CaseCoreClientBuilder;
import com.salesforce.android.cases.core.internal.util.ChainableResult;
import com.salesforce.android.cases.ui.internal.client.CaseUIClientImpl;
import com.salesforce.android.service.common.utilities.control.BasicAsync;
import com.salesforce.android.service.common.utilities.control.Async;

/**
 * Singleton provider for the {@link CaseUIClient} to ensure a single client is in use.
 */
public class CaseUIClientProvider {
    /**
     * Only the application context is kept (see the constructor), so this static reference never
     * holds an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    @VisibleForTesting
    static CaseUIClientProvider instance;

    private CaseUIClient client;
    private CaseUIConfiguration configuration;
    private Context appContext;

    private CaseUIClientProvider(Context context) {
        appContext = context.getApplicationContext();
    }

    private void closeClient() {
        if (client != null) {
            client.close();
            client = null;
        }
    }

    /**
     * Get a singleton instance of the {@link CaseUIClientProvider}.
     *
     * @param context The Android context required to build a {@link CaseUIClient}.
     * @return Returns a singular instance of the provider.
     */
    public static CaseUIClientProvider getInstance(@NonNull Context context) {
        // Created on the first call; later calls ignore their context argument and return this
        // same instance.
        if (instance == null) {
            instance = new CaseUIClientProvider(context);
        }
        return instance;
    }

    /**
     * Configures the client for use.
     *
     * @param configuration The configuration to use with the underlying {@link CaseUIClient}.
     * @return Returns this for fluent API usage.
     */
    public CaseUIClientProvider configure(CaseUIConfiguration configuration) {
        this.configuration = configuration;
        // Dropping the old client makes the next getClient build a fresh one from the new
        // configuration.
        closeClient();
        return this;
    }

    /**
     * Retrieves the configured {@link CaseUIClient}.
     *
     * @return Async that will resolve to retrieve the Client.
     */
    public Async<CaseUIClient> getClient() {
        // Fails through the returned task rather than throwing, so callers see this in their error
        // handler.
        if (configuration == null) {
            return BasicAsync.withError(new IllegalStateException("You must configure with a CaseUIConfiguration prior to retrieving a CaseUIClient."));
        }

        final ChainableResult<CaseUIClient> result = new ChainableResult<>();

        // A built client is reused until configure is called again.
        if (client != null) {
            result.setResult(client);
        } else {
            CaseCoreClientBuilder.forConfiguration(configuration.getCoreConfiguration())
                    .build(appContext)
                    .onResult(new Async.ResultHandler<CaseCoreClient>() {
                        @Override
                        public void handleResult(Async<?> task, @NonNull CaseCoreClient coreClient) {
                            // The client is cached only on success; after an error it stays null
                            // and the next call builds again. The configuration used here is the
                            // one held when the build completes.
                            client = CaseUIClientImpl.create(appContext, configuration, coreClient);
                            result.setResult(client);
                        }
                    }).onError(new Async.ErrorHandler() {
                @Override
                public void handleError(Async<?> task, @NonNull Throwable error) {
                    result.setError(error);
                }
            });
        }
        return result;
    }
}
