/*
 * Pairs one of the Operation codes with a NetworkState; both are fixed at construction and only
 * read afterwards.
 */
package com.alterio.heathrow.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TodaysFlightOperation {

    private int mOperation;

    private NetworkState mNetworkState;

    public TodaysFlightOperation(@Operation int operation, NetworkState networkState) {
        mOperation = operation;
        mNetworkState = networkState;
    }

    public NetworkState getNetworkState() {
        return mNetworkState;
    }

    public int getOperationStatus() {
        return mOperation;
    }

    /**
     * Kept only in source, the annotation marks which ints the constructor expects, codes 0 to 3;
     * nothing checks them at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Operation {
        int INITIAL_LOADING = 0;
        int LOAD_MORE = 1;
        int LOAD_EARLIER = 2;
        int NO_DATA = 3;
    }

}
