/*
 * Defines the SQL table layouts for the local case cache as string constants, one nested class per
 * table, holding its table name, its column names and a CREATE TABLE IF NOT EXISTS statement built
 * from them. Store classes run a table's CREATE_TABLE_SQL to create it and reuse the same column
 * constants in their queries and ContentValues, so renaming a constant changes the schema and
 * every query that uses it together. Tables are linked by foreign keys on text id columns: feed,
 * feed element and custom field rows point at CaseRecord, feed rows also point at Community, and
 * layout field and pick list rows point back at CaseLayout.
 */
package com.salesforce.android.cases.core.internal.local;

import static com.salesforce.android.database.SqlUtils.foreignKey;
import static com.salesforce.android.database.SqlUtils.primaryKeyClause;

/**
 * Database schema for the case cache
 */
final class CaseCacheSchema {

    /**
     * List view rows, looked up either by id or by case_list_name. id is the primary key, while
     * case_list_name has no unique constraint, so more than one row may carry the same name and a
     * lookup by name sees whichever row comes first.
     */
    static final class ListViewTable {

        static final String TABLE_NAME = "ListView";
        static final String ID = "id";
        static final String CASE_LIST_NAME = "case_list_name";
        static final String LABEL = "label";
        static final String SCOPE = "scope";
        static final String FILTER_CONDITION = "filter_condition";
        /**
         * The column name cached_on is repeated in every table; each one defaults to
         * CURRENT_TIMESTAMP, which SQLite stores as UTC text in the form YYYY-MM-DD HH:MM:SS when
         * an insert leaves it out.
         */
        static final String CACHED_ON = "cached_on";

        /**
         * Every column except id is nullable, so a row can hold only some of scope, filter
         * condition, label and case list name.
         */
        static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                ID + " TEXT NOT NULL PRIMARY KEY, " +
                LABEL + " TEXT," +
                CASE_LIST_NAME + " TEXT," +
                SCOPE + " TEXT," +
                FILTER_CONDITION + " TEXT," +
                CACHED_ON + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP" +
                ");";
    }


    /**
     * One row per pick list choice of a layout field. Its two foreign key columns use the same
     * literal names as the matching columns in CaseLayoutFieldTable, so the same constant text
     * works in either table.
     */
    static final class CaseLayoutPickListOptionTable {
        static final String TABLE_NAME = "CaseLayoutPickListOption";
        static final String QUICK_ACTION_NAME_FK = "case_layout_quick_action_name_fk";
        static final String FIELD_NAME_FK = "case_layout_field_name_fk";
        static final String LABEL = "label";
        static final String VALUE = "value";
        static final String CACHED_ON = "cached_on";

        /**
         * The primary key covers all four of quick action, field, label and value, so one field
         * may list several options, and only an exact repeat of all four is rejected as a
         * duplicate. primaryKeyClause and foreignKey come from SqlUtils and produce
         * table-constraint clauses that are joined with commas after the last column.
         */
        static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                QUICK_ACTION_NAME_FK + " TEXT NOT NULL, " +
                FIELD_NAME_FK + " TEXT NOT NULL, " +
                LABEL + " TEXT, " +
                VALUE + " TEXT, " +
                CACHED_ON + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
                primaryKeyClause(QUICK_ACTION_NAME_FK, FIELD_NAME_FK, LABEL, VALUE) + "," +
                foreignKey(QUICK_ACTION_NAME_FK).references(CaseLayoutTable.TABLE_NAME, CaseLayoutTable.QUICK_ACTION_NAME) + "," +
                foreignKey(FIELD_NAME_FK).references(CaseLayoutFieldTable.TABLE_NAME, CaseLayoutFieldTable.NAME) +
                ");";
    }

    /**
     * Field definitions of a case layout, keyed by the pair of quick action name and field name,
     * so the same field name may appear under different quick actions.
     */
    static final class CaseLayoutFieldTable {
        static final String TABLE_NAME = "CaseLayoutField";
        static final String QUICK_ACTION_NAME_FK = "case_layout_quick_action_name_fk";
        static final String NAME = "name";
        static final String LABEL = "label";
        static final String TYPE = "type";
        static final String IS_REQUIRED = "is_required";
        static final String IS_READ_ONLY = "is_read_only";
        static final String IS_HIDDEN = "is_hidden";
        static final String MAX_LENGTH = "max_length";
        static final String DEFAULT_VALUE = "default_value";
        static final String CACHED_ON = "cached_on";

        /**
         * The three flag columns are INTEGER NOT NULL with default 0, because SQLite has no
         * boolean type; an insert that leaves a flag out stores 0. max_length stays nullable, so
         * an absent length is NULL rather than 0.
         */
        static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                QUICK_ACTION_NAME_FK + " TEXT NOT NULL, " +
                NAME + " TEXT NOT NULL, " +
                LABEL + " TEXT, " +
                TYPE + " TEXT, " +
                IS_REQUIRED + " INTEGER DEFAULT 0 NOT NULL," +
                IS_READ_ONLY + " INTEGER DEFAULT 0 NOT NULL," +
                IS_HIDDEN + " INTEGER DEFAULT 0 NOT NULL," +
                MAX_LENGTH + " INTEGER," +
                DEFAULT_VALUE + " TEXT," +
                CACHED_ON + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
                primaryKeyClause(QUICK_ACTION_NAME_FK, NAME) + "," +
                foreignKey(QUICK_ACTION_NAME_FK).references(CaseLayoutTable.TABLE_NAME, CaseLayoutTable.QUICK_ACTION_NAME) +
                ");";
    }

    /**
     * Parent table of layout fields and pick list options; quickActionName is its only key and the
     * target of their foreign keys.
     */
    static final class CaseLayoutTable {
        static final String TABLE_NAME = "CaseLayout";
        static final String QUICK_ACTION_NAME = "quickActionName";
        static final String NAME = "name";
        static final String LABEL = "label";
        static final String CACHED_ON = "cached_on";

        static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                QUICK_ACTION_NAME + " TEXT NOT NULL PRIMARY KEY, " +
                NAME + " TEXT, " +
                LABEL + " TEXT, " +
                CACHED_ON + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP" +
                ");";
    }


    /**
     * Feed entries of a case, each tied to a case and optionally to a community and an actor.
     */
    static final class CaseFeedElementTable {
        static final String TABLE_NAME = "CaseFeedElement";
        static final String CASE_ID_FK = "case_id_fk";
        static final String COMMUNITY_ID_FK = "community_id_fk";
        static final String ACTOR_ID_FK = "actor_id_fk";
        static final String ID = "id";
        static final String TYPE = "type";
        static final String BODY_TEXT = "body_text";
        static final String IS_RICH_TEXT = "is_rich_text";
        static final String VISIBILITY = "visibility";
        static final String URL = "url";
        static final String PHOTO_URL = "photo_url";
        static final String CREATED_ON = "created_on";
        static final String LAST_MODIFIED_ON = "last_modified_on";
        static final String CACHED_ON = "cached_on";

        /**
         * The primary key joins the element id with the case and community ids, so the same
         * element id may be stored once per case and community. created_on and last_modified_on
         * are plain INTEGER columns, unlike the text default of cached_on. The referenced tables
         * may be created after this one, since SQLite checks foreign key targets only when rows
         * are written.
         */
        static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                ID + " TEXT NOT NULL, " +
                CASE_ID_FK + " TEXT NOT NULL, " +
                COMMUNITY_ID_FK + " TEXT, " +
                ACTOR_ID_FK + " TEXT, " +
                TYPE + " TEXT, " +
                BODY_TEXT + " TEXT, " +
                IS_RICH_TEXT + " INTEGER DEFAULT 0 NOT NULL," +
                VISIBILITY + " TEXT, " +
                URL + " TEXT, " +
                PHOTO_URL + " TEXT, " +
                CREATED_ON + " INTEGER, " +
                LAST_MODIFIED_ON + " INTEGER, " +
                CACHED_ON + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP, " +
                primaryKeyClause(ID, CASE_ID_FK, COMMUNITY_ID_FK) + "," +
                foreignKey(CASE_ID_FK).references(CaseRecordTable.TABLE_NAME, CaseRecordTable.ID) + "," +
                foreignKey(COMMUNITY_ID_FK).references(CommunityTable.TABLE_NAME, CommunityTable.ID) + "," +
                foreignKey(ACTOR_ID_FK).references(ActorTable.TABLE_NAME, ActorTable.ID) +
                ");";
    }


    /**
     * Paging state of a case feed: the current, next and updates URLs stored for each case and
     * community pair.
     */
    static final class CaseFeedTable {
        static final String TABLE_NAME = "CaseFeed";
        static final String CASE_ID_FK = "case_id_fk";
        static final String COMMUNITY_ID_FK = "community_id_fk";
        static final String CURRENT_PAGE_URL = "current_page_url";
        static final String NEXT_PAGE_URL = "next_page_url";
        static final String UPDATES_URL = "updates_url";
        static final String CACHED_ON = "cached_on";

        /**
         * Keyed by case and community, so saving the feed again for the same pair hits the same
         * key instead of adding a row.
         */
        static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                CASE_ID_FK + " TEXT NOT NULL, " +
                COMMUNITY_ID_FK + " TEXT, " +
                CURRENT_PAGE_URL + " TEXT, " +
                NEXT_PAGE_URL + " TEXT, " +
                UPDATES_URL + " TEXT, " +
                CACHED_ON + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP, " +
                primaryKeyClause(CASE_ID_FK, COMMUNITY_ID_FK) + "," +
                foreignKey(CASE_ID_FK).references(CaseRecordTable.TABLE_NAME, CaseRecordTable.ID) + "," +
                foreignKey(COMMUNITY_ID_FK).references(CommunityTable.TABLE_NAME, CommunityTable.ID) +
                ");";
    }


    /**
     * People or entities that appear as actors in feed elements; CaseFeedElementTable.actor_id_fk
     * points at id here.
     */
    static final class ActorTable {
        static final String TABLE_NAME = "Actor";
        static final String ID = "id";
        static final String TYPE = "type";
        static final String TITLE = "title";
        static final String COMPANY_NAME = "company_name";
        static final String DISPLAY_NAME = "display_name";
        static final String FIRST_NAME = "first_name";
        static final String LAST_NAME = "last_name";
        static final String IS_ACTIVE = "is_active";
        static final String IS_IN_THIS_COMMUNITY = "is_in_this_community";
        static final String PHOTO_URL = "photo_url";
        static final String PHOTO_LARGE_URL = "photo_large_url";
        static final String PHOTO_SMALL_URL = "photo_small_url";
        static final String PHOTO_FULL_EMAIL_URL = "photo_full_email_url";
        static final String PHOTO_STANDARD_EMAIL_URL = "photo_standard_email_url";
        static final String PHOTO_VERSION_ID = "photo_version_id";
        static final String CACHED_ON = "cached_on";

        /**
         * Only id is required; the name, title and photo URL columns may all be NULL, and the two
         * flags default to 0.
         */
        static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                ID + " TEXT NOT NULL PRIMARY KEY, " +
                TYPE + " TEXT, " +
                TITLE + " TEXT, " +
                COMPANY_NAME + " TEXT, " +
                DISPLAY_NAME + " TEXT, " +
                FIRST_NAME + " TEXT, " +
                LAST_NAME + " TEXT, " +
                IS_ACTIVE + " INTEGER DEFAULT 0 NOT NULL," +
                IS_IN_THIS_COMMUNITY + " INTEGER DEFAULT 0 NOT NULL," +
                PHOTO_URL + " TEXT, " +
                PHOTO_LARGE_URL + " TEXT, " +
                PHOTO_SMALL_URL + " TEXT, " +
                PHOTO_FULL_EMAIL_URL + " TEXT, " +
                PHOTO_STANDARD_EMAIL_URL + " TEXT, " +
                PHOTO_VERSION_ID + " TEXT, " +
                CACHED_ON + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP" +
                ");";

    }

    /**
     * Key and value pairs stored per case, one row per key.
     */
    static final class CaseCustomFieldTable {
        static final String TABLE_NAME = "CaseCustomField";
        static final String CASE_ID_FK = "case_id_fk";
        static final String KEY = "key";
        static final String VALUE = "value";
        static final String CACHED_ON = "cached_on";

        /**
         * The primary key on case id and key allows each key at most once per case; value may be
         * NULL.
         */
        static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                CASE_ID_FK + " TEXT NOT NULL, " +
                KEY + " TEXT NOT NULL, " +
                VALUE + " TEXT, " +
                CACHED_ON + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP, " +
                primaryKeyClause(CASE_ID_FK, KEY) + "," +
                foreignKey(CASE_ID_FK).references(CaseRecordTable.TABLE_NAME, CaseRecordTable.ID) +
                ");";
    }

    /**
     * The main case row. Other case tables reference its id through their case_id_fk columns.
     */
    static final class CaseRecordTable {
        static final String TABLE_NAME = "CaseRecord";
        static final String ID = "id";
        static final String CASE_NUMBER = "case_number";
        static final String COMMUNITY_ID = "community_id";
        static final String OWNER_ID = "owner_id";
        static final String SUBJECT = "subject";
        static final String BODY = "body";
        static final String IS_READ = "is_read";
        static final String LAST_READ_ON = "last_read_on";
        static final String IS_HIDDEN = "is_hidden";
        static final String IS_DELETED = "is_deleted";
        static final String IS_CLOSED = "is_closed";
        static final String CLOSED_ON = "closed_on";
        static final String IS_ESCALATED = "is_escalated";
        static final String CONTACT_ID = "contact_id";
        static final String ASSET_ID = "asset_id";
        static final String FEED_ITEM_ID = "feed_item_id";
        static final String SOURCE_ID = "source_id";
        static final String SUPPLIED_NAME = "supplied_name";
        static final String SUPPLIED_EMAIL = "supplied_email";
        static final String TYPE = "type";
        static final String RECORD_TYPE_ID = "record_type_id";
        static final String STATUS = "status";
        static final String REASON = "reason";
        static final String PRIORITY = "priority";
        static final String DESCRIPTION = "description";
        static final String HAS_COMMENTS_UNREAD_BY_OWNER = "has_comments_unread_by_owner";
        static final String HAS_SELF_SERVICE_COMMENTS = "has_self_service_comments";
        static final String CREATED_BY = "created_by";
        static final String CREATOR_NAME = "creator_name";
        static final String CREATOR_FULL_PHOTO_URL = "creator_full_photo_url";
        static final String CREATOR_SMALL_PHOTO_URL = "creator_small_photo_url";
        static final String CREATED_ON = "created_on";
        static final String LAST_VIEWED_ON = "last_viewed_on";
        static final String LAST_REFERENCED_ON = "last_referenced_on";
        static final String LAST_MODIFIED_BY = "last_modified_by";
        static final String LAST_MODIFIED_ON = "last_modified_on";
        static final String CACHED_ON = "cached_on";

        /**
         * id and case_number are the only required text columns; each flag is an INTEGER
         * defaulting to 0, and the date columns are nullable INTEGER.
         */
        static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                ID + " TEXT NOT NULL PRIMARY KEY, " +
                CASE_NUMBER + " TEXT NOT NULL," +
                SUBJECT + " TEXT," +
                BODY + " TEXT," +
                COMMUNITY_ID + " TEXT," +
                OWNER_ID + " TEXT," +
                IS_READ + " INTEGER DEFAULT 0 NOT NULL," +
                LAST_READ_ON + " INTEGER," +
                IS_HIDDEN + " INTEGER DEFAULT 0 NOT NULL," +
                IS_DELETED + " INTEGER DEFAULT 0 NOT NULL," +
                IS_CLOSED + " INTEGER DEFAULT 0 NOT NULL," +
                CLOSED_ON + " INTEGER," +
                IS_ESCALATED + " INTEGER DEFAULT 0 NOT NULL," +
                CONTACT_ID + " TEXT," +
                ASSET_ID + " TEXT," +
                FEED_ITEM_ID + " TEXT," +
                SOURCE_ID + " TEXT," +
                SUPPLIED_NAME + " TEXT," +
                SUPPLIED_EMAIL + " TEXT," +
                TYPE + " TEXT," +
                RECORD_TYPE_ID + " TEXT," +
                STATUS + " TEXT," +
                REASON + " TEXT," +
                PRIORITY + " TEXT," +
                DESCRIPTION + " TEXT," +
                HAS_COMMENTS_UNREAD_BY_OWNER + " INTEGER DEFAULT 0 NOT NULL," +
                HAS_SELF_SERVICE_COMMENTS + " INTEGER DEFAULT 0 NOT NULL," +
                CREATED_BY + " TEXT," +
                CREATOR_NAME + " TEXT," +
                CREATOR_FULL_PHOTO_URL + " TEXT," +
                CREATOR_SMALL_PHOTO_URL + " TEXT," +
                CREATED_ON + " INTEGER," +
                LAST_VIEWED_ON + " INTEGER," +
                LAST_REFERENCED_ON + " INTEGER," +
                LAST_MODIFIED_BY + " TEXT," +
                LAST_MODIFIED_ON + " INTEGER," +
                CACHED_ON + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP" +
                ");";
    }

    /**
     * Communities keyed by id, each with a required site URL; feed and feed element rows refer to
     * id.
     */
    static final class CommunityTable {
        static final String TABLE_NAME = "Community";
        static final String ID = "id";
        static final String SITE_URL = "site_url";
        static final String CACHED_ON = "cached_on";

        /**
         * Unlike the other tables, site_url is NOT NULL here, so a community cannot be stored
         * without its URL.
         */
        static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                ID + " TEXT NOT NULL PRIMARY KEY, " +
                SITE_URL + " TEXT NOT NULL," +
                CACHED_ON + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP" +
                ")";
    }
}
