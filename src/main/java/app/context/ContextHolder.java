/*
 * A process-wide singleton forwards context and activity lookups to a provider installed through
 * setProvider. Until a provider is set, or after it is set to null, the getters return null and
 * the orientation query reports undefined.
 */
package app.context;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.Nullable;

public class ContextHolder {
    private static ContextHolder instance = new ContextHolder();

    private ContextHolder() {}

    public static ContextHolder getInstance() {
        return instance;
    }

    private ContextProvider provider;

    @Nullable
    public Context getContext() {
        return provider == null ? null : provider.getContext();
    }

    @Nullable
    public Activity getActivity() {
        return provider == null ? null : provider.getActivity();
    }

    /**
     * Reads the configuration of whatever activity the provider returns at call time, so the
     * answer follows the current activity rather than a cached value.
     */
    public int getOrientation() {
        if (provider == null || provider.getActivity() == null) {
            return Configuration.ORIENTATION_UNDEFINED;
        }
        return provider.getActivity().getResources().getConfiguration().orientation;
    }

    public void setProvider(ContextProvider provider) {
        this.provider = provider;
    }

    public interface ContextProvider {
        Context getContext();

        Activity getActivity();
    }
}
