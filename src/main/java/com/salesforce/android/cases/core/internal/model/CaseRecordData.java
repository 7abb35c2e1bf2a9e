/*
 * Holds a full case record as a flat set of thirty-three values: identity, contact and source ids,
 * supplied contact details, classification, text, status flags with their dates, audit ids and
 * dates, creator display data, and a map of custom fields. fromResponse copies each value from the
 * response CaseRecord one for one, in constructor order and with no conversion, so the response's
 * values and nulls pass straight through. No method reassigns a field after construction, every
 * accessor returns its stored value directly, and with no equals override two records compare by
 * identity.
 */
package com.salesforce.android.cases.core.internal.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.model.CaseRecord;

import java.util.Date;
import java.util.Map;

/**
 * Representation of the data that defines a case.
 */
public class CaseRecordData implements CaseRecord {
    private String id;
    private boolean deleted;
    private String caseNumber;
    private String contactId;
    private String assetId;
    private String feedItemId;
    private String sourceId;
    private String communityId;
    private String suppliedName;
    private String suppliedEmail;
    private String type;
    private String recordTypeId;
    private String status;
    private String reason;
    private String subject;
    private String priority;
    private String description;
    private boolean closed;
    private Date closedDate;
    private boolean escalated;
    private boolean hasCommentsUnreadByOwner;
    private boolean hasSelfServiceComments;
    private String ownerId;
    private Date createdDate;
    private String createdById;
    private Date lastModifiedDate;
    private String lastModifiedById;
    private Date lastViewedDate;
    private Date lastReferencedDate;
    private String creatorFullPhotoUrl;
    private String creatorSmallPhotoUrl;
    private String creatorName;
    /**
     * Holds the response's extra-fields map, the one value here that is not a single scalar.
     */
    private Map<String, String> customFields;

    /**
     * Takes all thirty-three values by position. Many neighbouring parameters share a type, String
     * or Date, so swapping two of them still compiles and silently misplaces data; any change to
     * this list must be matched in fromResponse.
     */
    public CaseRecordData(String id, boolean deleted, String caseNumber, String contactId,
                          String assetId, String feedItemId, String sourceId, String communityId,
                          String suppliedName, String suppliedEmail, String type,
                          String recordTypeId, String status, String reason, String subject, String priority,
                          String description, boolean closed, Date closedDate, boolean escalated,
                          boolean hasCommentsUnreadByOwner, boolean hasSelfServiceComments, String ownerId,
                          Date createdDate, String createdById, Date lastModifiedDate,
                          String lastModifiedById, Date lastViewedDate, Date lastReferencedDate,
                          String creatorFullPhotoUrl, String creatorSmallPhotoUrl, String creatorName,
                          Map<String, String> customFields) {
        this.id = id;
        this.deleted = deleted;
        this.caseNumber = caseNumber;
        this.contactId = contactId;
        this.assetId = assetId;
        this.feedItemId = feedItemId;
        this.sourceId = sourceId;
        this.communityId = communityId;
        this.suppliedName = suppliedName;
        this.suppliedEmail = suppliedEmail;
        this.type = type;
        this.recordTypeId = recordTypeId;
        this.status = status;
        this.reason = reason;
        this.subject = subject;
        this.priority = priority;
        this.description = description;
        this.closed = closed;
        this.closedDate = closedDate;
        this.escalated = escalated;
        this.hasCommentsUnreadByOwner = hasCommentsUnreadByOwner;
        this.hasSelfServiceComments = hasSelfServiceComments;
        this.ownerId = ownerId;
        this.createdDate = createdDate;
        this.createdById = createdById;
        this.lastModifiedDate = lastModifiedDate;
        this.lastModifiedById = lastModifiedById;
        this.lastViewedDate = lastViewedDate;
        this.lastReferencedDate = lastReferencedDate;
        this.creatorFullPhotoUrl = creatorFullPhotoUrl;
        this.creatorSmallPhotoUrl = creatorSmallPhotoUrl;
        this.creatorName = creatorName;
        this.customFields = customFields;
    }

    public static CaseRecordData fromResponse(com.salesforce.android.cases.core.internal.http.response.CaseRecord caseRecordDetail) {
        // The arguments follow the constructor's parameter list exactly, and the custom fields
        // come from the response's extra-fields map. This method makes no copy of the Date values
        // or of the map.
        return new CaseRecordData(
                caseRecordDetail.getId(),
                caseRecordDetail.isDeleted(),
                caseRecordDetail.getCaseNumber(),
                caseRecordDetail.getContactId(),
                caseRecordDetail.getAssetId(),
                caseRecordDetail.getFeedItemId(),
                caseRecordDetail.getSourceId(),
                caseRecordDetail.getCommunityId(),
                caseRecordDetail.getSuppliedName(),
                caseRecordDetail.getSuppliedEmail(),
                caseRecordDetail.getType(),
                caseRecordDetail.getRecordTypeId(),
                caseRecordDetail.getStatus(),
                caseRecordDetail.getReason(),
                caseRecordDetail.getSubject(),
                caseRecordDetail.getPriority(),
                caseRecordDetail.getDescription(),
                caseRecordDetail.isClosed(),
                caseRecordDetail.getClosedDate(),
                caseRecordDetail.isEscalated(),
                caseRecordDetail.hasCommentsUnreadByOwner(),
                caseRecordDetail.hasSelfServiceComments(),
                caseRecordDetail.getOwnerId(),
                caseRecordDetail.getCreatedDate(),
                caseRecordDetail.getCreatedById(),
                caseRecordDetail.getLastModifiedDate(),
                caseRecordDetail.getLastModifiedById(),
                caseRecordDetail.getLastViewedDate(),
                caseRecordDetail.getLastReferencedDate(),
                caseRecordDetail.getCreatorFullPhotoUrl(),
                caseRecordDetail.getCreatorSmallPhotoUrl(),
                caseRecordDetail.getCreatorName(),
                caseRecordDetail.getExtraFields()
        );
    }

    @Nullable
    @Override
    public String getCreatorSmallPhotoUrl() {
        return this.creatorSmallPhotoUrl;
    }

    @Nullable
    @Override
    public String getLastModifiedById() {
        return this.lastModifiedById;
    }

    @Nullable
    @Override
    public String getAssetId() {
        return this.assetId;
    }

    @Nullable
    @Override
    public String getOwnerId() {
        return this.ownerId;
    }

    @Nullable
    @Override
    public String getReason() {
        return this.reason;
    }

    @Nullable
    @Override
    public Date getLastViewedDate() {
        return this.lastViewedDate;
    }

    @Override
    public boolean hasSelfServiceComments() {
        return this.hasSelfServiceComments;
    }

    @Override
    public boolean isEscalated() {
        return this.escalated;
    }

    @Nullable
    @Override
    public Date getClosedDate() {
        return this.closedDate;
    }

    @Nullable
    @Override
    public String getSuppliedEmail() {
        return this.suppliedEmail;
    }

    @Nullable
    @Override
    public String getDescription() {
        return this.description;
    }

    @Nullable
    @Override
    public String getId() {
        return this.id;
    }

    @Nullable
    @Override
    public String getStatus() {
        return this.status;
    }

    @Nullable
    @Override
    public String getType() {
        return this.type;
    }

    @Nullable
    @Override
    public Date getLastModifiedDate() {
        return this.lastModifiedDate;
    }

    @Override
    public boolean isClosed() {
        return this.closed;
    }

    @Nullable
    @Override
    public Date getCreatedDate() {
        return this.createdDate;
    }

    @Nullable
    @Override
    public String getSubject() {
        return this.subject;
    }

    @Nullable
    @Override
    public String getCommunityId() {
        return this.communityId;
    }

    @Nullable
    @Override
    public String getCreatedById() {
        return this.createdById;
    }

    @Nullable
    @Override
    public String getCaseNumber() {
        return this.caseNumber;
    }

    @Nullable
    @Override
    public String getFeedItemId() {
        return this.feedItemId;
    }

    @Nullable
    @Override
    public String getContactId() {
        return this.contactId;
    }

    @Override
    public boolean isDeleted() {
        return this.deleted;
    }

    @Nullable
    @Override
    public String getRecordTypeId() {
        return this.recordTypeId;
    }

    @NonNull
    @Override
    public Map<String, String> getCustomFields() {
        // Returns the map handed in at construction, not a copy, so changes made through it are
        // visible to every holder of this record.
        return this.customFields;
    }

    @Nullable
    @Override
    public Date getLastReferencedDate() {
        return this.lastReferencedDate;
    }

    @Nullable
    @Override
    public String getCreatorName() {
        return this.creatorName;
    }

    @Nullable
    @Override
    public String getSourceId() {
        return this.sourceId;
    }

    @Nullable
    @Override
    public String getCreatorFullPhotoUrl() {
        return this.creatorFullPhotoUrl;
    }

    @Override
    public boolean hasCommentsUnreadByOwner() {
        return this.hasCommentsUnreadByOwner;
    }

    @Nullable
    @Override
    public String getPriority() {
        return this.priority;
    }

    @Nullable
    @Override
    public String getSuppliedName() {
        return this.suppliedName;
    }
}
