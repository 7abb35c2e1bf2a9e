package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import a6.c_2;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

/**
 * Apart from extraFields, every field here is assigned only from outside this class. Any getter
 * can therefore return null, and the boolean flags read false when never set.
 */
public class CaseRecord {
    @c_2("AssetId")
    private String assetId;
    @c_2("CaseNumber")
    private String caseNumber;
    @c_2("ClosedDate")
    private Date closedDate;
    @c_2("CommunityId")
    private String communityId;
    @c_2("ContactId")
    private String contactId;
    @c_2("CreatedById")
    private String createdById;
    @c_2("CreatedDate")
    private Date createdDate;
    @c_2("CreatorFullPhotoUrl")
    private String creatorFullPhotoUrl;
    @c_2("CreatorName")
    private String creatorName;
    @c_2("CreatorSmallPhotoUrl")
    private String creatorSmallPhotoUrl;
    /**
     * Unlike the other fields, this one carries no annotation and is filled only through
     * setExtraFields.
     */
    private Map<String, String> extraFields;
    @c_2("Description")
    private String description;
    @c_2("FeedItemId")
    private String feedItemId;
    @c_2("HasCommentsUnreadByOwner")
    private boolean commentsUnreadByOwner;
    @c_2("HasSelfServiceComments")
    private boolean selfServiceComments;
    @c_2("Id")
    private String id;
    @c_2("IsClosed")
    private boolean closed;
    @c_2("IsDeleted")
    private boolean deleted;
    @c_2("IsEscalated")
    private boolean escalated;
    @c_2("LastModifiedById")
    private String lastModifiedById;
    @c_2("LastModifiedDate")
    private Date lastModifiedDate;
    @c_2("LastReferencedDate")
    private Date lastReferencedDate;
    @c_2("LastViewedDate")
    private Date lastViewedDate;
    @c_2("OwnerId")
    private String ownerId;
    @c_2("Priority")
    private String priority;
    @c_2("Reason")
    private String reason;
    @c_2("RecordTypeId")
    private String recordTypeId;
    @c_2("SourceId")
    private String sourceId;
    @c_2("Status")
    private String status;
    @c_2("Subject")
    private String subject;
    @c_2("SuppliedEmail")
    private String suppliedEmail;
    @c_2("SuppliedName")
    private String suppliedName;
    @c_2("Type")
    private String type;

    @Nullable
    public String getAssetId() {
        return assetId;
    }

    @Nullable
    public String getCaseNumber() {
        return caseNumber;
    }

    /**
     * The Date instance is returned as stored, not copied, so a caller that mutates it changes
     * this record.
     */
    @Nullable
    public Date getClosedDate() {
        return closedDate;
    }

    @Nullable
    public String getCommunityId() {
        return communityId;
    }

    @Nullable
    public String getContactId() {
        return contactId;
    }

    @Nullable
    public String getCreatedById() {
        return createdById;
    }

    @Nullable
    public Date getCreatedDate() {
        return createdDate;
    }

    @Nullable
    public String getCreatorFullPhotoUrl() {
        return creatorFullPhotoUrl;
    }

    @Nullable
    public String getCreatorName() {
        return creatorName;
    }

    @Nullable
    public String getCreatorSmallPhotoUrl() {
        return creatorSmallPhotoUrl;
    }

    @NonNull
    public Map<String, String> getExtraFields() {
        // Never null: an unset map yields an empty map. Otherwise the result is a read-only view
        // over the stored map, so later changes to that map still show through it.
        return extraFields == null ? Collections.emptyMap() : Collections.unmodifiableMap(extraFields);
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getFeedItemId() {
        return feedItemId;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getLastModifiedById() {
        return lastModifiedById;
    }

    @Nullable
    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    @Nullable
    public Date getLastReferencedDate() {
        return lastReferencedDate;
    }

    @Nullable
    public Date getLastViewedDate() {
        return lastViewedDate;
    }

    @Nullable
    public String getOwnerId() {
        return ownerId;
    }

    @Nullable
    public String getPriority() {
        return priority;
    }

    @Nullable
    public String getReason() {
        return reason;
    }

    @Nullable
    public String getRecordTypeId() {
        return recordTypeId;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    @Nullable
    public String getStatus() {
        return status;
    }

    @Nullable
    public String getSubject() {
        return subject;
    }

    @Nullable
    public String getSuppliedEmail() {
        return suppliedEmail;
    }

    @Nullable
    public String getSuppliedName() {
        return suppliedName;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public boolean hasCommentsUnreadByOwner() {
        return commentsUnreadByOwner;
    }

    public boolean hasSelfServiceComments() {
        return selfServiceComments;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isEscalated() {
        return escalated;
    }

    /**
     * Keeps the caller's map by reference rather than copying it. Any later change the caller
     * makes to that map is visible through getExtraFields.
     */
    public void setExtraFields(@NonNull Map<String, String> extraFields) {
        this.extraFields = extraFields;
    }
}
