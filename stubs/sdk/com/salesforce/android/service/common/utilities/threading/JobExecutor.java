// Stand-in for the customer-service SDK's common library (not served): runs Jobs on an executor.
package com.salesforce.android.service.common.utilities.threading;

import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class JobExecutor {
    private final Executor executor;

    public JobExecutor(Executor executor) {
        this.executor = executor;
    }

    /** Runs the job on the looper's thread instead of the executor. */
    public <T> Async<T> submitOnLooper(final Job<T> job, Looper looper) {
        return new JobExecutor(new Handler(looper)::post).submit(job);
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
