/*
 * Backs Kotlin's Random API with ThreadLocalRandom, calling current() on each call so every thread
 * draws from its own generator. The file-level suppression lets it extend the library-internal
 * AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * A java.util.concurrent.ThreadLocalRandom-based [AbstractPlatformRandom] implementation.
 */
internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * until is exclusive; ThreadLocalRandom throws IllegalArgumentException unless from is less
     * than until.
     */
    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long =
        ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    override fun nextDouble(until: Double): Double =
        ThreadLocalRandom.current().nextDouble(until)

    override val impl: Random
        get() = ThreadLocalRandom.current()
}
