/*
 * Request that carries one case id. forCase builds it with caching and cached returns turned on.
 * The Builder allows any other combination.
 */
package com.salesforce.android.cases.core.requests;

public class CaseTopicRequest extends BaseCaseRequest {
    private String caseId;

    CaseTopicRequest(Builder builder) {
        super(builder);
        this.caseId = builder.caseId;
    }

    /**
     * Same settings as CaseFlagRequest.forCase. refreshResults is not set, so its value comes from
     * AbstractBuilder.
     */
    public static CaseTopicRequest forCase(String caseId) {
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

        public CaseTopicRequest build() {
            return new CaseTopicRequest(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
