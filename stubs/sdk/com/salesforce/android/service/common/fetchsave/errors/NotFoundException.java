// Stand-in for the customer-service SDK's common library (not served): no stored value matches the request.
package com.salesforce.android.service.common.fetchsave.errors;

public class NotFoundException extends RuntimeException {
    public NotFoundException() {
    }

    public NotFoundException(String message) {
        super(message);
    }
}
