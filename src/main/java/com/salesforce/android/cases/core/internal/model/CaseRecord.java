/*
 * Holds string field values for a case record, which Gson reads and writes under the "record" key.
 * The Builder gathers pairs into a HashMap, and build passes that map itself to the new record, so
 * fields added to the builder afterwards also appear in the record.
 */
package com.salesforce.android.cases.core.internal.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.salesforce.android.cases.core.model.CaseExtras;

import java.util.HashMap;
import java.util.Map;

/**
 * Data model for {@link CaseExtras}, serialized under the "record" key.
 */
public class CaseRecord implements CaseExtras {

    private static final String RECORD_KEY = "record";

    @SerializedName(RECORD_KEY)
    private Map<String, String> values;

    public static class Builder {

        private Map<String, String> fields;

        public Builder() {
            fields = new HashMap<>();
        }

        /**
         * A repeated key replaces the earlier value.
         */
        public Builder addField(String key, String value) {
            fields.put(key, value);
            return this;
        }

        public CaseRecord build() {
            return new CaseRecord(this);
        }
    }

    CaseRecord(Builder builder) {
        if (builder == null) {
            throw new IllegalStateException("CaseRecordModel.Builder cannot be null.");
        }
        this.values = builder.fields;
    }

    @Nullable
    @Override
    public Map<String, String> getValues() {
        return values;
    }
}
