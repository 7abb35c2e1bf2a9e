package com.salesforce.android.database;

import android.database.Cursor;

import java.text.ParseException;
import java.util.Date;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Common Database Utilities for Java Objects
 */
public class DatabaseUtils {

    /**
     * This class holds static helpers only and is never instantiated.
     */
    private DatabaseUtils() {
    }

    /**
     * Executes a drop statement on database table
     * @param database SQLCipher database object
     * @param tableName Table name to drop
     */
    public static void dropTable(SQLiteDatabase database, String tableName) {
        // The IF EXISTS form lets this run against a table that was never created.
        database.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    /**
     * Executes a delete * statement on table
     * @param tableName Table to delete data from
     */
    public static void clearTable(SQLiteDatabase database, String tableName) {
        // The statement removes every row but keeps the table and its schema.
        database.execSQL("DELETE FROM " + tableName);
    }

    /**
     * Convert to millis. This is straight forward but null safety is important in the mapper
     * @return Millis
     */
    public static long dateToMillis(Date date) {
        // A null date maps to 0, which cannot be told apart from the epoch.
        return date == null ? 0 : date.getTime();
    }

    /**
     * Reads the named column from the cursor
     * @param cursor {@link Cursor} instance
     * @param columnName Name of column to fetch
     * @return SQLCipher Data
     */
    public static boolean getBoolean(final Cursor cursor, final String columnName) {
        // getColumnIndex returns -1 for a column that is absent, so the column must be in the
        // cursor's projection.
        return intToBoolean(cursor.getInt(cursor.getColumnIndex(columnName)));
    }

    /**
     * Reads the named column from the cursor
     * @param cursor {@link Cursor} instance
     * @param columnName Name of column to fetch
     * @return SQLCipher Data
     */
    public static Date getDate(final Cursor cursor, final String columnName) throws ParseException {
        return longToDate(getLong(cursor, columnName));
    }

    /**
     * Reads the named column from the cursor
     * @param cursor {@link Cursor} instance
     * @param columnName Name of column to fetch
     * @return SQLCipher Data
     */
    public static int getInt(final Cursor cursor, final String columnName) {
        // The column must be in the projection, as with getBoolean.
        return cursor.getInt(cursor.getColumnIndex(columnName));
    }

    /**
     * Reads the named column from the cursor
     * @param cursor {@link Cursor} instance
     * @param columnName Name of column to fetch
     * @return SQLCipher Data
     */
    public static long getLong(final Cursor cursor, final String columnName) {
        return cursor.getLong(cursor.getColumnIndex(columnName));
    }

    /**
     * Reads the named column from the cursor
     * @param cursor {@link Cursor} instance
     * @param columnName Name of column to fetch
     * @return SQLCipher Data
     */
    public static String getString(final Cursor cursor, final String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    public static boolean intToBoolean(int value) {
        // Any nonzero value, including a negative one, reads as true.
        return value != 0;
    }

    public static Date longToDate(long value) throws ParseException {
        // value is milliseconds since the epoch; 0 gives the epoch itself, never null.
        return new Date(value);
    }
}
