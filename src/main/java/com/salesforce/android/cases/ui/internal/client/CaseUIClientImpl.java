package com.salesforce.android.cases.ui.internal.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.salesforce.android.cases.core.CaseCoreClient;
import com.salesforce.android.cases.core.model.CaseWatcher;
import com.salesforce.android.cases.core.model.PersonName;
import com.salesforce.android.cases.core.requests.CaseListRequest;
import com.salesforce.android.cases.core.requests.CaseReadRequest;
import com.salesforce.android.cases.core.requests.CaseSearchRequest;
import com.salesforce.android.cases.ui.CaseUIClient;
import com.salesforce.android.cases.ui.CaseUIConfiguration;
import com.salesforce.android.cases.ui.internal.features.casefeed.CaseFeedActivity;
import com.salesforce.android.cases.ui.internal.features.casefeed.CaseFeedPresenterFactory;
import com.salesforce.android.cases.ui.internal.features.caselist.CaseListActivity;
import com.salesforce.android.cases.ui.internal.features.caselist.CaseListPresenterFactory;
import com.salesforce.android.cases.ui.internal.features.publisher.CasePublisherActivity;
import com.salesforce.android.cases.ui.internal.features.publisher.PublisherPresenterFactory;
import com.salesforce.android.cases.ui.internal.features.shared.PresenterMarker;
import com.salesforce.android.cases.ui.internal.features.shared.UpdatedCaseNotifier;
import com.salesforce.android.cases.ui.internal.logging.CaseUILogConfiguration;
import com.salesforce.android.service.common.http.HttpClient;
import com.salesforce.android.service.common.utilities.activity.ActivityTracker;
import com.salesforce.android.service.common.utilities.control.BasicAsync;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.functional.Function;
import com.salesforce.android.cases.ui.internal.logging.CaseLogger;
import com.salesforce.android.cases.ui.internal.features.shared.FeatureRegistry;

import java.util.List;

/**
 * Instance configured and built by {@link #create(Context, CaseUIConfiguration, CaseCoreClient)}.
 * The client launches the {@link CasePublisherActivity}, {@link CaseListActivity} and
 * {@link com.salesforce.android.cases.ui.internal.features.casefeed.CaseFeedActivity}
 *
 * @see CaseUIClient
 */
public class CaseUIClientImpl implements CaseUIClient {

    /**
     * Kept for the client's lifetime; notifyCaseUpdated passes it to UpdatedCaseNotifier.
     */
    private final Context applicationContext;
    private final CaseUIConfiguration configuration;
    private final CaseCoreClient coreClient;

    private final FeatureRegistry featureRegistry;

    private final ActivityTracker activityTracker;

    /**
     * Private; instances are built through create or createWithFeatures.
     */
    private CaseUIClientImpl(@NonNull Context applicationContext, CaseUIConfiguration configuration,
                             CaseCoreClient coreClient, FeatureRegistry featureRegistry) {
        this.applicationContext = applicationContext;
        this.configuration = configuration;
        this.coreClient = coreClient;
        this.featureRegistry = featureRegistry;

        activityTracker = new ActivityTracker();
        // Logging and activity tracking are set up only for an Application context. With any other
        // Context, the tracker is created but never started, and CaseLogger is not configured.
        if (applicationContext instanceof Application) {
            final CaseUILogConfiguration logConfiguration = new CaseUILogConfiguration.CaseUILogConfigurationBuilder()
                    .withContext(applicationContext.getApplicationContext())
                    .build();
            CaseLogger.configure(logConfiguration);
            activityTracker.start(applicationContext.getApplicationContext());
            // Entering any Activity that implements PresenterMarker begins a logging session.
            activityTracker.setEnterListener(new ActivityTracker.EnterListener() {
                @Override
                public void onEnter(Activity activity) {
                    if (activity instanceof PresenterMarker) {
                        logConfiguration.beginSession();
                    }
                }
            });

            activityTracker.setExitListener(new ActivityTracker.ExitListener() {
                @Override
                public void onExit(Activity activity) {
                    // Checks the Activity that is current after the exit, not the one leaving.
                    // Moving from one PresenterMarker screen to another keeps the session open;
                    // landing on an Activity without the marker ends it.
                    if (!(activityTracker.getCurrentActivity() instanceof PresenterMarker)) {
                        logConfiguration.endSession();
                    }
                }
            });
        }
    }

    /**
     * The interior create method that builds the necessary registry and other features of the client.
     *
     * @param applicationContext The context that will be used
     *                           throughout the life of this client.
     * @param configuration      The configuration that will be used
     *                           throughout the life of this client.
     * @param coreClient         The {@link CaseCoreClient} that will be used
     *                           throughout the life of this client.
     * @return {@link CaseUIClient}
     */
    public static CaseUIClientImpl create(@NonNull Context applicationContext,
                                          CaseUIConfiguration configuration, CaseCoreClient coreClient) {
        // The production registry holds the publisher, case list and case feed presenter
        // factories; createWithFeatures lets tests supply their own registry.
        return new CaseUIClientImpl(applicationContext, configuration, coreClient,
                FeatureRegistry.of(new PublisherPresenterFactory(),
                        new CaseListPresenterFactory(),
                        new CaseFeedPresenterFactory()));
    }

    /**
     * The exposed method for creating a client with a mockable registry.  This creates
     * a {@link CaseUIClient} and the necessary features associated with it.
     *
     * @param applicationContext The context that will be used
     *                           throughout the life of this client.
     * @param configuration      The configuration that will be used
     *                           throughout the life of this client.
     * @param coreClient         The {@link CaseCoreClient} that will be used
     *                           throughout the life of this client.
     * @param registry           The {@link FeatureRegistry} that will be used
     *                           throughout the life of this client.
     * @return {@link CaseUIClient}
     */
    @VisibleForTesting
    public static CaseUIClientImpl createWithFeatures(Context applicationContext,
                                                      CaseUIConfiguration configuration,
                                                      CaseCoreClient coreClient,
                                                      FeatureRegistry registry) {
        return new CaseUIClientImpl(applicationContext, configuration, coreClient, registry);
    }


    @Override
    public String getCommunityUrl() {
        return configuration.getCoreConfiguration().getCommunityUrl();
    }

    @Override
    public void launch(@NonNull Context context) {
        // An HTTP client in the core configuration makes the case list the entry screen; without
        // one, the publisher opens instead.
        if (getHttpClient() != null) {
            launchCaseList(context);
        } else {
            launchPublisher(context);
        }
    }

    @Override
    public void openCaseFeed(@NonNull Context context, String caseId) {
        CaseFeedActivity.start(context, caseId);
    }

    @Override
    public void close() {
        // Only the activity tracker is stopped; the core client is not closed here, and the
        // provider drops its reference to this object afterwards.
        activityTracker.stop();
    }

    @Override
    public void notifyCaseUpdated(String caseId) {
        UpdatedCaseNotifier.notifyCaseUpdated(applicationContext, caseId);
    }

    @Override
    @NonNull
    public CaseCoreClient getCoreClient() {
        return coreClient;
    }

    @Override
    public Async<Integer> getOpenCaseCount() {
        if (getHttpClient() == null) {
            // Without an HTTP client no request is sent and the count is always 0.
            return BasicAsync.withResult(0);
        } else {
            // Chain: readCase for the user ID gives a String, searchCases on that gives a
            // PersonName, listCases on its first name gives the watchers, and the subscribed ones
            // are counted.
            return coreClient.readCase(CaseReadRequest.forCase(getUserId()))
                    .flatMap(new UserCaseCounter());
        }
    }


    @Override
    public void launchPublisher(@NonNull Context context) {
        CasePublisherActivity.start(context);
    }

    @Override
    public String getUserId() {
        return configuration.getCoreConfiguration().getUserId();
    }

    @Override
    public void launchCaseList(@NonNull Context context) {
        CaseListActivity.start(context);
    }

    @Override
    public String getCaseListName() {
        return configuration.getCoreConfiguration().getCaseListName();
    }

    @Nullable
    public HttpClient getHttpClient() {
        return configuration.getCoreConfiguration().getHttpClient();
    }

    @NonNull
    public FeatureRegistry getFeatureRegistry() {
        return featureRegistry;
    }

    /**
     * Counts the watchers in the list whose {@link CaseWatcher#isSubscribed()} is true.
     */
    private class OpenCaseCounter implements Function<List<CaseWatcher>, Integer> {
        @Override
        public Integer apply(List<CaseWatcher> caseWatchers) {
            // For watchers [subscribed, not subscribed, subscribed] the result is 2; an empty list
            // gives 0.
            int count = 0;
            for (CaseWatcher watcher : caseWatchers) {
                if (watcher.isSubscribed()) {
                    count++;
                }
            }
            return count;
        }
    }

    /**
     * Maps a {@link PersonName} to the open case count of a {@link CaseListRequest}.
     */
    private class CaseListCounter implements Function<PersonName, Async<? extends Integer>> {
        @Override
        public Async<? extends Integer> apply(PersonName personName) {
            // Only the first name goes into the list request.
            return coreClient.listCases(CaseListRequest.forCase(personName.getScope()))
                    .map(new OpenCaseCounter());
        }
    }

    /**
     * Maps a name string through a {@link CaseSearchRequest} to {@link CaseListCounter}.
     */
    private class UserCaseCounter implements Function<String, Async<? extends Integer>> {
        @Override
        public Async<? extends Integer> apply(String name) {
            // The String produced by readCase becomes the search term.
            return coreClient.searchCases(CaseSearchRequest.forCase(name))
                    .flatMap(new CaseListCounter());
        }
    }
}
