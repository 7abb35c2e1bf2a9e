/*
 * Common base for knowledge requests. Its builder is self-typed, so each subclass builder passes
 * itself as T and overrides self().
 */
package com.salesforce.android.knowledge.core.requests;

import com.salesforce.android.service.common.fetchsave.requests.BaseRequest;

public abstract class KnowledgeRequest extends BaseRequest {

    protected KnowledgeRequest(KnowledgeRequestBuilder builder) {
        super(builder);
    }

    public static abstract class KnowledgeRequestBuilder<T extends KnowledgeRequestBuilder<T>>
            extends BaseRequest.Builder<T> {

    }
}
