// Stand-in for the customer-service SDK's common library (not served): a remote source that knows
// whether the network can be reached.
package com.salesforce.android.service.common.fetchsave;

public interface RemoteRepository {
    boolean isNetworkAvailable();
}
