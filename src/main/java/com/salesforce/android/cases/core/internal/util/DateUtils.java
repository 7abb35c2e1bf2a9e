/*
 * Formats and parses timestamps in one fixed UTC pattern with milliseconds and a literal Z.
 * formatUtc and parseUtc use a per-thread formatter, while UTC_FORMAT is a separate shared
 * instance set up the same way.
 */
package com.salesforce.android.cases.core.internal.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    public static final DateFormat UTC_FORMAT;
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    static {
        UTC_FORMAT = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        // Without this, the literal 'Z' would be printed while times were written and read in the
        // device's default zone.
        UTC_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    // SimpleDateFormat is not thread-safe, so each thread gets its own instance.
    private static final ThreadLocal<DateFormat> threadLocalFormat = new ThreadLocal<DateFormat>() {
        // Runs on a thread's first get(), so each thread builds one formatter and then reuses it.
        protected DateFormat initialValue() {
            DateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format;
        }
    };

    /**
     * Example: a Date at epoch millisecond 0 formats as 1970-01-01T00:00:00.000Z.
     */
    public static String formatUtc(@NonNull Date date) {
        return threadLocalFormat.get().format(date);
    }

    @Nullable
    public static Date parseUtc(@Nullable String utcFormattedDate) {
        // Null input, or text the pattern rejects, yields null rather than an exception.
        if (utcFormattedDate != null) {
            try {
                return threadLocalFormat.get().parse(utcFormattedDate);
            } catch (ParseException e) {
                // NO OP
            }
        }
        return null;
    }
}
