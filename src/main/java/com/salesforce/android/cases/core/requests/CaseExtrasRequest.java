package com.salesforce.android.cases.core.requests;

import com.salesforce.android.cases.core.model.CaseExtras;

/**
 * A request carrying {@link CaseExtras} for the case specified by {@link #getCaseId()}.
 */
public class CaseExtrasRequest extends BaseCaseRequest {
    private final String caseId;
    private final CaseExtras extras;

    CaseExtrasRequest(Builder builder) {
        super(builder);
        caseId = builder.caseId;
        extras = builder.extras;
    }

    /**
     * Creates a request for the given case and extras
     *
     * @return the built request
     */
    public static CaseExtrasRequest create(String caseId, CaseExtras caseExtras) {
        // Do not chain cache setters here: the builder extends NoCacheRequest, where they throw
        // IllegalStateException. No null check is made on the extras.
        return new Builder(caseId, caseExtras).build();
    }

    /**
     * Returns the same extras object passed to the builder; it is not copied.
     */
    public CaseExtras getExtras() {
        return extras;
    }

    public String getCaseId() {
        return caseId;
    }

    /**
     * Builder pattern to build a {@link CaseExtrasRequest}
     */
    public static class Builder extends NoCacheRequest<Builder> {
        private final String caseId;
        private final CaseExtras extras;

        public Builder(String caseId, CaseExtras extras) {
            this.caseId = caseId;
            this.extras = extras;
        }

        public CaseExtrasRequest build() {
            return new CaseExtrasRequest(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
