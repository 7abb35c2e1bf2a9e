/*
 * Loads the case list as CaseWatcher objects from the remote client or the local store. Both paths
 * run the list through the same two steps in order: ModifiedDateUpdater sets each watcher's notify
 * flag by comparing its latest activity with the stored sync times, and ReadStatusUpdater then
 * sets the subscribed state from the stored feature flags. Both steps change the watchers in place
 * and need localRepository, and the first also needs userSession to tell the user's own activity
 * apart.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.internal.util.StringUtils;
import com.salesforce.android.cases.core.model.Activity;
import com.salesforce.android.cases.core.model.CaseWatcher;
import com.salesforce.android.cases.core.requests.CaseListRequest;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

import java.util.Date;
import java.util.List;
import java.util.Map;

import com.salesforce.android.cases.core.internal.util.Constants;
import com.salesforce.android.service.common.utilities.functional.Function;

/**
 * The worker object for fetching the case list.
 */
public class GetCaseListOperation extends CacheableOperation<CaseListRequest, List<CaseWatcher>> {

    /**
     * Gives the current user id, so activity written by this user never raises a notify flag.
     */
    final com.salesforce.android.service.common.http.UserSession userSession;

    /**
     * This constructor is package-private, unlike the other operations here, so only code in this
     * package can build it.
     */
    GetCaseListOperation(CaseListRequest request, CaseLocalStore localRepository, CasesRemoteClient remoteRepository, com.salesforce.android.service.common.http.UserSession userSession) {
        super(request, localRepository, remoteRepository);
        this.userSession = userSession;
    }

    @Override
    protected Async<List<CaseWatcher>> fetchRemote(CasesRemoteClient remoteRepository, CaseListRequest request) {
        // The chain order matters: the read-status step works on the list the modified-date step
        // returns, not on the raw remote list.
        return remoteRepository.requestCaseItems(request)
                .chain(new ModifiedDateUpdater())
                .chain(new ReadStatusUpdater());
    }

    @Override
    protected Async<Void> writeToLocal(CaseLocalStore localRepository, CaseListRequest request, @NonNull List<CaseWatcher> caseWatchers) {
        // The list is saved whole under the request, with any notify and subscribed values it
        // carries at the time of the call.
        return localRepository.saveCommunities(request, caseWatchers);
    }

    @Override
    protected String getOfflineMessage() {
        return "Cannot Get Case List, Offline";
    }

    @Override
    protected Async<List<CaseWatcher>> readFromLocal(CaseLocalStore localRepository, CaseListRequest request) {
        // Cached lists go through the same two steps as remote ones, so flags are computed again
        // from the current sync times and feature flags on each read.
        return localRepository.getCommunities(request)
                .chain(new ModifiedDateUpdater())
                .chain(new ReadStatusUpdater());
    }


    private class ModifiedDateUpdater implements Function<List<CaseWatcher>, Async<List<CaseWatcher>>> {
        /**
         * Returns true only if all hold: the watcher has an activity, it has a timestamp, the
         * timestamp is after lastSyncDate, the author is non-empty, and the author is not the
         * session user. For example, with a timestamp later than the sync time, author "u2" and
         * user id "u1", the result is true; with author "u1" it is false.
         */
        private boolean needsRefresh(CaseWatcher watcher, Date lastSyncDate) {
            Activity activity = watcher.getActivity();
            if (activity != null) {
                Date timestamp = activity.getTimestamp();
                if (timestamp != null) {
                    if (timestamp.after(lastSyncDate)) {
                        String author = activity.getAuthor();
                        if (author != null && !author.isEmpty()) {
                            return !(userSession.getUserId().equals(author));
                        }
                    }
                }
            }
            return false;
        }

        private Async<List<CaseWatcher>> applyModifiedDates(final List<CaseWatcher> watchers) {
            // Without a store this step yields an empty Async in place of the list.
            if (localRepository == null) {
                // Without a local store there are no sync dates to compare against.
                return BasicAsync.empty();
            } else {
                // Sync times map case ids to the last sync date. The watchers are updated inside
                // this callback, after the map has loaded.
                return localRepository.getSyncTimes().chain(new Function<Map<String, Date>, Async<List<CaseWatcher>>>() {
                    @Override
                    public Async<List<CaseWatcher>> apply(Map<String, Date> syncDates) {
                        // Flag cases whose latest activity is newer than their last sync
                        for (CaseWatcher watcher : watchers) {
                            String caseId = watcher.getId();
                            // A case with no recorded sync time is compared with
                            // Constants.DEFAULT_SYNC_DATE instead, so its activity still counts as
                            // new if it is later than that default.
                            if (syncDates.containsKey(caseId)) {
                                watcher.setNotifyOnUpdate(needsRefresh(watcher, syncDates.get(caseId)));
                            } else {
                                watcher.setNotifyOnUpdate(needsRefresh(watcher, Constants.DEFAULT_SYNC_DATE));
                            }
                        }
                        // The same list instance is returned, now carrying the updated notify
                        // flags.
                        return BasicAsync.withResult(watchers);
                    }
                });
            }
        }

        @Override
        public Async<List<CaseWatcher>> apply(List<CaseWatcher> watcherList) {
            return applyModifiedDates(watcherList);
        }
    }

    /**
     * Adjusts each watcher's subscribed state using the per-case boolean flags held in the local
     * store. Cases whose id has no flag are left unchanged.
     */
    private class ReadStatusUpdater implements Function<List<CaseWatcher>, Async<List<CaseWatcher>>> {

        private Async<List<CaseWatcher>> updateReadStatus(final List<CaseWatcher> watchers) {

            // As in the other step, a missing store gives an empty Async and no watchers pass on.
            if (localRepository == null) {
                return BasicAsync.empty();
            } else {
                return localRepository.getFeatureFlags()
                        .chain(new Function<Map<String, Boolean>, Async<List<CaseWatcher>>>() {
                            @Override
                            public Async<List<CaseWatcher>> apply(Map<String, Boolean> flags) {
                                for (CaseWatcher caseWatcher : watchers) {
                                    final String id = caseWatcher.getId();
                                    if (flags.containsKey(id)) {
                                        // A true flag leads to one of two outcomes. If the watcher
                                        // is already subscribed, the stored flag is cleared to
                                        // false. If it is not, the watcher is marked subscribed
                                        // and the flag stays. For example, with flag true the
                                        // first call sets subscribed; on a later call that sees
                                        // subscribed true, the flag is reset.
                                        if (flags.get(id)) {
                                            if (caseWatcher.isSubscribed()) {
                                                // The store is written only when the id is not
                                                // blank, so a watcher with a blank id keeps its
                                                // flag.
                                                if (StringUtils.isNotBlank(caseWatcher.getId())) {
                                                    localRepository.setFeatureFlag(caseWatcher.getId(), false);
                                                }
                                            } else {
                                                caseWatcher.setSubscribed(true);
                                            }
                                        } else {
                                            // A false flag forces the watcher to unsubscribed,
                                            // whatever the source list said.
                                            caseWatcher.setSubscribed(false);
                                        }
                                    }
                                }
                                return BasicAsync.withResult(watchers);
                            }
                        });
            }
        }

        @Override
        public Async<List<CaseWatcher>> apply(List<CaseWatcher> watcherList) {
            return updateReadStatus(watcherList);
        }
    }
}
