/*
 * Holds the list of data category groups for a request, built from varargs with of, from an
 * existing list with wrap, or from a response payload with fromResponse, which converts each group
 * item through DataCategoryGroup.fromResponse and keeps the response order.
 */
package com.salesforce.android.knowledge.core.internal.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.salesforce.android.knowledge.core.internal.http.response.DataCategoryGroupsPayload;
import com.salesforce.android.knowledge.core.internal.http.response.DataCategoryGroupsPayload.DataCategoryGroupItem;

public class DataCategoryGroups implements com.salesforce.android.knowledge.core.model.DataCategoryGroups {

    private final List<com.salesforce.android.knowledge.core.model.DataCategoryGroup> groups;

    DataCategoryGroups(List<com.salesforce.android.knowledge.core.model.DataCategoryGroup> groups) {
        this.groups = groups;
    }

    public static com.salesforce.android.knowledge.core.model.DataCategoryGroups of(com.salesforce.android.knowledge.core.model.DataCategoryGroup... groups) {
        // Arrays.asList gives a fixed-size list backed by the array, so the caller's array and
        // this list share their elements.
        return new DataCategoryGroups(Arrays.asList(groups));
    }

    public static com.salesforce.android.knowledge.core.model.DataCategoryGroups wrap(List<com.salesforce.android.knowledge.core.model.DataCategoryGroup> groups) {
        // Stores the caller's list itself; no copy is made.
        return new DataCategoryGroups(groups);
    }

    public static com.salesforce.android.knowledge.core.model.DataCategoryGroups fromResponse(DataCategoryGroupsPayload groups) {
        List<DataCategoryGroupItem> items = groups.getGroups();
        List<com.salesforce.android.knowledge.core.model.DataCategoryGroup> wrappers = new ArrayList<>(items.size());
        for (DataCategoryGroupItem item : items) {
            wrappers.add(DataCategoryGroup.fromResponse(item));
        }
        return new DataCategoryGroups(wrappers);
    }

    @Override
    public List<com.salesforce.android.knowledge.core.model.DataCategoryGroup> getGroups() {
        // Returns the stored list directly, so it can be modified exactly when the list given at
        // construction can.
        return groups;
    }

}
