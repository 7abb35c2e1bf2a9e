/*
 * Maps the field-type strings the server sends to enum constants. Each constant also records
 * whether fields of that type are editable.
 */
package com.salesforce.android.cases.core.model;

/**
 * Representing the FieldTypes returned from the server.
 */
public enum FieldType {
    UNKNOWN(false, ""),
    TEXT(true, "string"),
    EMAIL(true, "email"),
    TEXT_AREA(true, "textarea"),
    PICK_LIST(false,"picklist");


    final boolean editable;
    final String value;

    FieldType (boolean isEditable, String value) {
        this.editable = isEditable;
        this.value = value;
    }

    /**
     * Checks each constant in declaration order and returns the first one whose string equals the
     * input. Input that matches nothing, including null, returns UNKNOWN, because equals(null) is
     * false.
     */
    public static FieldType fromValue(String value) {
        for (final FieldType fieldType : FieldType.values()) {
            if (fieldType.value.equals(value)) {
                return fieldType;
            }
        }
        return UNKNOWN;
    }

    public boolean isEditable() {
        return editable;
    }

    @Override
    public String toString() {
        return value;
    }
}
