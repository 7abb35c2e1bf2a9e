/*
 * Converts one page of feed data into a CaseFeed. fromResponse walks the page's elements, skips
 * nulls and turns each one into a CaseFeedEntryData, while the page's current, next and updates
 * URLs are kept as three strings. Private helpers assemble each entry: toOwner wraps the element's
 * rich-text body, toRecord wraps the actor profile and nests its photo URLs through toHeaderInfo,
 * and both date strings are parsed with DateUtils.parseUtc. Each helper returns null for null
 * input, so a missing part of an element leaves the matching entry field null instead of failing.
 */
package com.salesforce.android.cases.core.internal.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.internal.http.response.FeedPage;
import com.salesforce.android.cases.core.internal.http.response.FeedPage.FeedElement;
import com.salesforce.android.cases.core.internal.util.DateUtils;
import com.salesforce.android.cases.core.model.CaseAttachment;
import com.salesforce.android.cases.core.model.CaseContactInfo;
import com.salesforce.android.cases.core.model.CaseDetail;
import com.salesforce.android.cases.core.model.CaseFeed;
import com.salesforce.android.cases.core.model.Owner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class CaseFormLayoutData implements CaseFeed {

    private String id;

    private String subtitle;

    private String title;

    private List<CaseAttachment> sections;

    public CaseFormLayoutData(String id, String subtitle, String title, List<CaseAttachment> sections) {
        this.id = id;
        this.subtitle = subtitle;
        this.title = title;
        this.sections = sections;
    }

    /**
     * Maps a user profile onto a CaseLinkData, and a null profile yields null, which leaves the
     * entry's link empty. The profile's photo URLs are converted through toHeaderInfo first, so a
     * profile without photos still builds, with a null contact.
     */
    private static CaseLinkData toRecord(com.salesforce.android.cases.core.internal.http.response.UserProfile profile) {
        if (profile == null) {
            return null;
        }
        return new CaseLinkData(profile.getIdOrName(), profile.getFirstName(), profile.getLastName(),
                profile.getDisplayNameOrName(), profile.getTitle(), profile.getCompanyName(),
                toHeaderInfo(profile.getPhoto()),
                profile.getType(),
                profile.isActive(),
                profile.isInThisCommunity());
    }

    /**
     * Wraps a rich-text body as a CaseOwnerData that holds its text and its rich-text flag; a null
     * body gives null.
     */
    private static CaseOwnerData toOwner(com.salesforce.android.cases.core.internal.http.response.RichText userProfile) {
        if (userProfile == null) {
            return null;
        }
        return new CaseOwnerData(userProfile.getText(), userProfile.isRichText());
    }

    /**
     * The element must be non-null, and fromResponse filters out nulls before calling. Body and
     * actor go through the null-tolerant helpers, and the created and modified strings are each
     * parsed with DateUtils.parseUtc.
     */
    private static CaseFeedEntryData toFeedEntry(@NonNull FeedElement element) {
        return new CaseFeedEntryData(element.getId(), element.getType(), toOwner(element.getBody()), toRecord(element.getActor()),
                element.getVisibility(), element.getPhotoUrl(), element.getUrl(), DateUtils.parseUtc(element.getCreatedDate()), DateUtils.parseUtc(element.getModifiedDate()));
    }

    /**
     * Copies the six photo URL values of a profile into a CaseHeaderInfoData in constructor order;
     * null photos give null.
     */
    private static CaseHeaderInfoData toHeaderInfo(com.salesforce.android.cases.core.internal.http.response.PhotoUrls photoUrls) {
        if (photoUrls == null) {
            return null;
        }
        return new CaseHeaderInfoData(photoUrls.getFullEmailPhotoUrl(), photoUrls.getLargePhotoUrl(),
                photoUrls.getPhotoVersionId(), photoUrls.getSmallPhotoUrl(),
                photoUrls.getStandardEmailPhotoUrl(), photoUrls.getUrl());
    }

    public static CaseFormLayoutData fromResponse(FeedPage feedPage) {
        List<CaseAttachment> entries = new ArrayList<>();
        // Element order is kept and null elements are dropped, so a page of [a, null, b] yields
        // two entries.
        for (FeedElement elem: feedPage.getElements()) {
            if (elem != null) {
                entries.add(toFeedEntry(elem));
            }
        }
        return new CaseFormLayoutData(feedPage.getCurrentPageUrl(), feedPage.getNextPageUrl(),
                feedPage.getUpdatesUrl(), entries);
    }

    @Nullable
    @Override
    public String getFeedId() {
        return title;
    }

    @NonNull
    @Override
    public List<? extends CaseAttachment> getItems() {
        // Null sections from the public constructor become an empty list.
        if (this.sections == null) {
            return Collections.emptyList();
        }
        // Callers get a read-only view, so add or remove throws UnsupportedOperationException,
        // while later changes to the backing list still show through the view.
        return Collections.unmodifiableList(this.sections);
    }

    @Nullable
    @Override
    public String getBody() {
        return subtitle;
    }

    @Nullable
    @Override
    public String getAuthorId() {
        return this.id;
    }

    /**
     * One feed element as a CaseAttachment, holding ids, type, visibility, two URL strings, the
     * converted body and actor, and two parsed dates. It does not override equals or hashCode, so
     * two entries compare by identity only.
     */
    public static class CaseFeedEntryData implements CaseAttachment {

        private String id;

        private String type;

        private Date updatedDate;

        private Owner owner;

        private CaseDetail link;

        private String visibility;

        private String content;

        private String contentType;

        private Date timestamp;

        /**
         * The parameter order differs from the field order; toFeedEntry passes id, type, owner,
         * link, visibility, photo URL, URL, created date and modified date in exactly this
         * sequence.
         */
        public CaseFeedEntryData(String id, String type, Owner owner, CaseDetail link, String visibility, String content, String contentType, Date timestamp, Date updatedDate) {
            this.link = link;
            this.owner = owner;
            this.timestamp = timestamp;
            this.id = id;
            this.updatedDate = updatedDate;
            this.content = content;
            this.type = type;
            this.contentType = contentType;
            this.visibility = visibility;
        }

        @Nullable
        @Override
        public String getType() {
            return type;
        }

        @Nullable
        @Override
        public String getFileName() {
            return contentType;
        }

        @Nullable
        @Override
        public Owner getOwner() {
            return owner;
        }

        @Nullable
        @Override
        public String getContentType() {
            return content;
        }

        @Nullable
        @Override
        public CaseDetail getCase() {
            return link;
        }

        @Nullable
        @Override
        public String getId() {
            return id;
        }

        @Nullable
        @Override
        public String getVisibility() {
            return visibility;
        }

        @Nullable
        @Override
        public Date getCreatedDate() {
            return timestamp;
        }

        @Nullable
        @Override
        public Date getUpdatedDate() {
            return updatedDate;
        }
    }

    /**
     * A small value class holding a name and a flag; equality and hashing both cover the two
     * fields.
     */
    public static class CaseOwnerData implements Owner {
        private boolean active;
        private String name;

        public CaseOwnerData(String name, boolean active) {
            this.active = active;
            this.name = name;
        }

        @Nullable
        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isActive() {
            return active;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            CaseOwnerData model = (CaseOwnerData) obj;
            // The primitive flag is compared first, then the name through Objects.equals, which
            // treats two nulls as equal.
            return active == model.active &&
                    Objects.equals(name, model.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(active, name);
        }
    }

    /**
     * A value class of six strings; equals and hashCode include all six, so two instances built
     * from the same photo URLs compare equal.
     */
    public static class CaseHeaderInfoData implements CaseContactInfo {
        private String header;
        private String subheader;
        private String icon;
        private String color;
        private String tooltip;
        private String badge;

        public CaseHeaderInfoData(String header, String subheader, String icon, String color, String tooltip, String badge) {
            this.header = header;
            this.subheader = subheader;
            this.icon = icon;
            this.color = color;
            this.tooltip = tooltip;
            this.badge = badge;
        }

        @Nullable
        @Override
        public String getPhone() {
            return badge;
        }

        @Nullable
        @Override
        public String getEmail() {
            return tooltip;
        }

        @Nullable
        @Override
        public String getStreet() {
            return subheader;
        }

        @Nullable
        @Override
        public String getCity() {
            return header;
        }

        @Nullable
        @Override
        public String getState() {
            return color;
        }

        @Nullable
        @Override
        public String getCountry() {
            return icon;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            CaseHeaderInfoData model = (CaseHeaderInfoData) obj;
            // All six fields must match null-safely, and a single differing field makes the two
            // objects unequal.
            return Objects.equals(header, model.header) &&
                    Objects.equals(subheader, model.subheader) &&
                    Objects.equals(icon, model.icon) &&
                    Objects.equals(color, model.color) &&
                    Objects.equals(tooltip, model.tooltip) &&
                    Objects.equals(badge, model.badge);
        }

        @Override
        public int hashCode() {
            return Objects.hash(header, subheader, icon, color, tooltip, badge);
        }
    }

    /**
     * A value class describing a linked record, filled by toRecord from an actor profile. Its
     * equality spans all ten fields, including the nested contact, which is compared through that
     * object's own equals.
     */
    public static class CaseLinkData implements CaseDetail {
        private String id;
        private String priority;
        private String status;
        private CaseContactInfo contact;
        private String origin;
        private String subject;
        private boolean isPublic;
        private boolean isOpen;
        private String title;
        private String type;

        public CaseLinkData(String id, String priority, String status, String origin, String subject, String type, CaseContactInfo contact, String title, boolean isOpen, boolean isPublic) {
            this.priority = priority;
            this.origin = origin;
            this.id = id;
            this.isPublic = isPublic;
            this.isOpen = isOpen;
            this.status = status;
            this.subject = subject;
            this.contact = contact;
            this.title = title;
            this.type = type;
        }

        @Override
        public String getId() {
            return id;
        }

        @Nullable
        @Override
        public String getSubject() {
            return type;
        }

        @Nullable
        @Override
        public String getStatus() {
            return status;
        }

        @Nullable
        @Override
        public String getPriority() {
            return priority;
        }

        @Override
        public String getOrigin() {
            return origin;
        }

        @Nullable
        @Override
        public CaseContactInfo getContact() {
            return contact;
        }

        @Nullable
        @Override
        public String getType() {
            return title;
        }

        @Nullable
        @Override
        public String getTitle() {
            return subject;
        }

        @Override
        public boolean isOpen() {
            return isOpen;
        }

        @Override
        public boolean isPublic() {
            return isPublic;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            CaseLinkData model = (CaseLinkData) obj;
            // The booleans are checked first for a cheap early exit, then each reference field is
            // compared through Objects.equals.
            return isPublic == model.isPublic &&
                    isOpen == model.isOpen &&
                    Objects.equals(priority, model.priority) &&
                    Objects.equals(status, model.status) &&
                    Objects.equals(contact, model.contact) &&
                    Objects.equals(origin, model.origin) &&
                    Objects.equals(subject, model.subject) &&
                    Objects.equals(id, model.id) &&
                    Objects.equals(title, model.title) &&
                    Objects.equals(type, model.type);
        }

        @Override
        public int hashCode() {
            // Covers the same ten fields as equals, though in a different order, so equal objects
            // still produce equal hashes.
            return Objects.hash(type, origin, priority, id, isOpen, isPublic, status, contact, subject, title);
        }
    }
}
