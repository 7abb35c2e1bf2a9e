package com.alterio.heathrow.home;

import com.alterio.heathrow.network.ApiClient;

import dagger.internal.r_2;

import injection.Injector;
import provider.Provider;

@dagger.internal.e_2
@r_2
public final class BannerUpdater_MembersInjector implements Injector<BannerUpdater> {
    private final Provider<ApiClient> networkProvider;

    public BannerUpdater_MembersInjector(Provider<ApiClient> provider) {
        this.networkProvider = provider;
    }

    public static Injector<BannerUpdater> create(Provider<ApiClient> provider) {
        return new BannerUpdater_MembersInjector(provider);
    }

    public static void injectNetworkService(BannerUpdater bannerUpdater, ApiClient apiClient) {
        bannerUpdater.setNetworkService(apiClient);
    }

    @Override // injection.Injector
    public void inject(BannerUpdater bannerUpdater) {
        // Asks the provider for a client on every inject call, so each updater gets whatever the
        // provider returns then.
        injectNetworkService(bannerUpdater, this.networkProvider.get());
    }
}
