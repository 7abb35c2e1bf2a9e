// Stand-in for the customer-service SDK's common library (not served): work that reports to a receiver.
package com.salesforce.android.service.common.utilities.threading;

import com.salesforce.android.service.common.utilities.control.ResultReceiver;

public interface Job<T> {
    void execute(ResultReceiver<T> receiver);
}
