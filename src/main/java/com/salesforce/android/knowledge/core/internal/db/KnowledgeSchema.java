/*
 * Holds one nested class per cache table with its table name, column names and a CREATE TABLE IF
 * NOT EXISTS statement. Running a statement on a database that already has that table leaves the
 * table and its rows alone. The constants are package-private, so only this package sees them.
 * Foreign keys link the tables: details point at summaries and users, fields at details, category
 * links at summaries and categories, and categories at their parent and group.
 */
package com.salesforce.android.knowledge.core.internal.db;

/*
 * Table names, column names and CREATE statements of the knowledge cache database.
 */
final class KnowledgeSchema {

    static final class ArticleSummaryTable {
        static final String tableName = "ArticleSummary";

        static final String idColumn = "id";
        static final String articleNumberColumn = "article_number";
        static final String titleColumn = "title";
        static final String urlColumn = "url";
        static final String urlNameColumn = "url_name";
        static final String summaryColumn = "summary";
        static final String lastPublishedColumn = "last_published";
        static final String viewScoreColumn = "view_score";
        static final String viewCountColumn = "view_count";
        static final String cachedOnColumn = "cached_on";

        /**
         * The table name is written as a literal here, so changing tableName alone does not rename
         * the created table; the same holds for the statements below. An insert that leaves out
         * view_score or view_count stores 0, and cached_on gets SQLite's current UTC time as
         * YYYY-MM-DD HH:MM:SS text.
         */
        static final String createTableSql = "CREATE TABLE IF NOT EXISTS ArticleSummary ("
                + idColumn + " TEXT PRIMARY KEY, "
                + articleNumberColumn + " TEXT NOT NULL, "
                + titleColumn + " TEXT NOT NULL, "
                + urlColumn + " TEXT, "
                + urlNameColumn + " TEXT, "
                + summaryColumn + " TEXT, "
                + lastPublishedColumn + " TEXT, "
                + viewScoreColumn + " REAL NOT NULL DEFAULT 0, "
                + viewCountColumn + " INTEGER NOT NULL DEFAULT 0, "
                + cachedOnColumn + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP"
                + ")";
    }

    static final class ArticleListMetaTable {
        static final String tableName = "ArticleListMeta";

        static final String requestIdColumn = "request_id";
        static final String hasMoreRemoteResultsColumn = "has_more_remote_results";
        static final String cachedOnColumn = "cached_on";

        /**
         * request_id is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so it holds a
         * 64-bit integer and is assigned one when an insert leaves it out; has_more_remote_results
         * defaults to 0.
         */
        static final String createTableSql = "CREATE TABLE IF NOT EXISTS ArticleListMeta ("
                + requestIdColumn + " INTEGER PRIMARY KEY, "
                + hasMoreRemoteResultsColumn + " INTEGER NOT NULL DEFAULT 0, "
                + cachedOnColumn + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP"
                + ")";
    }

    static final class DataCategorySummaryTable {
        static final String tableName = "DataCategorySummary";

        static final String nameColumn = "name";
        static final String labelColumn = "label";
        static final String parentColumn = "parent";
        static final String dataCategoryGroupColumn = "data_category_group";
        static final String cachedOnColumn = "cached_on";

        /**
         * parent may be null for a category with no parent and otherwise names another row of this
         * same table; the group column must name a DataCategoryGroup row. SQLite checks these and
         * the other foreign keys here only when foreign key enforcement is on for the connection.
         */
        static final String createTableSql = "CREATE TABLE IF NOT EXISTS DataCategorySummary ("
                + nameColumn + " TEXT PRIMARY KEY, "
                + labelColumn + " TEXT NOT NULL, "
                + parentColumn + " TEXT, "
                + dataCategoryGroupColumn + " TEXT NOT NULL, "
                + cachedOnColumn + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP, "
                + "FOREIGN KEY(" + parentColumn + ") REFERENCES " + DataCategorySummaryTable.tableName + "(" + DataCategorySummaryTable.nameColumn + "), "
                + "FOREIGN KEY(" + dataCategoryGroupColumn + ") REFERENCES " + KnowledgeSchema.DataCategoryGroupTable.tableName + "(" + DataCategoryGroupTable.nameColumn + ")"
                + ")";
    }

    static final class DataCategoryGroupTable {
        static final String tableName = "DataCategoryGroup";

        static final String nameColumn = "name";
        static final String labelColumn = "label";
        static final String cachedOnColumn = "cached_on";

        /**
         * The group name is the key that DataCategorySummary rows refer to.
         */
        static final String createTableSql = "CREATE TABLE IF NOT EXISTS DataCategoryGroup ("
                + nameColumn + " TEXT NOT NULL PRIMARY KEY, "
                + labelColumn + " TEXT NOT NULL,"
                + cachedOnColumn + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP"
                + ")";
    }

    static final class ArticleCategoriesTable {
        static final String tableName = "ArticleCategories";

        static final String categoryNameColumn = "category_name";
        static final String articleIdColumn = "article_id";


        /**
         * There is no primary key, only a UNIQUE pair, so an article can sit in many categories
         * and each pair appears once; article A in categories X and Y gives two rows.
         */
        static final String createTableSql = "CREATE TABLE IF NOT EXISTS ArticleCategories ("
                + categoryNameColumn + " TEXT NOT NULL, "
                + articleIdColumn + " TEXT NOT NULL, "
                + "UNIQUE(" + articleIdColumn + ", " + categoryNameColumn + ")"
                + "FOREIGN KEY(" + categoryNameColumn + ") REFERENCES " + DataCategorySummaryTable.tableName + "(" + DataCategorySummaryTable.nameColumn + "), "
                + "FOREIGN KEY(" + articleIdColumn + ") REFERENCES " + ArticleSummaryTable.tableName + "(" + ArticleSummaryTable.idColumn + ")"
                + ")";

    }

    static final class ArticleDetailTable {
        static final String tableName = "ArticleDetail";

        static final String articleIdColumn = "article_id";
        static final String lastModifiedDateColumn = "last_modified_date";
        static final String lastModifiedByColumn = "last_modified_by";
        static final String createdDateColumn = "created_date";
        static final String createdByColumn = "created_by";
        static final String articleTypeColumn = "article_type";
        public static final String versionNumberColumn = "version_number";
        static final String cachedOnColumn = "cached_on";

        /**
         * UNIQUE on article_id keeps one detail row per article and lets ArticleField use
         * article_id as a foreign key parent, since SQLite needs that parent column to be a
         * primary key or unique.
         */
        static final String createTableSql = "CREATE TABLE IF NOT EXISTS ArticleDetail ("
                + articleIdColumn + " TEXT NOT NULL, "
                + lastModifiedDateColumn + " TEXT NOT NULL, "
                + lastModifiedByColumn + " TEXT NOT NULL, "
                + createdDateColumn + " TEXT NOT NULL, "
                + createdByColumn + " TEXT NOT NULL, "
                + articleTypeColumn + " TEXT NOT NULL, "
                + versionNumberColumn + " INTEGER NOT NULL, "
                + cachedOnColumn + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP, "
                + "UNIQUE(" + articleIdColumn + "), "
                + "FOREIGN KEY(" + articleIdColumn + ") REFERENCES " + ArticleSummaryTable.tableName + "(" + ArticleSummaryTable.idColumn + "),"
                + "FOREIGN KEY(" + lastModifiedByColumn + ") REFERENCES " + ChatterUserTable.tableName + "(" + ChatterUserTable.idColumn + "),"
                + "FOREIGN KEY(" + createdByColumn + ") REFERENCES " + ChatterUserTable.tableName + "(" + ChatterUserTable.idColumn + ")"
                + ")";
    }

    static final class ArticleFieldTable {
        static final String tableName = "ArticleField";

        static final String articleIdColumn = "article_id";
        static final String nameColumn = "name";
        static final String labelColumn = "label";
        static final String valueColumn = "value";
        static final String typeColumn = "type";

        /**
         * Rows are keyed by article and field name together, so an article with fields Body and
         * Title has two rows, while a second Body row for that article cannot coexist with the
         * first; value may be null but type must be set.
         */
        static final String createTableSql = "CREATE TABLE IF NOT EXISTS ArticleField ("
                + articleIdColumn + " TEXT NOT NULL, "
                + nameColumn + " TEXT NOT NULL, "
                + labelColumn + " TEXT NOT NULL, "
                + valueColumn + " TEXT, "
                + typeColumn + " INTEGER NOT NULL, "
                + "UNIQUE(" + articleIdColumn + ", " + nameColumn + "),"
                + "FOREIGN KEY(" + articleIdColumn + ") REFERENCES " + ArticleDetailTable.tableName + "(" + ArticleDetailTable.articleIdColumn + ")"
                + ")";
    }

    static final class ChatterUserTable {
        static final String tableName = "ChatterUser";

        static final String idColumn = "id";
        static final String firstNameColumn = "first_name";
        static final String lastNameColumn = "last_name";
        static final String emailColumn = "email";
        static final String usernameColumn = "username";

        /**
         * Only id is required; ArticleDetail's created_by and last_modified_by columns point at
         * this id.
         */
        static final String createTableSql = "CREATE TABLE IF NOT EXISTS ChatterUser ("
                + idColumn + " TEXT PRIMARY KEY, "
                + firstNameColumn + " TEXT, "
                + lastNameColumn + " TEXT, "
                + emailColumn + " TEXT, "
                + usernameColumn + " TEXT"
                + ")";
    }

}
