/*
 * Holds a text body and the isRichText flag sent alongside it; FeedItem and FeedElement use it for
 * their body.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class RichText {
    @SerializedName("isRichText")
    private boolean richText;
    @SerializedName("text")
    private String text;

    @Nullable
    public String getText() {
        return text;
    }

    public boolean isRichText() {
        return richText;
    }
}
