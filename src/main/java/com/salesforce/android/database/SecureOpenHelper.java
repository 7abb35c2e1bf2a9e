/*
 * Adapts SQLCipher's open helper to a DatabaseSchema: configuration, first creation, upgrades and
 * clearing are all passed to the schema. The builder's databaseName is the file name, the schema
 * version decides when the library calls onUpgrade, and an optional hook is handed to the
 * superclass for key-time work. After first creation it notifies a create listener, which
 * DatabaseHelper uses to record the database, and deleteDatabase removes the file from the app's
 * database directory.
 */
package com.salesforce.android.database;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

import com.salesforce.android.service.common.utilities.logging.ServiceLogger;
import com.salesforce.android.service.common.utilities.logging.ServiceLogging;

import com.salesforce.android.service.common.utilities.validation.Arguments;

/**
 * Encrypted version of the standard database helper
 */
class SecureOpenHelper extends SQLiteOpenHelper {

    private static final ServiceLogger LOG = ServiceLogging.getLogger(SecureOpenHelper.class);

    /**
     * Set after construction through setCreateListener; while null, creation goes unreported.
     */
    @Nullable
    private CreateListener listener;

    private final DatabaseSchema schema;
    private final String databaseName;
    private final SQLiteDatabaseHook migrationHandler;
    private final Context context;

    protected SecureOpenHelper(SecureOpenHelperBuilder builder) {
        // No cursor factory is given, and the hook may be null when the builder set none.
        super(builder.context, builder.databaseName, null, builder.schema.getVersion(), builder.migrationHandler);

        this.context = builder.context;
        this.schema = builder.schema;
        this.databaseName = builder.databaseName;
        this.migrationHandler = builder.migrationHandler;
    }

    @Override
    public void onConfigure(SQLiteDatabase database) {
        LOG.debug("Configuring database for {}", databaseName);
        schema.onConfigure(database);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        LOG.debug("Creating database tables for {}", databaseName);
        schema.onCreate(database);
        // Fires only after the schema has built its tables, and only on first creation, not after
        // onUpgrade.
        if (listener != null) {
            listener.onCreated();
        }
    }

    /**
     * Both version numbers are ignored. onDrop runs here, and then the tables are recreated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Rows in the dropped tables are lost, and the create listener is not called on this path.
        LOG.debug("Dropping database tables for {}", databaseName);
        schema.onDrop(database);
        schema.onCreate(database);
    }

    /**
     * Permanently delete the database
     */
    void deleteDatabase() {
        LOG.debug("Permanently deleting database {}", databaseName);
        File database = context.getDatabasePath(databaseName);
        // Stays false if delete returns false or throws SecurityException, so the finally log
        // reports NOT successful in both cases.
        boolean result = false;
        try {
            result = database.delete();
        } catch (SecurityException e) {
            LOG.error("Encountered an exception when attempting to delete database {}\n{}",
                    databaseName, e);
        } finally {
            LOG.info("Deleting database {} was {}successful.",
                    databaseName, result ? "" : "NOT ");
        }
    }

    /**
     * Clears all cached data held in the database
     */
    void clearData(SQLiteDatabase database) {
        LOG.debug("Clearing all cached data for {}", databaseName);
        // Works on the caller's open connection; opening and closing are left to the caller.
        schema.onClear(database);
    }

    void setCreateListener(@Nullable CreateListener listener) {
        this.listener = listener;
    }

    interface CreateListener {
        void onCreated();
    }

    static class SecureOpenHelperBuilder {
        protected Context context;
        protected DatabaseSchema schema;
        protected String databaseName;
        protected SQLiteDatabaseHook migrationHandler;

        /**
         * A migrationHandler is optional and not checked.
         */
        SecureOpenHelper build() {
            Arguments.checkNotNull(context);
            Arguments.checkNotNull(schema);
            Arguments.checkNotNull(databaseName);

            return new SecureOpenHelper(this);
        }


        SecureOpenHelperBuilder setDatabaseName(String databaseName) {
            this.databaseName = databaseName;
            return this;
        }

        SecureOpenHelperBuilder setSchema(DatabaseSchema schema) {
            this.schema = schema;
            return this;
        }

        SecureOpenHelperBuilder setMigrationHandler(SQLiteDatabaseHook migrationHandler) {
            this.migrationHandler = migrationHandler;
            return this;
        }

        SecureOpenHelperBuilder setContext(Context context) {
            this.context = context;
            return this;
        }
    }

}
