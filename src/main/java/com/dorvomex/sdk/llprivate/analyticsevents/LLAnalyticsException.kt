/*
 * Analytics-specific LLException whose message comes from the given exception type.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import com.dorvomex.sdk.llprivate.LLException

class LLAnalyticsException(
    val type: LLAnalyticsExceptionType,
    cause: Throwable? = null
) : LLException(type.message, cause)
