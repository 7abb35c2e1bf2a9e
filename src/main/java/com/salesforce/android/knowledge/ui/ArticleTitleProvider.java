/*
 * Supplies an optional title string for an article; null is allowed.
 */
package com.salesforce.android.knowledge.ui;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.model.Article;

public interface ArticleTitleProvider {

    @Nullable
    String provideTitle(Article articleItem);

}
