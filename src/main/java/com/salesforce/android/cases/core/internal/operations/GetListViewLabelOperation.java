/*
 * Cacheable lookup of a list view label for a case read request. The remote path loads all case
 * topics and returns the summary of the topic whose name equals the request's case id. The local
 * hooks write and read that string through the local store's list view id accessors.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.model.CaseTopic;
import com.salesforce.android.cases.core.requests.CaseReadRequest;
import com.salesforce.android.service.common.utilities.control.Async;

import java.util.List;

import com.salesforce.android.service.common.utilities.functional.Function;

public class GetListViewLabelOperation extends CacheableOperation<CaseReadRequest, String> {
    public GetListViewLabelOperation(CaseReadRequest request,
                              CaseLocalStore localRepository,
                              CasesRemoteClient remoteRepository) {
        super(request, localRepository, remoteRepository);
    }

    @Override
    protected Async<String> fetchRemote(CasesRemoteClient service, CaseReadRequest request) {
        // Scans in list order and returns the first match; with topics "Open" (summary "Open
        // cases") and "Closed" and case id "Open", it yields "Open cases", and with no match it
        // yields an empty string.
        return service.requestCaseTypes().map(new Function<List<CaseTopic>, String>() {
            @Override
            public String apply(List<CaseTopic> values) {
                for (CaseTopic caseTopic : values) {
                    if (caseTopic.getTopicName().equals(request.getCaseId())) {
                        return caseTopic.getSummary();
                    }
                }
                return "";
            }
        });
    }

    @Override
    protected Async<Void> writeToLocal(CaseLocalStore localStore, CaseReadRequest request, @Nullable String value) {
        return localStore.setListViewId(request, value);
    }

    @Override
    protected String getOfflineMessage() {
        return "Cannot Get List View Label, Offline";
    }

    @Override
    protected Async<String> readFromLocal(CaseLocalStore localStore, CaseReadRequest request) {
        // Reads the same entry that writeToLocal fills for this request.
        return localStore.getListViewId(request);
    }
}
