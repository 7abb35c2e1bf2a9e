/*
 * Compares two snapshots of case list items so DiffUtil can compute the row inserts, removals,
 * moves and changes between them. Two rows count as the same case when their records share a
 * non-null id. Their displayed contents count as unchanged when the items are equal by equals.
 * Each decision is logged at debug level.
 */
package com.salesforce.android.cases.ui.internal.features.caselist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import caselist.CaseListItem;
import com.salesforce.android.cases.core.model.CaseWatcher;
import com.salesforce.android.service.common.utilities.logging.ServiceLogger;
import com.salesforce.android.service.common.utilities.logging.ServiceLogging;

import java.util.List;

public class CaseDiffCallback extends DiffUtil.Callback {
    private final List<CaseListItem> oldList;
    private final List<CaseListItem> newList;
    private final ServiceLogger logger = ServiceLogging.getLogger(CaseDiffCallback.class);

    public CaseDiffCallback(@NonNull List<CaseListItem> oldList, @NonNull List<CaseListItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        CaseWatcher oldRecord = oldList.get(oldItemPosition).getRecord();
        CaseWatcher newRecord = newList.get(newItemPosition).getRecord();

        // The null check applies only to the new record's id. A new record without an id never
        // matches any old row, so DiffUtil treats it as a removal plus an insertion rather than as
        // an in-place change.
        boolean result = (newRecord.getId() != null && newRecord.getId().equals(oldRecord.getId()));
        logger.debug("old {}, new {}, areItemsTheSame: {}", oldItemPosition, newItemPosition, result);
        return result;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        CaseListItem oldCaseListItem = oldList.get(oldItemPosition);
        CaseListItem newCaseListItem = newList.get(newItemPosition);

        // DiffUtil calls this only for pairs that areItemsTheSame accepted. A false result makes
        // it dispatch a change for that position, so the row is rebound.
        boolean result = newCaseListItem.equals(oldCaseListItem);
        if (result == false) {
            logger.debug("Case List Contents Differ: old {}, new {}", oldItemPosition, newItemPosition);
        }
        return result;
    }
}
