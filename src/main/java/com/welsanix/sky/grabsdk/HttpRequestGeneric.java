/*
 * Describes one call for WebserviceHandler: the query parameters are URL-encoded onto the URL for
 * both GET and POST, and the body is written only for POST. The four-argument constructor leaves
 * isJsonBody false, so a POST is sent as form-encoded. The parameter map is kept as passed, not
 * copied.
 */
package com.welsanix.sky.grabsdk;

import java.util.Map;

/** One web service request: the URL, the query parameters (GET) or the body (POST). */
public class HttpRequestGeneric {
    public enum RequestType { HTTP_GET, HTTP_POST }

    public final String url;
    public final Map<String, String> params;
    public final String body;
    public final RequestType requestType;
    public final boolean isJsonBody;

    public HttpRequestGeneric(String url, Map<String, String> params, String body, RequestType requestType) {
        this(url, params, body, requestType, false);
    }

    public HttpRequestGeneric(String url, Map<String, String> params, String body, RequestType requestType, boolean isJsonBody) {
        this.url = url;
        this.params = params;
        this.body = body;
        this.requestType = requestType;
        this.isJsonBody = isJsonBody;
    }
}
