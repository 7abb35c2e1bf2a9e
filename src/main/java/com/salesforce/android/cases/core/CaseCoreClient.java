/*
 * Each public call hands its request to the operation factory, together with the local store and
 * the remote client as that call needs. It then starts the resulting operation and returns that
 * operation's Async. The three collaborators and the configuration are fixed at construction, so
 * all operations of one client share the same store and remote client. close disconnects only the
 * remote side.
 */
package com.salesforce.android.cases.core;

import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
import com.salesforce.android.cases.core.internal.operations.OperationFactory;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.model.CaseBundle;
import com.salesforce.android.cases.core.model.CaseFeed;
import com.salesforce.android.cases.core.model.CaseOptions;
import com.salesforce.android.cases.core.model.CaseQuery;
import com.salesforce.android.cases.core.model.CaseRecord;
import com.salesforce.android.cases.core.model.CaseRef;
import com.salesforce.android.cases.core.model.CaseShare;
import com.salesforce.android.cases.core.model.CaseWatcher;
import com.salesforce.android.cases.core.model.FieldSection;
import com.salesforce.android.cases.core.model.PersonName;
import com.salesforce.android.cases.core.requests.CacheKeyRequest;
import com.salesforce.android.cases.core.requests.CacheTimestampRequest;
import com.salesforce.android.cases.core.requests.CaseAssignmentRequest;
import com.salesforce.android.cases.core.requests.CaseContactRequest;
import com.salesforce.android.cases.core.requests.CaseDefaultRequest;
import com.salesforce.android.cases.core.requests.CaseDetailRequest;
import com.salesforce.android.cases.core.requests.CaseExtrasRequest;
import com.salesforce.android.cases.core.requests.CaseFlagRequest;
import com.salesforce.android.cases.core.requests.CaseHistoryRequest;
import com.salesforce.android.cases.core.requests.CaseLinkRequest;
import com.salesforce.android.cases.core.requests.CaseListRequest;
import com.salesforce.android.cases.core.requests.CaseReadRequest;
import com.salesforce.android.cases.core.requests.CaseSearchRequest;
import com.salesforce.android.cases.core.requests.CaseTopicRequest;
import com.salesforce.android.service.common.http.UserSession;
import com.salesforce.android.service.common.utilities.control.Async;

import java.util.List;

/**
 * The cases core: each call starts an operation that reads the local cache and the community, as
 * its request says, and returns the Async of its result.
 */
public class CaseCoreClient {
    /**
     * Read by listCases for the HTTP client and by getUserId; getConfiguration hands out this same
     * instance.
     */
    private final CaseCoreConfiguration configuration;
    private final CaseLocalStore localStore;
    private final CasesRemoteClient remoteClient;
    private final OperationFactory operations;

    /**
     * Package-private; CaseCoreClientBuilder.build creates it with a store and a remote client
     * made from the same configuration.
     */
    CaseCoreClient(CaseCoreConfiguration configuration, CaseLocalStore localStore,
                   CasesRemoteClient remoteClient, OperationFactory operations) {
        this.configuration = configuration;
        this.localStore = localStore;
        this.remoteClient = remoteClient;
        this.operations = operations;
    }

    public CaseCoreConfiguration getConfiguration() {
        return configuration;
    }

    /** The id of the list view named by the request. */
    public Async<String> readCase(CaseReadRequest request) {
        // The operation is started first and its Async is returned; results and errors arrive
        // through that Async.
        return operations.createListViewIdOperation(request, localStore, remoteClient).start().getAsync();
    }

    /** The label of the list view named by the request. */
    public Async<String> getListViewLabel(CaseReadRequest request) {
        return operations.createListViewLabelOperation(request, localStore, remoteClient).start().getAsync();
    }

    /** The scope and filter of a list view. */
    public Async<PersonName> searchCases(CaseSearchRequest request) {
        return operations.createStatusOperation(request, localStore, remoteClient).start().getAsync();
    }

    /** The cases of a list view. */
    public Async<List<CaseWatcher>> listCases(CaseListRequest request) {
        // The list operation also gets the configuration's HTTP client, which is null when the
        // configuration has none, as for a guest.
        UserSession user = configuration.getHttpClient();
        return operations.createListOperation(request, localStore, remoteClient, user).start().getAsync();
    }

    /** Creates a case, or with a case id updates it; the result holds the case's id. */
    public Async<CaseQuery> saveCase(CaseExtrasRequest request) {
        // The operation gets no local store, only the remote client.
        return operations.createFeedOperation(request, remoteClient).start().getAsync();
    }

    public Async<CaseRecord> getCaseDetail(CaseDetailRequest request) {
        // Like most calls here, it gets both the store and the remote client; only saveCase and
        // postComment leave the store out.
        return operations.createCommentOperation(request, localStore, remoteClient).start().getAsync();
    }

    public Async<CaseFeed> getCaseFeed(CaseLinkRequest request) {
        return operations.createDetailOperation(request, localStore, remoteClient).start().getAsync();
    }

    public Async<CaseShare> postComment(CaseAssignmentRequest request) {
        // Like saveCase, this operation is given the remote client but not the local store.
        return operations.createPostCommentOperation(request, remoteClient).start().getAsync();
    }

    public Async<FieldSection> getCaseLayout(CaseHistoryRequest request) {
        return operations.createFileOperation(request, localStore, remoteClient).start().getAsync();
    }

    public Async<CaseOptions> getDefaultValues(CaseTopicRequest request) {
        return operations.createRecordOperation(request, localStore, remoteClient).start().getAsync();
    }

    public Async<List<CaseRef>> getCommunities(CaseDefaultRequest request) {
        return operations.createSummaryListOperation(request, localStore, remoteClient).start().getAsync();
    }

    public Async<String> getCommunityId(CaseFlagRequest request) {
        return operations.createNameOperation(request, localStore, remoteClient).start().getAsync();
    }

    public Async<CaseBundle> refresh(CaseContactRequest request) {
        return operations.createAttachmentOperation(request, localStore, remoteClient).start().getAsync();
    }

    /** Closes (true) or reopens (false) a case in the user's list. */
    public Async<Void> setCaseClosed(CacheKeyRequest request) {
        // Both this and setCaseRead resolve to Void, so a caller learns only whether the operation
        // succeeded or failed.
        return operations.createUpsertOperation(request, localStore, remoteClient).start().getAsync();
    }

    /** Records when the user last read a case. */
    public Async<Void> setCaseRead(CacheTimestampRequest request) {
        // Gets both the store and the remote client; the result carries no value.
        return operations.createRemoveOperation(request, localStore, remoteClient).start().getAsync();
    }

    public void close() {
        // Tears down only the remote side; the local store is left as it is.
        remoteClient.disconnect();
    }

    @Nullable
    public String getUserId() {
        // Null when the configuration has no HTTP client, which is the guest case.
        return configuration.getUserId();
    }
}
