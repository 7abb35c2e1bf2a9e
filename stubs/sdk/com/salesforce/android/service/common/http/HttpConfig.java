// Stand-in for the customer-service SDK's common library (not served): names the connection.
package com.salesforce.android.service.common.http;

public interface HttpConfig {
    String getName();
}
