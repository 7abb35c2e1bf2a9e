/*
 * Gson target for one page of the article list response: article summaries plus the URL of the
 * next page. KnowledgeClient passes it to SearchResultPage.fromResponse.
 */
package com.salesforce.android.knowledge.core.internal.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A page of article summaries; nextPageUrl is present when more pages follow.
 */
public class ArticleListPayload {
    @SerializedName("articles")
    private List<ArticleItem> articles;
    /**
     * The Java field name differs from the JSON key; it stays null on the last page.
     */
    @SerializedName("nextPageUrl")
    private String moreInfo;

    public List<ArticleItem> getArticles() {
        // A missing or null articles array gives an empty list.
        return articles == null ? Collections.<ArticleItem>emptyList() : articles;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public static class ArticleItem {
        @SerializedName("id")
        private String id;
        @SerializedName("language")
        private String language;
        @SerializedName("title")
        private String title;
        @SerializedName("articleType")
        private String articleType;
        @SerializedName("urlName")
        private String urlName;
        @SerializedName("summary")
        private String summary;
        /**
         * A missing count or rating leaves 0 and 0.0, which can't be told apart from a real zero.
         */
        @SerializedName("viewCount")
        private int viewCount;
        @SerializedName("rating")
        private double rating;
        /**
         * Parsed by KnowledgeHttpClient's Date adapter as UTC; it stays null when the key is
         * absent.
         */
        @SerializedName("lastPublishedDate")
        private Date lastModified;

        public String getId() {
            return id;
        }

        public String getLanguage() {
            return language;
        }

        public String getTitle() {
            return title;
        }

        public String getArticleType() {
            return articleType;
        }

        public String getUrlName() {
            return urlName;
        }

        public String getSummary() {
            return summary;
        }

        public int getViewCount() {
            return viewCount;
        }

        public double getRating() {
            return rating;
        }

        public Date getLastModified() {
            return lastModified;
        }
    }
}
