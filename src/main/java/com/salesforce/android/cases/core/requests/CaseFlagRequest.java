/*
 * Request that carries one case id. forCase builds it with results cached and also served from the
 * cache. Callers who want other settings can use the Builder directly.
 */
package com.salesforce.android.cases.core.requests;

public class CaseFlagRequest extends BaseCaseRequest {
    private String caseId;

    CaseFlagRequest(Builder builder) {
        super(builder);
        caseId = builder.caseId;
    }

    /**
     * Creates a request for the given case
     *
     * @return the built request
     */
    public static CaseFlagRequest forCase(String caseId) {
        // cacheResults(true) keeps the result. returnCachedResults(true) lets a kept result be
        // returned for this request.
        return new Builder(caseId).cacheResults(true).returnCachedResults(true).build();
    }

    public String getCaseId() {
        return caseId;
    }

    public static class Builder extends AbstractBuilder<Builder> {
        private String caseId;

        public Builder(String caseId) {
            this.caseId = caseId;
        }

        public CaseFlagRequest build() {
            return new CaseFlagRequest(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
