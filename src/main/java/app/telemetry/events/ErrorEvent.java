/*
 * Describes an error with a description, an optional Integer severity and four optional strings
 * for stack trace, type, domain and code, each serialized under its field name. The two shorter
 * constructors delegate to the full one and leave the omitted values null. The SEVERITY_ and
 * DOMAIN_ constants give expected values, but the fields accept any Integer or String.
 */
package app.telemetry.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.service.common.liveagentlogging.a_2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import serialization.SerializedName;

@a_2(groupId = "errorEvents")
public class ErrorEvent extends LogEvent {


    /**
     * Severity rises from 0 for low to 2 for high. Because the field is an Integer, it may also be
     * null.
     */
    public static final int SEVERITY_LOW = 0;
    public static final int SEVERITY_MEDIUM = 1;
    public static final int SEVERITY_HIGH = 2;

    public static final String DOMAIN_OPENTOK = "opentok";
    public static final String DOMAIN_SESSION = "session";
    public static final String DOMAIN_PUBLISHER = "publisher";
    public static final String DOMAIN_SUBSCRIBER = "subscriber";

    @SerializedName("description")
    private final String description;

    @SerializedName("severity")
    private final Integer severity;

    @SerializedName("stackTrace")
    @Nullable
    private final String stackTrace;

    @SerializedName("type")
    @Nullable
    private final String type;

    @SerializedName("domain")
    @Nullable
    private final String domain;

    @SerializedName("code")
    @Nullable
    private final String code;

    public ErrorEvent(String appId, String sdkVersion, @NonNull String description,
                      @Nullable Integer severity) {
        this(appId, sdkVersion, description, severity, null, null, null, null);
    }

    public ErrorEvent(String appId, String sdkVersion, @NonNull String description,
                      @Nullable Integer severity, @Nullable String stackTrace) {
        this(appId, sdkVersion, description, severity, stackTrace, null, null, null);
    }

    /**
     * The only constructor that calls super, so events built through the shorter forms also pass
     * through the stack trace rewrite here.
     */
    public ErrorEvent(String appId, String sdkVersion, @NonNull String description,
                      @Nullable Integer severity, @Nullable String stackTrace, @Nullable String type,
                      @Nullable String domain, @Nullable String code) {
        super(appId, sdkVersion);
        this.description = description;
        this.severity = severity;
        // Every newline in the trace is replaced by a carriage return, so a line break between a
        // and b becomes one carriage return. A carriage return followed by a newline becomes two
        // carriage returns.
        this.stackTrace = stackTrace == null ? null : stackTrace.replaceAll("\n", "\r");
        this.type = type;
        this.domain = domain;
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    @Nullable
    public String getDomain() {
        return domain;
    }

    @Nullable
    public String getCode() {
        return code;
    }

    public Integer getSeverity() {
        return severity;
    }

    @Nullable
    public String getStackTrace() {
        return stackTrace;
    }

    @Nullable
    public String getType() {
        return type;
    }

    /**
     * SeverityLevel, DomainName and ErrorType are SOURCE-retention markers with no members; they
     * vanish from the compiled class and enforce nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SeverityLevel {
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface DomainName {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorType {
    }

}
