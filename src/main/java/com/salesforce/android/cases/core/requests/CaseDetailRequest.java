package com.salesforce.android.cases.core.requests;

/**
 * A request for a single case specified by {@link #getCaseId()}.
 */
public class CaseDetailRequest extends BaseCaseRequest {
    private final String caseId;

    /**
     * Package-private; instances come only from the Builder, which fixes the case id at
     * construction.
     */
    CaseDetailRequest(Builder builder) {
        super(builder);
        caseId = builder.caseId;
    }

    public String getCaseId() {
        return caseId;
    }

    /**
     * Builder pattern to build a {@link CaseDetailRequest}
     */
    public static class Builder extends AbstractBuilder<Builder> {
        private final String caseId;

        public Builder(String caseId) {
            this.caseId = caseId;
        }

        /**
         * There is no factory here, so cache behaviour follows the builder's defaults or explicit
         * setter calls.
         */
        public CaseDetailRequest build() {
            return new CaseDetailRequest(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
