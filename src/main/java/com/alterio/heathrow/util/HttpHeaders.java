package com.alterio.heathrow.util;

import ma.l_2;

public final class HttpHeaders {

    // Caching-related headers
    @l_2
    public static final String LAST_MODIFIED = "Last-Modified";

    @l_2
    public static final String IF_MODIFIED_SINCE = "If-Modified-Since";

    /**
     * Not a standard HTTP header name, unlike the others here.
     */
    @l_2
    public static final String PUSH_NOTIFICATION = "PUSH_NOTIFICATION";

    // Cookie-related headers
    @l_2
    public static final String COOKIE = "Cookie";

    @l_2
    public static final String SET_COOKIE = "Set-Cookie";

    /**
     * A content value, not a header name; pair it with CONTENT_TYPE or ACCEPT.
     */
    @l_2
    public static final String CONTENT_TYPE_JSON = "application/json";

    @l_2
    public static final String ACCEPT = "Accept";

    @l_2
    public static final String CONTENT_TYPE = "Content-Type";

    @l_2
    public static final String AUTHORIZATION = "Authorization";

    @l_2
    public static final HttpHeaders INSTANCE = new HttpHeaders();

    private HttpHeaders() {
    }
}
