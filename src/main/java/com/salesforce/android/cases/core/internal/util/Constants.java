package com.salesforce.android.cases.core.internal.util;

import java.util.Date;

/**
 * Constants of the cases core.
 */
public final class Constants {
    /** The sync time of a case that was never synced: activity after it counts as new. */
    public static final Date DEFAULT_SYNC_DATE = new Date(0);

    private Constants() {
    }
}
