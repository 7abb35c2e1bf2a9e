// Stand-in for the customer-service SDK's common library (not served): the network request failed.
package com.salesforce.android.service.common.fetchsave.errors;

public class NetworkException extends RuntimeException {
    public NetworkException() {
    }

    public NetworkException(String message) {
        super(message);
    }
}
