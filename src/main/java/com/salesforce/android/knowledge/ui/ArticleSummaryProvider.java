/*
 * Supplies an optional summary string for an article; null is allowed.
 */
package com.salesforce.android.knowledge.ui;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.model.Article;

public interface ArticleSummaryProvider {

    @Nullable
    String provideSummary(Article articleItem);

}
