/*
 * Joins clauses with the default ", " separator, formatting each with
 * WeeklyOperatingHoursClauseFormatter.
 */
package com.dorvomex.sdk.llprivate

internal object WeeklyOperatingHoursListFormatter: (List<OperatingHoursClause>) -> CharSequence {
    override fun invoke(operatingHoursClauses: List<OperatingHoursClause>)
        = operatingHoursClauses.joinToString(transform = WeeklyOperatingHoursClauseFormatter)
}
