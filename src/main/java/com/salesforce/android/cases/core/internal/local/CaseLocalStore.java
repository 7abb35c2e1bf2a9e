package com.salesforce.android.cases.core.internal.local;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.model.CaseFeed;
import com.salesforce.android.cases.core.model.CaseRecord;
import com.salesforce.android.cases.core.model.CaseRef;
import com.salesforce.android.cases.core.model.CaseOptions;
import com.salesforce.android.cases.core.model.CaseWatcher;
import com.salesforce.android.cases.core.model.FieldSection;
import com.salesforce.android.cases.core.model.PersonName;
import com.salesforce.android.cases.core.requests.CaseDefaultRequest;
import com.salesforce.android.cases.core.requests.CaseDetailRequest;
import com.salesforce.android.cases.core.requests.CaseFlagRequest;
import com.salesforce.android.cases.core.requests.CaseHistoryRequest;
import com.salesforce.android.cases.core.requests.CaseLinkRequest;
import com.salesforce.android.cases.core.requests.CaseListRequest;
import com.salesforce.android.cases.core.requests.CaseReadRequest;
import com.salesforce.android.cases.core.requests.CaseSearchRequest;
import com.salesforce.android.cases.core.requests.CaseTopicRequest;
import com.salesforce.android.service.common.utilities.control.Async;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Abstract operations to save and load objects from the local store.
 */
public interface CaseLocalStore {


    /**
     * Gets the case settings for a given {@link com.salesforce.android.cases.core.requests.CaseTopicRequest}.
     *
     * @param request The {@link com.salesforce.android.cases.core.requests.CaseTopicRequest} that loads the case settings.
     * @return The {@link Async} with a cached {@link CaseOptions}
     */
    Async<CaseOptions> getCaseSettings(CaseTopicRequest request);


    /**
     * Gets the case details for a given {@link CaseDetailRequest}.
     *
     * @param request The {@link CaseDetailRequest} that loads a CaseRecord.
     * @return The {@link Async} with a cached {@link CaseRecord}
     */
    Async<CaseRecord> getCaseDetails(CaseDetailRequest request);




    /**
     * Gets the caseFeed for a given {@link CaseLinkRequest}.
     *
     * @param request The {@link CaseLinkRequest} that loads a feed of case comments
     * @return The {@link Async} with a cached {@link CaseFeed}
     */
    Async<CaseFeed> getCaseFeed(CaseLinkRequest request);

    /**
     * Gets the caseId for a given {@link CaseFlagRequest}.
     *
     * @param request The {@link CaseFlagRequest} that loads a Case ID or Case Number.
     * @return The {@link Async} with the requested caseId {@link String}
     */
    Async<String> getCaseId(CaseFlagRequest request);


    /**
     * Gets the case layout for a given {@link CaseHistoryRequest}.
     *
     * @param request The {@link CaseHistoryRequest} that loads a case layout.
     * @return The {@link Async} with the cached {@link FieldSection}
     */
    Async<FieldSection> getCaseLayout(CaseHistoryRequest request);


    /**
     * Gets the communities for a given {@link CaseListRequest}.
     *
     * @param request The {@link CaseListRequest} that loads a list of communities
     * @return The {@link Async} with the list of cached {@link CaseWatcher}
     */
    Async<List<CaseWatcher>> getCommunities(CaseListRequest request);

    /**
     * Retrieves all the case feed elements from the cache.
     *
     * @return The {@link Async} with a {@link List} of {@link CaseRef}
     */
    Async<List<CaseRef>> getAllFeedElements();

    /**
     * Gets the listViewId for a given {@link CaseReadRequest}.
     *
     * @param request The {@link CaseReadRequest} that loads the list view id.
     * @return The {@link Async} with the requested listViewId {@link String}
     */
    Async<String> getListViewId(CaseReadRequest request);

    /**
     * Gets the listViewLabel for a given {@link CaseReadRequest}.
     *
     * @param request The {@link CaseReadRequest} that loads a List View Label
     * @return The {@link Async} with a {@link String}
     */
    Async<String> getListViewLabel(CaseReadRequest request);

    /**
     * Gets the ListView details for a given {@link CaseSearchRequest}.
     *
     * @param request The {@link CaseSearchRequest} that loads the details for a list view.
     * @return The {@link Async} with the list {@link PersonName}
     */
    Async<PersonName> getListView(CaseSearchRequest request);








    /**
     * Gets the enabled states of the feature flags.
     *
     * @return The {@link Async} with a {@link Map} of {@link String}, {@link Boolean}
     */
    Async<Map<String, Boolean>> getFeatureFlags();

    /**
     * Returns the latest times the resources were synced with the server.
     *
     * @return The {@link Async} with a {@link Map} of sync types to {@link Date}
     */
    Async<Map<String, Date>> getSyncTimes();



    /**
     * Clears all cache (remote) data.
     */
    void clearCache();




    /**
     * Writes a list of comments (actor and case comment) tied to a single case.
     *
     * @param request The {@link CaseDefaultRequest} that defines the case that will be associated to the feed elements.
     * @param data    A {@link List} of feed comments to persist.
     * @return The {@link Async} that may contain an error that happened while saving.
     */
    Async<Void> saveCaseFeedElements(CaseDefaultRequest request,
                                           List<CaseRef> data);



    /**
     * Saves the case layout for a given {@link CaseHistoryRequest}.
     *
     * @param request The {@link CaseHistoryRequest} that loads a case layout.
     * @param data    The {@link FieldSection} to store in the local cache.
     * @return The {@link Async} that may or may not contain an error.
     */
    Async<Void> saveCaseLayout(CaseHistoryRequest request,
                                     FieldSection data);

    /**
     * Saves the case detail for a given {@link CaseDetailRequest}.
     *
     * @param request The {@link CaseDetailRequest} that loads a case detail.
     * @param data    The {@link CaseRecord} to store in the local cache.
     * @return The {@link Async} that may or may not contain an error.
     */
    Async<Void> saveCaseDetails(CaseDetailRequest request,
                                      CaseRecord data);

    /**
     * Saves the case feed for a given {@link CaseLinkRequest}.
     *
     * @param request The {@link CaseLinkRequest} that loads a case feed.
     * @param data    The {@link CaseFeed} to store in the local cache.
     * @return The {@link Async} that may or may not contain an error.
     */
    Async<Void> saveCaseFeed(CaseLinkRequest request,
                                   CaseFeed data);

    /**
     * Saves the case settings for a given {@link CaseTopicRequest}.
     *
     * @param request The {@link CaseTopicRequest} that loads a case setting.
     * @param data    The {@link CaseOptions} to store in the local cache.
     * @return The {@link Async} that may or may not contain an error.
     */
    Async<Void> saveCaseSettings(CaseTopicRequest request,
                                       CaseOptions data);


    /**
     * Saves a list of communities for a given {@link CaseListRequest}.
     *
     * @param request The {@link CaseListRequest} that defines the cases that will be associated to these communities.
     * @param data    A {@link List} of {@link CaseWatcher} to store in the local cache.
     * @return The {@link Async} that may or may not contain an error.
     */
    Async<Void> saveCommunities(CaseListRequest request,
                                      List<CaseWatcher> data);

    /**
     * Saves the listViewId for a given {@link CaseReadRequest}.
     *
     * @param request The {@link CaseReadRequest} that loads a List View Id
     * @param value   The {@link String} to store in the local cache.
     * @return The {@link Async} that may or may not contain an error.
     */
    Async<Void> setListViewId(CaseReadRequest request,
                                    @NonNull String value);

    /**
     * Saves the listViewLabel for a given {@link CaseReadRequest}.
     *
     * @param request The {@link CaseReadRequest} that loads the List View Label
     * @param value   The {@link String} for the label to store in the local cache.
     * @return The {@link Async} that may or may not contain an error.
     */
    Async<Void> setListViewLabel(CaseReadRequest request,
                                       @NonNull String value);

    /**
     * Saves the ListView details for a given {@link CaseSearchRequest}.
     *
     * @param request The {@link CaseSearchRequest} that loads the ListView details.
     * @param details    The ListView details to store in the local cache.
     * @return The {@link Async} that may or may not contain an error.
     */
    Async<Void> saveListView(CaseSearchRequest request,
                                   PersonName details);





    /**
     * Updates the local CaseId/CaseNumber pair for a given {@link CaseFlagRequest}.
     *
     * @param request The {@link CaseFlagRequest} that loads the caseId/caseNumber pair.
     * @param value   The caseId to store in the local cache.
     * @return The {@link Async} that may or may not contain an error.
     */
    Async<Void> setCaseId(CaseFlagRequest request,
                                @NonNull String value);

    /**
     * Toggles the enabled state of a feature.
     *
     * @return The {@link Async} that may or may not contain an error.
     */
    Async<Void> setFeatureFlag(@NonNull String flagName, boolean enabled);

    /**
     * Sets the latest time a specific resource has been synced with the server.
     *
     * @param syncType
     * @param syncTime
     * @return The {@link Async} that may or may not contain an error.
     */
    Async<Void> setSyncTime(@NonNull String syncType, @NonNull Date syncTime);
}
