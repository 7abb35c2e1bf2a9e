/*
 * Lazily builds one ApiService per singleton client, with caching reported off to BaseApiProvider.
 */
package com.alterio.heathrow.network.retrofit

import android.annotation.SuppressLint
import android.content.Context

class NetworkClient private constructor(context: Context) : BaseApiProvider(context) {

  // Lazy Initialization
  val api: ApiService by lazy {
    buildInterceptedApi()
  }

  override fun isCacheEnabled(): Boolean {
    return false
  }

  companion object {

    @SuppressLint("StaticFieldLeak")
    private var instance: NetworkClient? = null

    @JvmStatic
    fun obtain(context: Context): NetworkClient {
      // The first context passed is kept; later calls return that instance and ignore their
      // argument.
      return instance ?: NetworkClient(context).also { instance = it }
    }
  }
}
