/*
 * Holds HTTP header names and one JSON media-type value as static constants; a singleton INSTANCE
 * sits behind a private constructor but carries no state.
 */
package com.alterio.heathrow.util;

import org.jetbrains.annotations.NotNull;

public final class HttpHeaders {

    // Caching-related headers
    @NotNull
    public static final String LAST_MODIFIED = "Last-Modified";

    @NotNull
    public static final String IF_MODIFIED_SINCE = "If-Modified-Since";

    /**
     * Not a standard HTTP header name; its value matches its identifier.
     */
    @NotNull
    public static final String PUSH_NOTIFICATION = "PUSH_NOTIFICATION";

    // Cookie-related headers
    @NotNull
    public static final String COOKIE = "Cookie";

    @NotNull
    public static final String SET_COOKIE = "Set-Cookie";

    /**
     * This is a header value rather than a name, for use with Content-Type or Accept.
     */
    @NotNull
    public static final String CONTENT_TYPE_JSON = "application/json";

    @NotNull
    public static final String ACCEPT = "Accept";

    @NotNull
    public static final String CONTENT_TYPE = "Content-Type";

    @NotNull
    public static final String AUTHORIZATION = "Authorization";

    @NotNull
    public static final HttpHeaders INSTANCE = new HttpHeaders();

    private HttpHeaders() {
    }
}
