package com.salesforce.android.cases.ui.internal.logging;

import com.google.gson.annotations.SerializedName;

import com.salesforce.android.service.common.liveagentlogging.LogEventGroup;

import app.telemetry.events.LogEvent;

/**
 * Log event model for caseList events.
 */
@LogEventGroup(groupId = "caseListEvents")
public class CaseListEvent extends LogEvent {

    /**
     * The reference is stored, not copied, and it may be shared with other events.
     */
    @SerializedName("caseBasicInfo")
    private final CaseBasicInfo caseBasicInfo;

    @SerializedName("eventType")
    private final String eventType;

    /**
     * Not validated. An empty list is reported as zero, and a negative value is stored as given.
     */
    @SerializedName("caseCount")
    private final int caseCount;

    /**
     * Stored apart from the case list name in caseBasicInfo. Nothing here keeps the two equal.
     */
    @SerializedName("listName")
    private final String listName;

    /**
     * Creates a CaseListEvent instance
     *
     * @param caseBasicInfo the case general information.
     * @param eventId       the event identifier.
     * @param eventType     the event type.
     * @param caseCount     the number of cases.
     * @param listName      the case list name.
     */
    public CaseListEvent(CaseBasicInfo caseBasicInfo, String eventId, String eventType, int caseCount, String listName) {
        // Every case event passes "case" as the first LogEvent argument; the remaining arguments
        // are stored without checks.
        super("case", eventId);
        this.caseBasicInfo = caseBasicInfo;
        this.eventType = eventType;
        this.caseCount = caseCount;
        this.listName = listName;
    }

    /**
     * Returns the case general information.
     *
     * @return the case general information.
     */
    public CaseBasicInfo getCaseBasicInfo() {
        return caseBasicInfo;
    }

    /**
     * Returns the number of cases.
     *
     * @return the number of cases.
     */
    public int getCaseCount() {
        return caseCount;
    }

    /**
     * Returns the event type.
     *
     * @return the event type.
     */
    public String getEventType() {
        return eventType;
    }

    /**
     * Returns the list name.
     *
     * @return the list name.
     */
    public String getListName() {
        return listName;
    }
}
