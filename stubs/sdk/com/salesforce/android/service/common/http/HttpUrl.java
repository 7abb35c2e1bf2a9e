// Stand-in for the customer-service SDK's common library (not served): a parsed URL.
package com.salesforce.android.service.common.http;

import java.util.List;

public interface HttpUrl {
    String scheme();

    String host();

    String encodedPath();

    String queryParameter(String name);

    List<String> queryParameterValues(String name);

    String getUrlString();
}
