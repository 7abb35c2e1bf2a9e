/*
 * Session lifecycle metrics, each carrying an integer timeout that only ConnectionEstablished sets
 * explicitly.
 */
package session;

import com.salesforce.android.service.common.utilities.lifecycle.LifecycleMetric;

/**
 * Represents session states.
 */
public enum SessionState implements LifecycleMetric {

    Initiated,
    SessionInfoReceived,
    ConnectionEstablished(30000),
    Ending,
    Deleted();

    /**
     * The no-argument constructor leaves this at 0, and getTimeout boxes it, so the result is
     * never null.
     */
    private int mTimeout;


    SessionState() {
    }

    SessionState(int timeout) {
        this.mTimeout = timeout;
    }

    @Override
    public Integer getTimeout() {
        return mTimeout;
    }
}
