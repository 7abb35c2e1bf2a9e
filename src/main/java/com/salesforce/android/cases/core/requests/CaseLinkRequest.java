/*
 * Immutable request that pairs a case id with an owner id. It is built with a Builder whose
 * constructor takes both ids. Cache options come from AbstractBuilder and stay at its defaults
 * unless the caller sets them.
 */
package com.salesforce.android.cases.core.requests;

/**
 * A request linking the case specified by {@link #getCaseId()} to an owner.
 */
public class CaseLinkRequest extends BaseCaseRequest {
    private final String caseId;
    private final String ownerId;

    CaseLinkRequest(Builder builder) {
        super(builder);
        caseId = builder.caseId;
        ownerId = builder.ownerId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getCaseId() {
        return caseId;
    }

    /**
     * Builder pattern to build a {@link CaseLinkRequest}
     */
    public static class Builder extends AbstractBuilder<Builder> {
        private String caseId;
        private String ownerId;

        /**
         * Takes the case id first, then the owner id. Both are plain strings, so a call with the
         * two swapped still compiles.
         */
        public Builder(String caseId, String ownerId) {
            this.caseId = caseId;
            this.ownerId = ownerId;
        }

        public CaseLinkRequest build() {
            return new CaseLinkRequest(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
