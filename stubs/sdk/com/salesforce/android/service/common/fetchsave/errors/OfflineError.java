// Stand-in for the customer-service SDK's common library (not served): the device is offline.
package com.salesforce.android.service.common.fetchsave.errors;

public class OfflineError extends RuntimeException {
    public OfflineError() {
    }

    public OfflineError(String message) {
        super(message);
    }
}
