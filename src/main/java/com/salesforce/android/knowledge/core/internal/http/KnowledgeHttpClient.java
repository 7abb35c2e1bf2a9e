/*
 * Makes the knowledge REST calls with OkHttp, relative to the settings' base URL, and returns
 * results as BasicAsync values. getArticles, getArticle and getCategories build a URL and go
 * through json, which decodes the body with a Gson that parses dates as UTC. Everything goes
 * through call, which enqueues the request on OkHttp's threads and turns non-2xx responses into
 * HttpResponseException. fetch wraps call so that both the request and its outcome are posted to a
 * given Looper.
 */
package com.salesforce.android.knowledge.core.internal.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.salesforce.android.knowledge.core.KnowledgeClientSettings;
import com.salesforce.android.knowledge.core.internal.http.response.ArticleDetailsPayload;
import com.salesforce.android.knowledge.core.internal.http.response.ArticleListPayload;
import com.salesforce.android.knowledge.core.internal.http.response.DataCategoryGroupsPayload;
import com.salesforce.android.knowledge.core.requests.ArticleRequests;
import com.salesforce.android.service.common.http.HttpResponse;
import com.salesforce.android.service.common.http.HttpResponseException;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The knowledge REST calls against the community URL of the settings.
 */
public class KnowledgeHttpClient {
    private final OkHttpClient client;
    private final HttpUrl baseUrl;
    /**
     * Every Date in the payloads, such as lastPublishedDate, goes through parseUtcDate.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class,
            (JsonDeserializer<Date>) (json, typeOfT, context) -> parseUtcDate(json.getAsString())).create();

    private static Date parseUtcDate(String value) {
        // The pattern needs millisecond precision and a literal Z, read in UTC. A new formatter is
        // made per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(value);
        } catch (ParseException e) {
            // Other ISO 8601 forms, as Gson's own date adapter accepts them.
            try {
                // Values without milliseconds or with a numeric offset end up here.
                return ISO8601Utils.parse(value, new ParsePosition(0));
            } catch (ParseException iso) {
                // A value that matches neither form fails the JSON parse.
                throw new JsonParseException(value, iso);
            }
        }
    }

    public KnowledgeHttpClient(KnowledgeClientSettings settings) {
        // Uses the OkHttp client of the signed-in user's HttpClient when there is one, otherwise a
        // new plain one.
        client = settings.getHttpClient() != null ? settings.getHttpClient().getOkHttpClient() : new OkHttpClient();
        // HttpUrl.get throws IllegalArgumentException for a malformed base URL, so bad settings
        // fail when this is constructed.
        baseUrl = HttpUrl.get(settings.getBaseUrl());
    }

    public Async<ArticleListPayload> getArticles(ArticleRequests request) {
        // Produces base/articles?pageSize=..&pageNumber=..&sort=.. in that order; sort is the
        // string form of the request's sort order.
        HttpUrl.Builder url = baseUrl.newBuilder().addPathSegment("articles")
                .addQueryParameter("pageSize", String.valueOf(request.getLimit()))
                .addQueryParameter("pageNumber", String.valueOf(request.getPage()))
                .addQueryParameter("sort", String.valueOf(request.getSortOrder()));
        // The q and categories parameters are added only when set, so a request with neither lists
        // all articles.
        if (request.getQuery() != null) {
            url.addQueryParameter("q", request.getQuery());
        }
        if (request.getCategoryId() != null) {
            url.addQueryParameter("categories", request.getCategoryId());
        }
        return json(url.build(), ArticleListPayload.class);
    }

    public Async<ArticleDetailsPayload> getArticle(String articleId) {
        // addPathSegment encodes the id, so characters such as a slash can't add path levels.
        return json(baseUrl.newBuilder().addPathSegment("articles").addPathSegment(articleId).build(),
                ArticleDetailsPayload.class);
    }

    public Async<DataCategoryGroupsPayload> getCategories() {
        return json(baseUrl.newBuilder().addPathSegment("categories").build(), DataCategoryGroupsPayload.class);
    }

    /** Fetches a resource (e.g. an image of an article) and hands its response on the looper's thread. */
    public Async<HttpResponse> fetch(com.salesforce.android.service.common.http.HttpUrl url, Looper looper) {
        final BasicAsync<HttpResponse> result = BasicAsync.create();
        final Handler handler = new Handler(looper);
        // Starts the call from the looper's thread, then posts the response or error back onto
        // that same thread before setting the result.
        handler.post(() -> call(new Request.Builder().url(url.getUrlString()).build()).onResult((operation, response) ->
                handler.post(() -> result.setResult(response).complete()))
                .onError((operation, throwable) -> handler.post(() -> result.setError(throwable))));
        return result;
    }

    private <T> Async<T> json(HttpUrl url, final Class<T> type) {
        // Reads the whole body as a string and decodes it into the requested payload type.
        return call(new Request.Builder().url(url).build()).map(response -> {
            try {
                return gson.fromJson(response.body().string(), type);
            } catch (IOException e) {
                // An IOException while reading the body comes out as an unchecked
                // IllegalStateException.
                throw new IllegalStateException(e);
            }
        });
    }

    private Async<HttpResponse> call(Request request) {
        final BasicAsync<HttpResponse> result = BasicAsync.create();
        // enqueue runs the request on OkHttp's dispatcher threads, so the callbacks below run
        // there and not on the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                result.setError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                // Any status outside 200 to 299, for example 404, becomes an HttpResponseException
                // carrying the status message, the code and the body text.
                if (!response.isSuccessful()) {
                    String body;
                    try {
                        // A missing body is reported as an empty string; if reading the body
                        // fails, that IOException is reported in place of the status error.
                        body = response.body() != null ? response.body().string() : "";
                    } catch (IOException e) {
                        result.setError(e);
                        return;
                    }
                    result.setError(new HttpResponseException(response.message(), response.code(), body));
                    return;
                }
                try {
                    // The response is handed on without reading its body, so whoever gets the
                    // result has to consume it.
                    result.setResult(new HttpResponse() {
                        @Override
                        public int code() {
                            return response.code();
                        }

                        @Override
                        public ResponseBody body() {
                            return response.body();
                        }
                    });
                    result.complete();
                } catch (RuntimeException e) {
                    result.setError(e);
                }
            }
        });
        return result;
    }
}
