// Stand-in for the customer-service SDK's common library (not served): HttpUrl over OkHttp's.
package com.salesforce.android.service.common.http.okhttp;

import com.salesforce.android.service.common.http.HttpUrl;

import java.util.List;

public class OkHttpUrl implements HttpUrl {
    private final okhttp3.HttpUrl url;

    OkHttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
    }

    public static HttpUrl parse(String url) {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        return parsed == null ? null : new OkHttpUrl(parsed);
    }

    @Override
    public String scheme() {
        return url.scheme();
    }

    @Override
    public String host() {
        return url.host();
    }

    @Override
    public String encodedPath() {
        return url.encodedPath();
    }

    @Override
    public String queryParameter(String name) {
        return url.queryParameter(name);
    }

    @Override
    public List<String> queryParameterValues(String name) {
        return url.queryParameterValues(name);
    }

    @Override
    public String getUrlString() {
        return url.toString();
    }

    @Override
    public String toString() {
        return url.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OkHttpUrl && ((OkHttpUrl) o).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    public static class Builder {
        private final okhttp3.HttpUrl.Builder builder = new okhttp3.HttpUrl.Builder();

        public Builder scheme(String scheme) {
            builder.scheme(scheme);
            return this;
        }

        public Builder host(String host) {
            builder.host(host);
            return this;
        }

        public Builder addPathSegment(String segment) {
            builder.addPathSegment(segment);
            return this;
        }

        public Builder addPathSegments(String segments) {
            builder.addPathSegments(segments);
            return this;
        }

        public HttpUrl build() {
            return new OkHttpUrl(builder.build());
        }
    }
}
