package com.salesforce.android.cases.core.requests;

/**
 * A default case request.
 */
public class CaseDefaultRequest extends BaseCaseRequest {

    CaseDefaultRequest(AbstractBuilder builder) {
        super(builder);
    }

    /**
     * Creates the default request
     */
    public static CaseDefaultRequest createDefault() {
        // Carries no case id; caching and returning cached results are on, and refresh stays at
        // the builder default.
        return new Builder().returnCachedResults(true).cacheResults(true).build();
    }

    /**
     * Builder pattern to build a {@link CaseDefaultRequest}
     */
    public static class Builder extends AbstractBuilder<Builder> {

        public Builder() {
        }

        public CaseDefaultRequest build() {
            return new CaseDefaultRequest(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
