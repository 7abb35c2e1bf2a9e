/*
 * Discards errors from a retry timer subscription without any action.
 */
package com.alterio.heathrow.onboarding.walkthrough.notificationwalkthrough

import io.reactivex.rxjava3.functions.Consumer

internal object ErrorIgnoringConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {

    }
}
