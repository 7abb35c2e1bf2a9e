package com.salesforce.android.cases.ui.internal.features.shared;

import app.ui.providers.ViewProvider;
import com.salesforce.android.cases.ui.internal.client.CaseUIClientImpl;

import java.util.Arrays;
import java.util.List;

/**
 * The presenter factories of the case features; hands out a new presenter of the requested type.
 */
public class FeatureRegistry {
    private final List<ViewProvider<?>> providers;

    private FeatureRegistry(List<ViewProvider<?>> providers) {
        this.providers = providers;
    }

    public static FeatureRegistry of(ViewProvider<?>... providers) {
        return new FeatureRegistry(Arrays.asList(providers));
    }

    public Presenter getPresenter(CaseUIClientImpl client, Class<? extends Presenter> presenterClass) {
        for (ViewProvider<?> provider : providers) {
            if (provider.handles(presenterClass)) {
                return provider.createPresenter(client);
            }
        }
        throw new IllegalArgumentException("No presenter for " + presenterClass.getName());
    }
}
