// Stand-in for the customer-service SDK's common library (not served).
package com.salesforce.android.service.common.utilities.logging;

public final class LoggerFactory {
    public static Logger getLogger(Class<?> type) {
        return new Logger(type.getSimpleName());
    }
}
