/*
 * Lists three caching strategies, with HASH_MAP as the default.
 */
package cache

enum class CacheStrategy {

    SPARSE_ARRAY,
    HASH_MAP,
    NO_CACHE;

    companion object {
        val Default = HASH_MAP
    }
}
