/*
 * Collects interceptors and Gson type adapters, and build() then turns them into an OkHttpClient
 * and a Retrofit proxy for the requested interface. All add and register calls must come before
 * build(), since each build makes a new client and a new Gson from what is collected at that
 * moment. Every client gets HeaderInterceptor first, then the added interceptors in insertion
 * order. When useCache is set, it also gets a disk cache shared through the companion.
 */
package com.alterio.heathrow.network.retrofit

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Builds a new [ApiService]. The base URL is the system property heathrow.api.url when set.
 */
class ApiServiceBuilder(private val context: Context,
                        private val endpoint: String = System.getProperty("heathrow.api.url") ?: "https://api.airport-app.example",
                        private val useCache: Boolean) {
    private val interceptors = ArrayList<Interceptor>()
    private val networkInterceptors = ArrayList<Interceptor>()
    /**
     * Keyed by type, so registering the same type twice keeps only the last adapter.
     */
    private val typeAdapters = HashMap<Type, Any>()

    /**
     * Adds an OkHttp interceptor.
     */
    fun addInterceptor(interceptor: Interceptor): ApiServiceBuilder {
        interceptors.add(interceptor)
        return this
    }

    /**
     * Adds an OkHttp network interceptor.
     */
    fun addNetworkInterceptor(interceptor: Interceptor): ApiServiceBuilder {
        networkInterceptors.add(interceptor)
        return this
    }


    /**
     * Registers a Gson serializer "typeAdapter" for the given [Type].
     */
    fun registerTypeAdapter(type: Type, typeAdapter: Any): ApiServiceBuilder {
        typeAdapters[type] = typeAdapter
        return this
    }


    /**
     * Builds a [Gson] instance from the given type adapters.
     */
    private fun buildGson(): Gson {
        val builder = GsonBuilder()
        for ((key, value) in typeAdapters) {
            builder.registerTypeAdapter(key, value)
        }
        return builder.create()
    }


    /**
     * Builds the API Service using the built utilities.
     */
    private fun <T> createService(client: OkHttpClient, clazz: Class<T>): T {
        // Converter order matters: Retrofit asks factories in the order added, so
        // EmptyBodyConverterFactory sees each response body first and hands it on to the Gson
        // converter.
        val retrofit = Retrofit.Builder()
                .baseUrl(endpoint)
                .client(client)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .build()

        return clazz.cast(retrofit.create(clazz))
    }

    /**
     * Creates a basic cache for the given context.
     */
    private fun createCache(context: Context): Cache =
            synchronized(BuilderCompanion) {
                // The first caller's cacheDir fixes the directory for all later builds, whatever
                // context they pass; the lock makes concurrent first builds create only one Cache.
                sharedCache ?: Cache(context.cacheDir, BuilderCompanion.CACHE_SIZE_BYTES.toLong())
                        .also { sharedCache = it }
            }

    fun <T> build(clazz: Class<T>): T {
        val client = OkHttpClient.Builder().also { builder ->

            if (useCache) {
                builder.cache(createCache(context))
            }

            // The pool allows 0 idle connections and evicts after 1 ns, so a finished connection
            // is closed rather than kept for reuse.
            builder.connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
            builder.protocols(listOf(Protocol.HTTP_1_1))
            builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            builder.writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            builder.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            builder.retryOnConnectionFailure(true)

            builder.addInterceptor(HeaderInterceptor(context))
            interceptors.forEach { interceptor ->
                builder.addInterceptor(interceptor)
            }


            // Network interceptors run around the actual network exchange, after the cache, so
            // they are skipped for responses served from cache.
            networkInterceptors.forEach { interceptor ->
                builder.addNetworkInterceptor(interceptor)
            }

        }.build()

        return createService(client, clazz)
    }

    companion object BuilderCompanion {
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes.
         */
        private const val CACHE_SIZE_BYTES = 10 * 1024 * 1024L
        /**
         * One cache per process, shared by every built client on the same directory.
         */
        private var sharedCache: Cache? = null
        private const val CONNECT_TIMEOUT_SECONDS = 30L
        private const val WRITE_TIMEOUT_SECONDS = 30L
        /**
         * The read timeout is four times the connect and write timeouts: 120 s against 30 s.
         */
        private const val READ_TIMEOUT_SECONDS = 120L
    }
}
