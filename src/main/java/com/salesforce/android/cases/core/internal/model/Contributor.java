/*
 * Turns one list view from a ListViewCollection response into a CaseTopic. fromResponse passes id,
 * label and developer name positionally into a constructor ordered userId, email, name, so getId
 * returns the id, getSummary the label and getTopicName the developer name. A null list view
 * throws a NullPointerException at the first getter call.
 */
package com.salesforce.android.cases.core.internal.model;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.http.response.ListViewCollection;
import com.salesforce.android.cases.core.model.CaseTopic;

/**
 * Data model class that represents a {@link CaseTopic}.
 */
public class Contributor implements CaseTopic {

    private String name;
    private String userId;
    private String email;

    /**
     * Parameter order differs from field order, and fromResponse relies on it.
     */
    Contributor(String userId, String email, String name) {
        this.name = name;
        this.userId = userId;
        this.email = email;
    }

    /**
     * Generates a new {@link Contributor} from a given {@link com.salesforce.android.cases.core.internal.http.response.ListViewCollection.ListView}.
     */
    public static Contributor fromResponse(ListViewCollection.ListView listView) {
        return new Contributor(
                listView.getId(),
                listView.getLabel(),
                listView.getDeveloperName()
        );
    }

    @NonNull
    @Override
    public String getTopicName() {
        return this.name;
    }

    @NonNull
    @Override
    public String getId() {
        return this.userId;
    }

    @NonNull
    @Override
    public String getSummary() {
        return this.email;
    }
}
