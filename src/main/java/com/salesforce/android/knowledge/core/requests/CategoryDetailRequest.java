/*
 * Holds the id of one data category and routes it through a builder to
 * KnowledgeClient.fetchCategoryDetail, whose Async yields a DataCategoryList.
 */
package com.salesforce.android.knowledge.core.requests;

import com.salesforce.android.knowledge.core.KnowledgeClient;
import com.salesforce.android.service.common.utilities.control.Async;

import com.salesforce.android.knowledge.core.model.DataCategoryList;

public class CategoryDetailRequest extends KnowledgeRequest {

    private final String categoryId;

    /* package */ CategoryDetailRequest(CategoryDetailBuilder builder) {
        super(builder);
        this.categoryId = builder.categoryId;
    }

    /**
     * The id is stored without validation. Both fields are final, so a different category needs a
     * new builder.
     */
    public static CategoryDetailBuilder forCategoryId(String categoryId) {
        return new CategoryDetailBuilder(categoryId);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public static class CategoryDetailBuilder extends KnowledgeRequestBuilder<CategoryDetailBuilder> {

        final String categoryId;

        /* package */ CategoryDetailBuilder(String categoryId) {
            super();
            this.categoryId = categoryId;
        }

        public CategoryDetailRequest build() {
            return new CategoryDetailRequest(this);
        }

        @Override
        protected CategoryDetailBuilder self() {
            return this;
        }

        /**
         * build() runs on every call, so each execution sends its own request object to the
         * client.
         */
        public Async<DataCategoryList> execute(KnowledgeClient client) {
            return client.fetchCategoryDetail(this.build());
        }

    }
}
