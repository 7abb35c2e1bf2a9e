/*
 * Defines the tracker request table: a TEXT location name as primary key plus source, syncable and
 * network columns, each annotated with its SQL type. The nested Companion mirrors the columns and
 * resolves the table name once, in its static initializer, through
 * HeathrowDatabaseHelper.Companion.tableName(TrackerRequestSchema.class).
 */
package com.alterio.heathrow.db.schema;

import com.alterio.heathrow.db.HeathrowDatabaseHelper;

import org.jetbrains.annotations.NotNull;


public interface TrackerRequestSchema {

    @ColumnInfo(type = "TEXT")
    @NotNull
    String LOCATION_SOURCE = "app_location_source";
    /**
     * The key is the location name itself rather than BaseColumns._ID, so rows are identified by
     * that text.
     */
    @ColumnInfo(primarykey = true,type = "TEXT")
    @NotNull
    String LOCATION_NAME = "location_name";

    @ColumnInfo(type = "INTEGER")
    @NotNull
    String IS_SYNCABLE = "is_syncable";

    @ColumnInfo(type = "INTEGER")
    @NotNull
    String HAS_NETWORK = "has_network";
    @NotNull
    Companion Companion = new Companion();

    public static final class Companion{
        static final Companion INSTANCE = new Companion();
        @NotNull
        private static final String TABLE_NAME;
        private Companion() {
        }
        @NotNull
        public final String getTABLE_NAME() {
            return Companion.TABLE_NAME;
        }
        static {
            // Evaluated once, when Companion is initialised; getTABLE_NAME returns this cached
            // value on every call.
            TABLE_NAME = HeathrowDatabaseHelper.Companion.tableName(TrackerRequestSchema.class);
        }
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String LOCATION_SOURCE = "app_location_source";
        @ColumnInfo(primarykey = true,type = "TEXT")
        @NotNull
        public static final String LOCATION_NAME = "location_name";

        @ColumnInfo(type = "INTEGER")
        @NotNull
        public static final String IS_SYNCABLE = "is_syncable";

        @ColumnInfo(type = "INTEGER")
        @NotNull
        public static final String HAS_NETWORK = "has_network";

    }
}
