package com.alterio.heathrow.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.ResolveInfo
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.fragment.ShareTargetDialogFragment

const val facebookPackage = "com.facebook.katana"
const val twitterPackage = "twitter"
private const val packageNameKey = "packageName"
private const val classNameKey = "className"
private const val simpleNameKey = "simpleName"
private const val iconKey = "icon"
private const val shortTextKey = "shortText"

const val flightInfoKey = "flightInfo"
private const val notAvailable = "N/A"

/**
 * Creates the intent for a selected item in the share dialog.
 */
fun createTargetIntent(prototype: Intent, info: ResolveInfo): Intent {
    // Copy so that extras changed or removed below leave the prototype untouched for the other
    // targets.
    val targetIntent = Intent(prototype)
    val activityInfo = info.activityInfo
    targetIntent.component = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
    val packageName = activityInfo.applicationInfo.packageName
    // Any package whose name contains this substring gets the short text from shortTextKey. If
    // that extra is absent, EXTRA_TEXT becomes null. Every other target keeps the long text.
    if (packageName.contains(twitterPackage)) {
        targetIntent.putExtra(Intent.EXTRA_TEXT, prototype.getStringExtra(shortTextKey))
    } else {
        targetIntent.putExtra(Intent.EXTRA_TEXT, prototype.getStringExtra(Intent.EXTRA_TEXT))
    }
    // Remove flight information extra for other than Facebook target.
    val appPackageName = activityInfo.applicationInfo.packageName
    // Substring match, so any package name containing the Facebook package name keeps the flight
    // info extra.
    if (!appPackageName.contains(facebookPackage)) {
        targetIntent.removeExtra(flightInfoKey)
    }

    return targetIntent
}

/**
 * Return labeled intents of all apps that can perform the share action.
 *
 * @param text A brief text to feed apps like Twitter that limit/prefer brevity.
 */
private fun queryShareTargets(
    context: Context,
    prototype: Intent,
    text: String?
): List<Intent> {
    // Same object as prototype, not a copy.
    val intent = prototype
    val pm = context.packageManager
    // Get all activities that handle the intent
    val allRelevantApps =
        pm.queryIntentActivities(intent, 0)
    val targets =
        ArrayList<HashMap<String, String>>()
    val labeledIntents = ArrayList<Intent>()

    // We will get the app name, package name, class name and icon for this intent.

    // Create a HashMap and add all its data (Fill this data structure for all
    // apps).
    if (allRelevantApps.isNotEmpty()) {
        for (app in allRelevantApps) {
            val target =
                HashMap<String, String>()
            target[packageNameKey] = app.activityInfo.packageName
            target[classNameKey] = app.activityInfo.name
            target[simpleNameKey] = app.loadLabel(pm).toString()
            // The map holds strings only, so the icon resource id is stored as text and parsed
            // back with toInt() when the LabeledIntent is built.
            target[iconKey] = app.icon.toString()

            targets += target
        }
    }

    // Ordinal, case-sensitive sort: "Zoom" comes before "app". The !! cannot fail because every
    // map got simpleNameKey above.
    if (targets.isNotEmpty()) {
        // Sort the list by the app's name.
        targets.sortWith(
            Comparator<HashMap<String, String>> { first, second ->
                val firstName = first[simpleNameKey]!!
                firstName.compareTo(second[simpleNameKey]!!)
            }
        )

        // Add a labeled intent for each app with its package name, class name,
        // label and icon.
        for (target in targets) {
            val packageName = target[packageNameKey]
            // Each target starts from its own clone, so the short text put below stays on that
            // target only.
            val packageIntent = prototype.clone() as Intent
            val labeledIntent = LabeledIntent(
                packageIntent, packageName, target[simpleNameKey],
                target[iconKey]!!.toInt()
            )
            labeledIntent.setPackage(packageName)
            // Explicit component, so choosing this entry launches exactly this activity.
            labeledIntent.setClassName(packageName!!, target[classNameKey]!!)
            // Same substring rule as createTargetIntent. A null text is stored as a null extra.
            if (packageName.contains(twitterPackage)) {
                labeledIntent.putExtra(Intent.EXTRA_TEXT, text)
            }
            labeledIntents += labeledIntent
        }
    }

    // Empty when no activity handles the intent.
    return labeledIntents
}

/**
 * Null, empty or whitespace-only values all become "N/A", e.g. " " gives "N/A".
 */
private fun String?.orNotAvailable(): String {
    return if (isNullOrBlank()) {
        notAvailable
    } else {
        this
    }
}

/**
 * Builds a long share text.
 */
fun buildLongShareText(context: Context, flightInfo: FlightInfo): String {
    val originTime = flightInfo.originTime.orNotAvailable()
    val originDate = flightInfo.originDate.orNotAvailable()

    val destinationTime = flightInfo.destTime.orNotAvailable()
    val destinationDate = flightInfo.destDate.orNotAvailable()

    // With both fields missing this reads "N/A - N/A".
    val origin = "$originTime - $originDate"
    val destination = "$destinationTime - $destinationDate"

    // The leading space lives inside the optional part, so an absent terminal leaves no stray
    // space in the format.
    val originTerminal = if (flightInfo.originTerminalCode.isNullOrBlank()) {
        ""
    } else {
        " " + context.getString(AppResources.StringRes.share_origin_terminal, flightInfo.originTerminalCode)
    }
    val destinationTerminal = if (flightInfo.destTerminalCode.isNullOrBlank()) {
        ""
    } else {
        " " + context.getString(AppResources.StringRes.share_destination_terminal, flightInfo.destTerminalCode)
    }

    // Arrival flights report destination status, all others origin status.
    val statusMsg = if (flightInfo.isArrivalFlight()) {
        flightInfo.destStatusMessages
    } else {
        flightInfo.originStatusMessages
    }

    // Only the first two messages are used, e.g. ["Landed", "Baggage hall 5"] gives "Landed :
    // Baggage hall 5". Any further entries are dropped.
    val statusMsgLine = if (statusMsg.isNullOrEmpty()) {
        ""
    } else {
        val firstLine = statusMsg[0]
        if (statusMsg.size > 1) {
            "$firstLine : " + statusMsg[1]
        } else {
            firstLine
        }
    }

    // Argument order must match the nine placeholders of share_long_text.
    return context.getString(
        AppResources.StringRes.share_long_text,
        flightInfo.airlineName,
        flightInfo.flightNumber,
        flightInfo.originIataRef,
        flightInfo.destIataRef,
        origin,
        originTerminal,
        destination,
        destinationTerminal,
        statusMsgLine
    )
}

/**
 * Builds a short share text.
 */
fun buildShortShareText(context: Context, flightInfo: FlightInfo): String {
    val originTime = flightInfo.originTime.orNotAvailable()
    val originDate = flightInfo.originDate.orNotAvailable()

    val destinationTime = flightInfo.destTime.orNotAvailable()
    val destinationDate = flightInfo.destDate.orNotAvailable()
    val destinationTerminal = if (flightInfo.destTerminalCode.isNullOrBlank()) {
        ""
    } else {
        " " + context.getString(AppResources.StringRes.share_short_destination_terminal, flightInfo.destTerminalCode)
    }
    val statusMsg = if (flightInfo.isArrivalFlight()) {
        flightInfo.destStatusMessages
    } else {
        flightInfo.originStatusMessages
    }
    val statusMsgLine = if (statusMsg.isNullOrEmpty()) {
        ""
    } else {
        // The short text carries only the first status message.
        statusMsg[0]
    }

    // Unlike the long text, time and date go in as separate arguments. The order must match
    // share_short_text.
    return context.getString(
        AppResources.StringRes.share_short_text,
        flightInfo.flightNumber,
        flightInfo.originIataRef,
        flightInfo.destIataRef,
        originTime,
        originDate,
        destinationTime,
        destinationDate,
        destinationTerminal,
        statusMsgLine
    )
}

/**
 * Share a text using Intent Chooser like UI (app list).
 */
fun shareText(context: Context, shareDialogTitle: String, subject: String, longText: String, shortText: String) {
    val activityIntent = Intent(Intent.ACTION_SEND)
    activityIntent.type = "text/plain"
    activityIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
    activityIntent.putExtra(Intent.EXTRA_TEXT, longText)

    // Targets come back sorted by label, with the short text already set on matching targets.
    val targetedShareIntents = queryShareTargets(context, activityIntent, shortText).toMutableList()

    // Removes the last item in the targets list and uses it as the target intent for Intent.createChooser,
    // or uses the plain send intent when the list is empty
    val chooserTarget = if (targetedShareIntents.isEmpty()) {
        activityIntent
    } else {
        targetedShareIntents.removeAt(targetedShareIntents.size - 1)
    }

    // Then offer the list to the user.
    val chooserIntent = Intent.createChooser(chooserTarget, shareDialogTitle)

    // The remaining labeled intents appear as extra entries beside chooserTarget.
    chooserIntent.putExtra(
        Intent.EXTRA_INITIAL_INTENTS,
        targetedShareIntents.toTypedArray<Parcelable>()
    )
    context.startActivity(chooserIntent)
}

/**
 * Share a text and show a dialog-style UI of sharing option.
 */
fun showShareDialog(
        activity: FragmentActivity,
        subject: String,
        longText: String,
        shortText: String,
        flightInfo: FlightInfo
) {
    // Nothing is shown for an activity that is already finishing.
    if (activity.isFinishing) {
        return
    }

    // The prototype carries both texts and the flight info. createTargetIntent later keeps only
    // what the picked target should get.
    val prototype = Intent(Intent.ACTION_SEND)
    prototype.type = "text/plain"
    prototype.putExtra(Intent.EXTRA_TITLE, subject)
    prototype.putExtra(Intent.EXTRA_SUBJECT, subject)
    prototype.putExtra(Intent.EXTRA_TEXT, longText)
    prototype.putExtra(shortTextKey, shortText)
    prototype.putExtra(flightInfoKey, flightInfo)

    val pm = activity.packageManager
    // Get all activities that handle the intent
    val allRelevantApps = pm.queryIntentActivities(prototype, 0)
    val appInfoList = allRelevantApps.toMutableList()

    // Sort the list by the app's name.
    appInfoList.sortWith(Comparator<ResolveInfo> { first, second ->
        first.loadLabel(pm).toString().compareTo(second.loadLabel(pm).toString(), ignoreCase = true)
    })
    val fragmentManager = activity.supportFragmentManager
    ShareTargetDialogFragment.newInstance(prototype, appInfoList)
            .show(fragmentManager, ShareTargetDialogFragment::class.java.simpleName)
}
