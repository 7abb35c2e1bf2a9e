/*
 * Reduces a DeviceOrientation to one of three strings, chosen once in the constructor and
 * serialized as orientation.
 */
package app.telemetry.events;

import com.salesforce.android.service.common.liveagentlogging.a_2;

import device.DeviceOrientation;

import serialization.SerializedName;

@a_2(groupId = "orientationEvents")
public class OrientationEvent extends LogEvent {

    private static final String ORIENTATION_LANDSCAPE_LEFT = "LANDSCAPE_LEFT";
    private static final String ORIENTATION_PORTRAIT = "PORTRAIT";
    private static final String ORIENTATION_UNDEFINED = "UNDEFINED";

    @SerializedName("orientation")
    private final String orientation;

    public OrientationEvent(String appId, String sdkVersion, DeviceOrientation deviceOrientation) {
        super(appId, sdkVersion);
        // isLandscape is checked first, so an orientation reporting both landscape and portrait is
        // recorded as landscape, and every landscape case maps to LANDSCAPE_LEFT. A null
        // deviceOrientation throws NullPointerException here.
        if (deviceOrientation.isLandscape()) {
            orientation = ORIENTATION_LANDSCAPE_LEFT;
        } else if (deviceOrientation.isPortrait()) {
            orientation = ORIENTATION_PORTRAIT;
        } else {
            orientation = ORIENTATION_UNDEFINED;
        }
    }

    public String getOrientation() {
        return orientation;
    }


}
