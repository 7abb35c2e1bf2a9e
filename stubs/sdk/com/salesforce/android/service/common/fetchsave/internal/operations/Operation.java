// Stand-in for the customer-service SDK's common library (not served): a started unit of work.
package com.salesforce.android.service.common.fetchsave.internal.operations;

import com.salesforce.android.service.common.utilities.control.Async;

public interface Operation<T> {
    Async<T> getAsync();

    Operation<T> start();
}
