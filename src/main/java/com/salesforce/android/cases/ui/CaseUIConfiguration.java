package com.salesforce.android.cases.ui;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.CaseCoreConfiguration;

/**
 * The configuration for the {@link CaseUIClient}
 */
public class CaseUIConfiguration {
    private final CaseCoreConfiguration coreConfiguration;

    /**
     * Private so instances come only from of(); the core configuration is fixed for the life of
     * this object.
     */
    private CaseUIConfiguration(@NonNull CaseCoreConfiguration coreConfiguration) {
        this.coreConfiguration = coreConfiguration;
    }

    /**
     * Gets an instance of {@link CaseUIConfiguration} using a @NonNull {@link CaseCoreConfiguration}
     *
     * @param coreConfiguration The required core configuration.
     * @return {@link CaseUIConfiguration}
     */
    public static CaseUIConfiguration of(@NonNull CaseCoreConfiguration coreConfiguration) {
        return new CaseUIConfiguration(coreConfiguration);
    }

    /**
     * Returns the @NonNull {@link CaseCoreConfiguration} associated with this {@link CaseUIConfiguration}
     *
     * @return {@link CaseCoreConfiguration} that is {@link NonNull}
     */
    @NonNull
    public CaseCoreConfiguration getCoreConfiguration() {
        // Always the same core configuration that was passed to of().
        return coreConfiguration;
    }
}
