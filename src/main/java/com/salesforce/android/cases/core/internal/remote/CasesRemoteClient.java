package com.salesforce.android.cases.core.internal.remote;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.salesforce.android.cases.core.CaseCoreConfiguration;
import com.salesforce.android.cases.core.model.CaseFeed;
import com.salesforce.android.cases.core.model.CaseWatcher;
import com.salesforce.android.cases.core.model.CaseRecord;
import com.salesforce.android.cases.core.model.CaseShare;
import com.salesforce.android.cases.core.model.FieldSection;
import com.salesforce.android.cases.core.model.CaseRef;
import com.salesforce.android.cases.core.model.CaseQuery;
import com.salesforce.android.cases.core.model.CaseOptions;
import com.salesforce.android.cases.core.model.CaseTopic;
import com.salesforce.android.cases.core.model.PersonName;
import com.salesforce.android.cases.core.requests.CaseAssignmentRequest;
import com.salesforce.android.cases.core.requests.CaseDetailRequest;
import com.salesforce.android.cases.core.requests.CaseLinkRequest;
import com.salesforce.android.cases.core.requests.CaseHistoryRequest;
import com.salesforce.android.cases.core.requests.CaseExtrasRequest;
import com.salesforce.android.cases.core.requests.CaseListRequest;
import com.salesforce.android.cases.core.requests.CaseTopicRequest;
import com.salesforce.android.cases.core.requests.CaseSearchRequest;
import com.salesforce.android.service.common.utilities.control.Async;

import com.salesforce.android.service.common.fetchsave.RemoteRepository;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * CasesRemoteClient provides access to remote APIs through the
 * {@link com.salesforce.android.cases.core.internal.http.HttpService}.
 *
 * <p>Every request returns an {@link Async} for the response.
 */
public class CasesRemoteClient implements RemoteRepository  {

    /**
     * This is never null after construction, because the constructor throws instead.
     */
    private com.salesforce.android.cases.core.internal.http.HttpService httpService;
    private final Context context;

    /**
     * build() always supplies a service before calling this. The null check only fires when the
     * constructor is reached with a builder whose service was never created.
     */
    public CasesRemoteClient(ClientBuilder builder) {
        this.httpService = builder.getHttpService();
        if (httpService == null) {
            throw new IllegalStateException("HttpService cannot be null.");
        }
        context = builder.context;
    }

    /**
     * Creates a builder for {@link CasesRemoteClient} to be configured.
     *
     * @param context to be used for connectivity checks.
     */
    public static ClientBuilder builder(Context context, CaseCoreConfiguration configuration) {
        // The context serves connectivity checks and, together with the configuration, creates the
        // HTTP service in build().
        return new ClientBuilder(context, configuration);
    }

    /**
     * This returns false both when there is no active network and when one exists but is not
     * connected. It reads the context given to the builder.
     */
    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    /**
     * The client keeps no connection state of its own beyond the HTTP service, so disconnecting is
     * delegated entirely.
     */
    public void disconnect() {
        httpService.disconnect();
    }

    /**
     * This and every request method below pass the request straight to the HTTP service and return
     * its Async unchanged. isNetworkAvailable is not consulted here.
     */
    public Async<CaseQuery> requestCaseDetail(final CaseExtrasRequest caseExtrasRequest) {
        return httpService.requestCaseDetail(caseExtrasRequest);
    }

    public Async<CaseRecord> requestCaseComments(final CaseDetailRequest caseDetailRequest) {
        return httpService.requestCaseComments(caseDetailRequest);
    }

    /**
     * Requests the case for the given link request.
     *
     * @param topicRequest request describing the case.
     * @return an {@link Async} for the response.
     */
    public Async<CaseFeed> requestCase(final CaseLinkRequest topicRequest) {
        return httpService.requestCase(topicRequest);
    }

    /**
     * Request a list of cases for a case list view.
     *
     * @param topicRequest request describing the list.
     * @return an {@link Async} for the response.
     */
    public Async<List<CaseWatcher>> requestCaseItems(final CaseListRequest topicRequest) {
        return httpService.requestCaseItems(topicRequest);
    }

    /**
     * Request a list of available case types.
     *
     * @return an {@link Async} for the response.
     */
    public Async<List<CaseTopic>> requestCaseTypes() {
        return httpService.requestCaseTypes();
    }

    /**
     * Requests the open cases.
     *
     * @return an {@link Async} for the response.
     */
    public Async<List<CaseRef>> requestOpenCases() {
        return httpService.requestOpenCases();
    }

    public Async<FieldSection> requestCaseSummary(final CaseHistoryRequest historyRequest) {
        return httpService.requestCaseSummary(historyRequest);
    }

    public Async<CaseOptions> requestCaseSubmission(final CaseTopicRequest topicRequest) {
        return httpService.requestCaseSubmission(topicRequest);
    }

    public Async<PersonName> requestCaseUpdate(final CaseSearchRequest caseUpdateRequest) {
        return httpService.requestCaseUpdate(caseUpdateRequest);
    }

    public Async<CaseShare> requestCaseAttachments(final CaseAssignmentRequest caseShareRequest) {
        return httpService.requestCaseAttachments(caseShareRequest);
    }

    /**
     * Builder class to properly setup a {@link CasesRemoteClient}
     */
    public static class ClientBuilder {
        private final Context context;
        private final CaseCoreConfiguration config;
        /**
         * This is null until build() creates it. An existing service is kept, so calling build()
         * twice reuses the same service for both clients.
         */
        private com.salesforce.android.cases.core.internal.http.HttpService httpService;

        ClientBuilder(@NonNull Context context, @NonNull CaseCoreConfiguration configuration) {
            this.context = context;
            this.config = configuration;
        }

        /**
         * The checked exceptions can only come from creating the HTTP service. A builder that
         * already holds one skips that step.
         */
        public CasesRemoteClient build() throws NoSuchAlgorithmException, KeyManagementException {
            if (httpService == null) {
                httpService = com.salesforce.android.cases.core.internal.http.HttpService.create(context, config)
                        .build();
            }
            return new CasesRemoteClient(this);
        }

        /**
         * The client constructor reads the service through this package-private accessor. The
         * annotation also marks it for tests.
         */
        @VisibleForTesting
        com.salesforce.android.cases.core.internal.http.HttpService getHttpService() {
            return httpService;
        }
    }
}
