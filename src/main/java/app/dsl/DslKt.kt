package app.dsl

import kotlin.SinceKotlin

/**
 * Entry point of the [FlightModule] builder DSL. The [builder] lambda is accepted
 * but never invoked, so the call has no effect at runtime.
 *
 * @param builder A lambda with a [FlightModule] receiver.
 */
@Suppress("NOTHING_TO_INLINE")
@SinceKotlin("1.3")
@kotlin.internal.b_2
@kotlin.internal.f_2
@BuilderApi
private inline fun configure(builder: FlightModule.() -> Unit) {
}
