/*
 * Extends a resource target with a fallback URL and a mutable flag. The fallback URL is part of
 * equality; the flag is not.
 */
package com.salesforce.android.knowledge.core.offline;

import com.salesforce.android.service.common.http.HttpUrl;

import java.util.Objects;

class CachedResourceTarget extends ResourceTarget {

    private HttpUrl fallbackUrl;
    /**
     * Not part of equals or hashCode, so setting it does not move the target within a hash map or
     * set.
     */
    private boolean flagged;

    public CachedResourceTarget(HttpUrl url, HttpUrl fallbackUrl) {
        super(url);
        this.fallbackUrl = fallbackUrl;
    }

    public HttpUrl getFallbackUrl() {
        return fallbackUrl;
    }

    public boolean isFlagged() {
        return flagged;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // super.equals compares the primary URL. A plain ResourceTarget with the same URL has
        // already failed the class check above.
        if (!super.equals(o)) {
            return false;
        }

        CachedResourceTarget that = (CachedResourceTarget) o;
        return Objects.equals(fallbackUrl, that.fallbackUrl);
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), fallbackUrl);
    }
}
