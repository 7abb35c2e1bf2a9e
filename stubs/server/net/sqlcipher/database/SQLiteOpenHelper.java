// Stand-in for SQLCipher's SQLiteOpenHelper (its native library has no JVM build): compiled with the
// tests, it opens the named database with Android's SQLite and runs the create/upgrade callbacks.
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {
    private final Context context;
    private final String name;
    private final int version;
    private final SQLiteDatabaseHook hook;
    private SQLiteDatabase database;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                            SQLiteDatabaseHook hook) {
        this.context = context;
        this.name = name;
        this.version = version;
        this.hook = hook;
    }

    /**
     * In this stub the password is ignored and the file is opened unencrypted with Android's
     * SQLite, unlike SQLCipher, which uses the password to key the database.
     */
    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        if (database != null && database.db.isOpen()) {
            return database;
        }
        context.getDatabasePath(name).getParentFile().mkdirs();
        SQLiteDatabase db = new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath(name), null));
        if (hook != null) {
            hook.preKey(db);
            hook.postKey(db);
        }
        onConfigure(db);
        int current = db.db.getVersion();
        if (current != version) {
            db.beginTransaction();
            try {
                if (current == 0) {
                    onCreate(db);
                } else {
                    onUpgrade(db, current, version);
                }
                db.db.setVersion(version);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        database = db;
        return db;
    }

    public synchronized void close() {
        if (database != null) {
            database.db.close();
            database = null;
        }
    }

    public void onConfigure(SQLiteDatabase db) {
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
