package com.salesforce.android.cases.core.internal.util;

import androidx.annotation.NonNull;

import com.salesforce.android.service.common.utilities.control.BasicAsync;
import com.salesforce.android.service.common.utilities.control.ResultReceiver;

/**
 * Helper result class whose setters return the result itself, so that calls can be chained.
 *
 * <b>
 * Instead of:
 * ChainableResult<SomeType> callback;
 * callback.setResult(someType);
 * callback.complete();
 *
 * You can do:
 * ChainableResult<SomeType> callback;
 * callback.setResult(someType).complete();
 * </b>
 *
 * @param <T> the type that is to be return by a parent Response or Result.
 */
public class ChainableResult<T> extends BasicAsync<T> implements ResultReceiver<T> {
    /**
     * Each override returns this after the superclass call, so setResult(value).complete() acts on
     * one object. The declared return type stays BasicAsync, which limits what a chain can call.
     */
    @Override
    public BasicAsync<T> setError(@NonNull Throwable t) {
        super.setError(t);
        return this;
    }

    @Override
    public BasicAsync<T> setResult(@NonNull T value) {
        super.setResult(value);
        return this;
    }

    @Override
    public BasicAsync<T> complete() {
        super.complete();
        return this;
    }
}
