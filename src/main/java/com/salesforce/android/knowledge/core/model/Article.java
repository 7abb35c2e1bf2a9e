/*
 * Lists the values every article exposes, whether it was listed, searched or loaded in detail.
 */
package com.salesforce.android.knowledge.core.model;

import java.util.Date;

public interface Article {
    String getLanguage();

    Date getLastModified();

    String getArticleType();

    String getId();

    String getSummary();

    String getTitle();
}
