/*
 * Base class for the telemetry events. It holds the app id and SDK version passed in, a creation
 * time, an organization id and an optional session id. Every field is transient, so serializers
 * that honour the keyword leave them out. createdAt is taken when the object is built, while orgId
 * starts as DEFAULT_ORG_ID and sessionId as null until their setters are called.
 */
package app.telemetry.events;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

public abstract class LogEvent {

    /**
     * Report category constants. KB is upper case while the others are lower case, so comparisons
     * must match exactly.
     */
    public static final String TYPE_SOS = "sos";
    public static final String TYPE_CHAT = "chat";
    public static final String TYPE_CASE = "case";
    public static final String TYPE_KB = "KB";

    private static final transient String DEFAULT_ORG_ID = "00D000000000000";

    private final transient Date createdAt = new Date();
    private transient String orgId = DEFAULT_ORG_ID;

    private final transient String appId;
    private final transient String sdkVersion;
    @Nullable
    private transient String sessionId;


    public LogEvent(String appId, String sdkVersion) {
        this.appId = appId;
        this.sdkVersion = sdkVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Returns the stored Date itself, so a caller that changes it changes this event's creation
     * time.
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    @Nullable
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportCategory {
    }


}
