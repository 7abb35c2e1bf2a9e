/*
 * Describes a page layout as parsed from JSON: top-level labels and target ids plus a nested
 * structure of layout items. Data runs from layoutItems, a list whose entries are each a list of
 * LayoutSection. From there it goes down to each section's LayoutField entries and then to each
 * field's PicklistOption choices. Each list getter in the chain returns an empty list for a
 * missing key and a read-only view otherwise, so callers can iterate every level without null
 * checks on the lists themselves.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class PageLayout {
    @SerializedName("label")
    private String label;
    /**
     * Two levels deep: each outer entry is itself a list of sections, so a JSON value [[a, b],
     * [c]] yields two groups, the first with sections a and b and the second with c.
     */
    @SerializedName("layoutItems")
    private List<List<LayoutSection>> layoutItems;
    @SerializedName("name")
    private String name;
    @SerializedName("targetParentField")
    private String targetParentField;
    @SerializedName("targetRecordTypeId")
    private String targetRecordTypeId;
    @SerializedName("targetSobjectType")
    private String targetSobjectType;
    @SerializedName("type")
    private String type;

    @Nullable
    public String getLabel() {
        return label;
    }

    /**
     * Only the outer list is wrapped read-only; the inner lists are returned as parsed, so they
     * can still be changed through this result.
     */
    @NonNull
    public List<List<LayoutSection>> getLayoutItems() {
        return layoutItems == null ? Collections.emptyList() : Collections.unmodifiableList(layoutItems);
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getTargetParentField() {
        return targetParentField;
    }

    @Nullable
    public String getTargetRecordTypeId() {
        return targetRecordTypeId;
    }

    @Nullable
    public String getTargetSobjectType() {
        return targetSobjectType;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public class LayoutSection {
        @SerializedName("fields")
        private List<LayoutField> fields;
        @SerializedName("label")
        private String label;
        /**
         * readOnly and required default to false when their keys are absent, so a section with
         * neither key reads as not read-only and not required.
         */
        @SerializedName("readOnly")
        private boolean readOnly;
        @SerializedName("required")
        private boolean required;

        @NonNull
        public List<LayoutField> getFields() {
            return fields == null ? Collections.emptyList() : Collections.unmodifiableList(fields);
        }

        @Nullable
        public String getLabel() {
            return label;
        }

        public boolean isReadOnly() {
            return readOnly;
        }

        public boolean isRequired() {
            return required;
        }
    }

    public class LayoutField {
        @SerializedName("extraTypeInfo")
        private String extraTypeInfo;
        @SerializedName("label")
        private String label;
        @SerializedName("length")
        private int length;
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;
        @SerializedName("value")
        private String value;
        /**
         * The JSON key is pickListOption, singular, though it holds a list; getPickListOptions
         * reads it.
         */
        @SerializedName("pickListOption")
        private List<PicklistOption> pickListOption;

        @Nullable
        public String getExtraTypeInfo() {
            return extraTypeInfo;
        }

        @Nullable
        public String getLabel() {
            return label;
        }

        @Nullable
        public int getLength() {
            return length;
        }

        @NonNull
        public String getName() {
            return name;
        }

        /**
         * Same null rule as the other lists: no pickListOption key gives an empty list rather than
         * null.
         */
        public List<PicklistOption> getPickListOptions() {
            return pickListOption == null ? Collections.emptyList() : Collections.unmodifiableList(pickListOption);
        }

        @Nullable
        public String getType() {
            return type;
        }

        @Nullable
        public String getValue() {
            return value;
        }
    }

    public class PicklistOption {
        @SerializedName("label")
        private String label;
        @SerializedName("value")
        private String value;
        @Nullable
        public String getLabel() {
            return label;
        }

        @Nullable
        public String getValue() {
            return value;
        }
    }
}
