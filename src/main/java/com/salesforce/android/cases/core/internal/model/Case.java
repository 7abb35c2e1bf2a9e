/*
 * Turns one FeedItem response into a CaseShare whose getters return the stored values unchanged.
 * fromResponse is the only way to create one, since the constructor is private. It hands the
 * actor, the body and the actor's photo URLs to the static build helpers, which make the nested
 * Article, Owner and Contact holders. Each helper returns null for a null input, so a response
 * missing one of these parts gives null from the matching getter instead of an exception. Nothing
 * here has setters, so a Case and its nested objects do not change after they are built.
 */
package com.salesforce.android.cases.core.internal.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.internal.http.response.FeedItem;
import com.salesforce.android.cases.core.internal.http.response.PhotoUrls;
import com.salesforce.android.cases.core.internal.http.response.RichText;
import com.salesforce.android.cases.core.internal.http.response.UserProfile;
import com.salesforce.android.cases.core.internal.util.DateUtils;
import com.salesforce.android.cases.core.model.CaseContactInfo;
import com.salesforce.android.cases.core.model.CaseDetail;
import com.salesforce.android.cases.core.model.CaseShare;

import java.util.Date;

/**
 * Data model of a {@link CaseShare}, built from a {@link FeedItem} response.
 */
public class Case implements CaseShare {

    /**
     * Set only by the private constructor, which takes these in the declared order.
     */
    private Article parent;
    private Owner owner;
    private Date createdDate;
    private String caseId;
    private Date closedDate;
    private String subject;
    private String type;
    private String description;
    private String visibility;

    private Case(Article parent, Owner owner, Date createdDate, String caseId, Date closedDate, String subject, String type, String description, String visibility) {
        this.parent = parent;
        this.owner = owner;
        this.createdDate = createdDate;
        this.caseId = caseId;
        this.closedDate = closedDate;
        this.subject = subject;
        this.type = type;
        this.description = description;
        this.visibility = visibility;
    }

    /**
     * Maps the actor profile into an Article by position: idOrName becomes the id, isActive
     * becomes isOpen and isInThisCommunity becomes isPublic, while the profile's photo URLs go
     * through buildContact. A null actor gives a null Article, and a profile without photo URLs
     * gives an Article with a null contact.
     */
    private static Article buildParent(UserProfile userProfile) {
        if (userProfile == null) {
            return null;
        }
        return new Article(userProfile.getIdOrName(),
                userProfile.getFirstName(),
                userProfile.getLastName(),
                userProfile.getDisplayNameOrName(),
                userProfile.getTitle(),
                userProfile.getCompanyName(),
                buildContact(userProfile.getPhoto()),
                userProfile.getType(),
                userProfile.isActive(),
                userProfile.isInThisCommunity());
    }

    /**
     * The body text becomes the owner's getName and the body's rich-text flag becomes isActive; a
     * null body gives a null owner.
     */
    private static Owner buildOwner(RichText richText) {
        if (richText == null) {
            return null;
        }
        return new Owner(richText.getText(),
                            richText.isRichText());
    }

    /**
     * Returns null when the profile has no photo URLs, which leaves the Article's getContact null.
     */
    private static Contact buildContact(PhotoUrls photoUrls) {
        if (photoUrls == null) {
            return null;
        }
        return new Contact(photoUrls.getFullEmailPhotoUrl(),
                photoUrls.getLargePhotoUrl(),
                photoUrls.getPhotoVersionId(),
                photoUrls.getSmallPhotoUrl(),
                photoUrls.getStandardEmailPhotoUrl(),
                photoUrls.getUrl());
    }

    /**
     * Generates a new {@link Case} from a given {@link FeedItem}.
     */
    public static Case fromResponse(@NonNull FeedItem feedItem) {
        // Each argument fills the field at the same position of the private constructor. The
        // modified date becomes closedDate, the photo URL the subject and the URL the description.
        // Both dates go through DateUtils.parseUtc.
        return new Case(
                buildParent(feedItem.getActor()),
                buildOwner(feedItem.getBody()),
                DateUtils.parseUtc(feedItem.getCreatedDate()),
                feedItem.getId(),
                DateUtils.parseUtc(feedItem.getModifiedDate()),
                feedItem.getPhotoUrl(),
                feedItem.getType(),
                feedItem.getUrl(),
                feedItem.getVisibility()
        );
    }

    /**
     * getRecipient, getSharedDate and getAccessLevel read the fields filled from the URL, the
     * parsed modified date and the photo URL, so callers get those feed item values under these
     * names.
     */
    @Nullable
    @Override
    public String getRecipient() {
        return this.description;
    }

    @Nullable
    @Override
    public Date getSharedDate() {
        return this.closedDate;
    }

    @Nullable
    @Override
    public String getAccessLevel() {
        return this.subject;
    }

    @Nullable
    @Override
    public CaseDetail getCase() {
        // Returns the Article built from the actor, or null when the feed item had no actor.
        return this.parent;
    }

    @Nullable
    @Override
    public com.salesforce.android.cases.core.model.Owner getOwner() {
        // The fully qualified return type is needed because the nested Owner class shadows the
        // Owner interface name inside this file.
        return this.owner;
    }

    @Nullable
    @Override
    public String getId() {
        return this.caseId;
    }

    @Nullable
    @Override
    public String getType() {
        return this.type;
    }

    @Nullable
    @Override
    public String getVisibility() {
        return this.visibility;
    }

    @Nullable
    @Override
    public Date getExpiryDate() {
        // Returns createdDate, which holds the feed item's parsed creation date.
        return createdDate;
    }


    /**
     * Fields come from a UserProfile through buildParent. getSubject gives the first name,
     * getStatus the last name, getOrigin the display name and getPriority the company name.
     */
    public static class Article implements CaseDetail {

        private String url;
        private String summary;
        private String name;
        private String articleId;
        private boolean visible;
        private boolean enabled;
        private String author;
        private CaseContactInfo contact;
        private String title;
        private String type;

        /**
         * Parameters are in a different order from the fields above; buildParent passes its ten
         * values positionally, so reordering these parameters changes which profile value each
         * getter returns.
         */
        Article(String articleId, String name, String author, String summary, String title, String url, CaseContactInfo contact, String type, boolean visible, boolean enabled) {
            this.url = url;
            this.summary = summary;
            this.name = name;
            this.articleId = articleId;
            this.visible = visible;
            this.enabled = enabled;
            this.author = author;
            this.contact = contact;
            this.title = title;
            this.type = type;
        }

        @Nullable
        @Override
        public String getSubject() {
            return this.name;
        }

        @Override
        public String getOrigin() {
            return this.summary;
        }

        @Override
        public String getId() {
            return this.articleId;
        }

        @Nullable
        @Override
        public String getTitle() {
            return this.title;
        }

        @Nullable
        @Override
        public String getType() {
            return this.type;
        }

        @Override
        public boolean isOpen() {
            // True when the actor profile was active, as buildParent passes isActive into visible.
            return this.visible;
        }

        @Nullable
        @Override
        public String getStatus() {
            return this.author;
        }

        @Nullable
        @Override
        public CaseContactInfo getContact() {
            return this.contact;
        }

        @Nullable
        @Override
        public String getPriority() {
            return this.url;
        }

        @Override
        public boolean isPublic() {
            // True when the actor is in this community, from isInThisCommunity via enabled.
            return this.enabled;
        }
    }


    /**
     * Holds the feed item body: getName returns the body text and isActive returns whether the
     * body is rich text.
     */
    public static class Owner implements com.salesforce.android.cases.core.model.Owner {

        private String ownerId;
        private boolean active;

        Owner(String ownerId, boolean active) {
            this.ownerId = ownerId;
            this.active = active;
        }

        @Nullable
        @Override
        public String getName() {
            return this.ownerId;
        }

        @Override
        public boolean isActive() {
            return this.active;
        }
    }


    /**
     * Holds the actor's photo URLs as buildContact passes them: getCity gives the full email photo
     * URL, getStreet the large photo URL, getCountry the photo version id, getState the small
     * photo URL, getEmail the standard email photo URL and getPhone the plain URL.
     */
    public static class Contact implements CaseContactInfo {

        private String name;
        private String email;
        private String phone;
        private String title;
        private String department;
        private String role;

        Contact(String name, String email, String phone, String title, String department, String role) {
            this.name = name;
            this.email = email;
            this.phone = phone;
            this.title = title;
            this.department = department;
            this.role = role;
        }

        @Nullable
        @Override
        public String getPhone() {
            return this.role;
        }

        @Nullable
        @Override
        public String getEmail() {
            return this.department;
        }

        @Nullable
        @Override
        public String getStreet() {
            return this.email;
        }

        @Nullable
        @Override
        public String getCity() {
            return this.name;
        }

        @Nullable
        @Override
        public String getState() {
            return this.title;
        }

        @Nullable
        @Override
        public String getCountry() {
            return this.phone;
        }
    }
}
