package com.salesforce.android.cases.ui.internal.logging;

import com.google.gson.annotations.SerializedName;

import com.salesforce.android.service.common.liveagentlogging.LogEventGroup;

import app.telemetry.events.LogEvent;

/**
 * Log event model for caseDataEntered event.
 */
@LogEventGroup(groupId = "caseDataEnteredEvents")
public class CaseDataEnteredEvent extends LogEvent {

    /**
     * The reference is stored, not copied, so the same CaseBasicInfo may be shared by many events.
     */
    @SerializedName("caseBasicInfo")
    private final CaseBasicInfo caseBasicInfo;

    /**
     * Not validated. Zero or a negative count is stored as given.
     */
    @SerializedName("wordCount")
    private final int wordCount;

    /**
     * Creates a CaseDataEnteredEvent instance
     *
     * @param caseBasicInfo the case general information.
     * @param eventId       the event identifier.
     * @param wordCount     the word count.
     */
    public CaseDataEnteredEvent(CaseBasicInfo caseBasicInfo, String eventId, int wordCount) {
        // Every case event passes "case" as the first LogEvent argument; eventId tells the events
        // apart.
        super("case", eventId);
        this.caseBasicInfo = caseBasicInfo;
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
     * Returns the word count.
     *
     * @return the word count.
     */
    public int getWordCount() {
        return wordCount;
    }
}
