package com.salesforce.android.cases.core.requests;

import com.salesforce.android.service.common.fetchsave.requests.BaseRequest;

/**
 * An abstract {@link BaseRequest} for case operations.
 */
public abstract class BaseCaseRequest extends BaseRequest {
    /**
     * Constructs a new request based on the input builder
     *
     * @param builder {@link AbstractBuilder} to use to build the request
     */
    BaseCaseRequest(AbstractBuilder builder) {
        // Package-private constructor, so only request classes in this package can subclass this.
        super(builder);
    }
}
