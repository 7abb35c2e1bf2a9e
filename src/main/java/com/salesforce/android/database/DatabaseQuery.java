package com.salesforce.android.database;

import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.ResultReceiver;
import com.salesforce.android.service.common.utilities.threading.Job;

/**
 * DatabaseQuery runs its {@link DatabaseQuery.RowMapper}s in order and emits the result of the
 * last one.
 *
 * @param <T> Type of row object to emit
 */
public class DatabaseQuery<T> implements Job<T>, ListProvider<DatabaseQuery.RowMapper<T>> {

    /**
     * The mappers are copied from the builder, so later addMapper calls do not change this query.
     */
    private final List<RowMapper<T>> mappers;
    private final DatabaseHelper helper;

    DatabaseQuery(QueryBuilder<T> builder) {
        helper = builder.helper;
        mappers = new LinkedList<>(builder.mappers);
    }

    /**
     * clazz only fixes T for type inference; its value is never used.
     */
    public static <T> QueryBuilder<T> builder(Class<T> clazz) {
        return new QueryBuilder<>();
    }

    @Override
    public void execute(ResultReceiver<T> dataCallback) {
        // This call is made outside the try, so a failure to open is thrown from execute instead
        // of reaching setError.
        SQLiteDatabase database = helper.openDatabase();
        try {
            T toEmit = null;
            // All mappers run on one connection in insertion order. Each result overwrites the
            // last, so only the final mapper's value is emitted. With no mappers, only complete()
            // is called.
            for (RowMapper<T> mapper : mappers) {
                toEmit = mapper.map(database);
            }

            // Allow callers to get null responses, when there is nothing to return
            if (toEmit != null) {
                dataCallback.setResult(toEmit);
            }
            dataCallback.complete();
        } catch (Throwable e) {
            // When any step throws, complete() is skipped. The connection is closed either way.
            dataCallback.setError(e);
        } finally {
            database.close();
        }
    }

    @Override
    @VisibleForTesting
    public List<RowMapper<T>> getItems() {
        return Collections.unmodifiableList(mappers);
    }

    /**
     * Builder for {@link DatabaseQuery}
     */
    public static class QueryBuilder<T> {
        protected DatabaseHelper helper;
        protected final List<RowMapper<T>> mappers = new LinkedList<>();

        /**
         * Add a mapper for this object
         * @param mapper {@link DatabaseQuery.RowMapper} to join
         * @return Builder for chaining transactions
         */
        public QueryBuilder<T> addMapper(RowMapper<T> mapper) {
            mappers.add(mapper);
            return this;
        }

        DatabaseQuery<T> build() {
            return new DatabaseQuery(this);
        }

        QueryBuilder<T> setHelper(DatabaseHelper helper) {
            this.helper = helper;
            return this;
        }

        /**
         * Execute current query
         * @param client DatabaseClient
         * @return Returns a promise to the {@link T} Object
         */
        public Async<T> execute(DatabaseClient client) {
            // The query binds to the helper that is active now, so a later switchDatabase does not
            // retarget it.
            this.helper = client.getHelper();
            return client.query(build());
        }
    }

    /**
     * Interface used to convert SQLite data into a business object
     */
    public interface RowMapper<T> {
        /*
         * This method should take in the provided database and execute SQL statements and iterate
         * over cursors to convert it into a Java object
         * @return Request Object
         */
        T map(SQLiteDatabase database) throws Throwable;
    }
}
