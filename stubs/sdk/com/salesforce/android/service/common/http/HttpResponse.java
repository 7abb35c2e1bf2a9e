// Stand-in for the customer-service SDK's common library (not served): a successful HTTP response.
package com.salesforce.android.service.common.http;

import okhttp3.ResponseBody;

public interface HttpResponse {
    int code();

    ResponseBody body();
}
