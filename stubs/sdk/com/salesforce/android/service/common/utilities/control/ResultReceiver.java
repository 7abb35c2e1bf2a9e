// Stand-in for the customer-service SDK's common library (not served): the receiving end of an Async.
package com.salesforce.android.service.common.utilities.control;

public interface ResultReceiver<T> {
    ResultReceiver<T> setResult(T result);

    ResultReceiver<T> setError(Throwable throwable);

    ResultReceiver<T> complete();
}
