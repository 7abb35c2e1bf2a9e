/*
 * Carries one battery level, serialized as level, next to the base fields from LogEvent.
 */
package app.telemetry.events;

import com.salesforce.android.service.common.liveagentlogging.a_2;

import serialization.SerializedName;

@a_2(groupId = "batteryEvents")
public class BatteryEvent extends LogEvent {

    @SerializedName("level")
    private final int level;

    public BatteryEvent(String appId, String sdkVersion, int level) {
        super(appId, sdkVersion);
        // Out-of-range levels are clamped rather than rejected: -5 is stored as 0 and 130 as 100.
        if (level < 0) {
            level = 0;
        }
        if (level > 100) {
            level = 100;
        }

        this.level = level;
    }

    public int getLevel() {
        return level;
    }

}
