/*
 * Presents the customer's case list. The first refresh resolves the configured list name into a
 * list view id and fetches the list's label; later refreshes reuse the id and only reload the
 * cases. A loading flag drops refreshes that overlap a load in progress. items mirrors the rows on
 * the display, and closeCase and undoCase use it, with the last closed item and its position, to
 * put an undone case back where it was. The constructor registers for case updates, which trigger
 * resume until destroy unregisters.
 */
package com.salesforce.android.cases.ui.internal.features.caselist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import caselist.CaseList;
import caselist.CaseListItem;
import com.salesforce.android.cases.core.CaseCoreClient;
import com.salesforce.android.cases.core.model.CaseWatcher;
import com.salesforce.android.cases.core.requests.CacheKeyRequest;
import com.salesforce.android.cases.core.requests.CaseListRequest;
import com.salesforce.android.cases.core.requests.CaseReadRequest;
import com.salesforce.android.cases.ui.internal.client.CaseUIClientImpl;
import com.salesforce.android.cases.ui.internal.features.shared.UpdatedCaseNotifier;
import com.salesforce.android.cases.ui.internal.logging.CaseBasicInfo;
import com.salesforce.android.cases.ui.internal.logging.CaseListEvent;
import com.salesforce.android.cases.ui.internal.logging.CaseLogger;
import com.salesforce.android.service.common.utilities.control.Async;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's case list: loads the cases of the configured list view, opens, creates, closes
 * (with undo) and reopens them.
 */
public class CaseListPresenterImpl implements CaseListContract.CaseListPresenter, UpdatedCaseNotifier.Listener {
    private final CaseUIClientImpl client;
    private final CaseCoreClient coreClient;
    private final Handler main = new Handler(Looper.getMainLooper());
    @Nullable
    private CaseListContract.Display display;
    @Nullable
    private Navigator navigator;
    /**
     * Null until the first readCase succeeds. After that, refresh skips the lookup and calls
     * loadCases directly.
     */
    @Nullable
    private String listViewId;
    /**
     * Rebuilt on every successful load and edited in place by close and undo, so positions here
     * match the display's rows.
     */
    private final List<CaseListItem> items = new ArrayList<>();
    @Nullable
    private CaseListItem lastClosed;
    /**
     * Index the last closed item held, never below 0. Used to reinsert on undo and to find the
     * reopened item in undoReopen.
     */
    private int lastClosedPosition;
    /**
     * Set in refresh and cleared only in loadCases' onComplete or in onFailure.
     */
    private boolean loading;

    CaseListPresenterImpl(CaseUIClientImpl client) {
        this.client = client;
        this.coreClient = client.getCoreClient();
        UpdatedCaseNotifier.register(this);
    }

    @Override
    public void attachView(@NonNull CaseListContract.Display view) {
        display = view;
        view.setPresenter(this);
        // Attaching shows the spinner and starts a load at once.
        view.showSpinner();
        refresh();
    }

    @Override
    public void create(Void savedInstanceState) {
    }

    @Override
    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void refresh() {
        // A refresh while a load is in progress is dropped, for example a resume that arrives
        // mid-load.
        if (loading) {
            return;
        }
        loading = true;
        if (listViewId != null) {
            loadCases(listViewId);
            return;
        }
        String listName = client.getCaseListName();
        // Requested only when the id is not yet known, so the title is set on the first load only.
        // A null label leaves the title unchanged.
        coreClient.getListViewLabel(new CaseReadRequest.Builder(listName).build())
                .onResult((operation, label) -> main.post(() -> {
                    if (display != null && label != null) {
                        display.setTitle(label);
                    }
                }));
        // The result and onComplete callbacks are not posted to the main handler, so listViewId is
        // set and loadCases is called on whichever thread the callbacks use.
        coreClient.readCase(new CaseReadRequest.Builder(listName).build())
                .onResult((operation, id) -> listViewId = id)
                .onError((operation, error) -> main.post(this::onFailure))
                .onComplete(operation -> {
                    if (listViewId != null) {
                        loadCases(listViewId);
                    } else {
                        // With no id, onFailure clears loading, so a later refresh can try the
                        // lookup again.
                        main.post(this::onFailure);
                    }
                });
    }

    private void loadCases(String id) {
        Async<List<CaseWatcher>> cases = coreClient.listCases(CaseListRequest.forCase(id));
        cases.onResult((operation, watchers) -> main.post(() -> showCases(watchers)))
                .onError((operation, error) -> main.post(this::onFailure))
                .onComplete(operation -> main.post(() -> {
                    loading = false;
                    if (display != null) {
                        display.hideSpinner();
                        display.hideRefreshing();
                    }
                }));
    }

    private void showCases(List<CaseWatcher> watchers) {
        // Cleared even when the display is gone, so items stays empty until the next load with a
        // display.
        items.clear();
        if (display == null || display.getContext() == null) {
            return;
        }
        for (CaseWatcher watcher : watchers) {
            // Hidden cases are skipped, and the logged count covers only the visible ones.
            if (!watcher.isHidden()) {
                items.add(new CaseListItem(display.getContext(), watcher));
            }
        }
        CaseLogger.log(new CaseListEvent(basicInfo(), "caseList", "load", items.size(), client.getCaseListName()));
        if (items.isEmpty()) {
            display.showEmptyView();
        } else {
            display.hideEmptyContainer();
            // The display receives a copy, so later close and undo edits to items do not change
            // the list it was given.
            display.showCases(new CaseList(new ArrayList<>(items)));
        }
        // The button is shown after every successful load, including an empty one.
        display.showFab();
    }

    private void onFailure() {
        loading = false;
        if (display != null) {
            display.hideSpinner();
            display.hideRefreshing();
            // The error view is shown only when the display has no rows. Otherwise the old rows
            // stay and only the retry snackbar appears.
            if (display.isEmpty()) {
                display.showErrorView();
            }
            display.showRetrySnackbar();
        }
    }

    private CaseBasicInfo basicInfo() {
        return new CaseBasicInfo(client.getCommunityUrl(), client.getCaseListName(),
                coreClient.getConfiguration().getCreateCaseActionName(), client.getUserId() == null ? "guest" : "user");
    }

    /** Closes the case in the user's list; the snackbar offers to undo it. */
    @Override
    public void closeCase(CaseListItem item) {
        // indexOf returns -1 for an item not in the list, which becomes 0. An item at index 3
        // records 3.
        lastClosedPosition = Math.max(items.indexOf(item), 0);
        lastClosed = item;
        items.remove(item);
        coreClient.setCaseClosed(CacheKeyRequest.create(item.getCaseId(), true));
        if (display != null) {
            display.removeCase(item);
            display.showDismissibleSnackbar(item);
            if (items.isEmpty()) {
                display.showEmptyView();
            }
        }
    }

    /** Reopens a case that was closed. */
    @Override
    public void undoCase(CaseListItem item) {
        // The saved position is reused only for the same object that was last closed; any other
        // item goes to the top.
        int position = item == lastClosed ? lastClosedPosition : 0;
        // Cleared so that a second undoClose does not reopen the case again.
        lastClosed = null;
        coreClient.setCaseClosed(CacheKeyRequest.create(item.getCaseId(), false));
        // Both indexes are clamped. With a saved position of 5 and 2 items left, the item is added
        // at 2, and after the add the display index is min(5, 2) = 2.
        items.add(Math.min(position, items.size()), item);
        if (display != null) {
            display.hideEmptyContainer();
            display.insertCase(item, Math.min(position, items.size() - 1));
            display.showReopenSnackbar();
        }
    }

    @Override
    public void undoClose() {
        if (lastClosed != null) {
            undoCase(lastClosed);
        }
    }

    /** Closes again the case that was just reopened. */
    @Override
    public void undoReopen() {
        if (!items.isEmpty()) {
            // Takes the item at the saved position, clamped to the list. With position 4 and 3
            // items, index 2 is used.
            CaseListItem reopened = items.get(Math.min(lastClosedPosition, items.size() - 1));
            // closeCase records this item as lastClosed again, so undoClose can reopen it once
            // more.
            closeCase(reopened);
        }
    }

    @Override
    public void openCase(CaseListItem item) {
        // Opening and creating need the display's context; with no display or no context nothing
        // happens.
        Context context = display != null ? display.getContext() : null;
        if (context != null) {
            client.openCaseFeed(context, item.getCaseId());
        }
    }

    @Override
    public void createCase() {
        Context context = display != null ? display.getContext() : null;
        if (context != null) {
            client.launchPublisher(context);
        }
    }

    @Override
    public void navigateBack() {
        if (navigator != null) {
            navigator.close();
        }
    }

    @Override
    public void resume() {
        // Refreshes only after the first lookup has produced an id and while a display is
        // attached.
        if (display != null && listViewId != null) {
            display.showRefreshing();
            refresh();
        }
    }

    @Override
    public void onCaseUpdated(String caseId) {
        // Any case update triggers resume, whether or not that case is in this list.
        main.post(this::resume);
    }

    @Override
    public void stop() {
        display = null;
    }

    @Override
    public void destroy() {
        display = null;
        UpdatedCaseNotifier.unregister(this);
    }
}
