// Stand-in for the customer-service SDK's common library (not served).
package com.salesforce.android.service.common.utilities.logging;

public class Logger extends ServiceLogger {
    Logger(String tag) {
        super(tag);
    }
}
