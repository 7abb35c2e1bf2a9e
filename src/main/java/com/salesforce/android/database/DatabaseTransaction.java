/*
 * Applies a list of operations to the active encrypted database as one transaction, run on the
 * client's job queue. The builder collects operations, and execute(client) captures the client's
 * current helper before submitting, so a later database switch does not redirect a queued
 * transaction. Running opens a connection, begins a transaction, applies each operation in
 * insertion order, and marks success only if none threw; endTransaction then commits or rolls
 * back.
 */
package com.salesforce.android.database;

import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.ResultReceiver;
import com.salesforce.android.service.common.utilities.threading.Job;

/**
 * DatabaseTransaction delivers an immutable list of {@link DatabaseTransaction.TransactionOperation}
 * synchronously.
 */
public class DatabaseTransaction implements Job<Void>, ListProvider<DatabaseTransaction.TransactionOperation> {

    private final List<TransactionOperation> operations;
    private final DatabaseHelper helper;

    DatabaseTransaction(TransactionBuilder builder) {
        // Copies the list, so operations added to the builder afterwards do not reach this
        // transaction.
        this.operations = new LinkedList<>(builder.operations);
        this.helper = builder.helper;
    }

    public static TransactionBuilder builder() {
        return new TransactionBuilder();
    }

    @Override
    public void execute(ResultReceiver<Void> dataCallback) {
        // Opened outside the try, so a failure to open is thrown from execute instead of being
        // passed to setError.
        SQLiteDatabase database = helper.openDatabase();

        try {
            // Transact
            database.beginTransaction();

            for (TransactionOperation mapper : operations) {
                mapper.apply(database);
            }

            // Reached only when every operation returned normally; without this mark
            // endTransaction rolls back.
            database.setTransactionSuccessful();
            dataCallback.complete();
        } catch (Throwable e) {
            dataCallback.setError(e);
        } finally {
            // Runs on both paths: commits if marked successful, otherwise rolls back every
            // operation applied so far.
            database.endTransaction();
            database.close();
        }
    }

    @Override
    @VisibleForTesting
    public List<TransactionOperation> getItems() {
        return Collections.unmodifiableList(operations);
    }

    /**
     * TransactionBuilder for {@link DatabaseTransaction}
     */
    public static class TransactionBuilder {
        protected DatabaseHelper helper;
        protected final List<TransactionOperation> operations = new LinkedList<>();

        public TransactionBuilder addOperation(TransactionOperation operation) {
            operations.add(operation);
            return this;
        }

        DatabaseTransaction build() {
            return new DatabaseTransaction(this);
        }

        TransactionBuilder setHelper(DatabaseHelper helper) {
            this.helper = helper;
            return this;
        }

        public Async<Void> execute(DatabaseClient client) {
            this.helper = client.getHelper();
            return client.transact(build());
        }
    }

    /**
     * An operation applied to the database within the transaction
     */
    public interface TransactionOperation {

        /**
         * Applies provided database to operate on
         * @param database SQLCipher database the transaction runs on
         */
        void apply(SQLiteDatabase database);
    }
}
