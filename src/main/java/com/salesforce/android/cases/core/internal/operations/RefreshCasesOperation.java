/*
 * Builds a CaseBundle by starting four cacheable child operations from the OperationFactory at
 * once: a summary list, comments for the case id, settings, and layout, the last two keyed by the
 * contact id. Each child's Async gets a result handler that writes into the shared CaseBuilder and
 * is then registered with the base class. The bundle counts as ready once the builder reports it
 * is complete, and only then should it be read.
 */
package com.salesforce.android.cases.core.internal.operations;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
import com.salesforce.android.cases.core.internal.model.CaseBuilder;
import com.salesforce.android.cases.core.internal.operations.resulthandlers.CaseCreateResultHandler;
import com.salesforce.android.cases.core.internal.operations.resulthandlers.CaseListResultHandler;
import com.salesforce.android.cases.core.internal.operations.resulthandlers.CaseSaveResultHandler;
import com.salesforce.android.cases.core.internal.operations.resulthandlers.CaseUpdateResultHandler;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.model.CaseBundle;
import com.salesforce.android.cases.core.model.CaseOptions;
import com.salesforce.android.cases.core.model.CaseRecord;
import com.salesforce.android.cases.core.model.CaseRef;
import com.salesforce.android.cases.core.model.FieldSection;
import com.salesforce.android.cases.core.requests.CaseContactRequest;
import com.salesforce.android.cases.core.requests.CaseDefaultRequest;
import com.salesforce.android.cases.core.requests.CaseDetailRequest;
import com.salesforce.android.cases.core.requests.CaseHistoryRequest;
import com.salesforce.android.cases.core.requests.CaseTopicRequest;
import com.salesforce.android.service.common.utilities.control.Async;

import java.util.List;

/**
 * A convenience {@link AbstractCachedOperation} that provides results from various {@link Async} and coalesces them
 * into a {@link CaseBundle}.  See {@code CaseBuilder} for more details.
 */
public class RefreshCasesOperation extends AbstractCachedOperation<CaseBundle> {
    private final CaseContactRequest request;
    private final OperationFactory dataSource;
    /**
     * This one builder is shared by all four handlers, so the bundle grows as each child's result
     * arrives, in any order.
     */
    private final CaseBuilder resultState;
    private final CaseLocalStore localRepository;
    private final CasesRemoteClient remoteRepository;

    public RefreshCasesOperation(CaseContactRequest request, CaseLocalStore localRepository, CasesRemoteClient remoteRepository, OperationFactory dataSource) {
        this.request = request;
        this.dataSource = dataSource;
        this.resultState = new CaseBuilder();
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
    }

    /**
     * Becomes true only when the builder has all the parts it requires, whatever order the four
     * results arrived in.
     */
    @Override
    boolean hasValue() {
        return resultState.isComplete();
    }

    @Override
    public void perform() {
        // The three cache flags are read once and copied into each child request in the same
        // slots, so every child follows the same caching and refresh policy as the parent request.
        boolean useCache = request.shouldCacheResults();
        boolean isRealTime = request.shouldReturnCachedResults();
        boolean persist = request.shouldRefreshResults();

        // The list request has no case or contact id. Its handler, unlike the other three, also
        // receives the factory and both stores.
        final Async<List<CaseRef>> listFuture = dataSource.createSummaryListOperation(
                new CaseDefaultRequest.Builder()
                        .cacheResults(useCache)
                        .returnCachedResults(isRealTime)
                        .refreshResults(persist)
                        .build(), localRepository, remoteRepository
        ).start().getAsync();
        // The handler is attached before register is called, so it is in place when the base class
        // begins tracking the Async.
        listFuture.addHandler(new CaseListResultHandler(this, request, resultState, dataSource, localRepository, remoteRepository));
        register(listFuture);

        // Comments are the only child keyed by the case id; the settings and layout children below
        // both use the contact id.
        final Async<CaseRecord> commentsFuture = dataSource.createCommentOperation(
                new CaseDetailRequest.Builder(request.getCaseId())
                        .cacheResults(useCache)
                        .returnCachedResults(isRealTime)
                        .refreshResults(persist)
                        .build(), localRepository, remoteRepository
        ).start().getAsync();
        commentsFuture.addHandler(new CaseCreateResultHandler(this, resultState));
        register(commentsFuture);


        // Each child is started right away, so perform returns with all four running and does not
        // wait for any of them.
        final Async<CaseOptions> settingsFuture = dataSource.createRecordOperation(
                new CaseTopicRequest.Builder(request.getContactId())
                        .cacheResults(useCache)
                        .returnCachedResults(isRealTime)
                        .refreshResults(persist)
                        .build(), localRepository, remoteRepository
        ).start().getAsync();
        settingsFuture.addHandler(new CaseUpdateResultHandler(this, resultState));
        register(settingsFuture);

        final Async<FieldSection> layoutFuture = dataSource.createFileOperation(
                new CaseHistoryRequest.Builder(request.getContactId())
                        .cacheResults(useCache)
                        .returnCachedResults(isRealTime)
                        .refreshResults(persist)
                        .build(), localRepository, remoteRepository
        ).start().getAsync();
        layoutFuture.addHandler(new CaseSaveResultHandler(this, resultState));
        register(layoutFuture);
    }

    /**
     * Calls build on the shared builder; callers should check hasValue first so the builder is
     * complete.
     */
    @Override
    CaseBundle getValue() {
        return resultState.build();
    }
}
