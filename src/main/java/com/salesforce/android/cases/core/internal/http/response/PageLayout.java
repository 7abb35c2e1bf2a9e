package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import a6.c_2;

import java.util.Collections;
import java.util.List;

public class PageLayout {
    @c_2("label")
    private String label;
    /**
     * A list of lists: each inner list is one row of sections.
     */
    @c_2("layoutItems")
    private List<List<LayoutSection>> layoutItems;
    @c_2("name")
    private String name;
    @c_2("targetParentField")
    private String targetParentField;
    @c_2("targetRecordTypeId")
    private String targetRecordTypeId;
    @c_2("targetSobjectType")
    private String targetSobjectType;
    @c_2("type")
    private String type;

    @Nullable
    public String getLabel() {
        return label;
    }

    @NonNull
    public List<List<LayoutSection>> getLayoutItems() {
        // Only the outer list is wrapped. The inner lists come back as stored and remain mutable,
        // so getLayoutItems().get(0).add(section) changes this layout.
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

    /**
     * LayoutSection, LayoutField and PicklistOption are non-static inner classes, so each instance
     * holds a reference to an enclosing PageLayout.
     */
    public class LayoutSection {
        @c_2("fields")
        private List<LayoutField> fields;
        @c_2("label")
        private String label;
        @c_2("readOnly")
        private boolean readOnly;
        /**
         * readOnly and required both read false when never set.
         */
        @c_2("required")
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
        @c_2("extraTypeInfo")
        private String extraTypeInfo;
        @c_2("label")
        private String label;
        /**
         * Because this is a primitive, a missing length reads 0, not null.
         */
        @c_2("length")
        private int length;
        @c_2("name")
        private String name;
        @c_2("type")
        private String type;
        @c_2("value")
        private String value;
        /**
         * The key is singular even though the field holds a list of options.
         */
        @c_2("pickListOption")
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

        public List<PicklistOption> getPickListOptions() {
            // Never null: a missing option list yields an empty read-only list.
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
        @c_2("label")
        private String label;
        @c_2("value")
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
