/*
 * Maps each case call onto one REST request below the configured community URL. url builds the
 * path, get or post builds the request, and call runs it asynchronously and checks the HTTP
 * status. call then parses the body with Gson into a response type and turns that into a public
 * model through a mapper. Every public request method returns before its request finishes, and its
 * Async later gets either the mapped result or an error. The OkHttp client comes from the
 * configured HTTP client when there is one.
 */
package com.salesforce.android.cases.core.internal.http;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.salesforce.android.cases.core.CaseCoreConfiguration;
import com.salesforce.android.cases.core.internal.http.response.CaseQueryResult;
import com.salesforce.android.cases.core.internal.http.response.CaseRecord;
import com.salesforce.android.cases.core.internal.http.response.CaseSummary;
import com.salesforce.android.cases.core.internal.http.response.CommunityList;
import com.salesforce.android.cases.core.internal.http.response.ExtraFieldMap;
import com.salesforce.android.cases.core.internal.http.response.FeedItem;
import com.salesforce.android.cases.core.internal.http.response.FeedPage;
import com.salesforce.android.cases.core.internal.http.response.ListViewCollection;
import com.salesforce.android.cases.core.internal.http.response.PageLayout;
import com.salesforce.android.cases.core.internal.http.response.SaveResult;
import com.salesforce.android.cases.core.internal.http.response.SearchQuery;
import com.salesforce.android.cases.core.internal.model.Case;
import com.salesforce.android.cases.core.internal.model.CaseFieldGroup;
import com.salesforce.android.cases.core.internal.model.CaseFields;
import com.salesforce.android.cases.core.internal.model.CaseFormLayoutData;
import com.salesforce.android.cases.core.internal.model.CaseRecordData;
import com.salesforce.android.cases.core.internal.model.CaseSummaryData;
import com.salesforce.android.cases.core.internal.model.Contributor;
import com.salesforce.android.cases.core.internal.model.Feed;
import com.salesforce.android.cases.core.internal.model.ListViewDetailsImpl;
import com.salesforce.android.cases.core.internal.model.Reason;
import com.salesforce.android.cases.core.model.CaseFeed;
import com.salesforce.android.cases.core.model.CaseOptions;
import com.salesforce.android.cases.core.model.CaseQuery;
import com.salesforce.android.cases.core.model.CaseRef;
import com.salesforce.android.cases.core.model.CaseShare;
import com.salesforce.android.cases.core.model.CaseTopic;
import com.salesforce.android.cases.core.model.CaseWatcher;
import com.salesforce.android.cases.core.model.FieldSection;
import com.salesforce.android.cases.core.model.PersonName;
import com.salesforce.android.cases.core.requests.CaseAssignmentRequest;
import com.salesforce.android.cases.core.requests.CaseDetailRequest;
import com.salesforce.android.cases.core.requests.CaseExtrasRequest;
import com.salesforce.android.cases.core.requests.CaseHistoryRequest;
import com.salesforce.android.cases.core.requests.CaseLinkRequest;
import com.salesforce.android.cases.core.requests.CaseListRequest;
import com.salesforce.android.cases.core.requests.CaseSearchRequest;
import com.salesforce.android.cases.core.requests.CaseTopicRequest;
import com.salesforce.android.service.common.http.HttpResponseException;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;
import com.salesforce.android.service.common.utilities.functional.Function;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The case REST calls against the community URL of the configuration. Each call runs on OkHttp's
 * threads and hands the mapped result to the returned Async.
 */
public class HttpService {
    /**
     * Content type of every POST body built by post.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client;
    private final HttpUrl baseUrl;
    private final String layoutName;
    /**
     * Date pattern Gson uses for Date fields, both when parsing responses and when writing POST
     * bodies.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

    HttpService(Builder builder) {
        // With an HTTP client configured, its OkHttpClient is reused; a guest configuration gets a
        // new plain OkHttpClient.
        client = builder.config.getHttpClient() != null
                ? builder.config.getHttpClient().getOkHttpClient() : new OkHttpClient();
        // HttpUrl.get throws IllegalArgumentException if the community URL is not a valid http or
        // https URL, so a bad URL fails construction.
        baseUrl = HttpUrl.get(builder.config.getCommunityUrl());
        // The create-case action name serves as the layout name for the layout and defaults
        // requests.
        layoutName = builder.config.getCreateCaseActionName();
    }

    /**
     * The context is not used; only the configuration reaches the builder.
     */
    public static Builder create(Context context, CaseCoreConfiguration config) {
        return new Builder(config);
    }

    public void disconnect() {
        // Cancels every queued and running call of this OkHttpClient. When that client is the
        // configured HTTP client's shared one, calls made through it elsewhere are cancelled too.
        // Cancelled calls end in onFailure, so their Asyncs get an error.
        client.dispatcher().cancelAll();
    }

    /** Creates a case from the request's field values, or updates the case the request names. */
    public Async<CaseQuery> requestCaseDetail(CaseExtrasRequest request) {
        // The request's values are wrapped as {"record": values}.
        Map<String, Object> body = Collections.singletonMap("record", request.getExtras().getValues());
        // No case id means create (POST to cases); with an id, for example 42, the POST goes to
        // cases/42 and updates that case.
        HttpUrl target = request.getCaseId() == null ? url("cases") : url("cases", request.getCaseId());
        return call(post(target, body), SaveResult.class, Feed::fromResponse);
    }

    /** The stored values of one case. */
    public Async<com.salesforce.android.cases.core.model.CaseRecord> requestCaseComments(CaseDetailRequest request) {
        // GET cases/{id}, parsed as the response CaseRecord and mapped into the public model of
        // the same simple name.
        return call(get(url("cases", request.getCaseId())), CaseRecord.class, CaseRecordData::fromResponse);
    }

    /** The feed of one case: its comments, oldest first. */
    public Async<CaseFeed> requestCase(CaseLinkRequest request) {
        return call(get(url("cases", request.getCaseId(), "feed")), FeedPage.class, CaseFormLayoutData::fromResponse);
    }

    /** The cases of a list view. */
    public Async<List<CaseWatcher>> requestCaseItems(CaseListRequest request) {
        // The list view is sent as the listView query parameter, filled from the request's case
        // id; an id of 00B1 gives cases?listView=00B1.
        HttpUrl listUrl = url("cases").newBuilder().addQueryParameter("listView", request.getCaseId()).build();
        return call(get(listUrl), CaseQueryResult.class, new Function<CaseQueryResult, List<CaseWatcher>>() {
            @Override
            public List<CaseWatcher> apply(CaseQueryResult result) {
                List<CaseWatcher> watchers = new ArrayList<>();
                // Keeps the order of the response records, one watcher per summary.
                for (CaseSummary summary : result.getRecords()) {
                    watchers.add(CaseSummaryData.fromResponse(summary));
                }
                return watchers;
            }
        });
    }

    /** The case list views. */
    public Async<List<CaseTopic>> requestCaseTypes() {
        return call(get(url("listviews")), ListViewCollection.class, new Function<ListViewCollection, List<CaseTopic>>() {
            @Override
            public List<CaseTopic> apply(ListViewCollection collection) {
                List<CaseTopic> topics = new ArrayList<>();
                for (ListViewCollection.ListView listView : collection.getListViews()) {
                    topics.add(Contributor.fromResponse(listView));
                }
                return topics;
            }
        });
    }

    /** The communities of the user. */
    public Async<List<CaseRef>> requestOpenCases() {
        return call(get(url("communities")), CommunityList.class, new Function<CommunityList, List<CaseRef>>() {
            @Override
            public List<CaseRef> apply(CommunityList list) {
                List<CaseRef> refs = new ArrayList<>();
                for (CommunityList.Community community : list.getCommunities()) {
                    refs.add(Reason.fromResponse(community));
                }
                return refs;
            }
        });
    }

    /** The fields of the create-case form. */
    public Async<FieldSection> requestCaseSummary(CaseHistoryRequest request) {
        // The request is not read; the path comes only from the configured layout name.
        return call(get(url("layouts", layoutName)), PageLayout.class, CaseFieldGroup::fromResponse);
    }

    /** The default values of the create-case form. */
    public Async<CaseOptions> requestCaseSubmission(CaseTopicRequest request) {
        // A TypeToken carries the generic Map<String, String> type to Gson, which a plain class
        // literal cannot do because of erasure.
        Type type = new TypeToken<Map<String, String>>() { }.getType();
        return call(get(url("layouts", layoutName, "defaults")), type,
                (Map<String, String> values) -> {
                    // The parsed map is wrapped in an ExtraFieldMap before CaseFields maps it.
                    ExtraFieldMap map = new ExtraFieldMap();
                    map.setValues(values);
                    return CaseFields.fromResponse(map);
                });
    }

    /** The scope and filter of a list view. */
    public Async<PersonName> requestCaseUpdate(CaseSearchRequest request) {
        return call(get(url("listviews", request.getCaseId())), SearchQuery.class,
                (SearchQuery query) -> new ListViewDetailsImpl(query.getScope(), query.getQuery()));
    }

    /** Posts a comment (the request's team id carries its text) to the case's feed. */
    public Async<CaseShare> requestCaseAttachments(CaseAssignmentRequest request) {
        // Body sent: {"body": {"text": teamId}, "actorId": ownerId}, POSTed to cases/{id}/feed.
        Map<String, Object> body = new HashMap<>();
        body.put("body", Collections.singletonMap("text", request.getTeamId()));
        body.put("actorId", request.getOwnerId());
        return call(post(url("cases", request.getCaseId(), "feed"), body), FeedItem.class, Case::fromResponse);
    }

    private HttpUrl url(String... segments) {
        HttpUrl.Builder builder = baseUrl.newBuilder();
        for (String segment : segments) {
            // addPathSegment percent-encodes each segment, so an id containing a slash stays one
            // segment (a/b becomes a%2Fb) instead of adding a path level.
            builder.addPathSegment(segment);
        }
        return builder.build();
    }

    private static Request get(HttpUrl url) {
        return new Request.Builder().url(url).build();
    }

    private Request post(HttpUrl url, Object body) {
        // Serializes the body as JSON with the same Gson instance, and so the same date format.
        return new Request.Builder().url(url).post(RequestBody.create(gson.toJson(body), JSON)).build();
    }

    /**
     * payloadType tells Gson what to parse the body into, and mapper turns that payload into the
     * result. Nothing checks at compile time that the two match; a mismatch shows up as a
     * RuntimeException caught below.
     */
    private <P, T> Async<T> call(Request request, final Type payloadType, final Function<P, ? extends T> mapper) {
        final BasicAsync<T> result = BasicAsync.create();
        // enqueue returns at once; the callback runs later on an OkHttp dispatcher thread, not on
        // the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network failures and cancellation by disconnect end here, and the Async receives
                // the IOException.
                result.setError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String body;
                try {
                    // string() reads the whole body; a missing body counts as empty text.
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    result.setError(e);
                    return;
                }
                // Any non-2xx status fails the Async with an HttpResponseException carrying the
                // status message, the code and the body text; a 404 yields code 404 and whatever
                // body text came back.
                if (!response.isSuccessful()) {
                    result.setError(new HttpResponseException(response.message(), response.code(), body));
                    return;
                }
                try {
                    // An empty body parses to null, which is passed to the mapper unchanged.
                    P payload = gson.fromJson(body, payloadType);
                    result.setResult(mapper.apply(payload));
                    // The result is set before complete, so the Async has its value by the time it
                    // completes.
                    result.complete();
                } catch (RuntimeException e) {
                    result.setError(e);
                }
            }
        });
        // Returned still unsettled; one of the callback paths above settles it.
        return result;
    }

    public static class Builder {
        private final CaseCoreConfiguration config;

        Builder(CaseCoreConfiguration config) {
            this.config = config;
        }

        public HttpService build() {
            return new HttpService(this);
        }
    }
}
