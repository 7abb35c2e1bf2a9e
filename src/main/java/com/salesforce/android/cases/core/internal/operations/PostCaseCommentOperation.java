/*
 * Cacheable operation that sends a CaseAssignmentRequest through the remote client's
 * requestCaseAttachments and yields the returned CaseShare.
 */
package com.salesforce.android.cases.core.internal.operations;

import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.model.CaseShare;
import com.salesforce.android.cases.core.requests.CaseAssignmentRequest;
import com.salesforce.android.service.common.utilities.control.Async;

public class PostCaseCommentOperation extends CacheableOperation<CaseAssignmentRequest, CaseShare> {

    public PostCaseCommentOperation(CaseAssignmentRequest request, CasesRemoteClient remoteService) {
        // Passes null as the local store; this class overrides only fetchRemote and the offline
        // message, not the local read or write hooks.
        super(request, null, remoteService);
    }

    @Override
    protected String getOfflineMessage() {
        return "Cannot Post Case Comment, Offline";
    }

    @Override
    protected Async<CaseShare> fetchRemote(CasesRemoteClient service, CaseAssignmentRequest request) {
        return service.requestCaseAttachments(request);
    }
}
