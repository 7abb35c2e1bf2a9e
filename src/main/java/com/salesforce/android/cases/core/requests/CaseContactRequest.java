/*
 * Immutable request that ties a case to a contact and an owner. The three ids pass from the
 * Builder's constructor into the request when build is called. The Builder extends AbstractBuilder
 * directly rather than NoCacheRequest, so its cache settings can still be set by the caller.
 */
package com.salesforce.android.cases.core.requests;

import androidx.annotation.NonNull;

/**
 * A request relating a case to a contact and an owner.
 */
public class CaseContactRequest extends BaseCaseRequest {
    private final String contactId;
    private final String ownerId;
    private final String caseId;

    CaseContactRequest(@NonNull Builder builder) {
        super(builder);
        caseId = builder.caseId;
        contactId = builder.contactId;
        ownerId = builder.ownerId;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getContactId() {
        return contactId;
    }

    /**
     * Builder pattern to build a {@link CaseContactRequest}
     */
    public static class Builder extends AbstractBuilder<Builder> {
        private final String caseId;
        private final String contactId;
        private final String ownerId;

        /**
         * Takes the case, contact and owner ids in that order. The non-null annotations are lint
         * hints; they do not check anything at runtime.
         */
        public Builder(@NonNull String caseId, @NonNull String contactId, @NonNull String ownerId) {
            this.caseId = caseId;
            this.contactId = contactId;
            this.ownerId = ownerId;
        }

        public CaseContactRequest build() {
            return new CaseContactRequest(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
