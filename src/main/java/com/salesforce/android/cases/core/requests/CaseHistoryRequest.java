/*
 * Request that carries a single case id. forCase is the shortcut that turns on both caching and
 * cached returns. The Builder allows other cache settings.
 */
package com.salesforce.android.cases.core.requests;

public class CaseHistoryRequest extends BaseCaseRequest {
    private final String caseId;

    CaseHistoryRequest(Builder builder) {
        super(builder);
        caseId = builder.caseId;
    }

    /**
     * Creates a request for the given case
     *
     * @return the built request
     */
    public static CaseHistoryRequest forCase(String caseId) {
        // Same cache settings as CaseFlagRequest.forCase and CaseTopicRequest.forCase.
        // refreshResults is left at its builder default.
        return new Builder(caseId).cacheResults(true).returnCachedResults(true).build();
    }

    public String getCaseId() {
        return caseId;
    }

    public static class Builder extends AbstractBuilder<Builder> {
        private final String caseId;

        public Builder(String caseId) {
            this.caseId = caseId;
        }

        public CaseHistoryRequest build() {
            return new CaseHistoryRequest(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
