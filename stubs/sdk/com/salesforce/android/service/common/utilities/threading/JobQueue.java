// Stand-in for the customer-service SDK's common library (not served): Jobs run one after another.
package com.salesforce.android.service.common.utilities.threading;

import com.salesforce.android.service.common.utilities.control.Async;

import java.util.concurrent.Executor;

public class JobQueue extends JobExecutor {
    public JobQueue(Executor executor) {
        super(executor);
    }

    public <T> Async<T> add(Job<T> job) {
        return submit(job);
    }
}
