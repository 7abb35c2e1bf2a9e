// Stand-in for the customer-service SDK's common library (not served): an HTTP error with its body.
package com.salesforce.android.service.common.http;

public class HttpResponseException extends ResponseException {
    private final String responseBody;

    public HttpResponseException(String message, int statusCode, String responseBody) {
        super(message, statusCode);
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
