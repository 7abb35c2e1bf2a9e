/*
 * Holds a list views response: the parsed ListView entries, each with developer name, id and
 * label, and the size count read from its own key.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ListViewCollection {
    @SerializedName("listviews")
    private List<ListView> listviews;
    @SerializedName("size")
    private int size;

    /**
     * Never null: a missing listviews key gives an empty list, otherwise a read-only view.
     */
    @NonNull
    public List<ListView> getListViews() {
        return listviews == null ? Collections.emptyList() : Collections.unmodifiableList(listviews);
    }

    /**
     * Read from the size key, not recomputed from getListViews(), so the two are independent
     * values.
     */
    public int getSize() {
        return size;
    }

    /**
     * This is a non-static inner class, so each ListView needs an enclosing ListViewCollection
     * instance.
     */
    public class ListView{
        @SerializedName("developerName")
        private String developerName;
        @SerializedName("id")
        private String id;
        @SerializedName("label")
        private String label;

        public String getDeveloperName() {
            return developerName;
        }

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }
    }
}
