/*
 * Caches support cases, their custom fields, their feeds and the actors behind feed entries in an
 * SQLCipher database, and turns the stored rows back into model objects. The nested
 * TransactionOperation classes hold request data until a transaction runs, then hand it to the
 * private write helpers, each of which builds a ContentValues and calls SqlUtils.upsert with a
 * WHERE clause on that table's key columns. The nested RowMapper classes call the private query
 * helpers, which walk cursors and rebuild models through the build helpers. Several columns hold
 * values other than their names suggest, and each build helper reads them back in the positions
 * its write helper filled. The feed, summary-list and single-case mappers throw NotFoundException
 * when nothing is cached for them.
 */
package com.salesforce.android.cases.core.internal.local;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.CaseCacheSchema.CaseCustomFieldTable;
import com.salesforce.android.cases.core.internal.local.CaseCacheSchema.CaseFeedElementTable;
import com.salesforce.android.cases.core.internal.local.CaseCacheSchema.CaseFeedTable;
import com.salesforce.android.cases.core.internal.model.CaseCommentData;
import com.salesforce.android.cases.core.internal.model.CaseFormLayoutData;
import com.salesforce.android.cases.core.internal.model.CaseFormLayoutData.CaseFeedEntryData;
import com.salesforce.android.cases.core.internal.model.CaseFormLayoutData.CaseHeaderInfoData;
import com.salesforce.android.cases.core.internal.model.CaseFormLayoutData.CaseLinkData;
import com.salesforce.android.cases.core.internal.model.CaseFormLayoutData.CaseOwnerData;
import com.salesforce.android.cases.core.internal.model.CaseRecordData;
import com.salesforce.android.cases.core.internal.model.CaseSummaryData;
import com.salesforce.android.cases.core.model.Activity;
import com.salesforce.android.cases.core.model.CaseDetail;
import com.salesforce.android.cases.core.model.CaseAttachment;
import com.salesforce.android.cases.core.model.CaseContactInfo;
import com.salesforce.android.cases.core.model.CaseFeed;
import com.salesforce.android.cases.core.model.CaseRecord;
import com.salesforce.android.cases.core.model.CaseWatcher;
import com.salesforce.android.cases.core.model.Owner;
import com.salesforce.android.cases.core.requests.CaseDetailRequest;
import com.salesforce.android.cases.core.requests.CaseLinkRequest;
import com.salesforce.android.database.DatabaseUtils;
import com.salesforce.android.database.DatabaseQuery.RowMapper;
import com.salesforce.android.database.SqlUtils;
import com.salesforce.android.database.DatabaseTransaction.TransactionOperation;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.salesforce.android.service.common.fetchsave.errors.NotFoundException;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Class to deal with all of the required logic for saving and retrieving database tables
 * corresponding to all of the cases related data
 */
class CaseQueries {

    /**
     * Runs five CREATE TABLE statements: three come from CaseCacheSchema constants, and the two
     * inline ones use IF NOT EXISTS, so running them again leaves existing tables and rows alone.
     */
    static void createTables(@NonNull final SQLiteDatabase database) {
        // Flag columns are NOT NULL with default 0, so a row written without a flag reads back as
        // false. case_number is also NOT NULL, so any insert of a new row must supply it. Date
        // columns are INTEGERs filled through DatabaseUtils.dateToMillis, and SQLite sets
        // cached_on to the insert time.
        database.execSQL("CREATE TABLE IF NOT EXISTS CaseRecord (id TEXT NOT NULL PRIMARY KEY, case_number TEXT NOT NULL,subject TEXT,body TEXT,community_id TEXT,owner_id TEXT,is_read INTEGER DEFAULT 0 NOT NULL,last_read_on INTEGER,is_hidden INTEGER DEFAULT 0 NOT NULL,is_deleted INTEGER DEFAULT 0 NOT NULL,is_closed INTEGER DEFAULT 0 NOT NULL,closed_on INTEGER,is_escalated INTEGER DEFAULT 0 NOT NULL,contact_id TEXT,asset_id TEXT,feed_item_id TEXT,source_id TEXT,supplied_name TEXT,supplied_email TEXT,type TEXT,record_type_id TEXT,status TEXT,reason TEXT,priority TEXT,description TEXT,has_comments_unread_by_owner INTEGER DEFAULT 0 NOT NULL,has_self_service_comments INTEGER DEFAULT 0 NOT NULL,created_by TEXT,creator_name TEXT,creator_full_photo_url TEXT,creator_small_photo_url TEXT,created_on INTEGER,last_viewed_on INTEGER,last_referenced_on INTEGER,last_modified_by TEXT,last_modified_on INTEGER,cached_on TIMESTAMP DEFAULT CURRENT_TIMESTAMP);");
        database.execSQL(CaseCustomFieldTable.CREATE_TABLE_SQL);
        // Keyed by id alone, so one Actor row per actor id serves every feed element that points
        // to it through CaseFeedElement.actor_id_fk.
        database.execSQL("CREATE TABLE IF NOT EXISTS Actor (id TEXT NOT NULL PRIMARY KEY, type TEXT, title TEXT, company_name TEXT, display_name TEXT, first_name TEXT, last_name TEXT, is_active INTEGER DEFAULT 0 NOT NULL,is_in_this_community INTEGER DEFAULT 0 NOT NULL,photo_url TEXT, photo_large_url TEXT, photo_small_url TEXT, photo_full_email_url TEXT, photo_standard_email_url TEXT, photo_version_id TEXT, cached_on TIMESTAMP DEFAULT CURRENT_TIMESTAMP);");
        database.execSQL(CaseFeedTable.CREATE_TABLE_SQL);
        database.execSQL(CaseFeedElementTable.CREATE_TABLE_SQL);
    }

    /**
     * Calls DatabaseUtils.clearTable on the same five tables createTables sets up, naming them by
     * the literal table names that the write helpers use.
     */
    static void dropTables(@NonNull final SQLiteDatabase database) {
        DatabaseUtils.clearTable(database, "CaseRecord");
        DatabaseUtils.clearTable(database, "CaseCustomField");
        DatabaseUtils.clearTable(database, "Actor");
        DatabaseUtils.clearTable(database, "CaseFeed");
        DatabaseUtils.clearTable(database, "CaseFeedElement");
    }

    /**
     * Holds a case id and a hidden flag, then writes them through writeHidden. writeCase never
     * writes is_hidden, so a later full case save does not carry this flag, but writeCaseSummary
     * writes it from the summary's own isHidden.
     */
    static class SetHiddenOperation implements TransactionOperation {
        private final String caseId;
        private final boolean hidden;

        SetHiddenOperation(@NonNull  String caseId, boolean hidden) {
            this.caseId = caseId;
            this.hidden = hidden;
        }

        @Override
        public void apply(@NonNull SQLiteDatabase database) {
            writeHidden(database, caseId, hidden);
        }
    }

    /**
     * Maps every CaseRecord id to its is_hidden flag. Rows never marked hidden come back false
     * because the column defaults to 0, and an empty table gives an empty map rather than
     * NotFoundException.
     */
    static class HiddenFlagsQuery implements RowMapper<Map<String, Boolean>> {
        @Override
        public Map<String, Boolean> map(@NonNull SQLiteDatabase database) {
            return queryHiddenFlags(database);
        }
    }

    /**
     * Stores lastRead in last_read_on for one case. Neither writeCase nor writeCaseSummary writes
     * that column, so later saves of the same case do not carry it.
     */
    static class SetLastReadOperation implements TransactionOperation {
        private final String caseId;
        private final Date lastRead;

        SetLastReadOperation(@NonNull String caseId, Date lastRead) {
            this.caseId = caseId;
            this.lastRead = lastRead;
        }

        @Override
        public void apply(@NonNull SQLiteDatabase database) {
            writeLastRead(database, caseId, lastRead);
        }
    }

    /**
     * Maps each CaseRecord id to the Date read from last_read_on. A case whose last-read time was
     * never set still appears as a key, with whatever DatabaseUtils.getDate returns for a null
     * column.
     */
    static class LastReadQuery implements RowMapper<Map<String, Date>> {
        @Override
        public Map<String, Date> map(@NonNull SQLiteDatabase database) throws ParseException {
            return queryLastReadDates(database);
        }
    }

    /**
     * The caseId field is filled from the request's getOwnerId and communityId from getCaseId.
     * CaseFeedQuery also keys on getOwnerId, so a feed saved and a feed read through requests with
     * the same owner id meet on the same case_id_fk.
     */
    static class SaveFeedOperation implements TransactionOperation {
        private final String caseId;
        private final String communityId;
        private final CaseFeed feed;

        SaveFeedOperation(@NonNull CaseLinkRequest request, @NonNull CaseFeed feed) {
            this.caseId = request.getOwnerId();
            this.communityId = request.getCaseId();
            this.feed = feed;
        }

        @Override
        public void apply(@NonNull SQLiteDatabase database) {
            // The CaseFeed row is written first. Then, for each item, the item's actor is written
            // before the element row that refers to it through actor_id_fk.
            writeFeed(database, caseId, communityId, feed);
            for (CaseAttachment item : feed.getItems()) {
                if (item.getCase() != null) writeActor(database, item.getCase());
                writeFeedElement(database, caseId, communityId, item);
            }
        }
    }

    /**
     * Reads the feed stored under the request's owner id and throws NotFoundException when no
     * CaseFeed row has it. A feed row with no joinable elements still returns, with an empty item
     * list.
     */
    static class CaseFeedQuery implements RowMapper<CaseFeed> {
        private final String caseId;

        CaseFeedQuery(CaseLinkRequest request) {
            this.caseId = request.getOwnerId();
        }

        @NonNull
        @Override
        public CaseFeed map(@NonNull SQLiteDatabase database) throws ParseException {
            CaseFeed feed = queryFeed(database, caseId);
            if (feed == null) {
                throw new NotFoundException();
            }
            return feed;
        }
    }

    /**
     * Upserts one CaseRecord row per summary, in list order; an empty list writes nothing.
     */
    static class SaveCaseSummariesOperation implements TransactionOperation {
        private final List<CaseWatcher> summaries;

        SaveCaseSummariesOperation(@NonNull List<CaseWatcher> summaries) {
            this.summaries = summaries;
        }

        @Override
        public void apply(@NonNull SQLiteDatabase database) {
            for (CaseWatcher summary : summaries) {
                writeCaseSummary(database, summary);
            }
        }
    }

    /**
     * Returns every CaseRecord row as a summary, newest last_modified_on first. An empty table
     * ends in NotFoundException instead of an empty list.
     */
    static class CaseSummariesQuery implements RowMapper<List<CaseWatcher>> {
        CaseSummariesQuery() { }

        @NonNull
        @Override
        public List<CaseWatcher> map(@NonNull SQLiteDatabase database) throws ParseException {
            List<CaseWatcher> summaries = querySummaries(database);
            if (summaries == null || summaries.isEmpty()) {
                throw new NotFoundException();
            }
            return summaries;
        }
    }

    /**
     * Writes the case row under the request's case id, not an id taken from the model, then writes
     * one CaseCustomField row per custom-field entry.
     */
    static class SaveCaseOperation implements TransactionOperation {
        private final String caseId;
        private final CaseRecord caseModel;

        SaveCaseOperation(@NonNull CaseDetailRequest request, @NonNull CaseRecord caseModel) {
            this.caseId = request.getCaseId();
            this.caseModel = caseModel;
        }

        @Override
        public void apply(@NonNull SQLiteDatabase database) {
            writeCase(database, caseId, caseModel);
            // Each entry goes to its own upsert. Nothing here deletes rows, so custom-field rows
            // written by earlier saves for keys no longer in the map stay in the table.
            for (Map.Entry<String, String> field : caseModel.getCustomFields().entrySet()) {
                writeCustomField(database, caseId, field.getKey(), field.getValue());
            }
        }
    }

    /**
     * Loads one case, with its custom fields, by the request's case id and throws
     * NotFoundException when no CaseRecord row has that id.
     */
    static class CaseQuery implements RowMapper<CaseRecord> {
        private final String caseId;

        CaseQuery(CaseDetailRequest request) {
            this.caseId = request.getCaseId();
        }

        @NonNull
        @Override
        public CaseRecord map(@NonNull SQLiteDatabase database) throws ParseException {
            CaseRecord caseModel = queryCase(database, caseId);
            if (caseModel == null) {
                throw new NotFoundException();
            }
            return caseModel;
        }
    }

    //region WRITES
    private static void writeActor(@NonNull SQLiteDatabase database,
                                   @NonNull CaseDetail actor) {
        // Column names follow the Actor table, but the values come from CaseDetail: company_name
        // holds the priority, display_name the origin, first_name the subject, last_name the
        // status, is_active isOpen and is_in_this_community isPublic. buildActor reads these
        // columns back into CaseLinkData.
        ContentValues values = new ContentValues();
        values.put("id", actor.getId());
        values.put("type", actor.getType());
        values.put("title", actor.getTitle());
        values.put("company_name", actor.getPriority());
        values.put("display_name", actor.getOrigin());
        values.put("first_name", actor.getSubject());
        values.put("last_name", actor.getStatus());
        values.put("is_active", actor.isOpen());
        values.put("is_in_this_community", actor.isPublic());
        // The photo columns are filled only when contact info exists. They then hold the phone,
        // street, state, city, email and country, which buildActorPhotos reads back.
        if (actor.getContact() != null) {
            values.put("photo_url", actor.getContact().getPhone());
            values.put("photo_large_url", actor.getContact().getStreet());
            values.put("photo_small_url", actor.getContact().getState());
            values.put("photo_full_email_url", actor.getContact().getCity());
            values.put("photo_standard_email_url", actor.getContact().getEmail());
            values.put("photo_version_id", actor.getContact().getCountry());
        }

        // id is the table's primary key, so each actor id has at most one row, shared by every
        // feed element that names it.
        SqlUtils.upsert(database,
                "Actor",
                values,
                SqlUtils.placeholderClause("id"),
                actor.getId());
    }

    private static void writeCustomField(@NonNull SQLiteDatabase database,
                                         @NonNull String caseId,
                                         @NonNull String name,
                                         @NonNull String value) {
        // The match clause pairs case_id_fk with key, so saving the same field name again for the
        // same case targets the row already there instead of adding another.
        ContentValues values = new ContentValues();
        values.put("case_id_fk", caseId);
        values.put("key", name);
        values.put("value", value);

        SqlUtils.upsert(database,
                "CaseCustomField",
                values,
                SqlUtils.placeholderClause("case_id_fk") + " AND "
                        + SqlUtils.placeholderClause("key"),
                caseId, name);
    }

    private static void writeCase(@NonNull SQLiteDatabase database,
                                  @NonNull String id,
                                  @NonNull CaseRecord caseModel) {
        // Every CaseRecord column except is_read, last_read_on, is_hidden, body and cached_on is
        // in these values. The left-out ones belong to the summary, read-state and hidden-state
        // writers, so a full case save does not carry them.
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("is_deleted", caseModel.isDeleted());
        values.put("case_number", caseModel.getCaseNumber());
        values.put("contact_id", caseModel.getContactId());
        values.put("asset_id", caseModel.getAssetId());
        values.put("feed_item_id", caseModel.getFeedItemId());
        values.put("source_id", caseModel.getSourceId());
        values.put("community_id", caseModel.getCommunityId());
        values.put("supplied_name", caseModel.getSuppliedName());
        values.put("supplied_email", caseModel.getSuppliedEmail());
        values.put("type", caseModel.getType());
        values.put("record_type_id", caseModel.getRecordTypeId());
        values.put("status", caseModel.getStatus());
        values.put("reason", caseModel.getReason());
        values.put("subject", caseModel.getSubject());
        values.put("priority", caseModel.getPriority());
        values.put("description", caseModel.getDescription());
        values.put("is_closed", caseModel.isClosed());
        // Each nullable Date goes through dateToMillis into its INTEGER column, and buildCase
        // turns it back with DatabaseUtils.getDate.
        values.put("closed_on", DatabaseUtils.dateToMillis(caseModel.getClosedDate()));
        values.put("is_escalated", caseModel.isEscalated());
        values.put("has_comments_unread_by_owner", caseModel.hasCommentsUnreadByOwner());
        values.put("has_self_service_comments", caseModel.hasSelfServiceComments());
        values.put("owner_id", caseModel.getOwnerId());
        values.put("created_on", DatabaseUtils.dateToMillis(caseModel.getCreatedDate()));
        values.put("created_by", caseModel.getCreatedById());
        values.put("last_modified_on", DatabaseUtils.dateToMillis(caseModel.getLastModifiedDate()));
        values.put("last_modified_by", caseModel.getLastModifiedById());
        values.put("last_viewed_on", DatabaseUtils.dateToMillis(caseModel.getLastViewedDate()));
        values.put("last_referenced_on", DatabaseUtils.dateToMillis(caseModel.getLastReferencedDate()));
        values.put("creator_full_photo_url", caseModel.getCreatorFullPhotoUrl());
        values.put("creator_small_photo_url", caseModel.getCreatorSmallPhotoUrl());
        values.put("creator_name", caseModel.getCreatorName());

        SqlUtils.upsert(database,
                "CaseRecord",
                values,
                SqlUtils.placeholderClause("id"),
                id);
    }

    private static void writeFeed(@NonNull SQLiteDatabase database,
                                  @NonNull String caseId,
                                  @NonNull String communityId,
                                  @NonNull CaseFeed feed) {
        // current_page_url, next_page_url and updates_url hold the feed's author id, body and feed
        // id. buildFeed passes them back to CaseFormLayoutData in that same order.
        ContentValues values = new ContentValues();
        values.put("case_id_fk", caseId);
        values.put("community_id_fk", communityId);
        values.put("current_page_url", feed.getAuthorId());
        values.put("next_page_url", feed.getBody());
        values.put("updates_url", feed.getFeedId());

        // The match pairs case id with community id, while queryFeed filters on case_id_fk only
        // and builds from the first row in its result.
        SqlUtils.upsert(database,
                "CaseFeed",
                values,
                SqlUtils.placeholderClause("case_id_fk") + " AND "
                        + SqlUtils.placeholderClause("community_id_fk"),
                caseId, communityId);
    }

    private static void writeFeedElement(@NonNull SQLiteDatabase database,
                                         @NonNull String caseId,
                                         @NonNull String communityId,
                                         @NonNull CaseAttachment feedElement) {
        ContentValues values = new ContentValues();
        values.put("case_id_fk", caseId);
        values.put("community_id_fk", communityId);
        // actor_id_fk is set only when the element has an actor. Without it, the equality join in
        // queryFeedElements returns no row for this element, so it is saved but not read back.
        if (feedElement.getCase() != null) {
            values.put("actor_id_fk", feedElement.getCase().getId());
        }
        values.put("id", feedElement.getId());
        values.put("type", feedElement.getType());
        // body_text and is_rich_text store the owner's name and isActive flag, and buildFeedBody
        // reads them back into CaseOwnerData.
        if (feedElement.getOwner() != null) {
            values.put("body_text", feedElement.getOwner().getName());
            values.put("is_rich_text", feedElement.getOwner().isActive());
        }
        values.put("visibility", feedElement.getVisibility());
        values.put("url", feedElement.getFileName());
        values.put("photo_url", feedElement.getContentType());
        values.put("created_on", DatabaseUtils.dateToMillis(feedElement.getCreatedDate()));
        values.put("last_modified_on", DatabaseUtils.dateToMillis(feedElement.getUpdatedDate()));

        // The row is matched on case id, community id and element id together, so the same element
        // id under another case or community id is a separate row.
        SqlUtils.upsert(database,
                "CaseFeedElement",
                values,
                SqlUtils.placeholderClause("case_id_fk") + " AND "
                        + SqlUtils.placeholderClause("community_id_fk") + " AND "
                        + SqlUtils.placeholderClause("id"),
                caseId, communityId, feedElement.getId());
    }

    private static void writeHidden(@NonNull SQLiteDatabase database,
                                    @NonNull String caseId,
                                    boolean hidden) {
        // The values hold only is_hidden; no other column of the case row is written by this call.
        ContentValues values = new ContentValues();
        values.put("is_hidden", hidden);

        SqlUtils.upsert(database,
                "CaseRecord",
                values,
                SqlUtils.placeholderClause("id"),
                caseId);
    }

    private static void writeLastRead(@NonNull SQLiteDatabase database,
                                      @NonNull String id,
                                      @NonNull Date lastRead) {
        // Only last_read_on is written, as milliseconds. LastReadQuery turns it back into a Date
        // for each case id.
        ContentValues values = new ContentValues();
        values.put("last_read_on", DatabaseUtils.dateToMillis(lastRead));

        SqlUtils.upsert(database,
                "CaseRecord",
                values,
                SqlUtils.placeholderClause("id"),
                id);
    }

    private static void writeCaseSummary(@NonNull SQLiteDatabase database, @NonNull CaseWatcher summary) {
        // Summaries are just a subset of the case, so only those columns are saved
        ContentValues values = new ContentValues();
        // case_number holds the display name and subject holds the email. created_on takes the
        // last-seen date, and last_modified_on takes the created date, which is the column
        // querySummaries sorts on.
        values.put("id", summary.getId());
        values.put("case_number", summary.getDisplayName());
        values.put("subject", summary.getEmail());
        values.put("created_on", DatabaseUtils.dateToMillis(summary.getLastSeenDate()));
        values.put("last_modified_on", DatabaseUtils.dateToMillis(summary.getCreatedDate()));
        // is_read stores the inverse of isSubscribed, and buildCaseSummary inverts it again. For
        // example, a subscribed summary is stored with is_read 0 and comes back with true in the
        // slot marked isUnread.
        values.put("is_read", !summary.isSubscribed());
        values.put("is_hidden", summary.isHidden());

        Activity body = summary.getActivity();
        // body and created_by are written only when an activity exists. buildCaseBody still builds
        // a CaseCommentData from those columns for every summary row.
        if (body != null) {
            values.put("body", body.getSubject());
            values.put("created_by", body.getAuthor());
        }

        SqlUtils.upsert(database,
                "CaseRecord",
                values,
                SqlUtils.placeholderClause("id"),
                summary.getId());
    }
    //endregion

    //region QUERIES
    private static Map<String,Boolean> queryHiddenFlags(@NonNull SQLiteDatabase database) {
        // Scans all CaseRecord rows with no filter, putting each id's is_hidden flag into a
        // HashMap. id is the primary key, so no entry overwrites another.
        Map<String, Boolean> hiddenFlags = new HashMap<>();

        String allFeedsAndElements = "SELECT " +
                SqlUtils.joinColumns("id", "is_hidden") +
                " FROM CaseRecord;";

        try(Cursor cursor = SqlUtils.rawQuery(database, allFeedsAndElements)) {
            while(cursor.moveToNext()) {
                hiddenFlags.put(DatabaseUtils.getString(cursor, "id"),
                        DatabaseUtils.getBoolean(cursor, "is_hidden"));
            }
        }
        return hiddenFlags;
    }

    /**
     * Does the same full scan as queryHiddenFlags but collects last_read_on. A ParseException from
     * getDate propagates out through LastReadQuery.
     */
    private static Map<String, Date> queryLastReadDates(@NonNull SQLiteDatabase database) throws ParseException {
        Map<String, Date> hiddenFlags = new HashMap<>();

        String allFeedsAndElements = "SELECT " +
                SqlUtils.joinColumns("id", "last_read_on") +
                " FROM CaseRecord;";

        try(Cursor cursor = SqlUtils.rawQuery(database, allFeedsAndElements)) {
            while(cursor.moveToNext()) {
                Date lastRead = DatabaseUtils.getDate(cursor, "last_read_on");
                hiddenFlags.put(DatabaseUtils.getString(cursor, "id"), lastRead);
            }
        }
        return hiddenFlags;
    }

    /**
     * Collects every key/value row for one case id into a new HashMap, so a case with no custom
     * fields yields an empty map, never null.
     */
    private static Map<String,String> queryCustomFields(@NonNull SQLiteDatabase database, @NonNull String key) {
        final String query = "SELECT * FROM CaseCustomField"
                + " WHERE " + SqlUtils.placeholderClause("case_id_fk") + ";";

        final Map<String,String> keyValues = new HashMap<>();
        try(Cursor cursor = SqlUtils.rawQuery(database, query, key)) {
            while(cursor.moveToNext()) {
                keyValues.put(DatabaseUtils.getString(cursor, "key"),
                        DatabaseUtils.getString(cursor, "value"));
            }
        }
        return keyValues;
    }

    private static CaseRecord queryCase(@NonNull SQLiteDatabase database, @NonNull String key) throws ParseException {
        final String query = "SELECT * FROM CaseRecord"
                + " WHERE " + SqlUtils.placeholderClause("id") + ";";

        // Custom fields are read before the case row. If that row turns out to be missing, the
        // method returns null and the fields are discarded.
        Map<String, String> customFields = queryCustomFields(database, key);

        try (Cursor cursor = SqlUtils.rawQuery(database, query, key)) {
            // With no matching row the method returns null, which CaseQuery turns into
            // NotFoundException. Otherwise moveToFirst positions the cursor before buildCase reads
            // the columns by name.
            if (cursor.getCount() == 0) {
                return null;
            }
            cursor.moveToFirst();
            return buildCase(cursor, key, customFields);
        }
    }

    @NonNull
    private static List<CaseWatcher> querySummaries(@NonNull SQLiteDatabase database) throws ParseException {
        // Sort column and direction are fixed strings joined into the SQL. Every CaseRecord row
        // becomes a summary, including rows saved through writeCase rather than as summaries.
        String sortBy = "last_modified_on";
        String sortDir = "DESC";

        String query = "SELECT * "
                + "FROM CaseRecord "
                + "ORDER BY " + sortBy + " " + sortDir + ";";

        List<CaseWatcher> summaries = new ArrayList<>();
        try (Cursor cursor = SqlUtils.rawQuery(database, query)) {
            while (cursor.moveToNext()) {
                summaries.add(buildCaseSummary(cursor));
            }
        }
        return summaries;
    }

    /**
     * Feed elements are fetched first, then the CaseFeed row. If no feed row exists, the method
     * returns null and the fetched elements are dropped.
     */
    private static CaseFeed queryFeed(@NonNull SQLiteDatabase database, @NonNull String key) throws ParseException {
        final String feedQuery = "SELECT * FROM CaseFeed"
                + " WHERE " + SqlUtils.placeholderClause("case_id_fk") + ";";

        List<CaseAttachment> feedElements = queryFeedElements(database, key);

        try (Cursor cursor = SqlUtils.rawQuery(database, feedQuery, key)) {
            // Only the first matching feed row is used. When one case id has rows for several
            // community ids, the header fields come from whichever row the cursor yields first,
            // while the elements come from the case-id-only query and so span all of them.
            if (cursor.getCount() == 0) {
                return null;
            }
            cursor.moveToFirst();
            return buildFeed(cursor, feedElements);
        }
    }

    private static List<CaseAttachment> queryFeedElements(@NonNull SQLiteDatabase database, @NonNull String key) throws ParseException {
        // Joins each element to its Actor row through actor_id_fk = Actor.id and filters on the
        // element's case_id_fk, newest created_on first. Elements with no actor_id_fk, or with no
        // matching Actor row, are not returned.
        String allFeedsAndElements = "SELECT * FROM " +
                SqlUtils.joinColumns(
                        "CaseFeedElement",
                        "Actor") +
                " WHERE " +
                SqlUtils.equalityClause(SqlUtils.qualifyColumn("CaseFeedElement", "actor_id_fk"),
                        SqlUtils.qualifyColumn("Actor", "id")) +
                " AND " +
                SqlUtils.placeholderClause(SqlUtils.qualifyColumn("CaseFeedElement", "case_id_fk")) +
                " ORDER BY " +
                SqlUtils.qualifyColumn("CaseFeedElement", "created_on") +
                " DESC;";

        List<CaseAttachment> feedElements = new ArrayList<>();
        try(Cursor cursor = SqlUtils.rawQuery(database, allFeedsAndElements, key)) {
            while(cursor.moveToNext()) {
                // Each joined row yields four objects in this order: the photos, the actor that
                // holds them, the body, and the element that wraps the actor and body.
                CaseContactInfo photos = buildActorPhotos(cursor);
                CaseDetail actor = buildActor(cursor, photos);
                Owner body = buildFeedBody(cursor);
                feedElements.add(buildFeedElement(cursor, actor, body));
            }
        }
        return feedElements;
    }
    //endregion

    //region MODELS
    private static CaseDetail buildActor(@NonNull Cursor cursor, @NonNull CaseContactInfo contactInfo) {
        // Passes columns to CaseLinkData as id, first_name, last_name, display_name, title,
        // company_name, contact info, type and the two flags. Given writeActor, these positions
        // carry the CaseDetail's subject, status, origin, title and priority.
        return new CaseLinkData(
                DatabaseUtils.getString(cursor, "id"),
                DatabaseUtils.getString(cursor, "first_name"),
                DatabaseUtils.getString(cursor, "last_name"),
                DatabaseUtils.getString(cursor, "display_name"),
                DatabaseUtils.getString(cursor, "title"),
                DatabaseUtils.getString(cursor, "company_name"),
                contactInfo, // Contact Info
                DatabaseUtils.getString(cursor, "type"),
                DatabaseUtils.getBoolean(cursor, "is_active"),
                DatabaseUtils.getBoolean(cursor, "is_in_this_community"));
    }

    /**
     * Rebuilds the element body from the two columns that writeFeedElement fills from the owner.
     * For an element saved without an owner, both values are whatever DatabaseUtils returns for
     * null columns.
     */
    private static Owner buildFeedBody(@NonNull Cursor cursor) {
        return new CaseOwnerData(
                DatabaseUtils.getString(cursor, "body_text"),
                DatabaseUtils.getBoolean(cursor, "is_rich_text"));
    }

    /**
     * Uses the caseId argument for the id instead of reading the id column; queryCase passes the
     * same key it matched on, so the two agree. Arguments follow writeCase's column list, with
     * customFields last.
     */
    private static CaseRecord buildCase(@NonNull Cursor cursor,
                                        @NonNull String caseId,
                                        @NonNull Map<String,String> customFields) throws ParseException {
        return new CaseRecordData(
                caseId,
                DatabaseUtils.getBoolean(cursor, "is_deleted"),
                DatabaseUtils.getString(cursor, "case_number"),
                DatabaseUtils.getString(cursor, "contact_id"),
                DatabaseUtils.getString(cursor, "asset_id"),
                DatabaseUtils.getString(cursor, "feed_item_id"),
                DatabaseUtils.getString(cursor, "source_id"),
                DatabaseUtils.getString(cursor, "community_id"),
                DatabaseUtils.getString(cursor, "supplied_name"),
                DatabaseUtils.getString(cursor, "supplied_email"),
                DatabaseUtils.getString(cursor, "type"),
                DatabaseUtils.getString(cursor, "record_type_id"),
                DatabaseUtils.getString(cursor, "status"),
                DatabaseUtils.getString(cursor, "reason"),
                DatabaseUtils.getString(cursor, "subject"),
                DatabaseUtils.getString(cursor, "priority"),
                DatabaseUtils.getString(cursor, "description"),
                DatabaseUtils.getBoolean(cursor, "is_closed"),
                DatabaseUtils.getDate(cursor, "closed_on"),
                DatabaseUtils.getBoolean(cursor, "is_escalated"),
                DatabaseUtils.getBoolean(cursor, "has_comments_unread_by_owner"),
                DatabaseUtils.getBoolean(cursor, "has_self_service_comments"),
                DatabaseUtils.getString(cursor, "owner_id"),
                DatabaseUtils.getDate(cursor, "created_on"),
                DatabaseUtils.getString(cursor, "created_by"),
                DatabaseUtils.getDate(cursor, "last_modified_on"),
                DatabaseUtils.getString(cursor, "last_modified_by"),
                DatabaseUtils.getDate(cursor, "last_viewed_on"),
                DatabaseUtils.getDate(cursor, "last_referenced_on"),
                DatabaseUtils.getString(cursor, "creator_full_photo_url"),
                DatabaseUtils.getString(cursor, "creator_small_photo_url"),
                DatabaseUtils.getString(cursor, "creator_name"),
                customFields);
    }

    /**
     * Takes the element list that queryFeedElements already loaded. The cursor supplies only the
     * three feed-level columns.
     */
    private static CaseFeed buildFeed(@NonNull Cursor cursor, @NonNull List<CaseAttachment> feedElements) {
        return new CaseFormLayoutData(
                DatabaseUtils.getString(cursor, "current_page_url"),
                DatabaseUtils.getString(cursor, "next_page_url"),
                DatabaseUtils.getString(cursor, "updates_url"),
                feedElements);
    }

    /**
     * The actor and body passed in were built from the same joined row just before this call, so
     * the element and its actor always come from a single cursor position.
     */
    private static CaseAttachment buildFeedElement(@NonNull Cursor cursor, CaseDetail actor, Owner body) throws ParseException {
        return new CaseFeedEntryData(
                DatabaseUtils.getString(cursor, "id"),
                DatabaseUtils.getString(cursor, "type"),
                body, // Owner body
                actor,
                DatabaseUtils.getString(cursor, "visibility"),
                DatabaseUtils.getString(cursor, "photo_url"), //ContentType
                DatabaseUtils.getString(cursor, "url"), //FileName
                DatabaseUtils.getDate(cursor, "created_on"), //CreatedDate
                DatabaseUtils.getDate(cursor, "last_modified_on")); //UpdatedDate
    }

    /**
     * Always returns a CaseCommentData, even for rows with no stored body. Its date is
     * last_modified_on, which writeCaseSummary fills from the summary's created date.
     */
    private static Activity buildCaseBody(@NonNull Cursor cursor) throws ParseException {
        return new CaseCommentData(
                DatabaseUtils.getString(cursor, "body"),
                DatabaseUtils.getString(cursor, "created_by"),
                DatabaseUtils.getDate(cursor, "last_modified_on"));
    }

    /**
     * Reads created_on and then last_modified_on. For rows saved as summaries these hold the
     * last-seen and created dates; for rows saved through writeCase they hold that case's created
     * and last-modified dates.
     */
    private static CaseWatcher buildCaseSummary(@NonNull Cursor cursor) throws ParseException {
        return new CaseSummaryData(
                DatabaseUtils.getString(cursor, "subject"),
                DatabaseUtils.getString(cursor, "id"),
                DatabaseUtils.getString(cursor, "case_number"),
                DatabaseUtils.getDate(cursor, "created_on"),
                DatabaseUtils.getDate(cursor, "last_modified_on"),
                !DatabaseUtils.getBoolean(cursor, "is_read"), // isUnread (inverted)
                DatabaseUtils.getBoolean(cursor, "is_hidden"),
                buildCaseBody(cursor));
    }


    /**
     * Reads the six photo columns in the order full email, large, version id, small, standard
     * email, plain. Given writeActor, these hold the contact's city, street, country, state, email
     * and phone.
     */
    private static CaseContactInfo buildActorPhotos(@NonNull Cursor cursor) {
        return new CaseHeaderInfoData(
                DatabaseUtils.getString(cursor, "photo_full_email_url"),
                DatabaseUtils.getString(cursor, "photo_large_url"),
                DatabaseUtils.getString(cursor, "photo_version_id"),
                DatabaseUtils.getString(cursor, "photo_small_url"),
                DatabaseUtils.getString(cursor, "photo_standard_email_url"),
                DatabaseUtils.getString(cursor, "photo_url"));
    }
    //endregion
}
