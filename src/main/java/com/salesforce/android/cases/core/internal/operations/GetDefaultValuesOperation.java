/*
 * Obtains CaseOptions for a CaseTopicRequest. requestCaseSubmission fetches them remotely,
 * saveCaseSettings caches them, and getCaseSettings reads them back. The base operation chooses
 * the source and calls the save step, while this class only maps each step onto the store or
 * client call and sets the offline message.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.model.CaseOptions;
import com.salesforce.android.cases.core.requests.CaseTopicRequest;
import com.salesforce.android.service.common.utilities.control.Async;

/**
 * The worker object for fetching default values.
 */
public class GetDefaultValuesOperation extends CacheableOperation<CaseTopicRequest, CaseOptions> {

    public GetDefaultValuesOperation(CaseTopicRequest request, CaseLocalStore localRepository, CasesRemoteClient remoteRepository) {
        super(request, localRepository, remoteRepository);
    }

    @Override
    protected Async<CaseOptions> fetchRemote(CasesRemoteClient remoteRepository, CaseTopicRequest request) {
        // The remote Async is passed through unchanged, so the options it yields are the ones
        // cached.
        return remoteRepository.requestCaseSubmission(request);
    }

    @Override
    protected Async<Void> writeToLocal(CaseLocalStore localRepository, CaseTopicRequest request, @NonNull CaseOptions caseOptions) {
        // The save is keyed by the request, and getCaseSettings must receive an equivalent request
        // to find these options again.
        return localRepository.saveCaseSettings(request, caseOptions);
    }

    @Override
    protected String getOfflineMessage() {
        return "Cannot Get Default Values, Offline";
    }

    @Override
    protected Async<CaseOptions> readFromLocal(CaseLocalStore localRepository, CaseTopicRequest request) {
        return localRepository.getCaseSettings(request);
    }
}
