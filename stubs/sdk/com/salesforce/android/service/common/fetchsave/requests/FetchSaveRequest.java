// Stand-in for the customer-service SDK's common library (not served): how a request uses the cache.
package com.salesforce.android.service.common.fetchsave.requests;

public interface FetchSaveRequest {
    boolean shouldCacheResults();

    boolean shouldReturnCachedResults();

    boolean shouldRefreshResults();
}
