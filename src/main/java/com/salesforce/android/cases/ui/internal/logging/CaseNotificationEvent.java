package com.salesforce.android.cases.ui.internal.logging;

import com.google.gson.annotations.SerializedName;

import com.salesforce.android.service.common.liveagentlogging.LogEventGroup;

import app.telemetry.events.LogEvent;

/**
 * Log event model for caseNotification events.
 */
@LogEventGroup(groupId = "caseNotificationEvents")
public class CaseNotificationEvent extends LogEvent {

    /**
     * The reference is stored, not copied, and it may be shared with other events.
     */
    @SerializedName("caseBasicInfo")
    private final CaseBasicInfo caseBasicInfo;

    /**
     * A free string. No allowed values are checked.
     */
    @SerializedName("sender")
    private final String sender;

    /**
     * Creates a CaseNotificationEvent instance
     *
     * @param caseBasicInfo the case general information.
     * @param eventId       the event identifier.
     * @param sender        who generated the message.
     */
    public CaseNotificationEvent(CaseBasicInfo caseBasicInfo, String eventId, String sender) {
        // Every case event passes "case" as the first LogEvent argument. Unlike CaseMessageEvent,
        // no caseId is recorded.
        super("case", eventId);
        this.caseBasicInfo = caseBasicInfo;
        this.sender = sender;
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
     * Returns who generated the message.
     *
     * @return who generated the message.
     */
    public String getSender() {
        return sender;
    }
}
