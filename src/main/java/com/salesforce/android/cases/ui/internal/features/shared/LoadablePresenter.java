/*
 * Tracks one asynchronous load and routes its outcome to subclass callbacks. load starts a new
 * operation through createControl and registers this presenter as its handler, or replays the
 * current state when an operation already exists. handleResult and handleError store the outcome
 * before routing it, which lets a later load show it again without a new request. reset detaches
 * from the operation and clears all state.
 */
package com.salesforce.android.cases.ui.internal.features.shared;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.logging.ServiceLogger;
import com.salesforce.android.service.common.utilities.logging.ServiceLogging;

import com.salesforce.android.service.common.fetchsave.errors.NetworkException;

import java.io.IOException;
import java.util.Arrays;

public abstract class LoadablePresenter<T> implements Async.Handler<T> {

    /**
     * getClass() gives the concrete subclass, so log entries carry that subclass's name.
     */
    private final ServiceLogger logger;

    public LoadablePresenter() {
        logger = ServiceLogging.getLogger(getClass());
    }

    /**
     * Last result received; load replays it once the operation is complete.
     */
    @VisibleForTesting
    @Nullable
    T data;
    /**
     * Last error received; load replays it when the operation has failed.
     */
    @VisibleForTesting
    Throwable error;
    /**
     * Null means nothing has been started since construction or the last reset, which makes the
     * next load create a new operation.
     */
    @VisibleForTesting
    @Nullable
    Async<T> control;

    protected abstract Async<T> createControl();

    /**
     * Detaches this presenter from the old operation before clearing the fields, so the next load
     * starts a new one.
     */
    public void reset() {
        if (control != null) {
            control.removeHandler(this);
        }

        error = null;
        data = null;
        control = null;
    }

    public boolean hasFailed() {
        return control != null && control.isFailed();
    }

    /**
     * False before the first load and after reset, because each check needs a non-null control.
     */
    public boolean isActive() {
        return isLoading() || hasFailed() || hasCompleted();
    }

    public boolean isLoading() {
        return control != null && control.isRunning();
    }

    public boolean hasCompleted() {
        return control != null && control.isComplete();
    }

    @Override
    public void handleComplete(Async<?> control) {}

    @Override
    public final void handleError(Async<?> control, @NonNull Throwable error) {
        // Stored first so a later load on the failed operation can deliver the same error again.
        this.error = error;
        handleError(error);
    }

    @Override
    public final void handleResult(Async<?> control, @NonNull T data) {
        this.data = data;
        onData(data);
    }

    /**
     * The data is loading.
     */
    protected abstract void onLoading();

    /**
     * Presents an error to the user.
     */
    protected abstract void onFailure(@NonNull Throwable error);

    /**
     * Displays a network error.
     */
    protected abstract void onNetworkError();

    /**
     * Presents the data to the user
     */
    protected abstract void onData(@NonNull T result);

    private void handleError(Throwable error) {
        // IOException or NetworkException count as network problems and go to onNetworkError with
        // a warning; any other error goes to onFailure.
        if (error instanceof IOException || error instanceof NetworkException) {
            logger.warn("Encountered a network error:\n{}", error);
            onNetworkError();
        } else {
            // The stack trace prints one frame per line: Arrays.toString yields "[a, b]" and
            // replacing commas gives "[a" then " b]" on the next line.
            logger.error("Encountered an error:\n{}\n{}", error, Arrays.toString(error.getStackTrace()).replaceAll(",", "\n"));
            onFailure(error);
        }
    }

    /**
     * Causes the Presenter to present the data or the next state.
     */
    public void load() {
        if (control != null) {
            if (control.isFailed()) {
                // Re-delivers the stored error without issuing a new request.
                handleError(error);
            } else if (control.isComplete() && data != null) {
                // Use the already loaded data
                onData(data);
                handleComplete(control);
            } else if (control.isComplete()) {
                // Completed without data
                handleComplete(control);
            } else {
                // Still running: the pending result will arrive later through handleResult.
                onLoading();
            }
        } else {
            // onLoading is called before the operation is created, so a result delivered during
            // addHandler still reaches onData after the loading state.
            onLoading();
            control = createControl();
            // The handler is registered after control is assigned, so callbacks already find the
            // current operation in control.
            control.addHandler(this);
        }
    }
}
