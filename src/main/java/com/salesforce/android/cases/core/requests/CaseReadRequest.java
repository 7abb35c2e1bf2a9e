/*
 * Request that carries one case id. Its Builder overrides shouldCacheResults and
 * shouldReturnCachedResults to always return true. As a result, whatever is passed to the cache
 * setters has no effect on what these two methods report.
 */
package com.salesforce.android.cases.core.requests;

public class CaseReadRequest extends BaseCaseRequest {
    private String caseId;

    CaseReadRequest(Builder builder) {
        super(builder);
        caseId = builder.caseId;
    }

    /**
     * Creates a request for the given case
     *
     * @return the built request
     */
    public static CaseReadRequest forCase(String caseId) {
        // Sets only refreshResults(false). Caching needs no setting here because the Builder's
        // overrides fix both cache flags at true.
        return new CaseReadRequest.Builder(caseId).refreshResults(false).build();
    }

    public String getCaseId() {
        return caseId;
    }

    public static class Builder extends AbstractBuilder<Builder> {
        private final String caseId;

        public Builder(String caseId) {
            this.caseId = caseId;
        }

        @Override
        public boolean shouldCacheResults() {
            return true;
        }

        @Override
        public boolean shouldReturnCachedResults() {
            return true;
        }

        public CaseReadRequest build() {
            return new CaseReadRequest(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
