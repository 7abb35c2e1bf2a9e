/*
 * Supplies a NetworkDetectionHelper to an AppLifecycleObserver through Dagger's MembersInjector.
 * create wraps a provider. injectMembers takes one helper from it on each call and passes it to
 * the static injectNetworkDetectionHelper, which assigns the observer's field.
 */
package com.alterio.heathrow.application;

import com.alterio.heathrow.network.NetworkDetectionHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class AppLifecycleObserver_MembersInjector implements MembersInjector<AppLifecycleObserver> {
    private final Provider<NetworkDetectionHelper> networkDetectionHelperProvider;

    public AppLifecycleObserver_MembersInjector(Provider<NetworkDetectionHelper> networkDetectionHelperProvider) {
        this.networkDetectionHelperProvider = networkDetectionHelperProvider;
    }

    public static MembersInjector<AppLifecycleObserver> create(Provider<NetworkDetectionHelper> provider) {
        return new AppLifecycleObserver_MembersInjector(provider);
    }

    @Override
    public void injectMembers(AppLifecycleObserver instance) {
        injectNetworkDetectionHelper(instance, networkDetectionHelperProvider.get());
    }

    public static void injectNetworkDetectionHelper(AppLifecycleObserver instance, NetworkDetectionHelper helper) {
        // This is a direct field write, which works only because the observer exposes
        // networkDetectionHelper as a public field through @JvmField.
        instance.networkDetectionHelper = helper;
    }
}
