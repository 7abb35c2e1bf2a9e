// Stand-in for the customer-service SDK's common library (not served): the signed-in user's
// HTTP client (OkHttp), which also names that user's stores.
package com.salesforce.android.service.common.http;

import okhttp3.OkHttpClient;

public class HttpClient implements AuthenticatedUser, HttpConfig {
    private final String userId;
    private final OkHttpClient okHttpClient;

    public HttpClient(String userId, OkHttpClient okHttpClient) {
        this.userId = userId;
        this.okHttpClient = okHttpClient;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getName() {
        return userId;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
