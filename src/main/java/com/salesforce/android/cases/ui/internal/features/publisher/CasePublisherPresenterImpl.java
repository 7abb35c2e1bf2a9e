/*
 * Presents the new-case form. It fetches the field layout of the configured create-case action and
 * keeps it in layout, so reattaching a view rebuilds the form without another fetch. showForm
 * makes one item view for each field that is not hidden. submit checks those views with caseUtils,
 * saves a record built from them, logs the save and notifies the client with the new case's id.
 * hasUnsavedDraft reports whether any field holds a value and, when it does and a view is
 * attached, shows the discard dialog.
 */
package com.salesforce.android.cases.ui.internal.features.publisher;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.CaseCoreClient;
import com.salesforce.android.cases.core.model.CaseField;
import com.salesforce.android.cases.core.model.FieldSection;
import com.salesforce.android.cases.core.requests.CaseExtrasRequest;
import com.salesforce.android.cases.core.requests.CaseHistoryRequest;
import com.salesforce.android.cases.ui.internal.client.CaseUIClientImpl;
import com.salesforce.android.cases.ui.internal.logging.CaseBasicInfo;
import com.salesforce.android.cases.ui.internal.logging.CaseLogger;
import com.salesforce.android.cases.ui.internal.logging.CaseSubmissionEvent;
import com.salesforce.android.cases.ui.internal.utils.CaseUtils;
import com.salesforce.android.cases.ui.internal.views.CaseItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-case form: loads the fields of the create-case action and submits their values.
 */
class CasePublisherPresenterImpl implements CasePublisherContract.PublisherPresenter {
    private final CaseUIClientImpl client;
    private final CaseCoreClient coreClient;
    private final CaseUtils caseUtils;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Item views for the visible fields, in layout order. Validation, record building, reset and
     * the draft check all read this list.
     */
    private final List<CaseItemView> items = new ArrayList<>();
    @Nullable
    private CasePublisherContract.PublisherView view;
    @Nullable
    private PublisherNavigator navigator;
    /**
     * Cached layout. Null until the first successful fetch and again after refresh.
     */
    @Nullable
    private FieldSection layout;

    CasePublisherPresenterImpl(CaseUIClientImpl client, CaseUtils caseUtils) {
        this.client = client;
        this.coreClient = client.getCoreClient();
        this.caseUtils = caseUtils;
    }

    @Override
    public void attachView(@NonNull CasePublisherContract.PublisherView view) {
        this.view = view;
        view.setPresenter(this);
        // With a cached layout the form is rebuilt without a network request.
        if (layout != null) {
            showForm(layout);
        } else {
            load();
        }
    }

    @Override
    public void create(Void savedInstanceState) {
    }

    @Override
    public void setNavigator(PublisherNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void load() {
        if (view != null) {
            view.showLoading();
        }
        String action = coreClient.getConfiguration().getCreateCaseActionName();
        coreClient.getCaseLayout(CaseHistoryRequest.forCase(action))
                .onResult((operation, section) -> main.post(() -> {
                    // The layout is cached even when no view is attached. showForm then returns
                    // early, and the next attachView builds the form.
                    layout = section;
                    showForm(section);
                }))
                .onError((operation, error) -> main.post(() -> {
                    // The error is shown only when no layout is cached, so a loaded form stays in
                    // place after a failed request.
                    if (view != null && layout == null) {
                        view.hideLoading();
                        view.showError();
                    }
                }));
    }

    private void showForm(FieldSection section) {
        if (view == null) {
            return;
        }
        // Both the list and the form are cleared first, so a rebuild does not duplicate rows.
        items.clear();
        view.clearForm();
        for (CaseField field : section.getFields()) {
            // Hidden fields get no item view, so caseUtils never checks them and the record built
            // from items leaves them out.
            if (!field.isHidden()) {
                items.add(view.createItemView(field));
            }
        }
        view.hideLoading();
        view.refreshList();
        // When every field is hidden, the empty state is shown and submit is not enabled.
        if (items.isEmpty()) {
            view.showEmpty();
        } else {
            view.enableSubmit();
        }
    }

    @Override
    public void refresh() {
        // Dropping the cache forces load to fetch the layout again.
        layout = null;
        load();
    }

    @Override
    public void reset() {
        // Clears each field's value but keeps the item views.
        for (CaseItemView item : items) {
            item.clear();
        }
    }

    /** Creates the case from the form, when its required fields are filled. */
    @Override
    public void submit() {
        // An incomplete form shows an error and sends nothing. With no view the method returns
        // without showing anything.
        if (view == null || !caseUtils.isComplete(items)) {
            if (view != null) {
                view.showError();
            }
            return;
        }
        // Submit stays disabled while the save is in flight, so the case cannot be sent twice.
        view.disableSubmit();
        view.showSaving();
        coreClient.saveCase(CaseExtrasRequest.create(null, caseUtils.toRecord(items)))
                .onResult((operation, saved) -> main.post(() -> {
                    // Logged only on success. The item count is the number of visible fields.
                    CaseLogger.log(new CaseSubmissionEvent(new CaseBasicInfo(client.getCommunityUrl(),
                            client.getCaseListName(), coreClient.getConfiguration().getCreateCaseActionName(),
                            client.getUserId() == null ? "guest" : "user"), "caseSubmission", "submit", "success",
                            saved.getId(), items.size()));
                    // Runs before the view check, so the client is notified even when the view has
                    // been dropped.
                    client.notifyCaseUpdated(saved.getId());
                    if (view != null) {
                        view.hideSaving();
                        view.showSuccess();
                        // The fields are cleared before the view closes, so a reattached view
                        // starts with an empty form.
                        reset();
                        view.closeView();
                    }
                }))
                .onError((operation, error) -> main.post(() -> {
                    if (view != null) {
                        view.hideSaving();
                        // On failure submit is re-enabled and the values are kept, so the user can
                        // retry.
                        view.enableSubmit();
                        view.showError();
                    }
                }));
    }

    @Override
    public boolean hasUnsavedDraft() {
        // Returns true only when a field holds a value and a view is attached. With values entered
        // but no view, it returns false.
        if (caseUtils.hasValues(items) && view != null) {
            view.showDiscardDialog();
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        // release, stop and destroy only drop the view. The cached layout and the item views
        // remain.
        view = null;
    }

    @Override
    public void stop() {
        view = null;
    }

    @Override
    public void destroy() {
        view = null;
    }
}
