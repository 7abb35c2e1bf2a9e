/*
 * Lifecycle phases of a session, each naming the SessionState metrics it covers. The constructor
 * stores the varargs array as is, and getMetrics returns that same array.
 */
package session;

import com.salesforce.android.service.common.utilities.lifecycle.LifecycleState;

public enum SessionPhase implements LifecycleState<SessionState> {

    Initializing(SessionState.Initiated),
    Connecting(SessionState.ConnectionEstablished, SessionState.SessionInfoReceived),
    LongPolling(SessionState.Ending),
    Deleting(SessionState.Deleted),
    /**
     * Ended passes no states, so its metrics array is empty rather than null.
     */
    Ended;

    private final SessionState[] mMetrics;

    SessionPhase(SessionState... metrics) {
        this.mMetrics = metrics;
    }

    @Override
    public SessionState[] getMetrics() {
        return mMetrics;
    }
}
