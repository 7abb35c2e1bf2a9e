/*
 * Reads facts about the app and device from the package manager, the activity manager and the
 * build constants. Lookups of the app's own package info turn NameNotFoundException into
 * RuntimeException, so callers get a value or an unchecked failure.
 */
package com.alterio.heathrow.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import androidx.core.os.ConfigurationCompat

object SystemInfo {
    @JvmStatic
    fun getPackageName(context: Context): String {
        return try {
            // The non-null assertion throws if the package info has no package name.
            context.packageManager.getPackageInfo(context.packageName, 0).packageName!!
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Could not get package name: $e")
        }
    }

    @JvmStatic
    fun getOsVersion(context: Context): String {
        // Only the build release string is used. The context parameter is not read.
        return "Android ${Build.VERSION.RELEASE}"
    }

    fun getVersionCode(context: Context): Int {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Could not get package name: $e")
        }
    }

    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Could not get package name: $e")
        }
    }

    @JvmStatic
    fun getCurrentProcessName(context: Context?): String? {
        if (context == null) return null
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Finds the running process whose pid equals this process's pid. Returns null when the
        // list is null or no entry matches.
        return activityManager.runningAppProcesses?.firstOrNull {
            it.pid == android.os.Process.myPid()
        }?.processName
    }

    fun getDeviceModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // With manufacturer "Maker" and model "Maker Z2", the result is "Maker Z2". With model
        // "Z2", the result is "Maker Z2" too, so the maker name never appears twice.
        return if (model.startsWith(manufacturer)) model else "$manufacturer $model"
    }

    fun getLanguageName(): String {
        // The first locale comes from the system configuration, not from the app's resources. The
        // assertion throws if the locale list is empty.
        val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)!!
        return locale.displayLanguage
    }
}
