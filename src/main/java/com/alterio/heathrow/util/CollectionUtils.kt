/*
 * True for both a null and an empty collection.
 */
package com.alterio.heathrow.util

object CollectionUtils {
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
