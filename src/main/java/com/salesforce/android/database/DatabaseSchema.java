package com.salesforce.android.database;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Database Schemas determine how your local database operates and they determine its version.
 */
public interface DatabaseSchema {

    /**
     * Return the name of the database
     * @return Name of the database
     */
    String getName();

    /**
     * Return the version of the database
     * @return The database version
     */
    int getVersion();

    /**
     * Apply SQLCipher configuration tuning
     * @param database SQLCipher SQLiteDatabase
     */
    void onConfigure(SQLiteDatabase database);

    /**
     * Callback for the databases first creation
     * @param database SQLCipher SQLiteDatabase
     */
    void onCreate(SQLiteDatabase database);

    /**
     * Callback for destroying cached database data
     * @param database SQLCipher SQLiteDatabase
     */
    void onClear(SQLiteDatabase database);

    /**
     * Callback for when it is time to drop all database tables
     * @param database SQLCipher SQLiteDatabase
     */
    void onDrop(SQLiteDatabase database);
}
