/*
 * Kotlin helpers that turn a java.util.Optional into a zero-or-one element sequence, list, set or
 * collection, or unwrap it with a fallback value, a lazy fallback, or null.
 */
package app.util.optional

import java.util.Optional

fun <T> Optional<out T>.toStream(): Sequence<T> {
    if (this.isPresent) {
        return sequenceOf(this.get())
    } else {
        return emptySequence()
    }
}

fun <T> Optional<out T>.orElseValue(defaultValue: T): T {
    if (this.isPresent) {
        return this.get()
    } else {
        return defaultValue
    }
}

/**
 * Because the function is inline, the fallback lambda runs only when the Optional is empty.
 */
inline fun <T, > Optional<out T>.orElseGet(defaultValue: () -> T): T {
    if (this.isPresent) {
        return this.get()
    } else {
        return defaultValue()
    }
}

fun <T> Optional<T>.orNull(): T? {
    return this.orElse(null)
}

/**
 * Adds at most one element to the given destination and returns that same destination, so calls
 * can be chained. An empty Optional leaves the destination unchanged.
 */
fun <T, C: MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
    if (isPresent) {
        destination.add(get())
    }
    return destination
}

fun <T> Optional<out T>.toList(): List<T> {
    if (this.isPresent) {
        return listOf(this.get())
    } else {
        return emptyList()
    }
}

fun <T> Optional<out T>.toSet(): Set<T> {
    if (this.isPresent) {
        return setOf(this.get())
    } else {
        return emptySet()
    }
}
