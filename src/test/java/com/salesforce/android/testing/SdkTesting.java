package com.salesforce.android.testing;

import com.alterio.heathrow.testing.SoftwareAndroidKeyStore;
import com.salesforce.android.service.common.utilities.control.Async;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Test set-up of the customer-service SDK: a software "AndroidKeyStore" that holds the secret keys
 * the SDK generates there (Robolectric has none), and waiting for an Async.
 */
public final class SdkTesting {
    private SdkTesting() {
    }

    public static void installKeyStore() {
        SoftwareAndroidKeyStore.install();
    }

    /** Waits for the Async to complete and returns its results; throws its error. */
    public static <T> List<T> await(Async<T> async) throws Exception {
        final List<T> results = Collections.synchronizedList(new ArrayList<>());
        final Throwable[] error = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        async.onResult((operation, result) -> results.add(result))
                .onError((operation, throwable) -> {
                    error[0] = throwable;
                    done.countDown();
                })
                .onComplete(operation -> done.countDown());
        if (!done.await(20, TimeUnit.SECONDS)) {
            throw new AssertionError("timed out");
        }
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
        return results;
    }

    /** Waits for the first result of an Async that may stay open. */
    public static <T> T first(Async<T> async) throws Exception {
        final Object[] result = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        async.onResult((operation, value) -> {
            result[0] = value;
            done.countDown();
        }).onError((operation, throwable) -> done.countDown());
        if (!done.await(20, TimeUnit.SECONDS) || result[0] == null) {
            throw new AssertionError("no result");
        }
        return (T) result[0];
    }

    /** Waits for the Async and returns its last result. */
    public static <T> T last(Async<T> async) throws Exception {
        List<T> results = await(async);
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }
}
