/*
 * Hands DataStore corruption recovery to a caller-supplied function; its return value becomes the
 * replacement data, and any exception it throws propagates.
 */
package datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import java.io.IOException

internal class ProduceNewDataCorruptionHandler<T>(
    private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    @Throws(IOException::class)
    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
