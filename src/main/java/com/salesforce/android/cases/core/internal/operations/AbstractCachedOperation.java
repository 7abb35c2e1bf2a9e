package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

import java.util.Collections;
import java.util.Set;

/**
 * Tracks live subscriptions so the result is finished only after start() has run and the last
 * subscription is gone.
 */
public abstract class AbstractCachedOperation<T>
    implements com.salesforce.android.service.common.fetchsave.internal.operations.Operation<T>, SubscriptionManager {

    /**
     * Synchronized because subscriptions may register and unregister from different threads.
     */
    private final Set<Async<?>> subscriptions = Collections.synchronizedSet(new ArraySet<Async<?>>());

    private final BasicAsync<T> result = BasicAsync.create();

    /**
     * Stays false during perform(), so unregistering inside perform() does not finish the result
     * early.
     */
    private boolean started;

    AbstractCachedOperation() {

    }

    @Override
    public Async<T> getAsync() {
        return result;
    }

    abstract T getValue();

    abstract boolean hasValue();

    abstract void perform();

    /**
     * Emit the current value if there is one.
     */
    @Override
    public void emit() {
        // A stored null value is never emitted.
        if (hasValue() && getValue() != null) {
            result.setResult(getValue());
        }
    }

    /**
     * Cancel the subscription and stop tracking it.
     */
    @Override
    public void cancelOperation(@Nullable Async<?> subscription) {
        subscription.cancel();
        unregister(subscription);
    }

    /**
     * Operation failed, cleanup the subscription queue and report the error.
     */
    @Override
    public void fail(@Nullable Throwable throwable) {
        result.setError(throwable);
        result.complete();
        // Clearing after reporting leaves later unregister calls with nothing to remove.
        subscriptions.clear();
    }

    /**
     * Unregister the subscription, completing the result once started and no subscriptions remain.
     */
    @Override
    public void unregister(Async<?> subscription) {
        subscriptions.remove(subscription);
        if (subscriptions.isEmpty() && started) {
            result.complete();
        }
    }

    /**
     * Register a new subscription.
     */
    @Override
    public void register(@Nullable Async<?> subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public final com.salesforce.android.service.common.fetchsave.internal.operations.Operation<T> start() {
        perform();
        // Set only after perform() returns; the empty check below covers the case where nothing
        // subscribed.
        started = true;

        // If we aren't subscribed to then we should complete ourselves immediately
        if (subscriptions.isEmpty()) {
            result.complete();
        }
        return this;
    }

}
