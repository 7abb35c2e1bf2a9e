/*
 * Stores case layouts in three tables keyed by the caseId taken from each request: one CaseLayout
 * row per id, CaseLayoutField rows per field, and CaseLayoutPickListOption rows per field option.
 * The nested transaction operations write through upserts and delete-then-insert. The nested row
 * mappers read back by first loading all options into a map by field name, then the fields, then
 * the layout row. Default values share CaseLayoutField with layout fields, keyed by the same id
 * and field name, so the layout save and the default values write touch the same rows.
 */
package com.salesforce.android.cases.core.internal.local;

import static com.salesforce.android.database.DatabaseUtils.getBoolean;
import static com.salesforce.android.database.DatabaseUtils.getInt;
import static com.salesforce.android.database.DatabaseUtils.getString;

import android.content.ContentValues;
import android.database.Cursor;

import com.salesforce.android.cases.core.internal.model.CaseFieldGroup;
import com.salesforce.android.cases.core.internal.model.CaseFields;
import com.salesforce.android.cases.core.internal.model.KeyValue;
import com.salesforce.android.cases.core.model.CaseField;
import com.salesforce.android.cases.core.model.CaseOption;
import com.salesforce.android.cases.core.model.CaseOptions;
import com.salesforce.android.cases.core.model.FieldSection;
import com.salesforce.android.cases.core.model.FieldType;
import com.salesforce.android.cases.core.requests.CaseHistoryRequest;
import com.salesforce.android.cases.core.requests.CaseTopicRequest;
import com.salesforce.android.database.DatabaseQuery;
import com.salesforce.android.database.DatabaseTransaction;
import com.salesforce.android.database.DatabaseUtils;
import com.salesforce.android.database.SqlUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.salesforce.android.service.common.fetchsave.errors.NotFoundException;
import net.sqlcipher.database.SQLiteDatabase;

class CaseLayoutTables {

    /**
     * Removes every field row for the id, including rows written only by the default values
     * writer, since both live in CaseLayoutField.
     */
    private static void deleteLayoutFields(SQLiteDatabase db, String caseId) {
        db.delete("CaseLayoutField", SqlUtils.placeholderClause(
                "case_layout_quick_action_name_fk"), new String[] { caseId });
    }

    /**
     * Scoped to one field of one id, so the options of other fields stay until their own turn in
     * the save loop.
     */
    private static void deletePickListOptions(SQLiteDatabase db, String caseId,
            CaseField caseField) {
        db.delete("CaseLayoutPickListOption",
                SqlUtils.placeholderClause("case_layout_quick_action_name_fk") + " AND " + SqlUtils
                        .placeholderClause("case_layout_field_name_fk"),
                new String[] { caseId, caseField.getName() });
    }

    /**
     * quickActionName is the primary key of CaseLayout, so it holds at most one row per id, and IF
     * NOT EXISTS lets this statement run on an existing database.
     */
    static void createLayoutTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS CaseLayout (quickActionName TEXT NOT NULL PRIMARY KEY, name TEXT, label TEXT, cached_on TIMESTAMP DEFAULT CURRENT_TIMESTAMP);");
        db.execSQL(CaseCacheSchema.CaseLayoutFieldTable.CREATE_TABLE_SQL);
        db.execSQL(CaseCacheSchema.CaseLayoutPickListOptionTable.CREATE_TABLE_SQL);
    }

    static void clearLayoutTables(SQLiteDatabase db) {
        DatabaseUtils.clearTable(db, "CaseLayout");
        DatabaseUtils.clearTable(db, "CaseLayoutField");
        DatabaseUtils.clearTable(db, "CaseLayoutPickListOption");
    }

    /**
     * Inserts without an upsert key, so calling it twice for the same option stores two rows; the
     * save loop avoids that by deleting the field's options first.
     */
    private static void insertPickListOption(SQLiteDatabase db, String caseId, String fieldId,
            CaseOption caseOption) {
        final ContentValues values = new ContentValues();
        values.put("case_layout_quick_action_name_fk", caseId);
        values.put("case_layout_field_name_fk", fieldId);
        values.put("label", caseOption.getLabel());
        values.put("value", caseOption.getValue());
        db.insert("CaseLayoutPickListOption", null, values);
    }

    //region Data Access Tasks
    static class CaseLayoutSaveTransaction implements DatabaseTransaction.TransactionOperation {
        /**
         * Keys every row this operation writes, in all three tables.
         */
        private final String caseId;
        private final FieldSection caseLayout;

        CaseLayoutSaveTransaction(CaseHistoryRequest postValuesRequest, FieldSection fields) {
            this.caseId = postValuesRequest.getCaseId();
            this.caseLayout = fields;
        }

        @Override
        public void apply(SQLiteDatabase db) {
            // Replaces the stored fields and their pick list options with the given layout.
            saveLayout(db, caseId, caseLayout);
            // Field rows are deleted before the loop, so fields missing from the new layout are
            // gone afterwards, and each upsert in saveLayoutField then writes a fresh row per
            // field name.
            deleteLayoutFields(db, caseId);
            for (CaseField field : caseLayout.getFields()) {
                saveLayoutField(db, caseId, field);
                // Options are cleared per field right before reinsertion, in the order getOptions
                // returns, which the ORDER BY _rowid_ read later restores.
                deletePickListOptions(db, caseId, field);
                for (CaseOption option : field.getOptions()) {
                    insertPickListOption(db, caseId, field.getName(), option);
                }
            }
        }
    }

    static class CaseLayoutReader implements DatabaseQuery.RowMapper<FieldSection> {
        private final String caseId;

        CaseLayoutReader(CaseHistoryRequest postRequest) {
            caseId = postRequest.getCaseId();
        }

        @Override
        public FieldSection map(SQLiteDatabase db) {
            FieldSection result = queryLayout(db, caseId);
            if (result == null) {
                throw new NotFoundException();
            }
            return result;
        }
    }

    static class CaseLayoutDefaultValuesReader implements DatabaseQuery.RowMapper<CaseOptions> {
        private final String caseId;

        CaseLayoutDefaultValuesReader(CaseTopicRequest postRequest) {
            caseId = postRequest.getCaseId();
        }

        @Override
        public CaseOptions map(SQLiteDatabase db) {
            final CaseOptions caseOptions = queryDefaultValues(db, caseId);

            if (caseOptions.getOptionMap().isEmpty()) {
                throw new NotFoundException();
            }
            return caseOptions;
        }
    }

    static class CaseLayoutDefaultValuesWriter implements DatabaseTransaction.TransactionOperation {
        private final String caseId;
        private final CaseOptions defaultValues;

        CaseLayoutDefaultValuesWriter(CaseTopicRequest postRequest,
                CaseOptions defaultValues) {
            this.caseId = postRequest.getCaseId();
            this.defaultValues = defaultValues;
        }

        @Override
        public void apply(SQLiteDatabase db) {
            saveDefaultValues(db, caseId, defaultValues);
        }
    }
    //endregion

    //region Table read / write query helpers
    private static List<CaseField> queryLayoutFields(SQLiteDatabase db, String caseId) {
        // The label filter skips rows with a null label; saveDefaultValue puts no label, so a row
        // it inserts is read as a layout field only if a label is set later. ORDER BY _rowid_
        // returns fields in the order they were inserted.
        final String sql = "SELECT * FROM CaseLayoutField WHERE "
                + SqlUtils.placeholderClause("case_layout_quick_action_name_fk")
                + " AND " + SqlUtils
                .notNullClause("label") + " ORDER BY _rowid_";

        final Map<String, List<CaseOption>> pickListOptions = queryPickListOptions(db, caseId);

        List<CaseField> results = new ArrayList<>();
        try (Cursor cursor = SqlUtils.rawQuery(db, sql, caseId)) {
            while (cursor.moveToNext()) {
                // A field with no options gets null from the map lookup, not an empty list, and
                // that null is passed to the CaseField constructor.
                CaseField caseField = readField(cursor, pickListOptions.get(
                        getString(cursor, "name")));
                results.add(caseField);
            }
        }
        return results;
    }

    private static FieldSection queryLayout(SQLiteDatabase db, String caseId) {
        final String sql = "SELECT * FROM CaseLayout"
                + " WHERE " + SqlUtils.placeholderClause("quickActionName");

        // Fields are read before the layout row is checked, so the field and option queries run
        // even when the result is null.
        final List<CaseField> caseFields = queryLayoutFields(db, caseId);

        try (Cursor cursor = SqlUtils.rawQuery(db, sql, caseId)) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                return readLayout(cursor, caseFields);
            }
        }
        return null;
    }

    private static CaseOptions queryDefaultValues(SQLiteDatabase db, String caseId) {
        final String sql = "SELECT * FROM CaseLayoutField WHERE "
                + SqlUtils.placeholderClause("case_layout_quick_action_name_fk");
        // Keyed by field name; the query covers every row for the id, including labelled layout
        // fields, whose default_value is taken as well.
        final Map<String, String> defaultValues = new HashMap<>();
        try (Cursor cursor = SqlUtils.rawQuery(db, sql, caseId)) {
            while (cursor.moveToNext()) {
                final Map.Entry<String, String> caseOption = readDefaultValue(cursor);
                defaultValues.put(caseOption.getKey(), caseOption.getValue());
            }
        }
        return new CaseFields(defaultValues);
    }

    private static Map<String, List<CaseOption>> queryPickListOptions(SQLiteDatabase db,
            String caseId) {
        final String sql = "SELECT * FROM CaseLayoutPickListOption WHERE "
                + SqlUtils.placeholderClause("case_layout_quick_action_name_fk")
                + " ORDER BY _rowid_";

        // Groups options by field name in read order. For rows (A, x), (B, y), (A, z) the result
        // is A to [x, z] and B to [y]; rows with a null field name are skipped.
        final Map<String, List<CaseOption>> results = new HashMap<>();
        try (Cursor cursor = SqlUtils.rawQuery(db, sql, caseId)) {
            while (cursor.moveToNext()) {
                String layoutFieldId = getString(cursor,
                        "case_layout_field_name_fk");
                if (layoutFieldId == null) {
                    continue;
                }
                if (!results.containsKey(layoutFieldId)) {
                    results.put(layoutFieldId, new ArrayList<>());
                }
                results.get(layoutFieldId).add(readPickListOption(cursor));
            }
        }
        return results;
    }

    private static void saveLayoutField(SQLiteDatabase db, String appName, CaseField field) {
        final ContentValues values = new ContentValues();
        // appName carries the caseId; together with the field name it forms the upsert key given
        // in the where clause below.
        values.put("case_layout_quick_action_name_fk", appName);
        values.put("name", field.getName());
        values.put("label", field.getLabel());
        // Stored as the enum's toString and read back through FieldType.fromValue in readField, so
        // those two must agree for types to round-trip.
        values.put("type", field.getType().toString());
        values.put("is_required", field.isRequired());
        values.put("is_read_only", field.isReadOnly());
        values.put("is_hidden", field.isHidden());
        values.put("max_length", field.getPosition());
        values.put("default_value", field.getValue());

        final String where = SqlUtils.placeholderClause("case_layout_quick_action_name_fk") + " AND "
                + SqlUtils.placeholderClause("name");
        SqlUtils.upsert(db, "CaseLayoutField", values, where, appName, field
                .getName());
    }

    private static FieldSection readLayout(Cursor cursor, List<CaseField> fields) {
        return new CaseFieldGroup(getString(cursor, "name"),
                getString(cursor, "label"), fields);
    }

    /**
     * Pairs the field name with its default_value; either can be null if the row holds null.
     */
    private static Map.Entry<String, String> readDefaultValue(Cursor cursor) {
        return new AbstractMap.SimpleEntry<>(getString(cursor, "name"),
               getString(cursor, "default_value"));
    }

    private static CaseOption readPickListOption(Cursor cursor) {
        return new KeyValue(
                getString(cursor, "label"),
                getString(cursor, "value"));
    }

    /**
     * Reads the columns written by saveLayoutField; the three flags come back through getBoolean,
     * and max_length through getInt.
     */
    private static CaseField readField(Cursor cursor, List<CaseOption> caseOptions) {
        return new com.salesforce.android.cases.core.internal.model.CaseField(
                getString(cursor, "name"),
                getString(cursor, "label"),
                getBoolean(cursor, "is_required"),
                getBoolean(cursor, "is_read_only"),
                getBoolean(cursor, "is_hidden"),
                FieldType.fromValue(getString(cursor, "type")),
                getInt(cursor, "max_length"),
                getString(cursor, "default_value"),
                caseOptions);
    }

    private static void saveLayout(SQLiteDatabase db, String caseId, FieldSection layout) {
        final ContentValues values = new ContentValues();
        values.put("quickActionName", caseId);
        values.put("name", layout.getName());
        values.put("label", layout.getLabel());

        final String where = SqlUtils.placeholderClause("quickActionName");
        SqlUtils.upsert(db, "CaseLayout", values, where, caseId);
    }

    /**
     * Upserts only name and default_value, so an existing layout field row keeps its label, type
     * and flags while its default changes.
     */
    private static void saveDefaultValue(SQLiteDatabase db, String caseId,
            String fieldId, String defaultValue) {
        final ContentValues values = new ContentValues();
        values.put("case_layout_quick_action_name_fk", caseId);
        values.put("name", fieldId);
        values.put("default_value", defaultValue);

        final String where = SqlUtils.placeholderClause("case_layout_quick_action_name_fk") + " AND "
                + SqlUtils.placeholderClause("name");
        SqlUtils.upsert(db, "CaseLayoutField", values, where, caseId, fieldId);
    }

    private static void saveDefaultValues(SQLiteDatabase db, String caseId,
            CaseOptions caseOptions) {
        for (Map.Entry<String, String> caseOption : caseOptions.getOptionMap().entrySet()) {
            saveDefaultValue(db, caseId, caseOption.getKey(), caseOption.getValue());
        }
    }

    //endregion
}
