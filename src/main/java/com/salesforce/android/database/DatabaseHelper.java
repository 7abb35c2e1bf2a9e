/*
 * Opens one SQLCipher database per tenant and keeps track of each database it creates so they can
 * be deleted later. The builder joins an optional prefix to a name (the device id when none is
 * given), hashes the schema name plus that full name into a key alias, and gives the alias to
 * SecureOpenHelper as the database file name. The password comes from the encryption manager
 * signing the full name with the key stored under the alias. The helper registers itself as create
 * listener, so a first creation records the alias in shared preferences. The delete methods walk
 * those recorded aliases to remove files, entries and keystore keys.
 */
package com.salesforce.android.database;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.Set;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import android.database.sqlite.SQLiteException;

import com.salesforce.android.encryption.EncryptionManager;
import com.salesforce.android.service.common.utilities.internal.device.DeviceInfo;
import com.salesforce.android.service.common.utilities.logging.ServiceLogger;
import com.salesforce.android.service.common.utilities.logging.ServiceLogging;

import com.salesforce.android.service.common.utilities.hashing.HashUtils;
import com.salesforce.android.service.common.utilities.validation.Arguments;

/**
 * Database helper that uses SQLCipher secure strategies to open databases and manage migrations
 */
class DatabaseHelper implements SecureOpenHelper.CreateListener {

    /**
     * Shared preferences file whose keys are the key aliases of the created databases
     */
    private static final String PREFERENCES_NAME = "com.salesforce.android.database";

    private static final ServiceLogger LOG = ServiceLogging.getLogger(DatabaseHelper.class);

    /**
     * Helper for the current alias; this instance becomes its create listener in the constructor.
     */
    private final SecureOpenHelper openHelper;
    /**
     * Shared builder that is changed in place: deleteAllDatabases and the migration retry set a
     * new name on it, and the retry also leaves the hook set, so later builds from it carry both.
     */
    private final SecureOpenHelper.SecureOpenHelperBuilder openHelperBuilder;
    private final EncryptionManager keyManager;
    private final SQLiteDatabaseHook migrationHandler;
    private final SharedPreferences preferences;

    /**
     * Full name, prefix plus name, which is the data signed to derive the password; the file
     * itself is named by keyAlias.
     */
    final String databaseName;
    /**
     * Hashed alias used three ways: as the database file name, the shared preference key and the
     * keystore alias.
     */
    final String keyAlias;

    protected DatabaseHelper(DatabaseHelperBuilder builder) {
        this.openHelper = builder.openHelper;
        this.openHelperBuilder = builder.openHelperBuilder;
        this.keyManager = builder.keyManager;
        this.preferences = builder.preferences;
        this.databaseName = builder.fullName;
        this.keyAlias = builder.keyAlias;
        this.migrationHandler = builder.migrationHandler;

        this.openHelper.setCreateListener(this);
    }

    /**
     * Removes the file first, then the preference entry, then the keystore key; the info line is
     * logged only when deleteKey returns true.
     */
    private void deleteDatabaseAndKey(SecureOpenHelper openHelper, String keyAlias) {
        openHelper.deleteDatabase();
        preferences.edit().remove(keyAlias).apply();
        if (keyManager.deleteKey(keyAlias)) {
            LOG.info("Secret key for {} has been removed from the KeyStore", keyAlias);
        }
    }

    /**
     * Aliases recorded by onCreated; a database whose creation went unrecorded is not found here.
     */
    private Set<String> getStoredNames() {
        return preferences.getAll().keySet();
    }

    private String getPassword() {
        try {
            // The database password is derived from the database name with the key stored under the alias
            return keyManager.signWithAlias(keyAlias, databaseName);
        } catch (Exception e) {
            LOG.error("Encountered an exception when obtaining database password from keystore\n{}", e);
        }
        return databaseName;
    }

    /**
     * Called from SecureOpenHelper.onCreate; this class only reads back whether the key is
     * present, never the stored 0.
     */
    @Override
    public void onCreated() {
        preferences.edit().putInt(keyAlias, 0).apply();
    }

    /**
     * Clears all cached data from the current database
     */
    public void closeDatabase() {
        // Opening may create the file; clearData then hands the connection to schema.onClear
        // before it is closed.
        SQLiteDatabase database = openDatabase();
        openHelper.clearData(database);
        database.close();
    }

    /**
     * removes the current stored database
     */
    public void removeStoredDatabase() {
        // Skips deletion when the alias was never recorded, as when the database was never
        // created.
        if (preferences.contains(keyAlias)) {
            deleteDatabaseAndKey(openHelper, keyAlias);
        }
    }

    /**
     * Kills all known databases.
     */
    public void deleteAllDatabases() {
        // The current alias reuses openHelper; any other alias gets a new helper built with that
        // alias as its file name, so deleteDatabase resolves the matching path.
        for (String keyAlias : getStoredNames()) {
            if (keyAlias.equals(this.keyAlias)) {
                deleteDatabaseAndKey(openHelper, this.keyAlias);
            } else {
                deleteDatabaseAndKey(openHelperBuilder.setDatabaseName(keyAlias).build(), keyAlias);
            }
        }
    }

    /**
     * Provide a connection to the database
     * @return {@link SQLiteDatabase} Connection
     */
    public SQLiteDatabase openDatabase() {
        try {
            // On SQLiteException the open is retried once through a new helper built with migrationHandler
            // attached. A failure in that retry propagates to the caller.
            return openHelper.getWritableDatabase(getPassword());
        } catch (SQLiteException exception) {
            LOG.warn("Encountered an exception when getting database. Attempting db migration");
            return openHelperBuilder.setDatabaseName(keyAlias).setMigrationHandler(migrationHandler).build().getWritableDatabase(getPassword());
        }
    }

    static class DatabaseHelperBuilder {
        protected Context context;
        protected SecureOpenHelper.SecureOpenHelperBuilder openHelperBuilder;
        protected EncryptionManager keyManager;
        protected SharedPreferences preferences;
        protected DatabaseSchema schema;
        @Nullable
        protected String prefix;
        protected String name;
        protected String fullName;
        protected String keyAlias;
        protected SecureOpenHelper openHelper;
        protected SQLiteDatabaseHook migrationHandler;


        /**
         * Example: prefix "t1_" and name "abc" give fullName "t1_abc", and keyAlias is the hash of
         * schema.getName() + "t1_abc". Defaults are stored in the builder's own fields, so a later
         * build on the same builder keeps them, while fullName and keyAlias are recomputed each
         * time.
         */
        public DatabaseHelper build() {
            Arguments.checkNotNull(context);
            Arguments.checkNotNull(schema);

            // This hook is only attached by the retry in openDatabase; the default open helper
            // built below is given none.
            if (migrationHandler == null) {
                migrationHandler = new CipherMigrationHandler();
            }

            // Without a name, helpers from this builder use the device id, giving one database per
            // device and prefix.
            if (name == null) {
                // Use the device when a name is not provided
                name = new DeviceInfo.Builder()
                        .withContext(context)
                        .build()
                        .getDeviceId();
            }

            // Name is name with an optional prefix
            if (prefix == null) {
                fullName = name;
            } else {
                fullName = prefix + name;
            }

            // Generate a non-sensitive alias for the keystore
            keyAlias = HashUtils.hash(schema.getName() + fullName);

            if (openHelperBuilder == null) {
                openHelperBuilder = new SecureOpenHelper.SecureOpenHelperBuilder()
                        .setContext(context)
                        .setSchema(schema);
            }

            if (openHelper == null) {
                openHelper = openHelperBuilder.setDatabaseName(keyAlias)
                        .build();
            }

            if (keyManager == null) {
                keyManager = new EncryptionManager(context);
            }

            if (preferences == null) {
                preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            }

            return new DatabaseHelper(this);
        }

        DatabaseHelperBuilder setSchema(DatabaseSchema schema) {
            this.schema = schema;
            return this;
        }

        DatabaseHelperBuilder setMigrationHandler(SQLiteDatabaseHook migrationHandler) {
            this.migrationHandler = migrationHandler;
            return this;
        }

        DatabaseHelperBuilder setName(String name) {
            this.name = name;
            return this;
        }

        DatabaseHelperBuilder setKeyManager(EncryptionManager keyManager) {
            this.keyManager = keyManager;
            return this;
        }

        /**
         * Null means no prefix; DatabaseClient.resetDatabase passes null to return to the
         * unprefixed name.
         */
        DatabaseHelperBuilder setPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        DatabaseHelperBuilder setOpenHelper(SecureOpenHelper openHelper) {
            this.openHelper = openHelper;
            return this;
        }

        DatabaseHelperBuilder setOpenHelperBuilder(SecureOpenHelper.SecureOpenHelperBuilder openHelperBuilder) {
            this.openHelperBuilder = openHelperBuilder;
            return this;
        }

        DatabaseHelperBuilder setPreferences(SharedPreferences preferences) {
            this.preferences = preferences;
            return this;
        }

        DatabaseHelperBuilder setContext(Context context) {
            this.context = context;
            return this;
        }
    }
}
