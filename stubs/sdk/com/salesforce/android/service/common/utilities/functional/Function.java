// Stand-in for the customer-service SDK's common library (not served).
package com.salesforce.android.service.common.utilities.functional;

public interface Function<T, R> {
    R apply(T value);
}
