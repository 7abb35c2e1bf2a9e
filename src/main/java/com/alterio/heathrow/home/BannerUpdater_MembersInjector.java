/*
 * Injects a NetworkDetectionHelper into a BannerUpdater by calling its setNetworkService setter.
 * injectMembers takes the helper from the provider at the moment of injection rather than at
 * construction. The static injectNetworkService lets a caller pass a helper directly.
 */
package com.alterio.heathrow.home;

import com.alterio.heathrow.network.NetworkDetectionHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class BannerUpdater_MembersInjector implements MembersInjector<BannerUpdater> {
    private final Provider<NetworkDetectionHelper> networkProvider;

    public BannerUpdater_MembersInjector(Provider<NetworkDetectionHelper> provider) {
        this.networkProvider = provider;
    }

    public static MembersInjector<BannerUpdater> create(Provider<NetworkDetectionHelper> provider) {
        return new BannerUpdater_MembersInjector(provider);
    }

    public static void injectNetworkService(BannerUpdater bannerUpdater, NetworkDetectionHelper networkDetectionHelper) {
        bannerUpdater.setNetworkService(networkDetectionHelper);
    }

    @Override
    public void injectMembers(BannerUpdater bannerUpdater) {
        // get() is called on every injectMembers call, so whether the same helper is reused
        // depends on how the provider is scoped.
        injectNetworkService(bannerUpdater, this.networkProvider.get());
    }
}
