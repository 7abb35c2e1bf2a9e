package com.salesforce.android.cases.core;

import com.salesforce.android.service.common.fetchsave.requests.BaseRequest;

/**
 * Base of the case request builders: the cache options of a request.
 */
public abstract class RequestBuilder<T extends RequestBuilder<T>> extends BaseRequest.AbstractBuilder<T> {
}
