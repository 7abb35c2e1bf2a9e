// Stand-in for the customer-service SDK's common library (not served): runs Jobs on an executor.
package com.salesforce.android.service.common.utilities.threading;

import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

import java.util.concurrent.Executor;

public class JobExecutor {
    private final Executor executor;

    public JobExecutor(Executor executor) {
        this.executor = executor;
    }

    public <T> Async<T> submit(final Job<T> job) {
        final BasicAsync<T> result = BasicAsync.create();
        executor.execute(() -> {
            try {
                job.execute(result);
            } catch (RuntimeException e) {
                result.setError(e);
            }
        });
        return result;
    }
}
