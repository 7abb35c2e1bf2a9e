package com.salesforce.android.database;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

/**
 * Migrates up-to current version of SQLCipher
 */
class CipherMigrationHandler implements SQLiteDatabaseHook {
    /**
     * MIGRATE_SQL is used only by a(); b() has an empty body.
     */
    private static final String MIGRATE_SQL = "PRAGMA cipher_migrate";

    @Override
    public void a(final SQLiteDatabase db) {
        // Migrate the db to the current sqlcipher version
        db.g1(MIGRATE_SQL);
    }

    @Override
    public void b(final SQLiteDatabase db) {}

}
