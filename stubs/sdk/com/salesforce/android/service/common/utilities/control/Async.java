// Stand-in for the customer-service SDK's common library (not served): an asynchronous result.
package com.salesforce.android.service.common.utilities.control;

import com.salesforce.android.service.common.utilities.functional.Function;

public interface Async<T> {
    Async<T> onResult(ResultHandler<? super T> handler);

    Async<T> onError(ErrorHandler handler);

    Async<T> onComplete(CompletionHandler handler);

    Async<T> addHandler(Handler<? super T> handler);

    <R> Async<R> map(Function<? super T, ? extends R> mapper);

    <R> Async<R> chain(Function<? super T, ? extends Async<? extends R>> mapper);

    <R> Async<R> flatMap(Function<? super T, ? extends Async<? extends R>> mapper);

    /** Hands results, error and completion on to the receiver. */
    Async<T> pipeTo(ResultReceiver<? super T> receiver);

    /** Stops handing events to the handler. */
    Async<T> removeHandler(Object handler);

    boolean isComplete();

    boolean isRunning();

    boolean isFailed();

    void cancel();

    interface ResultHandler<T> {
        void handleResult(Async<?> operation, T result);
    }

    interface ErrorHandler {
        void handleError(Async<?> operation, Throwable throwable);
    }

    interface CompletionHandler {
        void handleComplete(Async<?> operation);
    }

    interface Handler<T> extends ResultHandler<T>, ErrorHandler, CompletionHandler {
    }
}
