/*
 * Produces a NetworkDetectionHelper for injection from a FlightModule and two providers. On each
 * get it pulls a Context and then an Application from the providers and passes both to
 * provideApiClient. It then rejects a null result through checkNotNullFromProvides.
 */
package modules;

import android.app.Application;
import android.content.Context;

import com.alterio.heathrow.network.NetworkDetectionHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger's factory for FlightModule.provideApiClient.
 */
@DaggerGenerated
public final class FlightModule_ProvideApiClientFactory implements Factory<NetworkDetectionHelper> {
    private final FlightModule module;
    /**
     * Providers rather than values, so the Context and Application are fetched only when get runs,
     * not when the factory is built.
     */
    private final Provider<Context> contextProvider;
    private final Provider<Application> applicationProvider;

    public FlightModule_ProvideApiClientFactory(FlightModule module, Provider<Context> contextProvider,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public NetworkDetectionHelper get() {
        // The factory keeps no result, so each call to get runs the module method again and builds
        // a new helper.
        return Preconditions.checkNotNullFromProvides(
                module.provideApiClient(contextProvider.get(), applicationProvider.get()));
    }

    public static FlightModule_ProvideApiClientFactory create(FlightModule module,
            Provider<Context> contextProvider, Provider<Application> applicationProvider) {
        return new FlightModule_ProvideApiClientFactory(module, contextProvider, applicationProvider);
    }
}
