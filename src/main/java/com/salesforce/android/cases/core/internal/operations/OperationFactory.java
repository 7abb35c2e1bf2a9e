/*
 * Builds one new operation per call from a request and the remote client, plus the local store
 * where one is taken. It returns the operation typed as the shared Operation interface without
 * starting it, so callers call start() and listen on getAsync. The factory keeps no fields, so one
 * instance can serve any number of calls. Two methods take no local store, and one hands the
 * factory itself to the operation it builds.
 */
package com.salesforce.android.cases.core.internal.operations;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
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
import com.salesforce.android.service.common.fetchsave.internal.operations.Operation;

import java.util.List;

public class OperationFactory {

    /**
     * Takes no local store; the CreateCaseOperation it builds receives only the request and the
     * remote client.
     */
    public Operation<CaseQuery> createFeedOperation(CaseExtrasRequest request, CasesRemoteClient remoteClient) {
        return new CreateCaseOperation(request, remoteClient);
    }

    /**
     * Builds a GetCaseDetailOperation from a CaseDetailRequest and returns it as
     * Operation<CaseRecord>.
     */
    public Operation<CaseRecord> createCommentOperation(CaseDetailRequest request, CaseLocalStore localStore, CasesRemoteClient remoteClient) {
        return new GetCaseDetailOperation(request, localStore, remoteClient);
    }

    /**
     * Builds a GetCaseFeedOperation from a CaseLinkRequest and returns it as Operation<CaseFeed>.
     */
    public Operation<CaseFeed> createDetailOperation(CaseLinkRequest request, CaseLocalStore localStore, CasesRemoteClient remoteClient) {
        return new GetCaseFeedOperation(request, localStore, remoteClient);
    }

    /**
     * The only builder that also takes a UserSession, which it passes unchanged as the fourth
     * constructor argument.
     */
    public Operation<List<CaseWatcher>> createListOperation(CaseListRequest request, CaseLocalStore localStore, CasesRemoteClient remoteClient, com.salesforce.android.service.common.http.UserSession bundle) {
        return new GetCaseListOperation(request, localStore, remoteClient, bundle);
    }

    /**
     * Pairs with createListViewLabelOperation: both take a CaseReadRequest and return
     * Operation<String>, and they differ only in the class they build.
     */
    public Operation<String> createListViewIdOperation(CaseReadRequest request, CaseLocalStore localStore, CasesRemoteClient remoteClient) {
        return new GetListViewIdOperation(request, localStore, remoteClient);
    }

    public Operation<String> createListViewLabelOperation(CaseReadRequest request, CaseLocalStore localStore, CasesRemoteClient remoteClient) {
        return new GetListViewLabelOperation(request, localStore, remoteClient);
    }

    /**
     * Builds a GetCommunityIdOperation from a CaseFlagRequest, typed as Operation<String>.
     */
    public Operation<String> createNameOperation(CaseFlagRequest request, CaseLocalStore localStore, CasesRemoteClient remoteClient) {
        return new GetCommunityIdOperation(request, localStore, remoteClient);
    }

    /**
     * Builds a GetCommunitiesListOperation from a CaseDefaultRequest, yielding a list of CaseRef.
     */
    public Operation<List<CaseRef>> createSummaryListOperation(CaseDefaultRequest request, CaseLocalStore localStore, CasesRemoteClient remoteClient) {
        return new GetCommunitiesListOperation(request, localStore, remoteClient);
    }

    /**
     * Passes this factory as the fourth argument, so the RefreshCasesOperation it builds holds the
     * same factory instance that created it.
     */
    public Operation<CaseBundle> createAttachmentOperation(CaseContactRequest request, CaseLocalStore localStore, CasesRemoteClient remoteClient) {
        return new RefreshCasesOperation(request, localStore, remoteClient, this);
    }

    /**
     * Builds a GetCaseLayoutDataOperation from a CaseHistoryRequest, yielding a FieldSection.
     */
    public Operation<FieldSection> createFileOperation(CaseHistoryRequest request, CaseLocalStore localStore, CasesRemoteClient remoteClient) {
        return new GetCaseLayoutDataOperation(request, localStore, remoteClient);
    }

    /**
     * Builds a GetDefaultValuesOperation from a CaseTopicRequest, yielding CaseOptions.
     */
    public Operation<CaseOptions> createRecordOperation(CaseTopicRequest request, CaseLocalStore localStore, CasesRemoteClient remoteClient) {
        return new GetDefaultValuesOperation(request, localStore, remoteClient);
    }

    /**
     * Builds a GetListViewDescriptionOperation from a CaseSearchRequest, yielding a PersonName.
     */
    public Operation<PersonName> createStatusOperation(CaseSearchRequest request, CaseLocalStore localStore, CasesRemoteClient remoteClient) {
        return new GetListViewDescriptionOperation(request, localStore, remoteClient);
    }

    /**
     * Like createFeedOperation, this takes no local store; PostCaseCommentOperation passes null in
     * its place to its superclass.
     */
    public Operation<CaseShare> createPostCommentOperation(CaseAssignmentRequest request, CasesRemoteClient remoteClient) {
        return new PostCaseCommentOperation(request, remoteClient);
    }

    /**
     * Typed Void: the UpsertOperation it builds reports only completion or an error, not a value.
     */
    public Operation<Void> createUpsertOperation(CacheKeyRequest request, CaseLocalStore localStore, CasesRemoteClient remoteClient) {
        return new UpsertOperation(request, localStore, remoteClient);
    }

    /**
     * Builds a RemoveOperation, which writes a sync time to the local store for the request's
     * cache key.
     */
    public Operation<Void> createRemoveOperation(CacheTimestampRequest request, CaseLocalStore localStore, CasesRemoteClient remoteClient) {
        return new RemoveOperation(request, localStore, remoteClient);
    }

}
