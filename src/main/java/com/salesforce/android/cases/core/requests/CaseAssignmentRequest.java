/*
 * Immutable request that names a case and the team and owner to assign it to, built through a
 * Builder. The Builder extends NoCacheRequest, so these requests never cache results and never
 * return cached ones. Calling cacheResults or returnCachedResults on the builder throws.
 */
package com.salesforce.android.cases.core.requests;

/**
 * A request to assign a case to an owner or a team.
 */
public class CaseAssignmentRequest extends BaseCaseRequest {
    private final String caseId;
    private final String teamId;
    private final String ownerId;

    CaseAssignmentRequest(Builder builder) {
        super(builder);
        caseId = builder.caseId;
        teamId = builder.teamId;
        ownerId = builder.ownerId;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    /**
     * Builder pattern to build a {@link CaseAssignmentRequest}
     */
    public static class Builder extends NoCacheRequest<Builder> {
        private final String ownerId;
        private final String caseId;
        private final String teamId;

        /**
         * Arguments come in the order owner, case, team, which differs from the order of the
         * getters. All three are plain strings, so swapping two of them still compiles and
         * silently builds the wrong request.
         */
        public Builder(String ownerId, String caseId, String teamId) {
            this.ownerId = ownerId;
            this.caseId = caseId;
            this.teamId = teamId;
        }

        public CaseAssignmentRequest build() {
            return new CaseAssignmentRequest(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
