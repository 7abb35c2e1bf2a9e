/*
 * Defines the geofence table's column names, each constant carrying a @ColumnInfo annotation with
 * its SQL type and primary-key flag. The nested Companion repeats every column and adds the table
 * name, which HeathrowDatabaseHelper.Companion.tableName derives from GeofenceSchema.class.
 */
package com.alterio.heathrow.db.schema;

import android.provider.BaseColumns;

import com.alterio.heathrow.db.HeathrowDatabaseHelper;

import org.jetbrains.annotations.NotNull;


public interface GeofenceSchema {

    /**
     * The primary key reuses BaseColumns._ID and is declared with type LONG.
     */
    @ColumnInfo(primarykey = true,type = "LONG")
    @NotNull
    String ID = BaseColumns._ID;
    /**
     * Latitude, longitude and radius are all TEXT columns, so their numeric values are stored as
     * strings.
     */
    @ColumnInfo(type = "TEXT")
    @NotNull
    String LATITUDE = "latitude";
    /**
     * The constant is spelled LONGTITUDE while the stored column name is "longitude"; code refers
     * to the constant, SQL sees the value.
     */
    @ColumnInfo(type = "TEXT")
    @NotNull
    String LONGTITUDE = "longitude";
    @ColumnInfo(type = "TEXT")
    @NotNull
    String LOCATION_NAME = "location_name";
    @ColumnInfo(type = "TEXT")
    @NotNull
    String RADIUS = "radius";
    @ColumnInfo(type = "INTEGER")
    @NotNull
    String IS_ACTIVE = "is_active";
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
            // Runs once, when Companion is first initialised; getTABLE_NAME then returns the same
            // cached string on every call.
            TABLE_NAME = HeathrowDatabaseHelper.Companion.tableName(GeofenceSchema.class);
        }
        /**
         * These copies repeat the interface constants above, annotations included, so a column
         * that is added or renamed needs changing in both places.
         */
        @ColumnInfo(primarykey = true,type = "LONG")
        @NotNull
        public static final String ID = BaseColumns._ID;
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String LATITUDE = "latitude";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String LONGTITUDE = "longitude";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String LOCATION_NAME = "location_name";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String RADIUS = "radius";
        @ColumnInfo(type = "INTEGER")
        @NotNull
        public static final String IS_ACTIVE = "is_active";

    }

}
