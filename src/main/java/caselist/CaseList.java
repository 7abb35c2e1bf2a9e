package caselist;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Simple wrapper for a list of CaseListItems
 */
public class CaseList {

    private List<CaseListItem> records;

    /**
     * Keeps the given list itself, so changes made by the caller show through getRecords.
     */
    public CaseList(@NonNull List<CaseListItem> records) {
        this.records = records;
    }

    @NonNull
    public List<CaseListItem> getRecords() {
        return records;
    }
}
