/*
 * Records a move from a previous state to a current one, with an optional reason, as three strings
 * serialized under current, previous and reason alongside the LogEvent base fields.
 */
package app.telemetry.events;

import com.salesforce.android.service.common.liveagentlogging.a_2;

import serialization.SerializedName;

@a_2(groupId = "lifecycleEvents")
public class LifecycleEvent extends LogEvent {

    @SerializedName("current")
    private final String current;

    @SerializedName("previous")
    private final String previous;

    @SerializedName("reason")
    private final String reason;

    /**
     * Leaves reason null; callers that have a reason use the five-argument form.
     */
    public LifecycleEvent(String appId, String sdkVersion, String current, String previous) {
        this(appId, sdkVersion, current, previous, null);
    }

    public LifecycleEvent(String appId, String sdkVersion, String current, String previous, String reason) {
        super(appId, sdkVersion);
        this.current = current;
        this.previous = previous;
        this.reason = reason;
    }

    public String getCurrent() {
        return current;
    }

    public String getPrevious() {
        return previous;
    }

    public String getReason() {
        return reason;
    }

}
