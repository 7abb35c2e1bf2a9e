package com.alterio.heathrow.flight.today

/** Asks the flight list to load again (the retry row of a paged list). */
interface TodayRetryCallback {
    fun retry()
}
