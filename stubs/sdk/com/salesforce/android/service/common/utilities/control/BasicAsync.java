// Stand-in for the customer-service SDK's common library (not served): an Async that holds its
// results, errors and completion and hands them to handlers added before or after.
package com.salesforce.android.service.common.utilities.control;

import com.salesforce.android.service.common.utilities.functional.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BasicAsync<T> implements Async<T>, ResultReceiver<T> {
    private final List<Object> handlers = new ArrayList<>();
    private final List<T> results = new ArrayList<>();
    private Throwable error;
    private boolean complete;
    private boolean cancelled;

    public static <T> BasicAsync<T> create() {
        return new BasicAsync<>();
    }

    public static <T> BasicAsync<T> empty() {
        return immediateComplete();
    }

    public static <T> BasicAsync<T> immediateComplete() {
        BasicAsync<T> async = create();
        async.complete();
        return async;
    }

    public static <T> BasicAsync<T> immediate(T result) {
        BasicAsync<T> async = create();
        async.setResult(result).complete();
        return async;
    }

    public static <T> BasicAsync<T> withResult(T result) {
        return immediate(result);
    }

    public static <T> BasicAsync<T> error(Throwable throwable) {
        BasicAsync<T> async = create();
        async.setError(throwable);
        return async;
    }

    public static <T> BasicAsync<T> withError(Throwable throwable) {
        return error(throwable);
    }

    /** Completes when every given Async has completed; fails with the first error. */
    public static BasicAsync<Void> whenAll(Async<?>... asyncs) {
        return whenAll(Arrays.asList(asyncs));
    }

    public static BasicAsync<Void> whenAll(List<? extends Async<?>> asyncs) {
        final BasicAsync<Void> all = create();
        final AtomicInteger left = new AtomicInteger(asyncs.size());
        if (asyncs.isEmpty()) {
            return all.complete();
        }
        for (Async<?> async : asyncs) {
            async.onError((operation, throwable) -> all.setError(throwable))
                    .onComplete(operation -> {
                        if (left.decrementAndGet() == 0) {
                            all.complete();
                        }
                    });
        }
        return all;
    }

    @Override
    public synchronized BasicAsync<T> setResult(T result) {
        if (complete || error != null || cancelled) {
            return this;
        }
        results.add(result);
        for (Object handler : new ArrayList<>(handlers)) {
            if (handler instanceof ResultHandler) {
                ((ResultHandler<T>) handler).handleResult(this, result);
            }
        }
        return this;
    }

    @Override
    public synchronized BasicAsync<T> setError(Throwable throwable) {
        if (complete || error != null || cancelled) {
            return this;
        }
        error = throwable;
        for (Object handler : new ArrayList<>(handlers)) {
            if (handler instanceof ErrorHandler) {
                ((ErrorHandler) handler).handleError(this, throwable);
            }
        }
        return this;
    }

    @Override
    public synchronized BasicAsync<T> complete() {
        if (complete || error != null || cancelled) {
            return this;
        }
        complete = true;
        for (Object handler : new ArrayList<>(handlers)) {
            if (handler instanceof CompletionHandler) {
                ((CompletionHandler) handler).handleComplete(this);
            }
        }
        return this;
    }

    private synchronized BasicAsync<T> add(Object handler) {
        handlers.add(handler);
        if (handler instanceof ResultHandler) {
            for (T result : new ArrayList<>(results)) {
                ((ResultHandler<T>) handler).handleResult(this, result);
            }
        }
        if (error != null && handler instanceof ErrorHandler) {
            ((ErrorHandler) handler).handleError(this, error);
        }
        if (complete && handler instanceof CompletionHandler) {
            ((CompletionHandler) handler).handleComplete(this);
        }
        return this;
    }

    @Override
    public BasicAsync<T> onResult(ResultHandler<? super T> handler) {
        return add(handler);
    }

    @Override
    public BasicAsync<T> onError(ErrorHandler handler) {
        return add(handler);
    }

    @Override
    public BasicAsync<T> onComplete(CompletionHandler handler) {
        return add(handler);
    }

    @Override
    public BasicAsync<T> addHandler(Handler<? super T> handler) {
        return add(handler);
    }

    @Override
    public <R> Async<R> map(final Function<? super T, ? extends R> mapper) {
        final BasicAsync<R> mapped = create();
        onResult((operation, result) -> mapped.setResult(mapper.apply(result)));
        onError((operation, throwable) -> mapped.setError(throwable));
        onComplete(operation -> mapped.complete());
        return mapped;
    }

    @Override
    public <R> Async<R> chain(Function<? super T, ? extends Async<? extends R>> mapper) {
        return flatMap(mapper);
    }

    /** Each result starts an Async whose results are passed on; completes when all have. */
    @Override
    public <R> Async<R> flatMap(final Function<? super T, ? extends Async<? extends R>> mapper) {
        final BasicAsync<R> chained = create();
        final AtomicInteger pending = new AtomicInteger(1);
        final Runnable done = () -> {
            if (pending.decrementAndGet() == 0) {
                chained.complete();
            }
        };
        onResult((operation, result) -> {
            pending.incrementAndGet();
            mapper.apply(result).onResult((o, r) -> chained.setResult(r))
                    .onError((o, throwable) -> chained.setError(throwable))
                    .onComplete(o -> done.run());
        });
        onError((operation, throwable) -> chained.setError(throwable));
        onComplete(operation -> done.run());
        return chained;
    }

    @Override
    public BasicAsync<T> pipeTo(final ResultReceiver<? super T> receiver) {
        onResult((operation, result) -> receiver.setResult(result));
        onError((operation, throwable) -> receiver.setError(throwable));
        return onComplete(operation -> receiver.complete());
    }

    @Override
    public synchronized BasicAsync<T> removeHandler(Object handler) {
        handlers.remove(handler);
        return this;
    }

    @Override
    public synchronized boolean isComplete() {
        return complete || error != null || cancelled;
    }

    @Override
    public synchronized boolean isRunning() {
        return !isComplete();
    }

    @Override
    public synchronized boolean isFailed() {
        return error != null;
    }

    @Override
    public synchronized void cancel() {
        cancelled = true;
        handlers.clear();
    }
}
