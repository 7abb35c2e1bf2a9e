package com.salesforce.android.cases.ui.internal.logging;

import com.google.gson.annotations.SerializedName;

import com.salesforce.android.service.common.liveagentlogging.LogEventGroup;

import app.telemetry.events.LogEvent;

/**
 * Log event model for caseLayout event.
 */
@LogEventGroup(groupId = "caseLayoutEvents")
public class CaseLayoutEvent extends LogEvent {

    /**
     * The reference is stored, not copied, and it may be shared with other events.
     */
    @SerializedName("caseBasicInfo")
    private final CaseBasicInfo caseBasicInfo;

    /**
     * A free string. No allowed values are enforced here.
     */
    @SerializedName("eventType")
    private final String eventType;

    /**
     * Creates a CaseLayoutEvent instance
     *
     * @param caseBasicInfo the case general information.
     * @param eventId       the event identifier.
     * @param eventType     the event type.
     */
    public CaseLayoutEvent(CaseBasicInfo caseBasicInfo, String eventId, String eventType) {
        // Every case event passes "case" as the first LogEvent argument.
        super("case", eventId);
        this.caseBasicInfo = caseBasicInfo;
        this.eventType = eventType;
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
     * Returns the event type.
     *
     * @return the event type.
     */
    public String getEventType() {
        return eventType;
    }
}
