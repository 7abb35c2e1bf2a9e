/*
 * Sends one HttpRequestGeneric on a shared background thread pool and posts the outcome to the
 * main thread's looper, where the callback runs. execute captures a context and a main-thread
 * Handler. call builds the URL, sends the request and reads the body, putting every exception into
 * the response's Error instead of throwing. parse then turns the text into the requested type. The
 * base URL and partner key are static and shared by all instances.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.welsanix.sky.grabsdk.commonclasses.CursusTrustManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one web service call off the main thread and hands the response to the callback on the main
 * thread. HTTPS hosts are trusted only through {@link CursusTrustManager} (pinned keys).
 */
public class WebserviceHandler<T> {

    /** The service's base URL; a setting ("grab.baseUrl" system property, or {@link #setBaseURL}). */
    private static String baseURL = System.getProperty("grab.baseUrl", "https://grab.invalid/");

    /**
     * A cached pool reuses idle threads and creates new ones as needed, so concurrent calls run in
     * parallel.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Class<T> responseType;
    private final FragmentActivity activity;
    private final Procedure<HttpGenericResponse<T>> callback;

    /**
     * Only the response type, the activity and the callback are kept.
     */
    public WebserviceHandler(Class<T> responseType, FragmentActivity activity, boolean showProgress, boolean dismissProgress,
                             boolean retry, boolean silent, Procedure<HttpGenericResponse<T>> callback) {
        this.responseType = responseType;
        this.activity = activity;
        this.callback = callback;
    }

    public static String getBaseURL() {
        return baseURL;
    }

    public static void setBaseURL(String url) {
        baseURL = url;
    }

    /** The partner key the host app initialised the SDK with. */
    public static String getKOBP() {
        // An empty string is returned when the SDK has not been initialised.
        return Grab.shared != null ? Grab.shared.kobp : "";
    }

    public void execute(final HttpRequestGeneric request) {
        // With no activity, the SDK's stored context is used for the trust manager.
        final Context context = activity != null ? activity.getApplicationContext() : Grab.shared.context;
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread, so the network work never blocks the UI.
                final HttpGenericResponse<T> response = call(request, context);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback always runs on the main thread, on success and on failure
                        // alike.
                        callback.execute(response);
                    }
                });
            }
        });
    }

    /**
     * On any failure, Error is set and ResponseObject stays null. ResponseString is filled
     * whenever a body was read.
     */
    private HttpGenericResponse<T> call(HttpRequestGeneric request, Context context) {
        HttpGenericResponse<T> response = new HttpGenericResponse<>();
        try {
            StringBuilder url = new StringBuilder(request.url);
            if (request.params != null) {
                char sep = '?';
                for (Map.Entry<String, String> p : request.params.entrySet()) {
                    // The parameters are encoded in the map's iteration order. For example,
                    // {airportIdent:"KJFK", email:"a b"} gives "?airportIdent=KJFK&email=a+b". A
                    // null value becomes an empty one, as in "email=".
                    url.append(sep).append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
                    sep = '&';
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            // Only HTTPS connections get the custom socket factory; plain HTTP uses the default.
            if (connection instanceof HttpsURLConnection) {
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(null, new TrustManager[]{new CursusTrustManager(context)}, null);
                ((HttpsURLConnection) connection).setSSLSocketFactory(ssl.getSocketFactory());
            }
            // For POST the query parameters are still on the URL and the body is written after
            // them. For GET the body is ignored.
            if (request.requestType == HttpRequestGeneric.RequestType.HTTP_POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // isJsonBody picks the Content-Type: JSON, or form-encoded by default.
                connection.setRequestProperty("Content-Type", request.isJsonBody ? "application/json" : "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write((request.body == null ? "" : request.body).getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Codes of 400 and above are read from the error stream, which can be null.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            // A null stream gives an empty ResponseString.
            if (in != null) {
                try {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) text.write(buf, 0, n);
                } finally {
                    in.close();
                }
            }
            // The body is set before the status check, so a failed call still carries the server's
            // text.
            response.ResponseString = text.toString("UTF-8");
            if (code >= 400) {
                // The exception message holds the code and body, for example "HTTP 500 <body>".
                throw new java.io.IOException("HTTP " + code + " " + response.ResponseString);
            }
            response.ResponseObject = parse(response.ResponseString);
        } catch (Exception e) {
            response.Error = e;
        }
        return response;
    }

    /**
     * A JSONObject or JSONArray type parses the text. Any other type gets the body text itself, so
     * only String fits there.
     */
    @SuppressWarnings("unchecked")
    private T parse(String text) throws Exception {
        if (responseType == JSONObject.class) return (T) new JSONObject(text);
        if (responseType == JSONArray.class) return (T) new JSONArray(text);
        return (T) text;
    }
}
