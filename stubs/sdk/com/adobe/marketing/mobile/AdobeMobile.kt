// Stand-in for Adobe's Mobile SDK (analytics, identity, places), which no registry serves: the
// members the app calls, doing nothing beyond keeping what it is given and naming its visitor in URLs. Not Adobe's code.
package com.adobe.marketing.mobile

import android.app.Application
import android.location.Location
import android.net.Uri
import java.util.UUID

fun interface AdobeCallback<T> {
    fun call(value: T)
}

interface AdobeCallbackWithError<T> : AdobeCallback<T> {
    fun fail(error: AdobeError?)
}

enum class AdobeError { UNEXPECTED_ERROR }

enum class LoggingMode { ERROR, WARNING, DEBUG, VERBOSE }

class InvalidInitException : Exception()

class VisitorID {
    enum class AuthenticationState { UNKNOWN, AUTHENTICATED, LOGGED_OUT }
}

class PlacesPOI

class PlacesRequestError

object MobileCore {
    var application: Application? = null
        private set
    var logLevel = LoggingMode.ERROR
        private set
    var appId: String? = null
        private set
    var pushIdentifier: String? = null
        private set

    @JvmStatic
    fun setApplication(app: Application) {
        application = app
    }

    @JvmStatic
    fun setLogLevel(mode: LoggingMode) {
        logLevel = mode
    }

    @JvmStatic
    fun start(callback: AdobeCallback<Any?>) = callback.call(null)

    @JvmStatic
    fun configureWithAppID(id: String) {
        appId = id
    }

    @JvmStatic
    fun trackState(state: String?, contextData: Map<String, String?>?) {
    }

    @JvmStatic
    fun trackAction(action: String?, contextData: Map<String, String?>?) {
    }

    @JvmStatic
    fun setPushIdentifier(registrationId: String?) {
        pushIdentifier = registrationId
    }

    var lifecycleRunning = false
        private set

    @JvmStatic
    fun lifecycleStart(additionalContextData: Map<String, String>?) {
        lifecycleRunning = true
    }

    @JvmStatic
    fun lifecyclePause() {
        lifecycleRunning = false
    }
}

object Identity {
    @JvmStatic
    fun registerExtension() {
    }

    /** This install's visitor: an Experience Cloud ID of 38 digits, made once per process. */
    private val experienceCloudId: String by lazy {
        UUID.randomUUID().let { "%019d%019d".format(it.mostSignificantBits and Long.MAX_VALUE, it.leastSignificantBits and Long.MAX_VALUE) }
    }

    /** Adds the visitor's adobe_mc query parameter (time stamp and Experience Cloud ID), as the SDK does. */
    @JvmStatic
    fun appendVisitorInfoForURL(url: String, callback: AdobeCallback<String>) = callback.call(Uri.parse(url).buildUpon()
        .appendQueryParameter("adobe_mc", "TS=${System.currentTimeMillis() / 1000}|MCMID=$experienceCloudId").build().toString())

    @JvmStatic
    fun syncIdentifier(type: String, identifier: String?, state: VisitorID.AuthenticationState) {
    }
}

object Places {
    @JvmStatic
    fun registerExtension() {
    }

    /** No places service: no points of interest. */
    @JvmStatic
    fun getNearbyPointsOfInterest(location: Location, limit: Int, callback: AdobeCallback<List<PlacesPOI>>,
                                  errorCallback: AdobeCallback<PlacesRequestError>) = callback.call(emptyList())
}

object Analytics {
    @JvmStatic
    fun registerExtension() {
    }
}

object Assurance {
    @JvmStatic
    fun registerExtension() {
    }
}

object Audience {
    @JvmStatic
    fun registerExtension() {
    }
}

object Lifecycle {
    @JvmStatic
    fun registerExtension() {
    }
}

object MobileServices {
    @JvmStatic
    fun registerExtension() {
    }
}

object PlacesMonitor {
    @JvmStatic
    fun registerExtension() {
    }
}

object Signal {
    @JvmStatic
    fun registerExtension() {
    }
}

object UserProfile {
    @JvmStatic
    fun registerExtension() {
    }
}
