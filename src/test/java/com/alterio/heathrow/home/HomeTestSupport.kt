package com.alterio.heathrow.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until the condition holds (the stand-in answers on other threads). */
fun waitFor(condition: () -> Boolean) {
    repeat(200) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("condition not met")
}

/** The texts of the visible TextViews under the view. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Points the app at the stand-in: the ApiService is built once per process with the URL set then. */
fun useStandIn(url: String) {
    System.setProperty("heathrow.api.url", url)
    com.alterio.heathrow.network.retrofit.ApiProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}
