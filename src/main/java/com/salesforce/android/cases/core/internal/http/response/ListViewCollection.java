package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;

import a6.c_2;

import java.util.Collections;
import java.util.List;

public class ListViewCollection {
    @c_2("listviews")
    private List<ListView2> listviews;
    @c_2("size")
    private int size;

    @NonNull
    public List<ListView2> getListViews() {
        // Never null: an absent list yields an empty read-only view. size is a separately stored
        // count that reads 0 when unset.
        return listviews == null ? Collections.emptyList() : Collections.unmodifiableList(listviews);
    }

    public int getSize() {
        return size;
    }

    /**
     * This is a non-static inner class, so each ListView2 needs an enclosing ListViewCollection
     * instance.
     */
    public class ListView2{
        @c_2("developerName")
        private String developerName;
        @c_2("id")
        private String id;
        @c_2("label")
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
