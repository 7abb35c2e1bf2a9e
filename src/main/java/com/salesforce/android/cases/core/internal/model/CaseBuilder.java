/*
 * Collects the parts of a case bundle through chained setters and serves as a CaseBundle itself,
 * so its getters read whatever has been set so far. build copies the five references into a new
 * instance, so setter calls made later on this builder do not reach the returned bundle, though
 * the part objects themselves are shared. isComplete reports whether all five are non-null; build
 * does not call it.
 */
package com.salesforce.android.cases.core.internal.model;

import com.salesforce.android.cases.core.model.CaseBundle;
import com.salesforce.android.cases.core.model.CaseFeed;
import com.salesforce.android.cases.core.model.CaseOptions;
import com.salesforce.android.cases.core.model.CaseRecord;
import com.salesforce.android.cases.core.model.FieldSection;

/**
 * Mutable holder of the parts of a {@link CaseBundle}. Calling {@link #build()} returns a copy of it
 * as a {@link CaseBundle}.
 */
public class CaseBuilder implements CaseBundle {

    /**
     * getFeed returns article, getRecord contact, getSections caseData, getOptions fields and
     * getLocale caseId.
     */
    private String caseId;
    private CaseFeed article;
    private CaseRecord contact;
    private FieldSection caseData;
    private CaseOptions fields;

    @Override
    public CaseOptions getOptions() {
        return fields;
    }

    @Override
    public CaseRecord getRecord() {
        return contact;
    }

    @Override
    public FieldSection getSections() {
        return caseData;
    }

    @Override
    public CaseFeed getFeed() {
        return article;
    }

    /**
     * Builds a copy of this holder as a {@link CaseBundle}.
     */
    public CaseBundle build() {
        return new CaseBuilder()
                .setCaseId(caseId)
                .setArticle(article)
                .setContact(contact)
                .setCaseData(caseData)
                .setFields(fields);
    }

    /**
     * Verify that each of the fields is set.
     */
    public boolean isComplete() {
        // False if any one of the five is null, including caseId, which is exposed only through
        // getLocale.
        return this.caseId != null &&
                this.article != null &&
                this.contact != null &&
                this.caseData != null &&
                this.fields != null;
    }

    public CaseBuilder setContact(CaseRecord contact) {
        this.contact = contact;
        return this;
    }

    public CaseBuilder setArticle(CaseFeed article) {
        this.article = article;
        return this;
    }

    public CaseBuilder setCaseData(FieldSection caseData) {
        this.caseData = caseData;
        return this;
    }

    public CaseBuilder setCaseId(String caseId) {
        this.caseId = caseId;
        return this;
    }

    public CaseBuilder setFields(CaseOptions fields) {
        this.fields = fields;
        return this;
    }

    @Override
    public String getLocale() {
        // Returns caseId, as set through setCaseId.
        return caseId;
    }
}
