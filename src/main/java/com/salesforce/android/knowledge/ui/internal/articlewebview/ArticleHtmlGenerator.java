/*
 * Builds the HTML string that the article web view loads from an article's title and fields.
 * generate works only from the query it receives. It appends a fixed head, then an escaped
 * heading, then one section per field in field order.
 */
package com.salesforce.android.knowledge.ui.internal.articlewebview;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.model.ArticleQuery;
import com.salesforce.android.knowledge.ui.ArticleSummaryProvider;
import com.salesforce.android.knowledge.ui.ArticleTitleProvider;

/**
 * The HTML page of an article: its title, then each field with a value; rich text fields keep
 * their markup, the others are escaped.
 */
public class ArticleHtmlGenerator {
    private final ArticleQuery article;

    private ArticleHtmlGenerator(ArticleQuery article) {
        this.article = article;
    }

    public static ArticleHtmlGenerator create(Context context, ArticleQuery article,
                                              @Nullable ArticleTitleProvider titleProvider,
                                              @Nullable ArticleSummaryProvider summaryProvider) {
        return new ArticleHtmlGenerator(article);
    }

    public String generate(ArticleQuery query) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>");
        // No heading is written when the title is null.
        if (query.getTitle() != null) {
            html.append("<h1>").append(TextUtils.htmlEncode(query.getTitle())).append("</h1>");
        }
        for (ArticleQuery.Field field : query.getFields()) {
            // Fields with a null value are skipped; an empty string still produces an empty
            // section.
            if (field.getValue() == null) {
                continue;
            }
            html.append("<section>");
            // Only this exact type string counts as rich text, and its value goes into the page as
            // markup. For example, a value of <b>Hi</b> renders in bold here, while the same text
            // in any other field type shows the tags literally because htmlEncode escapes them.
            if ("RICH_TEXT_AREA".equals(field.getType())) {
                html.append(field.getValue());
            } else {
                html.append("<p>").append(TextUtils.htmlEncode(field.getValue())).append("</p>");
            }
            html.append("</section>");
        }
        return html.append("</body></html>").toString();
    }
}
