/*
 * Reads and writes list view rows in the ListView table of the case cache, keyed either by list
 * view id or by case list name. Private static helpers build parameterised SQL from
 * CaseCacheSchema constants and turn cursor rows into results; nested operation classes wrap them
 * as DatabaseQuery.RowMapper readers or DatabaseTransaction.TransactionOperation writers. Each
 * operation takes its key from the request's getCaseId() when it is constructed, and the readers
 * throw NotFoundException when no usable value is found. The table must be created with
 * createTable before any operation runs.
 */
package com.salesforce.android.cases.core.internal.local;

import android.content.ContentValues;
import android.database.Cursor;

import com.salesforce.android.cases.core.internal.model.ListViewDetailsImpl;
import com.salesforce.android.cases.core.model.PersonName;
import com.salesforce.android.cases.core.requests.CaseReadRequest;
import com.salesforce.android.cases.core.requests.CaseSearchRequest;
import com.salesforce.android.database.DatabaseQuery;
import com.salesforce.android.database.DatabaseTransaction;
import com.salesforce.android.database.DatabaseUtils;
import com.salesforce.android.database.SqlUtils;

import com.salesforce.android.service.common.fetchsave.errors.NotFoundException;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Operations to save and load list view data in the local store.
 */
class ListViewStore {

    /**
     * Uses CREATE TABLE IF NOT EXISTS, so calling this when the table already exists leaves it and
     * its rows in place.
     */
    static void createTable(SQLiteDatabase db) {
        db.execSQL(CaseCacheSchema.ListViewTable.CREATE_TABLE_SQL);
    }

    /**
     * Passes only the list view table name to DatabaseUtils.clearTable.
     */
    static void dropTable(SQLiteDatabase db) {
        DatabaseUtils.clearTable(db, CaseCacheSchema.ListViewTable.TABLE_NAME);
    }

    /**
     * Builds a ListViewDetailsImpl from the scope and filter_condition columns alone; id, label
     * and case list name are not read. Values are looked up by column name, so the column order of
     * the query does not matter.
     */
    private static PersonName readListView(Cursor cursor) {
        return new ListViewDetailsImpl(
                DatabaseUtils.getString(cursor, CaseCacheSchema.ListViewTable.SCOPE),
                DatabaseUtils.getString(cursor, CaseCacheSchema.ListViewTable.FILTER_CONDITION)
        );
    }

    /**
     * Returns null instead of throwing when nothing matches, leaving the choice of error to the
     * caller. Because id is the primary key, at most one row can match.
     */
    private static PersonName findListView(SQLiteDatabase db,
                                                 String listViewId) {
        final String sql = "SELECT * FROM " + CaseCacheSchema.ListViewTable.TABLE_NAME + " WHERE " +
                SqlUtils.placeholderClause(CaseCacheSchema.ListViewTable.ID) + ";";

        // The id is bound as a query argument for the placeholder clause rather than joined into
        // the SQL text, and try-with-resources closes the cursor on every return path.
        try (final Cursor cursor = SqlUtils.rawQuery(db, sql, listViewId)) {
            if (cursor.getCount() == 0) {
                return null;
            }
            // moveToFirst is needed because a fresh cursor sits before the first row; the count
            // check above ensures a row exists.
            cursor.moveToFirst();
            return readListView(cursor);
        }
    }

    /**
     * Since case_list_name is not unique, several rows can match; with no ORDER BY the first row
     * SQLite returns is used.
     */
    private static String findListViewIdByName(SQLiteDatabase db,
            String caseListName) {
        final String sql = "SELECT id FROM " + CaseCacheSchema.ListViewTable.TABLE_NAME + " WHERE " +
                SqlUtils.placeholderClause(CaseCacheSchema.ListViewTable.CASE_LIST_NAME) + ";";

        try (final Cursor cursor = SqlUtils.rawQuery(db, sql, caseListName)) {
            if (cursor.getCount() == 0) {
                return null;
            }
            cursor.moveToFirst();
            return DatabaseUtils.getString(cursor, CaseCacheSchema.ListViewTable.ID);
        }
    }

    /**
     * Same lookup as findListViewIdByName, but returns the label column; null means no row matched
     * or the label is NULL.
     */
    private static String findListViewLabelByName(SQLiteDatabase db,
            String caseListName) {
        final String sql = "SELECT label FROM " + CaseCacheSchema.ListViewTable.TABLE_NAME + " WHERE " +
                SqlUtils.placeholderClause(CaseCacheSchema.ListViewTable.CASE_LIST_NAME) + ";";

        try (final Cursor cursor = SqlUtils.rawQuery(db, sql, caseListName)) {
            if (cursor.getCount() == 0) {
                return null;
            }
            cursor.moveToFirst();
            return DatabaseUtils.getString(cursor, CaseCacheSchema.ListViewTable.LABEL);
        }
    }

    /**
     * Writes id, scope and filter condition, matching an existing row by id. A row stored earlier
     * by saveListViewId carries that id, so both writes can match the same row.
     */
    private static void saveListView(SQLiteDatabase db,
            String listViewId,
            PersonName details) {
        final ContentValues values = new ContentValues();
        values.put(CaseCacheSchema.ListViewTable.ID, listViewId);
        values.put(CaseCacheSchema.ListViewTable.SCOPE, details.getScope());
        values.put(CaseCacheSchema.ListViewTable.FILTER_CONDITION, details.getFilterCondition());

        SqlUtils.upsert(db,
                CaseCacheSchema.ListViewTable.TABLE_NAME,
                values,
                SqlUtils.placeholderClause(CaseCacheSchema.ListViewTable.ID),
                listViewId);
    }

    /**
     * Matches by case list name rather than id, so saving a new id for a known name targets that
     * name's row instead of matching by id.
     */
    private static void saveListViewId(SQLiteDatabase db,
            String caseListName,
            String listViewId) {
        final ContentValues values = new ContentValues();
        values.put(CaseCacheSchema.ListViewTable.ID, listViewId);
        values.put(CaseCacheSchema.ListViewTable.CASE_LIST_NAME, caseListName);

        SqlUtils.upsert(db,
                CaseCacheSchema.ListViewTable.TABLE_NAME,
                values,
                SqlUtils.placeholderClause(CaseCacheSchema.ListViewTable.CASE_LIST_NAME),
                caseListName);
    }

    /**
     * Also matched by case list name; the values carry only label and name, with no id.
     */
    private static void saveListViewLabel(SQLiteDatabase db,
            String caseListName,
            String label) {
        final ContentValues values = new ContentValues();
        values.put(CaseCacheSchema.ListViewTable.LABEL, label);
        values.put(CaseCacheSchema.ListViewTable.CASE_LIST_NAME, caseListName);

        SqlUtils.upsert(db,
                CaseCacheSchema.ListViewTable.TABLE_NAME,
                values,
                SqlUtils.placeholderClause(CaseCacheSchema.ListViewTable.CASE_LIST_NAME),
                caseListName);
    }

    /**
     * Captures the id and details when built; apply only runs saveListView on the database it is
     * handed.
     */
    static class SaveListViewOperation implements DatabaseTransaction.TransactionOperation {
        private final String listViewId;
        private final PersonName details;

        SaveListViewOperation(CaseSearchRequest request,
                              PersonName details) {
            this.listViewId = request.getCaseId();
            this.details = details;
        }

        @Override
        public void apply(SQLiteDatabase db) {
            ListViewStore.saveListView(db, listViewId, details);
        }
    }

    /**
     * Read side of SaveListViewOperation, using the same getCaseId() value as the list view id.
     */
    static class GetListViewOperation implements DatabaseQuery.RowMapper<PersonName> {
        private final String listViewId;

        GetListViewOperation(CaseSearchRequest request) {
            listViewId = request.getCaseId();
        }

        @Override
        public PersonName map(SQLiteDatabase db) {
            final PersonName details = ListViewStore.findListView(db, listViewId);
            // A missing row becomes NotFoundException, so callers never receive null from map.
            if (details == null) {
                throw new NotFoundException();
            }
            return details;
        }
    }

    /**
     * Here getCaseId() supplies the case list name, not a list view id.
     */
    static class GetListViewIdOperation implements DatabaseQuery.RowMapper<String> {
        private final String caseListName;

        GetListViewIdOperation(CaseReadRequest request) {
            caseListName = request.getCaseId();
        }

        @Override
        public String map(SQLiteDatabase db) {
            final String listViewId = ListViewStore.findListViewIdByName(db, caseListName);

            // An empty id is treated like a missing one: a row whose id is "" still throws
            // NotFoundException.
            if (listViewId == null || listViewId.isEmpty()) {
                throw new NotFoundException();
            }
            return listViewId;
        }
    }

    static class SetListViewIdOperation implements DatabaseTransaction.TransactionOperation {
        private final String caseListName;
        private final String listViewId;

        SetListViewIdOperation(CaseReadRequest request,
                String listViewId) {
            this.caseListName = request.getCaseId();
            this.listViewId = listViewId;
        }

        @Override
        public void apply(SQLiteDatabase db) {
            ListViewStore.saveListViewId(db, caseListName, listViewId);
        }
    }

    /**
     * Reads the label for the case list name held by the request.
     */
    static class GetListViewLabelOperation implements DatabaseQuery.RowMapper<String> {
        private final String caseListName;

        GetListViewLabelOperation(CaseReadRequest request) {
            caseListName = request.getCaseId();
        }

        @Override
        public String map(SQLiteDatabase db) {
            final String label = ListViewStore.findListViewLabelByName(db, caseListName);

            // As with the id, a NULL label, an empty label and a missing row all throw
            // NotFoundException.
            if (label == null || label.isEmpty()) {
                throw new NotFoundException();
            }
            return label;
        }
    }

    /**
     * Captures the case list name and label; apply writes them through saveListViewLabel.
     */
    static class SetListViewLabelOperation implements DatabaseTransaction.TransactionOperation {

        private final String caseListName;
        private final String label;

        SetListViewLabelOperation(CaseReadRequest request,
                                String label) {
            this.caseListName = request.getCaseId();
            this.label = label;
        }

        @Override
        public void apply(SQLiteDatabase db) {
            ListViewStore.saveListViewLabel(db, caseListName, label);
        }
    }
}
