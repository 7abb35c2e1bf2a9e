/*
 * CaseListItem builds a list-row snapshot from a CaseWatcher once, at construction. It copies the
 * id, a subject, the creation date, an owner and the subscription state. getRelativeTime formats
 * the copied date against the current time. setOpen writes the flag through to the record. equals
 * and hashCode cover the copied fields plus the record.
 */
package caselist;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.ui.R;
import com.salesforce.android.cases.core.model.CaseWatcher;

import java.util.Date;

/**
 * Model class for an item of a case list.
 */
public class CaseListItem {

    private String caseId;
    private String subject;
    private Date date;
    private String owner;
    private CaseWatcher record;
    /**
     * Used only to load the "just now" string resource, and excluded from equals and hashCode.
     */
    private Context context;
    private boolean open;

    /**
     * The explicit null checks matter because the NonNull annotations are not enforced at run
     * time. Later changes to the record do not reach the copied fields.
     */
    public CaseListItem(@NonNull Context context, @NonNull CaseWatcher record) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        if (record == null) {
            throw new IllegalArgumentException("CaseListRecord cannot be null.");
        }
        this.context = context;
        this.record = record;

        open = record.isSubscribed();

        caseId = record.getId();
        // The display name is used only when the email is null, so an empty email is still kept as
        // the subject.
        subject = record.getEmail() != null ? record.getEmail() : record.getDisplayName();
        date = record.getCreatedDate();
        // When the record has no activity, owner stays null.
        if (record.getActivity() != null) {
            owner = record.getActivity().getAuthor();
        }
    }

    @Nullable
    public String getCaseId() {
        return caseId;
    }

    @Nullable
    public Date getDate() {
        return date;
    }

    @Nullable
    public String getOwner() {
        return owner;
    }

    @NonNull
    public CaseWatcher getRecord() {
        return record;
    }

    @Nullable
    public String getSubject() {
        return subject;
    }

    /**
     * Returns null when there is no date. A date 30 seconds old gives the just_now text, as does
     * any future date, since their difference is negative. A date 5 minutes old gives a span
     * rounded to whole minutes.
     */
    @Nullable
    public String getRelativeTime() {
        if (date == null) {
            return null;
        } else {
            long time = date.getTime();
            long now = System.currentTimeMillis();
            // Within the last minute a fixed text is shown instead of a relative span
            if (now - time <= DateUtils.MINUTE_IN_MILLIS) {
                return context.getString(R.string.just_now);
            } else {
                return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();
            }
        }
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * The record is updated before the local flag so that isOpen matches the notify setting passed
     * to the record.
     */
    public void setOpen(boolean open) {
        record.setNotifyOnUpdate(open);
        this.open = open;
    }

    /**
     * Context is ignored here. Because open takes part, calling setOpen changes equality and the
     * hash, so an item must not be toggled while it is stored in a hash-based collection.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CaseListItem caseListItem = (CaseListItem) o;

        if (open != caseListItem.open) return false;
        if (record != null ? !record.equals(caseListItem.record) : caseListItem.record != null)
            return false;
        if (caseId != null ? !caseId.equals(caseListItem.caseId) : caseListItem.caseId != null)
            return false;
        if (subject != null ? !subject.equals(caseListItem.subject) : caseListItem.subject != null)
            return false;
        if (owner != null ? !owner.equals(caseListItem.owner) : caseListItem.owner != null)
            return false;
        return date != null ? date.equals(caseListItem.date) : caseListItem.date == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, mixed with the multiplier 31. A null field contributes
        // 0.
        int result = record != null ? record.hashCode() : 0;
        result = 31 * result + (open ? 1 : 0);
        result = 31 * result + (caseId != null ? caseId.hashCode() : 0);
        result = 31 * result + (subject != null ? subject.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        return result;
    }
}
