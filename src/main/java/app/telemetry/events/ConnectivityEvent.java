/*
 * Reports a network connection as two strings, technology and radioType, serialized under those
 * names next to the LogEvent base fields. The public constants give expected values: TYPE_RADIO
 * for the radio type and the TECH_ strings for the technology. The constructor stores whatever
 * strings it receives, null included, without checking them against these constants.
 */
package app.telemetry.events;

import com.salesforce.android.service.common.liveagentlogging.a_2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import serialization.SerializedName;

@a_2(groupId = "connectivityEvents")
public class ConnectivityEvent extends LogEvent {

    public static final String TYPE_RADIO = "RADIO";

    /**
     * Technology values are stored exactly as given, so any comparison must match case, as in
     * 1xRTT, EVDO_0 and EVDO_A.
     */
    public static final String TECH_UMTS = "UMTS";
    public static final String TECH_1XRTT = "1xRTT";
    public static final String TECH_HSPA = "HSPA";
    public static final String TECH_IDEN = "IDEN";
    public static final String TECH_LTE = "LTE";
    public static final String TECH_WIFI = "WIFI";
    public static final String TECH_UNKNOWN = "UNKNOWN";
    public static final String TECH_EDGE = "EDGE";
    public static final String TECH_EVDO_0 = "EVDO_0";
    public static final String TECH_EVDO_A = "EVDO_A";
    public static final String TECH_GPRS = "GPRS";
    public static final String TECH_HSDPA = "HSDPA";
    public static final String TECH_HSUPA = "HSUPA";
    public static final String TECH_HSPAP = "HSPAP";
    public static final String TECH_CDMA = "CDMA";
    public static final String TECH_EVDO_B = "EVDO_B";
    public static final String TECH_EHRPD = "EHRPD";

    @SerializedName("technology")
    private final String technology;
    @SerializedName("radioType")
    private final String radioType;

    public ConnectivityEvent(String appId, String sdkVersion, String technology, String radioType) {
        super(appId, sdkVersion);
        this.technology = technology;
        this.radioType = radioType;
    }

    public String getRadioType() {
        return radioType;
    }

    public String getTechnology() {
        return technology;
    }

    /**
     * Both annotations use SOURCE retention and declare no members, so they leave nothing in the
     * compiled class and restrict no value; they only mark strings in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RadioType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TechnologyType {
    }

}
