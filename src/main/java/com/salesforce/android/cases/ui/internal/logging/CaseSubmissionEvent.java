package com.salesforce.android.cases.ui.internal.logging;

import com.google.gson.annotations.SerializedName;

import com.salesforce.android.service.common.liveagentlogging.LogEventGroup;

import app.telemetry.events.LogEvent;

/**
 * Log event model for caseSubmission events.
 */
@LogEventGroup(groupId = "caseSubmissionEvents")
public class CaseSubmissionEvent extends LogEvent {

    /**
     * The reference is stored, not copied, and it may be shared with other events.
     */
    @SerializedName("caseBasicInfo")
    private final CaseBasicInfo caseBasicInfo;

    @SerializedName("eventType")
    private final String eventType;

    /**
     * A free string, separate from eventType. Neither is checked against a fixed set here.
     */
    @SerializedName("result")
    private final String result;

    @SerializedName("caseId")
    private final String caseId;

    /**
     * Not validated. Zero or a negative count is stored as given.
     */
    @SerializedName("wordCount")
    private final int wordCount;

    /**
     * Creates a CaseSubmissionEvent instance.
     *
     * @param caseBasicInfo the case general information.
     * @param eventId       the event identifier.
     * @param eventType     the event type.
     * @param result        the event result.
     * @param caseId        the case identifier.
     * @param wordCount     the word count.
     */
    public CaseSubmissionEvent(CaseBasicInfo caseBasicInfo, String eventId, String eventType, String result, String caseId, int wordCount) {
        // Every case event passes "case" as the first LogEvent argument. The other five arguments
        // are stored unchanged, and none is null-checked, including caseId.
        super("case", eventId);
        this.caseBasicInfo = caseBasicInfo;
        this.eventType = eventType;
        this.result = result;
        this.caseId = caseId;
        this.wordCount = wordCount;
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

    /**
     * Returns the event result.
     *
     * @return the event result.
     */
    public String getResult() {
        return result;
    }

    /**
     * Returns the word count.
     *
     * @return the word count.
     */
    public int getWordCount() {
        return wordCount;
    }
}
