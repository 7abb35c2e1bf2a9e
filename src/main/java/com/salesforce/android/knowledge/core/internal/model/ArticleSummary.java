/*
 * Holds the fields of one article from an article list response, built either directly through
 * create or from a parsed ArticleItem via fromResponse. Instances are plain value holders whose
 * equality and hashing rest on the id alone, so two summaries with different titles but the same
 * id compare equal and land in the same hash bucket. The fields are package-private and not final,
 * so other classes in this package can read or change them directly.
 */
package com.salesforce.android.knowledge.core.internal.model;

import java.util.Date;

import com.salesforce.android.knowledge.core.internal.http.response.ArticleListPayload.ArticleItem;

import com.salesforce.android.knowledge.core.model.Article;

/**
 *  Summary information for an article
 */
public class ArticleSummary implements Article {
    String id;
    String language;
    String title;
    String articleType;
    String urlName;
    String summary;
    int viewCount;
    double rating;
    Date lastModified;

    /**
     * Package-private, so outside callers go through create, and response parsing goes through
     * fromResponse.
     */
    ArticleSummary(String id,
                   String language,
                   String title,
                   String articleType,
                   String urlName,
                   String summary,
                   int viewCount,
                   double rating,
                   Date lastModified) {
        this.id = id;
        this.language = language;
        this.title = title;
        this.articleType = articleType;
        this.urlName = urlName;
        this.summary = summary;
        this.viewCount = viewCount;
        this.rating = rating;
        this.lastModified = lastModified;
    }

    public static ArticleSummary create(String id,
                                        String language,
                                        String title,
                                        String articleType,
                                        String urlName,
                                        String summary,
                                        int viewCount,
                                        double rating,
                                        Date lastModified) {
        return new ArticleSummary(id, language, title, articleType, urlName, summary, viewCount, rating, lastModified);
    }

    /**
     * Copies each getter of the response item one to one into the constructor, in the same
     * parameter order; no validation or defaulting happens here.
     */
    static ArticleSummary fromResponse(ArticleItem item) {
        return new ArticleSummary(
                item.getId(),
                item.getLanguage(),
                item.getTitle(),
                item.getArticleType(),
                item.getUrlName(),
                item.getSummary(),
                item.getViewCount(),
                item.getRating(),
                item.getLastModified());
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public Date getLastModified() {
        return lastModified;
    }

    @Override
    public String getArticleType() {
        return this.articleType;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getSummary() {
        return this.summary;
    }

    public String getUrlName() {
        return this.urlName;
    }

    public int getViewCount() {
        return this.viewCount;
    }

    public double getRating() {
        return this.rating;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal to any Article implementation, not only ArticleSummary, whose getId() matches this
        // id; title, rating and every other field are ignored.
        return obj instanceof Article && ((Article) obj).getId().equals(this.id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0; otherwise the id's own hash is used, matching the id-only rule in
        // equals.
        return this.id == null ? 0 : this.id.hashCode();
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        // Only the title appears, e.g. "ArticleSummary[Reset password]"; a null title prints as
        // "null".
        return "ArticleSummary[" + this.title + "]";
    }
}
