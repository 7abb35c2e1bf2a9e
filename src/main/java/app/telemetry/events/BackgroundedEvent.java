/*
 * Carries one immutable flag, serialized as backgrounded, saying whether the app was backgrounded,
 * on top of the app id and SDK version kept by LogEvent.
 */
package app.telemetry.events;

import com.salesforce.android.service.common.liveagentlogging.a_2;

import serialization.SerializedName;

@a_2(groupId = "backgroundedEvents")
public class BackgroundedEvent extends LogEvent {

    @SerializedName("backgrounded")
    private final boolean backgrounded;

    public BackgroundedEvent(String appId, String sdkVersion, boolean backgrounded) {
        super(appId, sdkVersion);
        this.backgrounded = backgrounded;
    }

    public boolean getBackgrounded() {
        return backgrounded;
    }

}
