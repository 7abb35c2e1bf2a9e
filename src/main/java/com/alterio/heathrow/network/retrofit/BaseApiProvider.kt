/*
 * Builds the two ApiService variants for a subclass, which decides through isCacheEnabled whether
 * both use the shared disk cache.
 */
package com.alterio.heathrow.network.retrofit

import android.content.Context
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.json.AccountSummary
import com.alterio.heathrow.json.Customer

/**
 * Provides some common utility builds.
 */
abstract class BaseApiProvider(private val context: Context) {

    /**
     * Resolved on each access; the application context must be a HeathrowApplication, or the cast
     * throws when buildInterceptedApi runs.
     */
    private val application: HeathrowApplication
        get() = context.applicationContext as HeathrowApplication

    protected abstract val isCacheEnabled: Boolean

    /**
     * Builds a base API Service.
     */
    protected fun buildInterceptedApi(): ApiService {
        val builder = ApiServiceBuilder(context, useCache = isCacheEnabled).apply {
            addInterceptor(GeofenceRetryInterceptor(application))

            if (isCacheEnabled) {
                addNetworkInterceptor(CacheControlInterceptor())
            }

            // Gson accepts only serializers, deserializers, instance creators or type adapters
            // here, so Customer and AccountSummary must be one of these.
            registerTypeAdapter(Customer::class.java, Customer())
            registerTypeAdapter(AccountSummary::class.java, AccountSummary())
        }

        return builder.build(ApiService::class.java)
    }

    /**
     * Builds a base API Service.
     */
    protected fun buildPlainApi() = ApiServiceBuilder(context, useCache = isCacheEnabled)
            .build(ApiService::class.java)
}
