/*
 * Holds one page of a feed response: its elements plus the URLs for this page, the next page and
 * updates. Each element is parsed into the inner FeedElement type. FeedElement carries the same
 * fields as FeedItem but is a separate class, so a change to one does not carry over to the other.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class FeedPage {
    @SerializedName("currentPageUrl")
    private String currentPageUrl;
    @SerializedName("elements")
    private List<FeedElement> elements;
    /**
     * Null when the response has no nextPageUrl key or sends null for it; the value is kept as
     * sent and not resolved against currentPageUrl.
     */
    @SerializedName("nextPageUrl")
    private String nextPageUrl;
    @SerializedName("updatesUrl")
    private String updatesUrl;

    @Nullable
    public String getCurrentPageUrl() {
        return currentPageUrl;
    }

    /**
     * Never null: an absent elements key gives an empty list, otherwise a read-only view of the
     * parsed elements.
     */
    @NonNull
    public List<FeedElement> getElements() {
        return elements == null ? Collections.emptyList() : Collections.unmodifiableList(elements);
    }

    @Nullable
    public String getNextPageUrl() {
        return nextPageUrl;
    }

    @Nullable
    public String getUpdatesUrl() {
        return updatesUrl;
    }

    /**
     * Declared as an inner class, so every FeedElement is tied to an enclosing FeedPage instance;
     * its dates, like FeedItem's, stay raw strings.
     */
    public class FeedElement {
        @SerializedName("actor")
        private UserProfile actor;
        @SerializedName("body")
        private RichText body;
        @SerializedName("createdDate")
        private String createdDate;
        @SerializedName("id")
        private String id;
        @SerializedName("modifiedDate")
        private String modifiedDate;
        @SerializedName("photoUrl")
        private String photoUrl;
        @SerializedName("type")
        private String type;
        @SerializedName("url")
        private String url;
        @SerializedName("visibility")
        private String visibility;

        @Nullable
        public UserProfile getActor() {
            return actor;
        }

        @Nullable
        public RichText getBody() {
            return body;
        }

        @Nullable
        public String getCreatedDate() {
            return createdDate;
        }

        @Nullable
        public String getId() {
            return id;
        }

        @Nullable
        public String getModifiedDate() {
            return modifiedDate;
        }

        @Nullable
        public String getPhotoUrl() {
            return photoUrl;
        }

        @Nullable
        public String getType() {
            return type;
        }

        @Nullable
        public String getUrl() {
            return url;
        }

        @Nullable
        public String getVisibility() {
            return visibility;
        }
    }

}
