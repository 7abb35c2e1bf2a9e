package com.salesforce.android.database;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

/**
 * Migrates up-to current version of SQLCipher
 */
class CipherMigrationHandler implements SQLiteDatabaseHook {
    /**
     * MIGRATE_SQL is used only by postKey(); preKey() has an empty body.
     */
    private static final String MIGRATE_SQL = "PRAGMA cipher_migrate";

    @Override
    public void postKey(final SQLiteDatabase db) {
        // Migrate the db to the current sqlcipher version
        db.rawExecSQL(MIGRATE_SQL);
    }

    @Override
    public void preKey(final SQLiteDatabase db) {}

}
