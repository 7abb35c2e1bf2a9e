package com.salesforce.android.knowledge.core.offline;

import android.text.Html;

import com.salesforce.android.service.common.http.HttpUrl;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.salesforce.android.knowledge.core.model.ArticleQuery;

/**
 * Finds image sources in article rich-text fields and maps each to the URL or URLs to download.
 * Rich-text images are also given a data API URL built from their query parameters.
 */
class ImageResourceParser {
    /**
     * Rich Text Image query parameter to pull the Article ID from the URL
     */
    private static final String ID_PARAM = "eid";

    /**
     * Rich Text image query parameter to pull the Ref ID from the URL
     */
    private static final String REF_ID_PARAM = "refid";

    /**
     * Regular expression to pull src value from an image element
     */
    private static final Pattern IMG_PATTERN = Pattern.compile("<img[^>]+src=\"([^\"]+)\"[^>]*>");

    private final HttpUrl baseUrl;

    ImageResourceParser(String baseUrl) {
        this.baseUrl = com.salesforce.android.service.common.http.okhttp.OkHttpUrl.parse(baseUrl);
    }

    /**
     * Create a URL used to fetch a Rich Text Image from the data api rather than the knowledge api
     */
    private HttpUrl buildRichTextImageUrl(HttpUrl url, String objectType, String articleId, String fieldName, String refId) {
        return new com.salesforce.android.service.common.http.okhttp.OkHttpUrl.Builder()
                .scheme("https")
                .host(url.host())
                .addPathSegments("services/data")
                .addPathSegment("v44.0")
                .addPathSegment("sobjects")
                .addPathSegment(objectType)
                .addPathSegment(articleId)
                .addPathSegment("richTextImageFields")
                .addPathSegment(fieldName)
                .addPathSegment(refId)
                .build();
    }

    /**
     * Check to see if the URL is supported as a Rich Text Image url
     */
    boolean isRichTextImageUrl(HttpUrl url) {
        // All three conditions are required, for example ".../servlet/rtaImage?eid=A&refid=B".
        // This guarantees that createRichTextResource finds at least one value for each parameter.
        return url.encodedPath().endsWith("/servlet/rtaImage")
                && url.queryParameter(ID_PARAM) != null
                && url.queryParameter(REF_ID_PARAM) != null;
    }

    /**
     * Parse all image resource locations from the article rich text field.
     */
    List<ResourceTarget> parseImageResources(ArticleQuery query, ArticleQuery.Field field) {
        List<ResourceTarget> resources = new LinkedList<>();
        // A field with no value contributes no resources rather than failing.
        if (field.getValue() == null) {
            return resources;
        }

        Matcher matcher = IMG_PATTERN.matcher(field.getValue());
        // Results keep page order, and a source repeated in the text is listed once per
        // occurrence.
        while (matcher.find()) {
            HttpUrl url = resolveUrl(matcher.group(1));
            if (url == null) {
                continue;
            }
            if (isRichTextImageUrl(url)) {
                resources.add(createRichTextResource(url, query, field));
            } else {

                resources.add(new ResourceTarget(url));
            }
        }
        return resources;
    }

    /**
     * Parse the resource locations that need caching with this article
     */
    List<ResourceTarget> parseArticleResources(ArticleQuery article) {
        List<ResourceTarget> resources = new LinkedList<>();
        for (ArticleQuery.Field field : article.getFields()) {
            resources.addAll(parseImageResources(article, field));
        }
        return resources;
    }

    CachedResourceTarget createRichTextResource(HttpUrl url, ArticleQuery query, ArticleQuery.Field field) {
        // If a parameter repeats, only its first value is used.
        String articleId = url.queryParameterValues(ID_PARAM).get(0);
        String refId = url.queryParameterValues(REF_ID_PARAM).get(0);
        HttpUrl rtUrl = buildRichTextImageUrl(url, query.getObjectType(), articleId, field.getName(), refId);
        return new CachedResourceTarget(url, rtUrl);
    }

    /**
     * Resolve the url given the parameter.
     */
    HttpUrl resolveUrl(String original) {
        String url = original;
        if (url.startsWith("//")) {
            url = String.format("https:%s", url);
        } else if (url.startsWith("/")) {
            url = String.format("%s://%s%s", baseUrl.scheme(), baseUrl.host(), url);
        }

        // The src value is still HTML-escaped, so "&amp;" must become "&" before parsing, or the
        // query parameters would not separate.
        return com.salesforce.android.service.common.http.okhttp.OkHttpUrl.parse(Html.fromHtml(url).toString());
    }
}
