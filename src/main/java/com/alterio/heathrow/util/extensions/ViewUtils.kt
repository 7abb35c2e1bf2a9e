package com.alterio.heathrow.util.extensions

import android.view.View
import android.view.ViewGroup

/**
 * View helpers the screens share (imported under several names: ui., views., extensions.ViewUtils).
 */
object ViewUtils {
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun isVisible(view: View?) = view?.visibility == View.VISIBLE

    /** Sets the space, in pixels, left before and after the view. */
    @JvmStatic
    fun setSpacing(view: View, spacing: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginStart = spacing
            it.marginEnd = spacing
            view.layoutParams = it
        }
    }

    /** Clears the background a recycled card kept from its last item. */
    @JvmStatic
    fun resetView(view: View) {
        view.background = null
    }

    /** Puts the fragment in the container, on the back stack when asked. */
    @JvmStatic
    fun replaceFragment(activity: androidx.fragment.app.FragmentActivity, containerId: Int,
                        fragment: androidx.fragment.app.Fragment, addToBackStack: Boolean) {
        val transaction = activity.supportFragmentManager.beginTransaction().replace(containerId, fragment)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.name)
        transaction.commit()
    }

    /** Adds the fragment over the container's content, on the back stack when asked. */
    @JvmStatic
    fun addFragment(activity: androidx.fragment.app.FragmentActivity, containerId: Int,
                    fragment: androidx.fragment.app.Fragment, addToBackStack: Boolean) {
        val transaction = activity.supportFragmentManager.beginTransaction().add(containerId, fragment)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.name)
        transaction.commit()
    }
}

/** Fragment helpers (imported as extensions./helpers./helper.ContextHelper). */
object ContextHelper {
    /** Adds the fragment to the container of the host fragment's own (child) fragments. */
    @JvmStatic
    fun addFragment(host: androidx.fragment.app.Fragment, containerId: Int, fragment: androidx.fragment.app.Fragment) {
        host.childFragmentManager.beginTransaction().add(containerId, fragment).commit()
    }

    /** Replaces what the host fragment's container shows by the fragment. */
    @JvmStatic
    fun replaceFragment(host: androidx.fragment.app.Fragment, containerId: Int, fragment: androidx.fragment.app.Fragment) {
        host.childFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    /** The fragment's context, or null once it is detached. */
    @JvmStatic
    fun getContextOrNull(fragment: androidx.fragment.app.Fragment): android.content.Context? = fragment.context

    @JvmStatic
    fun safeContext(fragment: androidx.fragment.app.Fragment): android.content.Context? = fragment.context
}

/** The tag of a fragment class, given its companion object (`tagOf(SomeFragment)`). */
fun tagOf(companion: Any): String = logTag(companion)

/** Lets accessibility services reach the view (a header or a secondary button). */
fun ViewUtils.makeAccessible(view: View?) {
    view?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
}

/** Tag of a class for logs and fragment tags; a companion object gives its class's name. */
fun logTag(owner: Any): String = (if (owner.javaClass.simpleName == "Companion") owner.javaClass.enclosingClass else owner.javaClass).simpleName

val Any.TAG: String
    get() = logTag(this)

fun androidx.appcompat.app.AppCompatActivity.replaceFragment(containerId: Int, fragment: androidx.fragment.app.Fragment, addToBackStack: Boolean) {
    val transaction = supportFragmentManager.beginTransaction().replace(containerId, fragment, logTag(fragment))
    if (addToBackStack) transaction.addToBackStack(logTag(fragment))
    transaction.commit()
}

fun com.google.android.material.tabs.TabLayout.getTabText(): CharSequence? = getTabAt(selectedTabPosition)?.text

fun androidx.recyclerview.widget.RecyclerView.configureList() {
    setHasFixedSize(true)
}

object TrackingHelper {
    /** Logs a tap on a service tile: its category, name, whether it opens outside the app, its CMS id. */
    @JvmStatic
    fun logServiceClick(tracker: app.analytics.AnalyticsLogger, category: String, name: String, external: String, cmsId: Int) {
        tracker.logEventWithParams(category, android.os.Bundle().apply {
            putString("service_name", name)
            putString("external", external)
            putInt("cms_id", cmsId)
        })
    }
}

object ScreenTracker {
    /** Logs the closing of a web page with the seconds it was open. */
    @JvmStatic
    fun trackClose(tracker: app.analytics.AnalyticsLogger, title: String, seconds: Long, url: String) {
        tracker.logEventWithParams("webview_close", android.os.Bundle().apply {
            putString("title", title)
            putLong("duration", seconds)
            putString("url", url)
        })
    }
}

object UrlHelper {
    /** The URL trimmed, with https:// added when it has no scheme; null gives "". */
    @JvmStatic
    fun normalize(url: String?): String {
        val trimmed = url?.trim() ?: return ""
        return if (trimmed.isEmpty() || trimmed.contains(":")) trimmed else "https://$trimmed"
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.isVisible() = visibility == View.VISIBLE

/** Text colour from a "#RRGGBB" code; a missing or bad code leaves the colour as it is. */
fun android.widget.TextView.applyTextColor(color: String?) {
    runCatching { android.graphics.Color.parseColor(color) }.onSuccess { setTextColor(it) }
}

/** Background colour from a "#RRGGBB" code; a missing or bad code leaves the background as it is. */
fun View.applyBackgroundColor(color: String?) {
    runCatching { android.graphics.Color.parseColor(color) }.onSuccess { setBackgroundColor(it) }
}

/** Today's flights: the time picked as the list's start (a "HH:mm" time, or the label of now). */
fun app.analytics.AnalyticsLogger.trackTimeSelection(time: String) =
    logEventWithParams("todays_flights_time_selection", android.os.Bundle().apply { putString("time", time) })

/** Today's flights: the terminal picked to filter the list by (its id, or the label of all terminals). */
fun app.analytics.AnalyticsLogger.trackTerminalSelection(terminal: String) =
    logEventWithParams("todays_flights_terminal_selection", android.os.Bundle().apply { putString("terminal", terminal) })

fun View.invisible() { visibility = View.INVISIBLE }

fun View.showView() = show()

fun View.hideView() = hide()

fun android.content.Context.inflate(layoutId: Int): View = android.view.LayoutInflater.from(this).inflate(layoutId, null)

/** Takes the view out of its parent so it can be added to another. */
fun ViewUtils.detachFromParent(view: View) { (view.parent as? ViewGroup)?.removeView(view) }

/** Sets the same margin, in pixels, on all four sides. */
fun ViewUtils.setMargin(view: View, margin: Int) {
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.setMargins(margin, margin, margin, margin); view.layoutParams = it }
}

object TagUtils {
    @JvmStatic
    fun getTag(owner: Any): String = logTag(owner)
}

/** A door-to-gate tile's link to the map: the place shown, whether opened from home, the flight's scheduled time. */
fun app.analytics.AnalyticsLogger.logEvent(place: String, fromHome: Boolean, scheduledTime: Long) =
    logEventWithParams("dtg_map", android.os.Bundle().apply {
        putString("place", place); putBoolean("from_home", fromHome); putLong("flight_time", scheduledTime)
    })

fun trackMapEvent(tracker: app.analytics.AnalyticsLogger, place: String, fromHome: Boolean, scheduledTime: Long) =
    tracker.logEvent(place, fromHome, scheduledTime)

fun TrackingHelper.trackEvent(tracker: app.analytics.AnalyticsLogger, place: String, fromHome: Boolean, scheduledTime: Long) =
    tracker.logEvent(place, fromHome, scheduledTime)

/** The same padding, in pixels, on all four sides. */
fun View.setPaddingItem(padding: Int) = setPadding(padding, padding, padding, padding)

/** The top margin, in pixels. */
fun View.setMarginTop(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.topMargin = margin; layoutParams = it }
}

fun android.content.Context.dp(value: Float): Int = (value * resources.displayMetrics.density).toInt()

fun View.refresh() { invalidate(); requestLayout() }
