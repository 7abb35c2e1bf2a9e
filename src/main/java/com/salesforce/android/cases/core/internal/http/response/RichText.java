package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import a6.c_2;

public class RichText {
    @c_2("isRichText")
    private boolean richText;
    @c_2("text")
    private String text;

    @Nullable
    public String getText() {
        return text;
    }

    /**
     * Reads false when the field was never assigned, which is the Java default.
     */
    public boolean isRichText() {
        return richText;
    }
}
