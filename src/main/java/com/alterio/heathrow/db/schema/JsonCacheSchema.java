/*
 * Defines a JSON cache table with an autoincrement integer key, an INT flag column and a TEXT
 * column holding the JSON itself; unlike the other schemas, its Companion exposes no table name.
 */
package com.alterio.heathrow.db.schema;

import android.provider.BaseColumns;

import org.jetbrains.annotations.NotNull;


public interface JsonCacheSchema {

    @ColumnInfo(primarykey = true,type = "INTEGER",autoincrement = true)
    @NotNull
    String ID = BaseColumns._ID;

    int FLAG_AIRPORT_GUIDE = 1;
    @ColumnInfo(type = "INT")
    @NotNull
    String FLAG = "flag";

    @ColumnInfo(type = "TEXT")
    @NotNull
    String DATA_FIELD = "airport_guide_json";
    @NotNull
    Companion Companion = new Companion();

    public static final class Companion{
        static final Companion INSTANCE = new Companion();
        private Companion() {
        }

        @ColumnInfo(primarykey = true,type = "INTEGER",autoincrement = true)
        @NotNull
        public static final String ID = BaseColumns._ID;

        public static final int FLAG_AIRPORT_GUIDE = 1;
        @ColumnInfo(type = "INT")
        @NotNull
        public static final String FLAG = "flag";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DATA_FIELD = "airport_guide_json";
    }

}
