/*
 * Summarizes one case for a list as a CaseWatcher. The package-private constructor copies the
 * subject, id, number and creation date from a response summary, takes the first record of its
 * feeds as the latest comment, and derives the last-modified date from that comment when it
 * carries a timestamp. fromResponse is the public route to that constructor, while the public
 * all-argument constructor sets every field directly. Two boolean flags can change afterwards
 * through the setters, and equals and hashCode cover all eight fields.
 */
package com.salesforce.android.cases.core.internal.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.internal.http.response.CaseSummary;
import com.salesforce.android.cases.core.model.Activity;
import com.salesforce.android.cases.core.model.CaseWatcher;

import java.util.Date;

/**
 * Representation of the data that defines a case.
 */
public class CaseSummaryData implements CaseWatcher {

    private String subject;

    private String id;

    private String caseNumber;

    private Activity latestComment;

    private Date createdDate;

    private Date lastModifiedDate;

    private boolean closed;

    private boolean hidden;

    public CaseSummaryData(String subject, String id, String caseNumber, Date createdDate,
                           Date lastModifiedDate, boolean closed, boolean hidden, Activity latestComment) {
        this.subject = subject;
        this.id = id;
        this.caseNumber = caseNumber;
        this.createdDate = createdDate;
        this.lastModifiedDate = lastModifiedDate;
        this.closed = closed;
        this.hidden = hidden;
        this.latestComment = latestComment;
    }

    /**
     * Neither closed nor hidden is assigned on this path, so both start false.
     */
    CaseSummaryData(CaseSummary caseRecord) {
        if (caseRecord == null) {
            // Fails fast on null with IllegalArgumentException, which also covers direct calls
            // that bypass the @NonNull hint on fromResponse.
            throw new IllegalArgumentException("CaseListResponse.CaseListRecord cannot be null");
        }
        this.subject = caseRecord.getSubject();
        this.id = caseRecord.getId();
        this.caseNumber = caseRecord.getCaseNumber();
        this.createdDate = caseRecord.getCreatedDate();
        // Whichever feed record comes first becomes latestComment; an absent or empty feed list
        // leaves it null.
        if (caseRecord.getFeeds() != null && caseRecord.getFeeds().getRecords().size() > 0) {
            this.latestComment = CaseCommentData.fromResponse(caseRecord.getFeeds().getRecords().get(0));
        }
        // If the case was modified on day 5 and its first comment is stamped day 7,
        // lastModifiedDate becomes day 7. With no comment, or a comment without a timestamp, the
        // response's own date is kept.
        if (latestComment != null && latestComment.getTimestamp() != null) {
            this.lastModifiedDate = this.latestComment.getTimestamp();
        } else {
            this.lastModifiedDate = caseRecord.getLastModifiedDate();
        }
    }

    public static CaseSummaryData fromResponse(@NonNull CaseSummary caseRecord) {
        return new CaseSummaryData(caseRecord);
    }

    @Nullable
    @Override
    public String getDisplayName() {
        return caseNumber;
    }

    @Nullable
    @Override
    public String getId() {
        return id;
    }

    @Nullable
    @Override
    public Activity getActivity() {
        return latestComment;
    }

    @Nullable
    @Override
    public Date getCreatedDate() {
        return lastModifiedDate;
    }

    @Nullable
    @Override
    public Date getLastSeenDate() {
        return createdDate;
    }

    @Nullable
    @Override
    public String getEmail() {
        return subject;
    }

    @Override
    public boolean isSubscribed() {
        return closed;
    }

    @Override
    public void setSubscribed(boolean closed) {
        this.hidden = closed;
    }

    @Override
    public void setNotifyOnUpdate(boolean closed) {
        this.closed = closed;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CaseSummaryData that = (CaseSummaryData) o;

        // The booleans are compared first for a cheap exit, then the five reference fields
        // null-safely, ending with latestComment, which is compared through its own equals.
        if (closed != that.closed) return false;
        if (hidden != that.hidden) return false;
        if (subject != null ? !subject.equals(that.subject) : that.subject != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (caseNumber != null ? !caseNumber.equals(that.caseNumber) : that.caseNumber != null)
            return false;
        if (createdDate != null ? !createdDate.equals(that.createdDate) : that.createdDate != null)
            return false;
        if (lastModifiedDate != null ? !lastModifiedDate.equals(that.lastModifiedDate) : that.lastModifiedDate != null)
            return false;
        return latestComment != null ? latestComment.equals(that.latestComment) : that.latestComment == null;
    }

    @Override
    public int hashCode() {
        int result = subject != null ? subject.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (caseNumber != null ? caseNumber.hashCode() : 0);
        result = 31 * result + (createdDate != null ? createdDate.hashCode() : 0);
        result = 31 * result + (lastModifiedDate != null ? lastModifiedDate.hashCode() : 0);
        // Booleans contribute 1 or 0. For example, with every reference null, closed true and
        // hidden false, the result is 0 after the five reference steps, then 31*0+1 = 1, then 31,
        // and finally 961 after latestComment.
        result = 31 * result + (closed ? 1 : 0);
        result = 31 * result + (hidden ? 1 : 0);
        result = 31 * result + (latestComment != null ? latestComment.hashCode() : 0);
        return result;
    }
}
