// Stand-in for the customer-service SDK's common library (not served): names the group of a logged event.
package com.salesforce.android.service.common.liveagentlogging;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LogEventGroup {
    String groupId();
}
