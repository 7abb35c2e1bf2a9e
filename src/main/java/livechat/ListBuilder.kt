package livechat

/**
 * Creates a new list holding the given elements
 * **/
object ListBuilder {
    /**
     * Always a new ArrayList, so callers may cast the result to a mutable list and change it.
     */
    fun <T> listOf(vararg t: T): List<T> =  ArrayList<T>().apply{addAll(t)}
}
