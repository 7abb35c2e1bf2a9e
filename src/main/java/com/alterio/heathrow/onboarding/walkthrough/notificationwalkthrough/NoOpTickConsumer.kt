/*
 * Discards the tick a retry timer emits; the retry itself runs on completion.
 */
package com.alterio.heathrow.onboarding.walkthrough.notificationwalkthrough

import io.reactivex.rxjava3.functions.Consumer

internal object NoOpTickConsumer : Consumer<Long> {
    override fun accept(tick: Long) {

    }
}
