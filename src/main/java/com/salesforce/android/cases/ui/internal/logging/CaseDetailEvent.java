package com.salesforce.android.cases.ui.internal.logging;

import com.google.gson.annotations.SerializedName;

import com.salesforce.android.service.common.liveagentlogging.LogEventGroup;

import app.telemetry.events.LogEvent;

/**
 * Log event model for caseDetail events.
 */
@LogEventGroup(groupId = "caseDetailEvents")
public class CaseDetailEvent extends LogEvent {

    /**
     * The reference is stored, not copied, so the same CaseBasicInfo may be shared by many events.
     */
    @SerializedName("caseBasicInfo")
    private final CaseBasicInfo caseBasicInfo;

    /**
     * A free string with no fixed set checked here. The caller must pass the exact value expected
     * downstream.
     */
    @SerializedName("eventType")
    private final String eventType;

    @SerializedName("caseId")
    private final String caseId;

    /**
     * Creates a CaseDetailEvent instance
     *
     * @param caseBasicInfo the case general information.
     * @param eventId       the event identifier.
     * @param eventType     the event type.
     * @param caseId        the case identifier.
     */
    public CaseDetailEvent(CaseBasicInfo caseBasicInfo, String eventId, String eventType, String caseId) {
        // Every case event passes "case" as the first LogEvent argument; all other arguments are
        // stored unchecked.
        super("case", eventId);
        this.caseBasicInfo = caseBasicInfo;
        this.eventType = eventType;
        this.caseId = caseId;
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
     * Returns the case identifier.
     *
     * @return the case identifier.
     */
    public String getCaseId() {
        return caseId;
    }

    /**
     * Returns the event type.
     *
     * @return the event type.
     */
    public String getEventType() {
        return eventType;
    }
}
