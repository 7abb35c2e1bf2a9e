package com.salesforce.android.cases.ui.internal.logging;

import com.google.gson.annotations.SerializedName;

import com.salesforce.android.service.common.liveagentlogging.LogEventGroup;

import app.telemetry.events.LogEvent;

/**
 * Log event model for caseMessage events.
 */
@LogEventGroup(groupId = "caseMessageEvents")
public class CaseMessageEvent extends LogEvent {

    /**
     * The reference is stored, not copied, and it may be shared with other events.
     */
    @SerializedName("caseBasicInfo")
    private final CaseBasicInfo caseBasicInfo;

    /**
     * A free string naming who sent the message. No allowed values are checked here.
     */
    @SerializedName("sender")
    private final String sender;

    @SerializedName("caseId")
    private final String caseId;

    /**
     * Creates a CaseMessageEvent instance
     *
     * @param caseBasicInfo the case general information.
     * @param eventId       the event identifier.
     * @param sender        who generated the message.
     * @param caseId        the case identifier.
     */
    public CaseMessageEvent(CaseBasicInfo caseBasicInfo, String eventId, String sender, String caseId) {
        // Every case event passes "case" as the first LogEvent argument. Unlike
        // CaseNotificationEvent, this one also records caseId.
        super("case", eventId);
        this.caseBasicInfo = caseBasicInfo;
        this.sender = sender;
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
     * Returns who generated the message.
     *
     * @return who generated the message.
     */
    public String getSender() {
        return sender;
    }
}
