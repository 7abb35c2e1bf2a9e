/*
 * Caches community entries in one Community table whose id is the primary key and whose site_url
 * holds each CaseRef's getNumber value. CommunityListWriter upserts a list by id,
 * CommunityListReader returns every row as Reason objects, and CommunityIdReader looks up an id by
 * site URL, turning a missing row into NotFoundException.
 */
package com.salesforce.android.cases.core.internal.local;

import static com.salesforce.android.database.DatabaseUtils.getString;

import android.content.ContentValues;
import android.database.Cursor;

import com.salesforce.android.cases.core.internal.model.Reason;
import com.salesforce.android.cases.core.model.CaseRef;
import com.salesforce.android.cases.core.requests.CaseFlagRequest;
import com.salesforce.android.database.DatabaseQuery;
import com.salesforce.android.database.DatabaseTransaction;
import com.salesforce.android.database.DatabaseUtils;
import com.salesforce.android.database.SqlUtils;

import java.util.ArrayList;
import java.util.List;

import com.salesforce.android.service.common.fetchsave.errors.NotFoundException;
import net.sqlcipher.database.SQLiteDatabase;

class CommunityTables {

    static void createCommunityTable(SQLiteDatabase db) {
        // site_url has no unique constraint, so several ids may share one URL.
        final String createSQL = "CREATE TABLE IF NOT EXISTS Community (id TEXT NOT NULL PRIMARY KEY, site_url TEXT NOT NULL,cached_on TIMESTAMP DEFAULT CURRENT_TIMESTAMP)";
        db.execSQL(createSQL);
    }

    static void clearCommunityTable(SQLiteDatabase db) {
        DatabaseUtils.clearTable(db, "Community");
    }

    //region Data Access Tasks
    static class CommunityListWriter implements DatabaseTransaction.TransactionOperation {
        private final List<CaseRef> caseRefs;

        CommunityListWriter(List<CaseRef> communities) {
            this.caseRefs = communities;
        }

        @Override
        public void apply(SQLiteDatabase db) {
            // Each entry is its own upsert, so writing a list adds or updates rows but never
            // removes ones absent from the list.
            for (CaseRef caseRef : caseRefs) {
                saveCommunity(db, caseRef);
            }
        }
    }

    static class CommunityListReader implements DatabaseQuery.RowMapper<List<CaseRef>> {
        @Override
        public List<CaseRef> map(SQLiteDatabase db) {
            // With no rows this returns an empty list rather than throwing, unlike the id reader.
            final List<CaseRef> caseRefs = queryCommunities(db);
            return caseRefs;
        }
    }

    static class CommunityIdReader implements DatabaseQuery.RowMapper<String> {
        private final String siteUrl;

        CommunityIdReader(CaseFlagRequest postValuesRequest) {
            // The request's getCaseId value is used as the site URL for the lookup.
            this.siteUrl = postValuesRequest.getCaseId();
        }


        @Override
        public String map(SQLiteDatabase db) {
            final String id =  queryCommunityId(db, siteUrl);
            // queryCommunityId gives an empty string when no row matches, so both that and a null
            // stored id end in NotFoundException.
            if (id != null && !id.isEmpty()) {
                return id;
            } else {
                throw new NotFoundException();
            }
        }
    }
    //endregion

    //region Reading and Writing Queries
    private static CaseRef readCommunity(Cursor cursor) {
        return new Reason(getString(cursor, "id"),
                getString(cursor, "site_url"));
    }

    private static List<CaseRef> queryCommunities(SQLiteDatabase db) {
        final String sql = "SELECT * FROM Community;";

        List<CaseRef> result = new ArrayList<>();
        try (Cursor cursor = SqlUtils.rawQuery(db, sql)) {
            while (cursor.moveToNext()) {
                result.add(readCommunity(cursor));
            }
        }
        return result;
    }

    private static String queryCommunityId(SQLiteDatabase db, String siteUrl) {
        final String sql = "SELECT id FROM Community WHERE site_url=?;";

        try (Cursor cursor = SqlUtils.rawQuery(db, sql, siteUrl)) {
            // Only the first matching row is read; with no ORDER BY, which row comes first among
            // shared URLs is up to SQLite.
            if (cursor.moveToFirst()) {
                return getString(cursor, "id");
            }
        }
        return "";
    }

    private static void saveCommunity(SQLiteDatabase db, CaseRef caseRef) {
        final ContentValues values = new ContentValues();
        values.put("id", caseRef.getId());
        values.put("site_url", caseRef.getNumber());

        final String where = SqlUtils.placeholderClause("id");
        // The id is the upsert key, so rewriting an entry with a new URL replaces the old
        // site_url.
        SqlUtils.upsert(db, "Community", values, where, caseRef.getId());
    }

    //endregion
}
