/*
 * Creates presenters lazily from a fixed list of view providers and caches one instance per
 * requested presenter class. getPresenter asks each provider in turn whether it handles the class,
 * keeps the first one's presenter and returns it on later calls. removePresenter drops the cached
 * instance so the next request builds a new one. Both methods are synchronized, so concurrent
 * callers share one map and get the same instance.
 */
package com.salesforce.android.cases.ui.internal.features.shared;

import app.ui.providers.ViewProvider;
import com.salesforce.android.cases.ui.internal.client.CaseUIClientImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter factories of the case features. A presenter is made once per type and kept until
 * its feature is detached, so it outlives activity restarts.
 */
public class FeatureRegistry {
    private final List<ViewProvider<?>> providers;
    private final Map<Class<?>, Presenter> presenters = new HashMap<>();

    private FeatureRegistry(List<ViewProvider<?>> providers) {
        this.providers = providers;
    }

    public static FeatureRegistry of(ViewProvider<?>... providers) {
        // The list is a fixed-size view over the varargs array, and its order is the order in
        // which providers are asked.
        return new FeatureRegistry(Arrays.asList(providers));
    }

    public synchronized Presenter getPresenter(CaseUIClientImpl client, Class<? extends Presenter> presenterClass) {
        Presenter presenter = presenters.get(presenterClass);
        if (presenter == null) {
            // The first provider whose handles returns true wins, even if later ones would also
            // accept the class; its presenter is cached under the requested class.
            for (ViewProvider<?> provider : providers) {
                if (provider.handles(presenterClass)) {
                    presenter = provider.createPresenter(client);
                    presenters.put(presenterClass, presenter);
                    return presenter;
                }
            }
            // Nothing is cached on this path, so a later call asks the providers again.
            throw new IllegalArgumentException("No presenter for " + presenterClass.getName());
        }
        return presenter;
    }

    public synchronized void removePresenter(Class<? extends Presenter> presenterClass) {
        // Removing a class that was never cached does nothing.
        presenters.remove(presenterClass);
    }
}
