/*
 * Rewrites every response that passes through it so its Cache-Control header allows reuse for five
 * seconds. OkHttp's header() replaces any value the server sent.
 */
package com.alterio.heathrow.network.retrofit

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

// Interceptor that adds a Cache-Control max-age header to every response
class CacheControlInterceptor : Interceptor {

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    try {
      val originalResponse = chain.proceed(chain.request())
      // CacheControl.toString() renders this as "max-age=5".
      val cacheControl = CacheControl.Builder().maxAge(MAX_AGE_SECONDS, TimeUnit.SECONDS).build()
      return originalResponse.newBuilder().header(CACHE_CONTROL_HEADER, cacheControl.toString())
        .build()
    } catch (e: IOException) {
      // The failure is only logged, then rethrown, so callers still see it.
      Timber.d("An IOException occurred: %s", e.message)
      throw e
    }
  }

  companion object {
    // max age 5 seconds
    private const val MAX_AGE_SECONDS = 5
    private const val CACHE_CONTROL_HEADER = "Cache-Control"
  }
}
