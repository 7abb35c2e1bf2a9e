package com.salesforce.android.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executors;

import net.sqlcipher.database.SQLiteDatabase;

import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.ResultReceiver;
import com.salesforce.android.service.common.utilities.threading.Job;
import com.salesforce.android.service.common.utilities.threading.JobQueue;
import com.salesforce.android.service.common.utilities.threading.ThreadFactories;

import com.salesforce.android.service.common.utilities.validation.Arguments;

/**
 * {@link DatabaseClient} provides a service based interface into SQLCipher, removing the
 * responsibility of worrying about threading. Basic query and CUD functionality is provided here,
 * along with a mechanism for establishing multiple database instances (i.e. Multi Tenant Mobile
 * Apps).
 *
 * Both {@link DatabaseQuery} and {@link DatabaseTransaction} allow you to build a queue of items
 * which are executed synchronously. This means in the case of an exception being thrown you fail
 * and come back to what you had before.
 */
public class DatabaseClient {

    /**
     * Jobs queued by closeDatabase, deleteDatabase and deleteAllDatabases read this field when
     * they run. Queries and transactions capture it when they are executed.
     */
    protected DatabaseHelper helper;

    private final DatabaseHelper.DatabaseHelperBuilder helperBuilder;
    private final JobQueue executor;

    protected DatabaseClient(DatabaseClientBuilder builder) {
        this.executor = builder.executor;
        this.helperBuilder = builder.helperBuilder;

        // Initiation of the native library
        SQLiteDatabase.loadLibs(builder.context);

        // databaseName becomes the helper's prefix; null selects the unprefixed default database.
        if (builder.databaseName == null) {
            this.helper = helperBuilder.build();
        } else {
            this.helper = helperBuilder.setPrefix(builder.databaseName).build();
        }
    }

    public static DatabaseClientBuilder builder() {
        return new DatabaseClientBuilder();
    }

    /**
     * Clears all cached data from the current database
     */
    public void closeDatabase() {
        // The job goes onto the shared job queue, so it runs after any work already queued.
        executor.add(new Job<Void>() {
            @Override
            public void execute(ResultReceiver<Void> dataCallback) {
                helper.closeDatabase();
                dataCallback.complete();
            }
        });
    }

    /**
     * Switches to a different database, this does not shutdown current database connections.
     *
     * @param dbName {@link String dbName} Name of database to switch to
     */
    public void switchDatabase(@NonNull String dbName) {
        // This reuses the single helper builder and overwrites its prefix. Queries and
        // transactions already executed keep the helper they captured.
        this.helper = helperBuilder.setPrefix(dbName).build();
    }

    /**
     * Sets the active database back to the default.
     */
    public void resetDatabase() {
        // A null prefix makes fullName the bare name again.
        this.helper = helperBuilder.setPrefix(null).build();
    }

    /**
     * Deletes all databases, closes any connections and clears secrets from keystore.
     */
    public void deleteAllDatabases() {
        // This only queues the work; deletion happens when the job runs on the executor.
        executor.add(new Job<Void>() {
            @Override
            public void execute(ResultReceiver<Void> dataCallback) {
                helper.deleteAllDatabases();
                dataCallback.complete();
            }
        });
    }

    /**
     * Deletes the current database
     */
    public void deleteDatabase() {
        executor.add(new Job<Void>() {
            @Override
            public void execute(ResultReceiver<Void> dataCallback) {
                helper.removeStoredDatabase();
                dataCallback.complete();
            }
        });
    }

    /**
     * Returns the active {@link DatabaseHelper}.
     */
    DatabaseHelper getHelper() {
        return helper;
    }

    /**
     * Performs a {@link DatabaseQuery}
     * @param query {@link DatabaseQuery}
     * @param <T> {@link T} to get in return
     * @return Returns a promise to the {@link T} Object
     */
    public <T> Async<T> query(DatabaseQuery<T> query) {
        // The call returns at once; the query runs later on the executor.
        return executor.add(query);
    }

    /**
     * Performs a {@link DatabaseTransaction}
     * @param transaction {@link DatabaseTransaction}
     * @return Returns a promise that {@link Void}
     */
    public Async<Void> transact(DatabaseTransaction transaction) {
        return executor.add(transaction);
    }


    /**
     * Builds a {@link DatabaseClient}
     */
    public static class DatabaseClientBuilder {
        protected Context context;
        protected DatabaseSchema schema;
        protected DatabaseHelper.DatabaseHelperBuilder helperBuilder;
        protected JobQueue executor;
        @Nullable
        protected String databaseName;

        /**
         * Context and schema are required, as they are in the helper builder.
         */
        public DatabaseClient build() {
            Arguments.checkNotNull(context);
            Arguments.checkNotNull(schema);

            if (executor == null) {
                // The default executor has a single thread, so jobs run one at a time.
                executor = new JobQueue(Executors
                        .newSingleThreadExecutor(ThreadFactories.create()));
            }

            // This builder is created once and then reused and modified by switchDatabase and
            // resetDatabase.
            if (helperBuilder == null) {
                helperBuilder = new DatabaseHelper.DatabaseHelperBuilder()
                        .setContext(context)
                        .setSchema(schema);
            }

            return new DatabaseClient(this);
        }

        DatabaseClientBuilder setHelperBuilder(DatabaseHelper.DatabaseHelperBuilder helperBuilder) {
            this.helperBuilder = helperBuilder;
            return this;
        }

        /**
         * Set the datbase schema to handle migrations.
         * @param schema {@link DatabaseSchema} instance
         * @return DatabaseClient builder
         */
        public DatabaseClientBuilder setSchema(DatabaseSchema schema) {
            this.schema = schema;
            return this;
        }

        /**
         * Set the prefix name for all operations, used for multi tenant databases. This must be set
         * before building and running transactions or queries.
         * @param databaseName Name of the database
         * @return DatabaseClient builder
         */
        public DatabaseClientBuilder setDatabaseName(@Nullable String databaseName) {
            this.databaseName = databaseName;
            return this;
        }

        DatabaseClientBuilder setExecutor(JobQueue executor) {
            this.executor = executor;
            return this;
        }

        public DatabaseClientBuilder setContext(Context context) {
            this.context = context;
            return this;
        }
    }
}
