package com.alterio.heathrow.network.retrofit

import android.annotation.SuppressLint
import android.content.Context

/**
 * The main API Provider.
 */

@Suppress("unused")
class ApiProvider private constructor(context: Context) : BaseApiProvider(context) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: ApiProvider? = null

        @JvmStatic
        fun provide(context: Context): ApiProvider = instance ?:
        ApiProvider(context.applicationContext).apply {
            ApiProvider.instance = this
        }
    }

    /**
     * Provides an API service.
     * This API service belongs to the heathrow api and is intercepted.
     */
    val interceptedApi: ApiService by lazy {
        buildInterceptedApi()
    }

    /**
     * Provides a plain ApiService
     * This API service belongs to the heathrow api and is NOT intercepted.
     */
    val plainApi: ApiService by lazy {
        buildPlainApi()
    }

    /**
     * Always true, so both services get a disk cache.
     */
    override val isCacheEnabled: Boolean
        get() = true

}
