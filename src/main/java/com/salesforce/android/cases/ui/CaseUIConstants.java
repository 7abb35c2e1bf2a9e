/*
 * Shared string constants for the case UI: common keys, event names, status values, result values,
 * user types and extra keys. Every event name is built from a private prefix, and three
 * source-retained @StringDef annotations limit annotated strings to the event, result and
 * user-type sets.
 */
package com.salesforce.android.cases.ui;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CaseUIConstants {

    // Common Keys
    public static final String SENDER_KEY = "sender";
    public static final String SUBJECT_KEY = "subject";
    public static final String EVENT_TYPE_KEY = "eventType";

    /**
     * Prepended at compile time to all seven event names, so PUBLISHER_LAYOUT_EVENT becomes
     * "CASE_USER_CASE_PUBLISHER_LAYOUT_EVENT"; changing it changes every event string.
     */
    private static final String CASE_PREFIX = "CASE_";

    //region Events
    public static final String PUBLISHER_LAYOUT_EVENT = CASE_PREFIX + "USER_CASE_PUBLISHER_LAYOUT_EVENT";
    public static final String SUBMISSION_EVENT = CASE_PREFIX + "USER_CASE_SUBMISSION_EVENT";
    public static final String LIST_EVENT = CASE_PREFIX + "USER_CASE_LIST_EVENT";
    public static final String DETAIL_EVENT = CASE_PREFIX + "USER_CASE_DETAIL_EVENT";
    public static final String RESPONSE_MESSAGE_EVENT = CASE_PREFIX + "RESPONSE_MESSAGE_EVENT";
    public static final String RESPONSE_NOTIFICATION_EVENT = CASE_PREFIX + "RESPONSE_NOTIFICATION_EVENT";
    public static final String EXIT_PUBLISHER_WITH_DATA_EVENT = CASE_PREFIX + "USER_EXIT_PUBLISHER_WITH_DATA_ENTERED_EVENT";

    @StringDef({PUBLISHER_LAYOUT_EVENT,
            SUBMISSION_EVENT, LIST_EVENT, DETAIL_EVENT, RESPONSE_MESSAGE_EVENT, RESPONSE_NOTIFICATION_EVENT, EXIT_PUBLISHER_WITH_DATA_EVENT})

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventName {
    }

    //endregion

    //region Status

    public static final String PUBLISHER_LAUNCHED = "publisher_launched";
    public static final String PUBLISHER_LOADED = "publisher_loaded";
    public static final String PUBLISHER_DISMISSED = "publisher_dismissed";

    public static final String SUBMIT_STARTED = "submit_started";
    public static final String SUBMIT_COMPLETE = "submit_complete";

    public static final String LIST_LAUNCHED = "list_launched";
    public static final String LIST_LOADED = "list_loaded";
    public static final String LIST_DISMISSED = "list_dismissed";

    public static final String DETAIL_LAUNCHED = "detail_launched";
    public static final String DETAIL_LOADED = "detail_loaded";
    public static final String DETAIL_DISMISSED = "detail_dismissed";
    //endregion

    //region Result
    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";

    @StringDef({SUCCESS, FAILURE})

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultType {
    }
    //endregion

    //region User Types
    public static final String CUSTOMER = "customer";
    public static final String AGENT = "agent";
    public static final String AUTHENTICATED = "authenticated";
    public static final String GUEST = "guest";

    @StringDef({CUSTOMER, AGENT, AUTHENTICATED, GUEST})

    @Retention(RetentionPolicy.SOURCE)
    public @interface UserType {
    }
    //endregion


    // Extra Keys
    public static final String COMMUNITY_URL_KEY = "communityUrl";
    public static final String CASE_LIST_NAME_KEY = "caseListname";
    public static final String CREATE_CASE_ACTION_NAME_KEY = "createCaseActionName";
    public static final String USER_TYPE_KEY = "userType";
    public static final String CASE_ID_KEY = "caseId";
    public static final String RESULT_KEY = "result";
    public static final String WORD_COUNT_KEY = "wordCount";
    public static final String CASE_COUNT_KEY = "caseCount";
}
