/*
 * Links an activity to a presenter kept in the client's feature registry. onCreate asks
 * CaseUIClientProvider for the client asynchronously; when it arrives, onClientReady takes the
 * registry from it, fetches or creates the presenter for presenterClass, and hands it to the
 * subclass through onPresenterReady. detach removes that presenter from the registry, and
 * onRestore stops the current presenter.
 */
package com.salesforce.android.cases.ui.internal.features.shared;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.salesforce.android.cases.ui.CaseUIClient;
import com.salesforce.android.cases.ui.CaseUIClientProvider;
import com.salesforce.android.cases.ui.internal.client.CaseUIClientImpl;
import com.salesforce.android.service.common.utilities.control.Async;

import com.salesforce.android.cases.ui.internal.features.shared.FeatureRegistry;

public abstract class FeatureController<A extends AppCompatActivity, P extends Presenter> implements PresenterLifecycle {

    /**
     * Null until the client result arrives, so onRestore skips stop when it runs earlier.
     */
    @Nullable
    private P presenter;
    /**
     * Also null until the client arrives; a detach before then removes nothing from the registry.
     */
    @Nullable
    private FeatureRegistry factory;
    private final A activity;
    private final Class<P> presenterClass;

    public FeatureController(A activity, Class<P> presenterClass) {
        this.activity = activity;
        this.presenterClass = presenterClass;
    }

    @Override
    public void onRestore(Bundle savedInstanceState) {
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public boolean hasPendingWork() {
        // Always false.
        return false;
    }

    @Override
    public void detach() {
        if (factory != null) {
            factory.removePresenter(presenterClass);
        }
    }

    @Override
    public void onResume() {}

    /** Nothing to save: the presenter outlives the activity in the feature registry. */
    public void onSaveInstanceState(Bundle outState) {}

    protected abstract void onPresenterReady(P presenter);

    private void onClientReady(@NonNull CaseUIClient client) {
        // The client is assumed to be CaseUIClientImpl; any other CaseUIClient implementation
        // makes this cast throw ClassCastException.
        CaseUIClientImpl impl = (CaseUIClientImpl) client;
        factory = impl.getFeatureRegistry();
        // The unchecked cast trusts the registry to return an object of presenterClass for that
        // key.
        presenter = (P) factory.getPresenter(impl, presenterClass);

        onPresenterReady(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onPresenterReady fires from this result handler and not from onCreate directly, so
        // subclasses must not expect a presenter while onCreate is still running.
        CaseUIClientProvider.getInstance(activity)
                .getClient()
                .onResult(new Async.ResultHandler<CaseUIClient>() {
                    @Override
                    public void handleResult(Async<?> control, @NonNull CaseUIClient result) {
                        FeatureController.this.onClientReady(result);
                    }
                });
    }

    @Override
    public void onDestroy() {
    }

}
