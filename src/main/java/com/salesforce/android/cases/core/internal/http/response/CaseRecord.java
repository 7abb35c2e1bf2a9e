/*
 * Carries one case record read from a JSON response whose keys are capitalised field names, each
 * mapped by @SerializedName onto a private field. The mapped fields have read accessors only, so
 * their values arrive through deserialisation. extraFields is the exception: it has no key mapping
 * and is filled afterwards through setExtraFields. The date fields are typed as Date, so the
 * parser in use must be able to turn the response's date values into Date objects.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

public class CaseRecord {
    @SerializedName("AssetId")
    private String assetId;
    @SerializedName("CaseNumber")
    private String caseNumber;
    /**
     * Stays null when the response omits ClosedDate; isClosed comes from its own IsClosed key and
     * is not derived from this date.
     */
    @SerializedName("ClosedDate")
    private Date closedDate;
    @SerializedName("CommunityId")
    private String communityId;
    @SerializedName("ContactId")
    private String contactId;
    @SerializedName("CreatedById")
    private String createdById;
    @SerializedName("CreatedDate")
    private Date createdDate;
    @SerializedName("CreatorFullPhotoUrl")
    private String creatorFullPhotoUrl;
    @SerializedName("CreatorName")
    private String creatorName;
    @SerializedName("CreatorSmallPhotoUrl")
    private String creatorSmallPhotoUrl;
    private Map<String, String> extraFields;
    @SerializedName("Description")
    private String description;
    @SerializedName("FeedItemId")
    private String feedItemId;
    /**
     * Boolean flags default to false when their key is absent, so a missing key reads the same as
     * an explicit false.
     */
    @SerializedName("HasCommentsUnreadByOwner")
    private boolean commentsUnreadByOwner;
    @SerializedName("HasSelfServiceComments")
    private boolean selfServiceComments;
    @SerializedName("Id")
    private String id;
    @SerializedName("IsClosed")
    private boolean closed;
    @SerializedName("IsDeleted")
    private boolean deleted;
    @SerializedName("IsEscalated")
    private boolean escalated;
    @SerializedName("LastModifiedById")
    private String lastModifiedById;
    @SerializedName("LastModifiedDate")
    private Date lastModifiedDate;
    @SerializedName("LastReferencedDate")
    private Date lastReferencedDate;
    @SerializedName("LastViewedDate")
    private Date lastViewedDate;
    @SerializedName("OwnerId")
    private String ownerId;
    @SerializedName("Priority")
    private String priority;
    @SerializedName("Reason")
    private String reason;
    @SerializedName("RecordTypeId")
    private String recordTypeId;
    @SerializedName("SourceId")
    private String sourceId;
    @SerializedName("Status")
    private String status;
    @SerializedName("Subject")
    private String subject;
    @SerializedName("SuppliedEmail")
    private String suppliedEmail;
    @SerializedName("SuppliedName")
    private String suppliedName;
    @SerializedName("Type")
    private String type;

    /**
     * Each nullable getter hands back the raw field, so an absent JSON key surfaces as null rather
     * than an empty string.
     */
    @Nullable
    public String getAssetId() {
        return assetId;
    }

    @Nullable
    public String getCaseNumber() {
        return caseNumber;
    }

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

    /**
     * Returns an empty map while extraFields is unset, otherwise a read-only view over the map
     * last passed to setExtraFields, so later changes to that map by its owner still show here.
     */
    @NonNull
    public Map<String, String> getExtraFields() {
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

    /**
     * Reads the IsClosed key directly and is independent of getClosedDate, so the two values are
     * not kept in step by this class.
     */
    public boolean isClosed() {
        return closed;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isEscalated() {
        return escalated;
    }

    public void setExtraFields(@NonNull Map<String, String> extraFields) {
        this.extraFields = extraFields;
    }
}
