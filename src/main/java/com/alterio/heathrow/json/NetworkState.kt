package com.alterio.heathrow.json

/**
 * The loading state of a page of flights: 0 loading, 1 done, 2 error (with its code), 3 no more pages.
 */
class NetworkState private constructor(val status: Int, val errorCode: Int = 0) {
    companion object {
        @JvmField
        val LOADING = NetworkState(0)

        @JvmField
        val SUCCESS = NetworkState(1)

        @JvmField
        val MAX_PAGE = NetworkState(3)

        @JvmStatic
        fun error(errorCode: Int) = NetworkState(2, errorCode)
    }
}
