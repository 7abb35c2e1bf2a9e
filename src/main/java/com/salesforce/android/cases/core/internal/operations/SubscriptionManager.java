/*
 * Contract for tracking the Async subscriptions an operation waits on: register, unregister,
 * cancel one, emit the current value, or fail.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.Nullable;

import com.salesforce.android.service.common.utilities.control.Async;

public interface SubscriptionManager {

    void emit();

    void cancelOperation(Async<?> subscription);

    void fail(@Nullable Throwable throwable);

    void unregister(Async<?> subscription);

    void register(Async<?> subscription);
}
