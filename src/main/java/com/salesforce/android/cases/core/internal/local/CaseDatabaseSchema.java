/*
 * Declares the CASE database at version 2 and maps its lifecycle hooks onto the table helpers:
 * onCreate builds the community, case, layout and list view tables, while onDrop and onClear run
 * the same removal calls in the same order.
 */
package com.salesforce.android.cases.core.internal.local;

import com.salesforce.android.database.DatabaseSchema;

import net.sqlcipher.database.SQLiteDatabase;

public class CaseDatabaseSchema implements DatabaseSchema {
    @Override
    public int getVersion() {
        return 2;
    }

    @Override
    public String getName() {
        return "CASE";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        CommunityTables.createCommunityTable(db);
        CaseQueries.createTables(db);
        CaseLayoutTables.createLayoutTables(db);
        ListViewStore.createTable(db);
    }

    @Override
    public void onDrop(SQLiteDatabase db) {
        CommunityTables.clearCommunityTable(db);
        CaseQueries.dropTables(db);
        CaseLayoutTables.clearLayoutTables(db);
        ListViewStore.dropTable(db);
    }

    @Override
    public void onClear(SQLiteDatabase db) {
        CommunityTables.clearCommunityTable(db);
        CaseQueries.dropTables(db);
        CaseLayoutTables.clearLayoutTables(db);
        ListViewStore.dropTable(db);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {

    }
}
