// Stand-in for the customer-service SDK's common library (not served).
package com.salesforce.android.service.common.utilities.threading;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactories {
    public static ThreadFactory create() {
        return ServiceThreadFactory.create();
    }
}
