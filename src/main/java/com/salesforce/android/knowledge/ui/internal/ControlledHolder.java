package com.salesforce.android.knowledge.ui.internal;

import androidx.annotation.Nullable;

import com.salesforce.android.service.common.utilities.control.Controller;

/**
 * A base class providing access to a controller's isLoading/hasFailed/isFinished states,
 * registering itself as the controller's handler through its register/unregister methods.
 * <p>
 * Implementations create the controller in {@link #createController()} and can expose methods
 * for controlling it.
 *
 * @hide
 */
public abstract class ControlledHolder<T> implements Controller.ResultHandler<T>,
                                                Controller.ErrorHandler,
                                                Controller.CompletionHandler {
    /**
     * Null until register() is called; every state query below reports false while it is null.
     */
    @Nullable
    private Controller<T> controller;

    public boolean isLoading() {
        final Controller<T> controller = this.controller;

        return (controller != null && controller.isRunning());
    }

    public boolean hasFailed() {
        final Controller<T> controller = this.controller;

        return (controller != null && controller.hasFailed());

    }

    public boolean isFinished() {
        final Controller<T> controller = this.controller;

        return (controller != null && controller.isComplete());
    }

    /**
     * Builds a new controller on every call and subscribes this holder to its results, errors and
     * completion.
     */
    public void register() {
        controller = createController();
        controller.addHandler(this);
    }

    /**
     * Only detaches the handler; the controller reference is kept, so the state queries still
     * reflect it.
     */
    public void unregister() {
        final Controller<T> controller = this.controller;

        if (controller != null) {
            controller.removeHandler(this);
        }
    }

    protected abstract Controller<T> createController();
}
