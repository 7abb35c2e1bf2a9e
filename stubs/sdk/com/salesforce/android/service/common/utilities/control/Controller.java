// Stand-in for the customer-service SDK's common library (not served): the state of a running
// Async, handed (also afterwards) on the main thread to the handlers that follow it.
package com.salesforce.android.service.common.utilities.control;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Controller<T> {
    private final List<Object> handlers = new ArrayList<>();
    private final List<T> results = new ArrayList<>();
    private Throwable error;
    private boolean complete;

    public Controller(Async<T> async) {
        async.onResult((operation, result) -> {
            synchronized (this) {
                results.add(result);
            }
            dispatch();
        }).onError((operation, throwable) -> {
            synchronized (this) {
                error = throwable;
            }
            dispatch();
        }).onComplete(operation -> {
            synchronized (this) {
                complete = true;
            }
            dispatch();
        });
    }

    private final List<Object> delivered = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private void dispatch() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver();
        } else {
            main.post(this::deliver);
        }
    }

    /** Hands each handler what it has not seen yet, in order: results, error, completion. */
    private synchronized void deliver() {
        for (Object handler : new ArrayList<>(handlers)) {
            int seen = 0;
            for (Object mark : delivered) {
                if (mark == handler) {
                    seen++;
                }
            }
            for (int i = seen; i < results.size(); i++) {
                delivered.add(handler);
                if (handler instanceof ResultHandler) {
                    ((ResultHandler<T>) handler).onSuccess(this, results.get(i));
                }
            }
            int events = results.size() + (error != null || complete ? 1 : 0);
            if (seen < events && events > results.size()) {
                delivered.add(handler);
                if (error != null && handler instanceof ErrorHandler) {
                    ((ErrorHandler) handler).onError(this, error);
                } else if (error == null && handler instanceof CompletionHandler) {
                    ((CompletionHandler) handler).onComplete(this);
                }
            }
        }
    }

    public Controller<T> addHandler(Object handler) {
        synchronized (this) {
            handlers.add(handler);
        }
        dispatch();
        return this;
    }

    public synchronized Controller<T> removeHandler(Object handler) {
        handlers.remove(handler);
        return this;
    }

    public synchronized boolean isRunning() {
        return !complete && error == null;
    }

    public synchronized boolean hasFailed() {
        return error != null;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public interface ResultHandler<T> {
        void onSuccess(Controller<?> controller, T result);
    }

    public interface ErrorHandler {
        void onError(Controller<?> controller, Throwable throwable);
    }

    public interface CompletionHandler {
        void onComplete(Controller<?> controller);
    }
}
