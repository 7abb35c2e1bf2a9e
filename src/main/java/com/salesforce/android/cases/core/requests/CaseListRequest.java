/*
 * Request that carries a single case id. Among the forCase helpers in this package, only this one
 * sets refreshResults(true).
 */
package com.salesforce.android.cases.core.requests;

public class CaseListRequest extends BaseCaseRequest {
    private final String caseId;

    CaseListRequest(Builder builder) {
        super(builder);
        caseId = builder.caseId;
    }

    /**
     * Creates a request for the given case
     *
     * @return the built request
     */
    public static CaseListRequest forCase(String caseId) {
        // Turns on caching, cached returns and refresh together. The other forCase helpers either
        // leave refresh unset or set it to false.
        return new Builder(caseId).cacheResults(true).returnCachedResults(true).refreshResults(true).build();
    }

    public String getCaseId() {
        return caseId;
    }

    public static class Builder extends AbstractBuilder<Builder> {
        private String caseId;

        public Builder(String caseId) {
            this.caseId = caseId;
        }

        public CaseListRequest build() {
            return new CaseListRequest(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
