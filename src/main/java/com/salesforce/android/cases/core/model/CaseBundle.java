package com.salesforce.android.cases.core.model;

/**
 * Represents a bundle of case data
 */
public interface CaseBundle {
    /**
     * @return record associated with a particular case
     */
    CaseRecord getRecord();

    /**
     * @return sections associated with a particular case
     */
    FieldSection getSections();

    /**
     *
     * @return feed associated with a case
     */
    CaseFeed getFeed();

    /**
     * @return options associated with a particular case
     */
    CaseOptions getOptions();

    /**
     * @return locale associated with a particular case
     */
    String getLocale();
}
