package com.salesforce.android.cases.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.CaseCoreClient;
import com.salesforce.android.service.common.utilities.control.Async;

/**
 * The Interface around entering, exiting and managing the many internal functions of the Case Sdk.
 */
public interface CaseUIClient {

    /**
     * The community url of the configured client.
     *
     * @return The exact url.
     */
    String getCommunityUrl();

    /**
     * Launches the first screen in the case flow.
     * NOTE: if the core configuration provides an HTTP client, the case list
     * is launched; otherwise the publisher is launched.
     *
     * @param context The android context that will be used to launch the activity.
     */
    void launch(@NonNull Context context);

    /**
     * Launches the case detail view for the provided case Id.
     *
     * @param context The android context that will be used to launch the activity.
     * @param caseId  The case ID that will be shown.
     */
    void openCaseFeed(@NonNull Context context, String caseId);

    /**
     * Closes the client.
     */
    void close();

    /**
     * Notifies that the case with the given ID was updated.
     *
     * @param caseId The ID of the updated case.
     */
    void notifyCaseUpdated(String caseId);

    /**
     * Allows you to access the core SDK configured with this instance
     *
     * @return The {@link CaseCoreClient} configured with this instance.
     */
    @NonNull
    CaseCoreClient getCoreClient();

    /**
     * Provides you with an Integer result of open cases for the user.
     *
     * @return A task that resolves to the number of open cases.
     */
    Async<Integer> getOpenCaseCount();

    /**
     * Launches the screen for posting a new case.
     *
     * @param context The android context that will be used to launch the activity.
     */
    void launchPublisher(@NonNull Context context);

    /**
     * Provides the userId for the configured Client.
     *
     * @return The userId for the configured client.
     */
    String getUserId();

    /**
     * Launches the list of users cases
     *
     * @param context The android context that will be used to launch the activity.
     */
    void launchCaseList(@NonNull Context context);

    /**
     * Getter for the case list name
     *
     * @return The name of the case list
     */
    String getCaseListName();
}
