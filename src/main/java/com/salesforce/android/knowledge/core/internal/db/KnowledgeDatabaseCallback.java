/*
 * Supplies the database library with the knowledge schema: its name, version 12, connection setup,
 * and how tables are created, emptied and rebuilt, each step handed to a table operation class.
 */
package com.salesforce.android.knowledge.core.internal.db;

import net.sqlcipher.database.SQLiteDatabase;

import com.salesforce.android.database.DatabaseSchema;
import com.salesforce.android.service.common.utilities.logging.ServiceLogger;
import com.salesforce.android.service.common.utilities.logging.ServiceLogging;

/*
 * Layer on top of the knowledge schema, delegating schema changes to specific operations.
 */
public class KnowledgeDatabaseCallback implements DatabaseSchema {
    protected static ServiceLogger logger = ServiceLogging.getLogger(KnowledgeDatabaseCallback.class);

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // A false return only logs a warning; the database still opens without write-ahead
        // logging.
        boolean result = db.enableWriteAheadLogging();
        if (!result) {
            logger.warn("Could not enable write-ahead logging for {}", getName());
        }
    }

    @Override
    public String getName() {
        return "KNOWLEDGE";
    }

    @Override
    public int getVersion() {
        return 12;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ArticleFieldOperations.createTable(db);
        DataCategoryOperations.createTable(db);
        ArticleOperations.createTable(db);
        ArticleCategoryOperations.createTable(db);
    }

    @Override
    public void onClear(SQLiteDatabase db) {
        // Clearing and dropping both walk the tables in the reverse of the creation order used in
        // onCreate.
        ArticleCategoryOperations.clearTable(db);
        ArticleOperations.clearTable(db);
        DataCategoryOperations.clearTable(db);
        ArticleFieldOperations.clearTable(db);
    }

    @Override
    public void onDrop(SQLiteDatabase db) {
        ArticleCategoryOperations.dropTable(db);
        ArticleOperations.dropTable(db);
        DataCategoryOperations.dropTable(db);
        ArticleFieldOperations.dropTable(db);

        // Recreating right after dropping leaves an empty database with the current tables instead
        // of one with no tables.
        onCreate(db);
    }
}
