// Stand-in for the customer-service SDK's common library (not served): an HTTP error status.
package com.salesforce.android.service.common.http;

import java.io.IOException;

public class ResponseException extends IOException {
    private final int statusCode;

    public ResponseException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
