/*
 * Exposes the case cache through CaseLocalStore by handing each request to a table helper: case
 * data goes to CaseQueries, layouts and default values to CaseLayoutTables, community entries to
 * CommunityTables and list views to ListViewStore. Reads and writes pair by table, so
 * saveCaseFeedElements fills the Community rows that getAllFeedElements and getCaseId later read,
 * while saveCaseLayout and saveCaseSettings share CaseLayoutField. A read only finds what an
 * earlier write stored, and the readers used by getCaseLayout, getCaseSettings and getCaseId throw
 * NotFoundException when nothing matches.
 */
package com.salesforce.android.cases.core.internal.local;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.model.CaseFeed;
import com.salesforce.android.cases.core.model.CaseOptions;
import com.salesforce.android.cases.core.model.CaseRecord;
import com.salesforce.android.cases.core.model.CaseRef;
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
import com.salesforce.android.database.DatabaseClient;
import com.salesforce.android.database.DatabaseQuery;
import com.salesforce.android.database.DatabaseTransaction;
import com.salesforce.android.service.common.http.HttpConfig;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

import java.util.Date;
import java.util.List;
import java.util.Map;

import com.salesforce.android.service.common.utilities.validation.Arguments;

/**
 * Local cache for case data, kept in one DatabaseClient. Every read runs a row mapper through
 * DatabaseQuery, and every write runs a single operation inside a DatabaseTransaction. Both hand
 * back a Async instead of a direct value.
 */
public class LocalCaseDataSource implements CaseLocalStore {

    /**
     * Shared by every call; it is set once from the Builder and closed, not replaced, by
     * clearCache.
     */
    private final DatabaseClient database;

    private LocalCaseDataSource(Builder builder) {
        database = builder.database;
    }

    @Override
    public Async<CaseRecord> getCaseDetails(CaseDetailRequest request) {
        return DatabaseQuery.builder(CaseRecord.class)
                .addMapper(new CaseQueries.CaseQuery(request)).execute(database);
    }

    @Override
    public void clearCache() {
        database.closeDatabase();
    }

    @Override
    public Async<List<CaseWatcher>> getCommunities(CaseListRequest request) {
        // A generic result such as a List cannot be named by a class literal, so the QueryBuilder
        // is built with its type argument instead of DatabaseQuery.builder.
        return new DatabaseQuery.QueryBuilder<List<CaseWatcher>>()
                .addMapper(new CaseQueries.CaseSummariesQuery()).execute(database);
    }

    @Override
    public Async<String> getCaseId(CaseFlagRequest request) {
        // The CaseFlagRequest's case id is matched against stored site URLs, not ids; an empty or
        // missing match fails with NotFoundException.
        return DatabaseQuery.builder(String.class).addMapper(
                new CommunityTables.CommunityIdReader(request)).execute(database);
    }

    @Override
    public Async<CaseFeed> getCaseFeed(CaseLinkRequest request) {
        return DatabaseQuery.builder(CaseFeed.class)
                .addMapper(new CaseQueries.CaseFeedQuery(request)).execute(database);
    }

    @Override
    public Async<PersonName> getListView(CaseSearchRequest request) {
        // Paired with saveListView, which writes through the same ListViewStore.
        return DatabaseQuery.builder(PersonName.class)
                .addMapper(new ListViewStore.GetListViewOperation(request)).execute(database);
    }

    @Override
    public Async<CaseOptions> getCaseSettings(CaseTopicRequest request) {
        // Reads the default values stored by saveCaseSettings; an id with no field rows at all
        // yields NotFoundException.
        return DatabaseQuery.builder(CaseOptions.class).addMapper(
                new CaseLayoutTables.CaseLayoutDefaultValuesReader(request)).execute(database);
    }

    @Override
    public Async<String> getListViewLabel(CaseReadRequest request) {
        return DatabaseQuery.builder(String.class)
                .addMapper(new ListViewStore.GetListViewLabelOperation(request))
                .execute(database);
    }

    @Override
    public Async<String> getListViewId(CaseReadRequest request) {
        return DatabaseQuery.builder(String.class)
                .addMapper(new ListViewStore.GetListViewIdOperation(request))
                .execute(database);
    }

    @Override
    public Async<Void> saveCaseLayout(CaseHistoryRequest postValuesRequest, FieldSection layout) {
        // Deletes and rewrites all field and option rows for the request's id, which replaces
        // default values saved earlier through saveCaseSettings for that id with the values
        // carried by the new layout's fields.
        return new DatabaseTransaction.TransactionBuilder()
                .addOperation(
                        new CaseLayoutTables.CaseLayoutSaveTransaction(postValuesRequest, layout))
                .execute(database);
    }

    @Override
    public Async<Void> setSyncTime(@NonNull String caseId, @NonNull Date time) {
        // Written through CaseQueries and read back, for all cases together, by getSyncTimes.
        return new DatabaseTransaction.TransactionBuilder()
                .addOperation(new CaseQueries.SetLastReadOperation(caseId, time))
                .execute(database);
    }

    @Override
    public Async<Map<String, Date>> getSyncTimes() {
        return new DatabaseQuery.QueryBuilder<Map<String, Date>>()
                .addMapper(new CaseQueries.LastReadQuery())
                .execute(database);
    }

    @Override
    public Async<FieldSection> getCaseLayout(CaseHistoryRequest postValuesRequest) {
        // Fails with NotFoundException only when no CaseLayout row exists for the id; a stored
        // layout with no labelled fields still returns.
        return DatabaseQuery.builder(FieldSection.class)
                .addMapper(new CaseLayoutTables.CaseLayoutReader(postValuesRequest))
                .execute(database);
    }

    @Override
    public Async<Void> setCaseId(CaseFlagRequest request, @NonNull String id) {
        // Nothing is written. The returned Async is already completed, so getCaseId only finds
        // rows stored by saveCaseFeedElements.
        return BasicAsync.immediateComplete();
    }

    @Override
    public Async<Map<String, Boolean>> getFeatureFlags() {
        return new DatabaseQuery.QueryBuilder<Map<String, Boolean>>()
                .addMapper(new CaseQueries.HiddenFlagsQuery())
                .execute(database);
    }

    @Override
    public Async<Void> setFeatureFlag(@NonNull String id, boolean hidden) {
        // The hidden flag is written through CaseQueries and read back by getFeatureFlags as a
        // map.
        return new DatabaseTransaction.TransactionBuilder()
                .addOperation(new CaseQueries.SetHiddenOperation(id, hidden))
                .execute(database);
    }

    @Override
    public Async<Void> saveListView(CaseSearchRequest request, PersonName listView) {
        return new DatabaseTransaction.TransactionBuilder()
                .addOperation(new ListViewStore.SaveListViewOperation(request, listView))
                .execute(database);
    }

    @Override
    public Async<Void> saveCaseDetails(CaseDetailRequest request, CaseRecord caseRecord) {
        return new DatabaseTransaction.TransactionBuilder()
                .addOperation(new CaseQueries.SaveCaseOperation(request, caseRecord))
                .execute(database);
    }

    @Override
    public Async<Void> setListViewLabel(CaseReadRequest request, @NonNull String name) {
        return new DatabaseTransaction.TransactionBuilder()
                .addOperation(new ListViewStore.SetListViewLabelOperation(request, name))
                .execute(database);
    }

    @Override
    public Async<Void> saveCaseFeedElements(CaseDefaultRequest request, List<CaseRef> feed) {
        // Writes the given list as Community rows upserted by id, the same rows getAllFeedElements
        // and getCaseId read.
        return new DatabaseTransaction.TransactionBuilder()
                .addOperation(new CommunityTables.CommunityListWriter(feed))
                .execute(database);
    }

    @Override
    public Async<Void> saveCommunities(CaseListRequest request, List<CaseWatcher> cases) {
        // Hands the list to CaseQueries as case summaries, the counterpart of the summaries query
        // behind getCommunities.
        return new DatabaseTransaction.TransactionBuilder()
                .addOperation(new CaseQueries.SaveCaseSummariesOperation(cases))
                .execute(database);
    }

    @Override
    public Async<List<CaseRef>> getAllFeedElements() {
        // Returns every Community row, possibly an empty list, since this reader does not throw on
        // no rows.
        return new DatabaseQuery.QueryBuilder<List<CaseRef>>()
                .addMapper(new CommunityTables.CommunityListReader())
                .execute(database);
    }

    @Override
    public Async<Void> setListViewId(CaseReadRequest request, @NonNull String listViewId) {
        return new DatabaseTransaction.TransactionBuilder()
                .addOperation(new ListViewStore.SetListViewIdOperation(request, listViewId))
                .execute(database);
    }

    @Override
    public Async<Void> saveCaseFeed(CaseLinkRequest request, CaseFeed feed) {
        return new DatabaseTransaction.TransactionBuilder()
                .addOperation(new CaseQueries.SaveFeedOperation(request, feed))
                .execute(database);
    }

    @Override
    public Async<Void> saveCaseSettings(CaseTopicRequest request, CaseOptions caseOptions) {
        // Upserts only the default_value of each named field, leaving labels, types and flags of
        // an existing layout intact.
        return new DatabaseTransaction.TransactionBuilder()
                .addOperation(
                        new CaseLayoutTables.CaseLayoutDefaultValuesWriter(request, caseOptions))
                .execute(database);
    }

    /**
     * Builds a {@link LocalCaseDataSource}, creating a {@link DatabaseClient} when none was set.
     */
    public static class Builder {
        /**
         * Optional; only its name is used, as the database name.
         */
        @Nullable
        HttpConfig httpConfig;
        /**
         * Passed to DatabaseClient.builder when a client has to be created.
         */
        Context context;

        DatabaseClient database;

        /**
         * A context is required even when a database was supplied, because the check runs first.
         */
        public LocalCaseDataSource build() {
            Arguments.checkNotNull(context);

            // The HttpConfig's name becomes the database name; with no HttpConfig, setDatabaseName
            // receives null.
            String databaseName = httpConfig == null ? null : httpConfig.getName();
            // A client supplied through setDatabase is used as given and its schema is not
            // replaced; only a missing client is built here with CaseDatabaseSchema.
            if (database == null) {
                database = DatabaseClient.builder()
                        .setContext(context)
                        .setDatabaseName(databaseName)
                        .setSchema(new CaseDatabaseSchema())
                        .build();
            }

            // The constructor copies the client from the builder, so later builder changes do not
            // affect this instance.
            return new LocalCaseDataSource(this);
        }

        /**
         * Package-private, so only code in this package can inject a ready client.
         */
        Builder setDatabase(DatabaseClient dbClient) {
            this.database = dbClient;
            return this;
        }

        public Builder setHttpConfig(@Nullable HttpConfig httpConfig) {
            this.httpConfig = httpConfig;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }
    }
}
