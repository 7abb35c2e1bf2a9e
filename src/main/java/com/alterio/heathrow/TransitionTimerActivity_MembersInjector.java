/*
 * Supplies a NetworkDetectionHelper to a TransitionTimerActivity through Dagger's MembersInjector.
 * create wraps a provider. injectMembers takes a helper from that provider on each call and hands
 * it to the static injectNetworkDetectionHelper, which writes it into the activity's
 * mNetworkDetectionHelper field.
 */
package com.alterio.heathrow;

import com.alterio.heathrow.network.NetworkDetectionHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class TransitionTimerActivity_MembersInjector implements MembersInjector<TransitionTimerActivity> {
    private final Provider<NetworkDetectionHelper> networkDetectionHelperProvider;

    public TransitionTimerActivity_MembersInjector(Provider<NetworkDetectionHelper> networkDetectionHelperProvider) {
        this.networkDetectionHelperProvider = networkDetectionHelperProvider;
    }

    public static MembersInjector<TransitionTimerActivity> create(Provider<NetworkDetectionHelper> provider) {
        return new TransitionTimerActivity_MembersInjector(provider);
    }

    @Override
    public void injectMembers(TransitionTimerActivity instance) {
        // get() runs once for each injection, so whether activities share one helper depends on
        // the provider's scope.
        injectNetworkDetectionHelper(instance, networkDetectionHelperProvider.get());
    }

    public static void injectNetworkDetectionHelper(TransitionTimerActivity instance, NetworkDetectionHelper helper) {
        // This is a direct field write, so mNetworkDetectionHelper must stay visible to this
        // package.
        instance.mNetworkDetectionHelper = helper;
    }
}
