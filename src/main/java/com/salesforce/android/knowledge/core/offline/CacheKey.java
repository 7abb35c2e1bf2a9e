/*
 * Pairs a resource target with an optional buffered source so the pair can act as a value key.
 * Equality and hashing cover both parts, and getDescription delegates to the target's describe().
 */
package com.salesforce.android.knowledge.core.offline;

import androidx.annotation.Nullable;

import java.util.Objects;

import okio.BufferedSource;

final class CacheKey {
    private final ResourceTarget target;
    @Nullable
    private final BufferedSource source;

    public CacheKey(ResourceTarget target, @Nullable BufferedSource source) {
        this.target = target;
        this.source = source;
    }

    @Nullable
    public BufferedSource getSource() {
        return source;
    }

    public String getDescription() {
        return target.describe();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CacheKey cacheKey = (CacheKey) o;
        // A null source matches only another null source. Targets compare through their own
        // equals, which also checks the concrete target class.
        return Objects.equals(target, cacheKey.target) &&
                Objects.equals(source, cacheKey.source);
    }

    @Override
    public int hashCode() {
        return Objects.hash(target, source);
    }

}
