package com.salesforce.android.cases.core.internal.operations.resulthandlers;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.operations.SubscriptionManager;
import com.salesforce.android.service.common.utilities.control.Async;

/**
 * OperationResultHandler abstract class to handle common result handling for a given result type.
 *
 * @param <T> is the recognized type of the result returned from the operation.
 */
public abstract class OperationResultHandler<T> implements Async.Handler<T>  {

    /**
     * Subclasses store each result and then emit through this same manager.
     */
    final SubscriptionManager operations;

    public OperationResultHandler(SubscriptionManager subscriptionManager) {
        this.operations = subscriptionManager;
    }

    /**
     * Completion unregisters the operation. The error path below only reports through fail and
     * does not unregister anything here.
     */
    @Override
    public void handleComplete(Async<?> operation) {
        operations.unregister(operation);
    }

    @Override
    public void handleError(Async<?> operation, @NonNull Throwable error) {
        operations.fail(error);
    }
}
