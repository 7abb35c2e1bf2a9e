package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.Nullable;

import com.salesforce.android.service.common.utilities.control.a_2;

/**
 * Lifecycle hooks that subscriptions use to report back to their operation.
 */
public interface SubscriptionManager {

    void emit();

    void cancelOperation(a_2<?> subscription);

    void fail(@Nullable Throwable throwable);

    void unregister(a_2<?> subscription);

    void register(a_2<?> subscription);
}
