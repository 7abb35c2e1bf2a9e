/*
 * Renders one operating-hours clause as its day, then a space, then its hours.
 */
package com.dorvomex.sdk.llprivate

internal object WeeklyOperatingHoursClauseFormatter: (OperatingHoursClause) -> CharSequence {
    override fun invoke(operatingHoursClause: OperatingHoursClause)
        = "${operatingHoursClause.day} ${operatingHoursClause.hours}"
}
