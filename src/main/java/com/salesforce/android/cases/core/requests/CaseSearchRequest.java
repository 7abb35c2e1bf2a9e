/*
 * Request that carries one case id. forCase turns on caching and cached returns, and sets refresh
 * to false explicitly.
 */
package com.salesforce.android.cases.core.requests;

public class CaseSearchRequest extends BaseCaseRequest {
    private final String caseId;

    CaseSearchRequest(Builder builder) {
        super(builder);
        caseId = builder.caseId;
    }

    /**
     * Creates a request for the given case
     *
     * @return the built request
     */
    public static CaseSearchRequest forCase(String caseId) {
        // Compared with CaseListRequest.forCase, only the refresh flag differs: it is false here
        // and true there.
        return new Builder(caseId).cacheResults(true).returnCachedResults(true).refreshResults(false).build();
    }

    public String getCaseId() {
        return caseId;
    }

    public static class Builder extends AbstractBuilder<Builder> {
        private String caseId;

        public Builder(String caseId) {
            this.caseId = caseId;
        }

        public CaseSearchRequest build() {
            return new CaseSearchRequest(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
