package com.salesforce.android.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Arrays;

import net.sqlcipher.database.SQLiteDatabase;

import com.salesforce.android.service.common.utilities.logging.ServiceLogger;
import com.salesforce.android.service.common.utilities.logging.ServiceLogging;

/**
 * Utilities for generating SQL statements
 */
public class SqlUtils {

    private static final ServiceLogger LOG = ServiceLogging.getLogger(SqlUtils.class);

    /**
     * Formats a column to a SQL statement format
     *
     * @param tableName  Table Name
     * @param columnName Column Name
     * @return Formated to {@code Table.Column}
     */
    public static String qualifyColumn(final String tableName, final String columnName) {
        // For example, qualifyColumn("users", "id") gives "users.id".
        return tableName + "." + columnName;
    }

    /**
     * Formats provides an equality clause along with {@code comparison}
     * @param field Field
     * @param comparison Compared value
     * @return SQL clause formated to {@code Field=Comparison}
     */
    public static String equalityClause(final String field, final String comparison) {
        // comparison is inserted as given, with no quoting. For example, equalityClause("a", "1")
        // gives "a=1".
        return field + "=" + comparison;
    }

    /**
     * Placeholder clause, used for parameterized row filtering
     * @param field name of field
     * @return SQL clause formated to {@code Field=?}
     */
    public static String placeholderClause(final String field) {
        // Pass one selection argument for each ? in the final statement.
        return field + "=?";
    }

    /**
     * Creates a foreign key
     *
     * @param column Name of the column
     * @return @{link ForeignKeyBuilder}
     */
    public static ForeignKeyBuilder foreignKey(final String column) {
        return new ForeignKeyBuilder(column);
    }

    /**
     * At least one column is required, because columns[0] is read unconditionally. For example,
     * ("a", "b", "c") gives "a, b, c".
     */
    public static String joinColumns(final String... columns) {
        int columnsSize = columns.length;
        // 7 is the length of ', ' + name length 5
        final StringBuilder builder = new StringBuilder(columns.length * 7);
        // With 3 columns the initial capacity is 21; the builder grows if the names are longer.
        builder.append(columns[0]);
        for (int i = 1; i < columnsSize; i++) {
            builder.append(", ");
            builder.append(columns[i]);

        }
        return builder.toString();
    }

    /**
     * Not Null clause, used for filtering
     * @param columnName Name of the column
     * @return SQL Clause formated to {@code Column IS NOT NULL}
     */
    public static String notNullClause(final String columnName) {
        return columnName + " IS NOT NULL";
    }

    /**
     * Primary key clause generator
     * @param columns Name of primary keys
     * @return SQL clause formated to {@code PRIMARY KEY (Pk1, Pk2)}
     */
    public static String primaryKeyClause(String... columns) {
        // For example, ("a", "b") gives " PRIMARY KEY (a, b)". The leading space lets the clause
        // be appended directly after a column list.
        return String.format(" PRIMARY KEY (%s)", joinColumns(columns));
    }

    /**
     * SQLCipher Query wrapper useful for debugging statements.
     * @param database SQLCipher database
     * @param rawSQL SQL statement to be ran
     * @param selectionArgs Arguments to parameterize in SQL statement
     * @return Returns a {@link Cursor} for iterating over results
     */
    public static Cursor rawQuery(final SQLiteDatabase database,
                                  final String rawSQL,
                                  String... selectionArgs) {
        // Only the SQL text is logged; selectionArgs are left out.
        LOG.trace("{}", rawSQL);
        return database.rawQuery(rawSQL, selectionArgs);
    }

    /**
     * Upsert: updates the rows matching the where clause, or inserts a new row when none match.
     *
     * @param db SQLiteDatabase to execute against.
     * @param tableName Name of the table to update.
     * @param contentValues Content to insert or update the with.
     * @param whereClause Filter condition for deciding if this is an insert or update.
     * @param params The whereClause params to not have the vulnerability of injected SQL.
     */
    public static void upsert(final SQLiteDatabase db,
                              final String tableName,
                              final ContentValues contentValues,
                              final String whereClause,
                              final String... params) {
        // Make the query check if such a row exists
        final String sql = "SELECT COUNT(*) FROM " + tableName + " WHERE " + whereClause;
        final boolean rowExists;
        // try-with-resources closes the cursor before the update or insert runs.
        try (final Cursor cursor = db.rawQuery(sql, params)) {
            // Was the count greater than 0? This tells us if the row exists.
            cursor.moveToFirst();
            // COUNT(*) always yields exactly one row, so column 0 exists even when no rows match.
            rowExists = cursor.getInt(0) > 0;
        }

        if (rowExists) {
            // Perform an update
            LOG.trace(String.format("UPDATE %s WHERE %s %s", tableName, whereClause, Arrays.toString(params)));
            // Every row matching whereClause is updated, not just one.
            db.update(tableName, contentValues, whereClause, params);
        } else {
            // Perform an insert
            LOG.trace(String.format("INSERT INTO %s", tableName));
            // This branch runs only when the count was 0.
            db.insert(tableName, null, contentValues);
        }
    }

    /**
     * Call references before toString. Otherwise the table and column format as "null".
     */
    public static class ForeignKeyBuilder {
        private final String column;
        private String referenceTable;
        private String referenceColumn;

        /**
         * Single column fk builder.
         *
         * @param column Name of the column for the fk.
         */
        public ForeignKeyBuilder(final String column) {
            this.column = column;
        }

        /**
         * The column that this column is referencing.
         *
         * @param referenceTable The table to be joined.
         * @param referenceColumn The column to join against.
         * @return this builder so you can chain fk definitions
         */
        public ForeignKeyBuilder references(final String referenceTable, final String referenceColumn) {
            this.referenceTable = referenceTable;
            this.referenceColumn = referenceColumn;
            return this;
        }

        @Override
        public String toString() {
            // For example, foreignKey("uid").references("users", "id") gives " FOREIGN KEY (uid)
            // REFERENCES users(id)".
            return String.format(" FOREIGN KEY (%s) REFERENCES %s(%s)",
                    column, referenceTable, referenceColumn);
        }
    }
}
