/*
 * Immutable holder for one article type's name, description, type, source and id, built either
 * from explicit values through create or from a parsed ArticleTypeItem via fromResponse. The class
 * has the same simple name as the public interface it implements, so that interface is written
 * with its fully qualified name.
 */
package com.salesforce.android.knowledge.core.internal.model;

import com.salesforce.android.knowledge.core.internal.http.response.ArticleTypesPayload;

/**
 * Info about an article type
 */
public class ArticleTypeInfo implements com.salesforce.android.knowledge.core.model.ArticleTypeInfo {

    private final String name;
    private final String description;
    private final String type;
    private final String source;
    private final String id;

    ArticleTypeInfo(String name, String description, String type,
                    String source, String id) {
        this.name = name;
        this.description = description;
        this.type = type;
        this.source = source;
        this.id = id;
    }

    public static ArticleTypeInfo create(String name, String description,
                                         String type, String source, String id) {
        return new ArticleTypeInfo(name, description, type, source, id);
    }

    /**
     * Copies the five response getters into the constructor without checks; the constructor order
     * is name, description, type, source, id, and since all five are strings a reordered argument
     * would compile and silently swap values.
     */
    public static ArticleTypeInfo fromResponse(ArticleTypesPayload.ArticleTypeItem article) {
        return new ArticleTypeInfo(
                article.getName(),
                article.getDescription(),
                article.getType(),
                article.getSource(),
                article.getId());
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getSource() {
        return this.source;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

}
