/*
 * Presents one case's feed. create stores the case id, asks the core client for the case detail to
 * set the title, then calls refresh. refresh loads the feed and marks the case read. Every core
 * callback is posted to the main thread and does nothing once the view has been dropped.
 * submitMessage posts a comment and refreshes when the post completes. The constructor registers
 * with UpdatedCaseNotifier, so updates to the same case show a banner and reload the feed until
 * destroy unregisters. refresh and submitMessage do nothing until create has supplied a case id.
 */
package com.salesforce.android.cases.ui.internal.features.casefeed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.CaseCoreClient;
import com.salesforce.android.cases.core.requests.CacheTimestampRequest;
import com.salesforce.android.cases.core.requests.CaseAssignmentRequest;
import com.salesforce.android.cases.core.requests.CaseDetailRequest;
import com.salesforce.android.cases.core.requests.CaseLinkRequest;
import com.salesforce.android.cases.ui.internal.client.CaseUIClientImpl;
import com.salesforce.android.cases.ui.internal.features.shared.UpdatedCaseNotifier;
import com.salesforce.android.cases.ui.internal.logging.CaseBasicInfo;
import com.salesforce.android.cases.ui.internal.logging.CaseLogger;
import com.salesforce.android.cases.ui.internal.logging.CaseMessageEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The feed of one case: its comments, oldest first, and the input that adds one.
 */
class CaseFeedPresenterImpl implements CaseFeedContract.Presenter, UpdatedCaseNotifier.Listener {
    private final CaseUIClientImpl client;
    private final CaseCoreClient coreClient;
    /**
     * Every view update from a core callback goes through this handler, so it runs on the main
     * thread whatever thread the callback arrives on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    @Nullable
    private CaseFeedContract.View view;
    @Nullable
    private Navigator navigator;
    /**
     * Null until create runs. While it is null, refresh and submitMessage return without sending
     * anything.
     */
    @Nullable
    private String caseId;

    CaseFeedPresenterImpl(CaseUIClientImpl client) {
        this.client = client;
        this.coreClient = client.getCoreClient();
        // Only destroy unregisters. After release or stop the presenter still receives case
        // updates, but with no view only the refresh part runs.
        UpdatedCaseNotifier.register(this);
    }

    @Override
    public void attachView(@NonNull CaseFeedContract.View view) {
        this.view = view;
        // Links the view back to this presenter, so input from the view reaches submitMessage,
        // refresh and dismissBanner.
        view.setPresenter(this);
    }

    @Override
    public void create(String caseId) {
        this.caseId = caseId;
        // If create runs before attachView, no spinner is shown, and later results find a null
        // view.
        if (view != null) {
            view.showSpinner();
        }
        coreClient.getCaseDetail(new CaseDetailRequest.Builder(caseId).build())
                .onResult((operation, record) -> main.post(() -> {
                    // The title is set only when a record arrives. A null record leaves the
                    // current title in place.
                    if (view != null && record != null) {
                        view.setTitle(record.getSubject());
                    }
                }));
        // Runs as soon as the detail request is sent, not after it returns, so the detail and feed
        // requests are in flight together.
        refresh();
    }

    @Override
    public void refresh() {
        if (caseId == null) {
            return;
        }
        coreClient.getCaseFeed(new CaseLinkRequest.Builder(caseId, client.getUserId()).build())
                .onResult((operation, feed) -> main.post(() -> {
                    if (view != null) {
                        // Copies the feed items into a new list for the view. A feed with 0 items
                        // shows the empty state; one or more hides it.
                        List<Object> items = new ArrayList<Object>(feed.getItems());
                        view.setItems(items);
                        if (items.isEmpty()) {
                            view.showEmptyState();
                        } else {
                            view.hideEmptyState();
                        }
                        view.hideErrorView();
                    }
                }))
                .onError((operation, error) -> main.post(() -> {
                    if (view != null) {
                        view.hideSpinner();
                        view.stopRefreshing();
                        // A failed load hides the spinner and the refresh indicator and shows the
                        // error view. Input is only re-enabled from onComplete.
                        view.showErrorView();
                    }
                }))
                .onComplete(operation -> main.post(() -> {
                    if (view != null) {
                        view.hideSpinner();
                        view.stopRefreshing();
                        view.enableInput();
                    }
                }));
        // Sent with the current time as soon as the feed is requested, whether or not the feed
        // load later succeeds.
        coreClient.setCaseRead(CacheTimestampRequest.create(caseId, new Date()));
    }

    /** Adds the message to the case's feed, then shows the feed again. */
    @Override
    public void submitMessage(@NonNull String message) {
        if (caseId == null) {
            return;
        }
        if (view != null) {
            // Send stays disabled while the post is in flight so the same message cannot go out
            // twice. The error path re-enables it.
            view.disableSend();
            view.hideKeyboard();
        }
        // The user type is logged as "guest" when there is no user id and "user" otherwise. The
        // event is logged before the comment is posted.
        CaseLogger.log(new CaseMessageEvent(new CaseBasicInfo(client.getCommunityUrl(), client.getCaseListName(),
                coreClient.getConfiguration().getCreateCaseActionName(), client.getUserId() == null ? "guest" : "user"),
                "caseMessage", client.getUserId(), caseId));
        coreClient.postComment(new CaseAssignmentRequest.Builder(client.getUserId(), caseId, message).build())
                .onError((operation, error) -> main.post(() -> {
                    if (view != null) {
                        view.enableSend();
                        // On failure the input is not cleared, so the message can be sent again.
                        view.showErrorSnackbar();
                    }
                }))
                .onComplete(operation -> main.post(() -> {
                    if (view != null) {
                        view.clearInput();
                    }
                    // Runs even if the view was dropped, so the case is still marked read again
                    // after the post.
                    refresh();
                }));
    }

    @Override
    public void dismissBanner() {
        if (view != null) {
            view.hideBanner();
        }
    }

    @Override
    public void attachNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onNavigateBack() {
        if (navigator != null) {
            navigator.close();
        }
    }

    @Override
    public void onCaseUpdated(String updatedCaseId) {
        // Ignores a null id and updates to any other case. The comparison uses the id stored by
        // create, so before create every update is ignored.
        if (updatedCaseId != null && updatedCaseId.equals(caseId)) {
            main.post(() -> {
                if (view != null) {
                    view.showBanner();
                }
                refresh();
            });
        }
    }

    @Override
    public void release() {
        view = null;
    }

    @Override
    public void stop() {
        view = null;
    }

    @Override
    public void destroy() {
        view = null;
        UpdatedCaseNotifier.unregister(this);
    }
}
