/*
 * Wraps a possibly null value. isEmpty reports whether it is null, and getValue returns it or
 * throws NoSuchElementException when empty, so call isEmpty first.
 */
package com.alterio.heathrow.network;

import java.util.NoSuchElementException;

import org.jetbrains.annotations.Nullable;

public final class OptionalValue<M> {
    @Nullable
    private final M value;

    public OptionalValue(@Nullable M value) {
        this.value = value;
    }

    public final M getValue() {
        M m = this.value;
        if (m != null) return m;
        throw new NoSuchElementException("No value present");
    }

    public final boolean isEmpty() {
        return this.value == null;
    }
}
