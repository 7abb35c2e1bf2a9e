/*
 * Describes where an event came from as five strings: device, sdk, application, applicationVersion
 * and os, each serialized under its field name next to the LogEvent base fields. None of them is
 * checked or defaulted.
 */
package app.telemetry.events;

import com.salesforce.android.service.common.liveagentlogging.a_2;

import serialization.SerializedName;

@a_2(groupId = "deviceEvents")
public class DeviceEvent extends LogEvent {

    @SerializedName("device")
    private final String device;

    @SerializedName("sdk")
    private final String sdk;

    @SerializedName("application")
    private final String application;

    @SerializedName("applicationVersion")
    private final String applicationVersion;

    @SerializedName("os")
    private final String os;

    /**
     * The sdk argument comes before device, the reverse of the field order, so positional calls
     * must follow this signature exactly.
     */
    public DeviceEvent(String appId, String sdkVersion, String sdk, String device, String application, String applicationVersion, String os) {
        super(appId, sdkVersion);
        this.device = device;
        this.sdk = sdk;
        this.application = application;
        this.applicationVersion = applicationVersion;
        this.os = os;
    }

    public String getApplication() {
        return application;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public String getDevice() {
        return device;
    }

    public String getOs() {
        return os;
    }

    public String getSdk() {
        return sdk;
    }

}
