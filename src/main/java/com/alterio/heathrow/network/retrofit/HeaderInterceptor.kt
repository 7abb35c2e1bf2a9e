/*
 * Sets User-Agent and Authorization on each request that passes through the client.
 */
package com.alterio.heathrow.network.retrofit

import android.content.Context
import android.os.Build
import com.alterio.heathrow.R
import com.alterio.heathrow.util.AuthUtils
import com.alterio.heathrow.util.SystemInfo
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(context: Context) : Interceptor {
    /**
     * Built once per interceptor, while the authorization value is fetched for every request. With
     * version name 2.1 and code 45 on Android 13 (SDK 33), it reads <prefix>/2.1(45)(BRAND: b;
     * DEVICE: m/model; OS Version: Android 13(33)).
     */
    private val userAgent = buildUserAgent(context)

    /**
     * Adds any headers to the request
     */
    private fun addHeaders(chain: Interceptor.Chain): Request {
        // User-Agent is removed first so only this value is sent; Authorization is added, not
        // replaced, so one already on the request stays alongside it.
        return chain.request().newBuilder()
                .removeHeader(HeaderInterceptorCompanion.USER_AGENT_HEADER)
                .addHeader(HeaderInterceptorCompanion.USER_AGENT_HEADER, userAgent)
                .addHeader(HeaderInterceptorCompanion.AUTH_HEADER, AuthUtils.getAuthorizationHeader())
                .build()
    }


    /**
     * Builds the user agent header value for the app.
     */
    private fun buildUserAgent(context: Context): String =
        context.getString(R.string.user_agent_prefix) + "/" + SystemInfo.getVersionName(context) +
                "(" + SystemInfo.getVersionCode(context) + ")" + "(BRAND: " + Build.BRAND + "; DEVICE: " +
                Build.MANUFACTURER + "/" + Build.MODEL + ";" +
                " OS Version: Android " + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + "))"


    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(addHeaders(chain))


    companion object HeaderInterceptorCompanion {
        private val USER_AGENT_HEADER = "User-Agent"
        private val AUTH_HEADER = "Authorization"
    }
}
