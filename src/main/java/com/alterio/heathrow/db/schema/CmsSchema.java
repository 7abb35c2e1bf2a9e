/*
 * Names the CMS table columns as ColumnInfo-annotated constants. Here indexId is an INTEGER
 * primary key that, unlike the ids in the airline and airport schemas, carries no auto-increment
 * flag. The Companion repeats the constants and also resolves the table name by passing
 * CmsSchema.class to the database helper's tableName.
 */
package com.alterio.heathrow.db.schema;

import com.alterio.heathrow.db.HeathrowDatabaseHelper;

import org.jetbrains.annotations.NotNull;


public interface CmsSchema {

    @ColumnInfo(primarykey = true, type = "INTEGER")
    @NotNull
    String INDEX = "indexId";

    @ColumnInfo(type = "TEXT")
    @NotNull
    String TITLE = "title";

    @ColumnInfo(type = "TEXT")
    @NotNull
    String URL = "url";

    @ColumnInfo(type = "TINYINT")
    @NotNull
    String WEB_VIEW = "webview";

    @ColumnInfo(type = "TEXT")
    @NotNull
    String CMS_ID = "cmsId";

    @ColumnInfo(type = "INTEGER")
    @NotNull
    String CATEGORY = "category";

    @NotNull
    Companion Companion = new Companion();

    final class Companion {

        @ColumnInfo(primarykey = true, type = "INTEGER")
        @NotNull
        public static final String INDEX = "indexId";

        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String TITLE = "title";

        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String URL = "url";

        @ColumnInfo(type = "TINYINT")
        @NotNull
        public static final String WEB_VIEW = "webview";

        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String CMS_ID = "cmsId";

        @ColumnInfo(type = "INTEGER")
        @NotNull
        public static final String CATEGORY = "category";

        /**
         * This is computed once, during Companion's static initialisation, and getTABLE_NAME
         * returns the stored value without working it out again.
         */
        @NotNull
        private static final String TABLE_NAME = HeathrowDatabaseHelper.Companion.tableName(CmsSchema.class);

        private Companion() {}

        @NotNull
        public final String getTABLE_NAME() {
            return TABLE_NAME;
        }
    }
}
