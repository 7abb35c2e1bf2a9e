// Stand-in for the customer-service SDK's common library (not served): daemon worker threads.
package com.salesforce.android.service.common.utilities.threading;

import java.util.concurrent.ThreadFactory;

public final class ServiceThreadFactory {
    public static ThreadFactory create() {
        return runnable -> {
            Thread thread = new Thread(runnable, "service-worker");
            thread.setDaemon(true);
            return thread;
        };
    }
}
