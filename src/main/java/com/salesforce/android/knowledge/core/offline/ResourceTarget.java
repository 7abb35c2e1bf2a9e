/*
 * Holds a single HTTP URL that identifies a resource, with equality and hashing based on that URL
 * alone.
 */
package com.salesforce.android.knowledge.core.offline;

import com.salesforce.android.service.common.http.HttpUrl;

import java.util.Objects;

class ResourceTarget {

    private final HttpUrl url;

    ResourceTarget(HttpUrl url) {
        this.url = url;
    }

    public String getUrlString() {
        return url.getUrlString();
    }

    /**
     * Uses the URL's toString(), which CacheKey.getDescription also returns; getUrlString goes
     * through a separate HttpUrl method.
     */
    public String describe() {
        return url.toString();
    }

    public HttpUrl getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // getClass means a subclass instance never equals a base instance, even when both have the
        // same URL.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ResourceTarget that = (ResourceTarget) o;
        return Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url);
    }

    @Override
    public String toString() {
        return "ResourceTarget[url=" + url + ']';
    }

}
