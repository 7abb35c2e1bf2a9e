/*
 * Requests the data category groups. It carries no fields beyond the base request, so the builder
 * only supplies self() and an execute() that calls KnowledgeClient.fetchCategories.
 */
package com.salesforce.android.knowledge.core.requests;

import com.salesforce.android.knowledge.core.KnowledgeClient;
import com.salesforce.android.service.common.utilities.control.Async;

import com.salesforce.android.knowledge.core.model.DataCategoryGroups;

public class CategoryRequest extends KnowledgeRequest {
    CategoryRequest(CategoryBuilder builder) {
        super(builder);
    }

    /**
     * Returns a new builder on each call.
     */
    public static CategoryBuilder newBuilder() {
        return new CategoryBuilder();
    }

    public static class CategoryBuilder extends KnowledgeRequestBuilder<CategoryBuilder> {

        CategoryBuilder() {
            super();
        }

        public CategoryRequest build() {
            return new CategoryRequest(this);
        }

        @Override
        protected CategoryBuilder self() {
            return this;
        }

        public Async<DataCategoryGroups> execute(KnowledgeClient client) {
            return client.fetchCategories(this.build());
        }
    }
}
