// Stand-in for the customer-service SDK's common library (not served).
package com.salesforce.android.service.common.utilities.logging;

public final class ServiceLogging {
    public static ServiceLogger getLogger(Class<?> type) {
        return new ServiceLogger(type.getSimpleName());
    }
}
