/*
 * Top-level helpers shared across the SDK: reading and converting Gson JSON, sending failures and
 * warnings to background coroutines and on to registered listeners, copying files and streams,
 * building Retrofit clients, converting between units and densities, handling views and the
 * keyboard, comparing coordinates and geometries within a tolerance, and reading the host app's
 * package data. The functions keep no state of their own. Several depend on `llConfig()` already
 * holding an application context, since they call `requireApplicationContext()`. Most are
 * standalone, but the JSON-to-map converters feed the `Double`-tolerant helpers, and the
 * `pointsNearlyEqual` and `latLng*` comparisons all reduce to `nearlyEqual`.
 */
package com.dorvomex.sdk.llprivate

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dorvomex.sdk.BuildConfig
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLPOI
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * True for null, for "" and for whitespace-only input such as "   ".
 */
fun nullOrBlank(s: String?) = s == null || s.isBlank()

/**
 * `Calendar.SUNDAY` is 1 and `SATURDAY` is 7, so this yields 0 for Sunday through 6 for Saturday.
 */
fun todaysDayOfWeekZeroBased() :  Int {
    return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
}

/**
 * A null argument or null clauses gives "", while an empty clause list gives "[]". Two clauses
 * give "[c1; c2]".
 */
fun weeklyOperatingHoursToString(weeklyOperatingHours: WeeklyOperatingHours?) : String {
    return weeklyOperatingHours?.clauses?.joinToString(separator = "; ", prefix = "[", postfix = "]") { it.toString() } ?: ""
}

/**
 * Runs `block` with the instance as receiver only when it really is `T`. A null instance or one of
 * any other type throws `IllegalArgumentException`.
 */
inline fun <reified T> tryCast(instance: Any?, block: T.() -> Unit) {
    if (instance is T) {
        block.invoke(instance)
    } else {
        throw IllegalArgumentException("Unexpected type for instance |${instance}|")
    }
}

/**
 * The comparison is strict, so a date equal to the current instant counts as expired.
 */
fun isNotExpired(date: Date) : Boolean {
    return date.after(Calendar.getInstance().time)
}

/**
 * Every value that is not a numeric primitive or a Boolean needs quotes, including `Char` and
 * `String`.
 */
fun doesValueRequireQuotesInJSON(value: Any) : Boolean {
    return value !is Byte && value !is Double && value !is Float && value !is Int && value !is Long && value !is Short && value !is Boolean
}

/**
 * `requestFeature` only works before content is added to the window, so this must run before the
 * dialog's content view is set.
 */
fun initDialogProperties(dialog: Dialog?) {
    if (dialog != null) {
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }
}

/**
 * Routes uncaught exceptions from coroutines that install this handler into `llLogFailure`, rather
 * than into the default uncaught-exception handling.
 */
val llFaultTolerantCoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
    llLogFailure(exception)
}

fun extractJsonPropertyAsStringListIfExists(jsonObject: JsonObject, key: String): List<String> {
    return if (jsonObject.has(key)) {
        // A present key whose value is JSON null or not an array makes `asJsonArray` throw. Each
        // element is converted with `asString`.
        jsonObject[key].asJsonArray.map { it.asString }
    } else {
        emptyList()
    }
}

fun extractStringPropertyIfExists(jsonObject: JsonObject, key: String) : String? {
    var value : String? = null
    if(jsonObject.has(key)) {
        val jsonElement = jsonObject.get(key)
        // A key set to JSON null is treated the same as a missing key and returns null. Numbers
        // and booleans come back as their string form.
        if (!jsonElement.isJsonNull()) {
            value = jsonElement.asString
        }
    }
    return value
}

fun extractBooleanPropertyIfExists(jsonObject: JsonObject, key: String, defaultValue: Boolean) : Boolean {
    var bool = defaultValue
    if(jsonObject.has(key)) {
        // If the key is present but set to JSON null, `asBoolean` throws instead of falling back
        // to `defaultValue`.
        bool = jsonObject[key].asBoolean
    }
    return bool
}

fun extractLatLngFromJsonArray(jsonArray: JsonArray) : LatLng {
    // Element 0 is read as latitude and element 1 as longitude. Fewer than two elements throws.
    return LatLng(jsonArray[0].asDouble, jsonArray[1].asDouble)
}

fun llLogFailure(throwable: Throwable) {
    // Logging runs on `Dispatchers.Default`, so the caller returns at once and the listener is
    // notified later, on a background thread.
    GlobalScope.launch (Dispatchers.Default) {
        try {
            Log.e("mapsdk", "MapSDK failure stack trace: |${Log.getStackTraceString(throwable)}|")
            // `Log.getStackTraceString` returns an empty string for a null cause, so this line is
            // safe when there is no cause.
            Log.e("mapsdk", "MapSDK failure stack trace cause: |${Log.getStackTraceString(throwable.cause)}|")
            llPublicDI().onFailureListener?.onFailure(throwable)
        } catch (e: Throwable) {
            Log.e("mapsdk", "MapSDK logging failure failed due to stack trace: |${Log.getStackTraceString(e)}|")
            Log.e("mapsdk", "MapSDK logging failure failed due to stack trace cause: |${Log.getStackTraceString(e.cause)}|")
        }
    }
}

fun llLogWarning(throwable: Throwable) {
    // Mirrors `llLogFailure` at warning level and notifies `onWarningListener` instead.
    GlobalScope.launch (Dispatchers.Default) {
        try {
            Log.w("mapsdk", "MapSDK warning stack trace: |${Log.getStackTraceString(throwable)}|")
            Log.w("mapsdk", "MapSDK warning stack trace cause: |${Log.getStackTraceString(throwable.cause)}|")
            llPublicDI().onWarningListener?.onWarning(throwable)
        } catch (e: Throwable) {
            Log.w("mapsdk", "MapSDK logging warning failed due to stack trace: |${Log.getStackTraceString(e)}|")
            Log.w("mapsdk", "MapSDK logging warning failed due to stack trace cause: |${Log.getStackTraceString(e.cause)}|")
        }
    }
}

suspend fun logAnalyticsEvent(event: String) {
    llPrivateDI().onAnalyticsEventListener.onAnalyticsEvent(event)
}

/**
 * Uses a lowercase scheme: "abc" becomes "bearer abc".
 */
fun formatAuthTokenAsBearerToken(authToken: String) = "bearer $authToken"

fun getResourceIdentifier(context: Context, assetName: String, resourceType: String) : Int {
    // If an asset name has the extension of a PNG file, we first remove it
    val frameName: String =
        if (assetName.endsWith(".png")) {
            // For example, "icon.png" is looked up as "icon". Other extensions are left unchanged.
            assetName.removeSuffix(".png")
        } else {
            assetName
        }
    // `getIdentifier` returns 0 when no resource of that name and type exists in the app package.
    return context.resources.getIdentifier(frameName, resourceType, context.packageName)
}

fun getResources() : Resources {
    // Fails if `llConfig()` has no application context yet.
    return llConfig().requireApplicationContext().resources
}

fun locale(context: Context) : Locale = context.resources.configuration.locale

fun parseLocale(localeAsString : String) : Locale {
    // The whole string becomes the language code, with no splitting into a region.
    return Locale(localeAsString)
}

fun compareAssetVersionNumbers(assetVersionX: String, assetVersionY: String) : Int {
    // The comparison is plain lexicographic string order, so "1.10" sorts before "1.9" and "10"
    // before "9".
    return assetVersionX.compareTo(assetVersionY)
}

fun assetVersionXIsNewerThanY(assetVersionX: String, assetVersionY: String) : Boolean {
    return compareAssetVersionNumbers (assetVersionX, assetVersionY) > 0
}

fun assetVersionXIsNewerThanOrEqualToY(assetVersionX: String, assetVersionY: String) : Boolean {
    return compareAssetVersionNumbers(assetVersionX, assetVersionY) >= 0
}

fun generateUUID() : String {
    return UUID.randomUUID().toString()
}

fun generateAnalyticsEventsUUID() : String {
    return generateUUID()
}

fun getInstallID() : String {
    // Reads the stored install ID through `LLSharedPreferences`, keyed by a string resource.
    return LLSharedPreferences().loadStringSharedPreference(R.string.ll_shared_preferences_key_install_id)
}


fun generateAnalyticsEventsTimestamp() : String {
    return generateTimestamp()
}

fun generateTimestamp() : String {
    // A new `SimpleDateFormat` is created on each call because that class is not thread-safe. The
    // output is always in UTC, shaped like yyyy-MM-ddTHH:mm:ss.SSSZ.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return simpleDateFormat.format(Date())
}

fun isURLValid(url: String?) : Boolean {
    try {
        URL(url).toURI()
        return true
    }
    catch (_: Exception) {
        return false
    }
}

fun stripPathOffOfURL(urlString: String) : String {
    val url = URL(urlString)
    val urlPathLength = url.path.length + (url.query?.let { it.length + 1 } ?: 0) + (url.ref?.let { it.length + 1 } ?: 0)
    // Removes as many characters from the end as the path, query and fragment have, leaving scheme, host and port.
    // Throws MalformedURLException for unparsable input.
    val strippedURLString = urlString.subSequence(0,urlString.length-urlPathLength)
    return strippedURLString.toString()
}

fun splitDotNotation(key: String) : List<String> {
    return if(key.contains(".")) {
        // For example, "a.b.c" becomes ["a", "b", "c"], and "a..b" yields an empty middle segment.
        key.split(".")
    } else {
        listOf(key)
    }
}

fun reportTimeTaken (description: String, timeStarted: Long) : Long {
    val endTime = System.currentTimeMillis()
    val methodTime = endTime - timeStarted
    Log.d("mapsdk", "|$description| |$methodTime| milliseconds")
    // Returns the end time so it can serve as `timeStarted` for the next measured step.
    return endTime
}

fun loadJSONStringFromFile(file: File) : String {
    val br = BufferedReader(FileReader(file))
    var line: String?
    val jsonStringBuilder = StringBuilder()
    while (br.readLine().also { line = it } != null) {
        // Appends '\n' after every line, including the last, so the result ends with a newline.
        jsonStringBuilder.append(line).append('\n')
    }
    br.close()
    return jsonStringBuilder.toString()
}

fun loadBitmapDrawableFromFile(file: File) : BitmapDrawable {
    val resources = llConfig().requireApplicationContext().resources
    // `use` closes the file stream after decoding, even if decoding fails.
    return FileInputStream(file).use { BitmapDrawable(resources, it) }
}

fun inputStreamToString(inputStream: InputStream) : String {
    val content = StringBuilder()
    BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use { reader ->
        var line = reader.readLine()
        while (line != null) {
            // Line breaks are dropped, so "a\nb" comes back as "ab". `use` closes the reader and
            // with it the caller's stream.
            content.append(line)
            line = reader.readLine()
        }
    }
    return content.toString()
}

fun writeStringToDisk(file: File, string: String) {
    // Kotlin's `toByteArray` defaults to UTF-8.
    writeInputStreamToDisk(file, ByteArrayInputStream(string.toByteArray()))
}

fun writeResponseBodyToDisk(file: File, body: ResponseBody) {
    writeInputStreamToDisk(file, body.byteStream())
}

/**
 * Takes ownership of `inputStream` and closes it in every case. An existing file is overwritten.
 */
fun writeInputStreamToDisk(file: File, inputStream: InputStream) {
    Log.d("mapsdk", "Writing |${file.toURI()}| to disk")
    var outputStream: OutputStream? = null
    try {
        val buffer = ByteArray(4096)
        // Creates any missing parent directories so that opening the `FileOutputStream` does not
        // fail.
        file.parentFile?.mkdirs()
        outputStream = FileOutputStream(file)
        while (true) {
            // Reads in 4096-byte chunks. Only `read` bytes are written, because the final chunk is
            // usually shorter than the buffer.
            val read = inputStream.read(buffer)
            if (read == -1) {
                break
            }
            outputStream.write(buffer, 0, read)
        }
        outputStream.flush()
    } finally {
        // Both streams are closed in `finally`, so they are released when a read or write throws
        // as well as on success.
        inputStream.close()
        outputStream?.close()
    }
}

@SuppressLint("MissingPermission")
fun isNetworkAvailable(context: Context) : Boolean {
    // Without ACCESS_NETWORK_STATE granted, the result is false even if a network is up.
    if (context.packageManager.checkPermission("android.permission.ACCESS_NETWORK_STATE", context.packageName) == PackageManager.PERMISSION_GRANTED) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        for (info: NetworkInfo in connectivityManager.allNetworkInfo) {
            // A single network that is connected or still connecting is enough to return true.
            if (info.isConnectedOrConnecting) {
                return true
            }
        }
    }
    return false
}

/**
 * Returns the builder, not a built `Retrofit`, so callers can add their own settings before
 * `build()`.
 */
fun configureRetrofit(baseURL: String) : Retrofit.Builder {
    val retrofitBuilder = Retrofit.Builder()
        .baseUrl(baseURL)
        .addConverterFactory(GsonConverterFactory.create())
    // Only when HTTP logging is on is a custom OkHttp client installed, logging full request and
    // response bodies. Otherwise Retrofit's default client is used.
    if (llConfig().doLogHTTP) {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        retrofitBuilder.client(OkHttpClient.Builder().addInterceptor(interceptor).build())
    }
    return retrofitBuilder
}

fun dipToPx(c: Context, dipValue: Float) : Int {
    // `toInt` truncates. At density 2.75, 10 dip gives 27.5, which becomes 27 px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, c.resources.displayMetrics).toInt()
}

fun dpToPX(c: Context, pxValue: Double) : Int {
    val density = c.resources.displayMetrics.density
    // Despite the parameter name, `pxValue` is treated as dp and multiplied by density. At density
    // 2.0, 12.7 gives 25.
    return (pxValue * density).toInt()
}

fun pxToDP(c: Context, pxValue: Double) : Double {
    val density = c.resources.displayMetrics.density
    // Inverse of the above, without rounding. At density 2.0, 25 px gives 12.5.
    return pxValue / density
}

fun measuredHeight(child: View): Int {
    val layoutParams: ViewGroup.LayoutParams? = child.layoutParams
    // Valid only after the view has been measured. With a top margin of 8, a measured height of
    // 100 and a bottom margin of 4, the result is 112.
    return if (layoutParams is ViewGroup.MarginLayoutParams) {
        val topMargin = (layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val bottomMargin = (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        topMargin + child.measuredHeight + bottomMargin
    } else child.measuredHeight
}

fun iIsInRangeIE(i: Long, lowerInclusive: Long, upperExclusive: Long) : Boolean {
    // Half-open range: 5 is in [0, 5] only for the inclusive variant below, not here.
    return lowerInclusive <= i && i < upperExclusive
}

fun iIsInRangeII(i: Long, lowerInclusive: Long, upperInclusive: Long) : Boolean {
    return lowerInclusive <= i && i <= upperInclusive
}

fun hideKeyboard(view: View) {
    view.clearFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // `flags` 0 applies no special hide conditions.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun showKeyboardAndRequestFocus(view: View) {
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, 0)
}

fun calculateApplicationViewHeight(anyViewInTheApplication: View) : Int {
    val rect = Rect()
    anyViewInTheApplication.getWindowVisibleDisplayFrame(rect)
    // The visible display frame shrinks when the soft keyboard or system bars cover the window, so
    // the height reflects only the uncovered area.
    return rect.bottom - rect.top
}

/**
 * The pattern is anchored at both ends, with group 1 capturing the text between
 * "android-<accountID>-" and the archive suffix. For account "A1", "android-A1-v2.tar.xz" yields
 * "v2".
 */
fun mapPackPattern(accountID : String): Pattern =  Pattern.compile("^android-$accountID-(.+).tar.xz\$")

fun doesPathMatchPattern(path: String, pattern: Pattern) : Boolean {
    return pattern.matcher(path).find()
}

fun jsonObjectToHashMapOfStringKeysAndValues(jsonObject: JsonObject?): Map<String, String> {
    val keysToValuesMap = mutableMapOf<String, String>()
    // Gson decodes untyped JSON numbers as `Double`, so the value 5 becomes "5.0". Nested objects
    // come through their map `toString`, for example "{a=1.0}".
    val untypedKeysToValuesMap = jsonObjectToHashMap(jsonObject)
    for (untypedKeysToValuesMapEntry in untypedKeysToValuesMap) {
        keysToValuesMap.put(convertAnyToString(untypedKeysToValuesMapEntry.key), convertAnyToString(untypedKeysToValuesMapEntry.value))
    }
    return keysToValuesMap
}

/**
 * A null input produces the text "null".
 */
fun convertAnyToString(x: Any?) : String = if(x is String) { x } else { x.toString() }

fun convertGsonJsonObjectToJSONObject(jsonObject: JsonObject) : JSONObject {
    // Converts by serialising to text and parsing it again, so the result is a separate copy.
    return JSONObject(jsonObject.toString())
}

@Suppress("DEPRECATION")
fun convertJSONObjectToGsonJsonObject(jsonObject: JSONObject) : JsonObject {
    return JsonParser.parseString(jsonObject.toString()).asJsonObject
}

fun jsonArrayToList(jsonArray: JsonArray?) : List<Any> {
    if(jsonArray != null){
        // Element types follow Gson's untyped mapping: numbers become `Double`, and objects become
        // maps. A null array gives an empty list.
        val list = Gson().fromJson(jsonArray, List::class.java) as List<Any>
        return list
    }
    return emptyList()
}

fun jsonObjectToHashMap(jsonObject: JsonObject?): Map<*, *> {
    if(jsonObject != null){
        // A null object gives an empty map. Gson's untyped decoding is also why `forceToInt` and
        // `expirationAnyToDate` accept `Double`.
        val map = Gson().fromJson(jsonObject, HashMap::class.java) as HashMap<*, *>
        return map
    }
    return emptyMap<Any, Any>()
}

fun minutesToMillis(minutes: Long) : Long {
    // For example, 5 minutes gives 300000 ms.
    return minutes * 60 * 1000
}

fun millisToMinutes(millis: Long) : Long {
    // Integer division truncates, so 119999 ms gives 1 minute.
    return millis / 1000 / 60
}

fun distanceInMeters(latLng1 : LatLng, latLng2 : LatLng) : Double {
    val dLatitude = latLng1.latitude
    val dLongitude = latLng1.longitude
    val dLatitude2 = latLng2.latitude
    val dLongitude2 = latLng2.longitude

    // Haversine formula on a sphere of this radius in kilometres. From (0,0) to (0,1), `dLon` is
    // 0.017453 rad, `c` is 0.017453 and `d` is 111.319 km, so the result is about 111319 m.
    val Radius = 6378.137
    val dLat = dLatitude2 * Math.PI / 180 - dLatitude * Math.PI / 180
    val dLon = dLongitude2 * Math.PI / 180 - dLongitude * Math.PI / 180

    val sinDLatDiv2 = sin(dLat / 2)
    val a = sin(dLat / 2) * sinDLatDiv2 +
            cos(dLatitude * Math.PI / 180) *
            cos(dLatitude2 * Math.PI / 180) *
            sin(dLon / 2) *
            sin(dLon / 2)
    // `atan2(sqrt(a), sqrt(1 - a))` gives half the central angle. The factor 2 restores the full
    // angle.
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))
    val d = Radius * c

    val meters = d * 1000// meters

    return meters
}

fun getPackageInfo() : PackageInfo {
    return llConfig().requireApplicationContext().packageManager.getPackageInfo(
        llConfig().requireApplicationContext().packageName,
        0
    )
}

fun getHostAppClassAppName() : String {
    // The non-null assertion throws if the package info carries no application info.
    return getPackageInfo().applicationInfo!!.className
}

fun getHostAppVersionCode() : Long {
    // `PackageInfoCompat` returns the combined long version code on every API level.
    return PackageInfoCompat.getLongVersionCode(getPackageInfo())
}

fun getHostAppVersionName() : String {
    // The non-null assertion throws if the host app declares no version name.
    return getPackageInfo().versionName!!
}

fun getLocusMapsAndroidSDKVersionName() : String {
    return "3.3.1"
}

fun getLocusMapsAndroidSDKVersionCode() : Int {
    return BuildConfig.locusMapsAndroidSDKVersionCode.toInt()
}

fun getAndroidVersionCode() : Int {
    return Build.VERSION.SDK_INT
}

fun mldF() : MutableLiveData<Boolean> {
    // Each call returns a new, independent LiveData that starts at false.
    return MutableLiveData(false)
}

fun maybeRepeatAnimationInfinitely() : Int {
    // Returns a repeat count for an `Animation`. A value of 3 repeats 3 times after the first run,
    // so the animation plays 4 times. A null setting counts as not true and repeats forever.
    return if(llConfig().preventInfinitelyRepeatingAnimations == true) {
        3
    } else {
        Animation.INFINITE
    }
}

fun <K, V>reverseLookup(map: Map<K, V>, entry: V): K? {
    // When several keys share the same value, `associateBy` keeps the last one. A value with no
    // key returns null.
    return map.entries.associateBy({ it.value }) { it.key }[entry]
}

fun pointsNearlyEqual(p1: List<Double>, p2: List<Double>, epsilon: Double) : Boolean {
    // Compares only indices 0 and 1, each within `epsilon` on its own axis.
    return nearlyEqual(p1[0], p2[0], epsilon) && nearlyEqual(p1[1], p2[1], epsilon)
}

fun pointsNearlyEqual(p1: Point, p2: Point, epsilon: Double) : Boolean {
    // Both points are compared in [longitude, latitude] order, so each axis is matched with the
    // same axis.
    return pointsNearlyEqual(listOf(p1.longitude(), p1.latitude()), listOf(p2.longitude(), p2.latitude()), epsilon)
}

fun pointsNearlyEqual(l1: LineString, l2: LineString, epsilon: Double) : Boolean {
    // Equal only when both lines have the same number of coordinates and every pair at the same
    // index is within `epsilon`. Two empty lines are equal.
    return l1.coordinates().size == l2.coordinates().size && (0 until l1.coordinates().size).map {_ -> true}.foldIndexed(true) { i,car,_ -> car && pointsNearlyEqual(l1.coordinates()[i], l2.coordinates()[i], epsilon)}
}

fun allFilesExist(files: List<File>) : Boolean {
    // An empty list returns true.
    return files.all { it.exists() }
}

fun allQueueSubtypesByType(llState: LLState) : Map<QueueType, List<QueueSubtype>> {
    // Requires `llState.venue` to be non-null. If queue types are duplicated, the last one's
    // subtypes win.
    return llState.venue!!.queueTypes.associate { Pair(it, it.queueSubtypes) }
}

fun forceToInt(x: Any) : Int {
    return when (x) {
        is Int -> x
        is Double -> x.roundToInt()
        else -> throw IllegalArgumentException("Cannot force |$x| to be an integer because it is type |${x::class.java.name}|")
    }
}

fun isLatLngInLatLngList(latLng: LatLng, latLngs: List<LatLng>, epsilon: Double) : Boolean {
    // The tolerance is in degrees on each axis, not a distance in metres.
    return latLngs.any { nearlyEqual(it.latitude, latLng.latitude, epsilon) && nearlyEqual(it.longitude, latLng.longitude, epsilon) }
}

fun latLngNearlyEqual(x: LatLng, y: LatLng, epsilon: Double) : Boolean {
    return nearlyEqual(x.latitude, y.latitude, epsilon) && nearlyEqual(x.longitude, y.longitude, epsilon)
}

fun nearlyEqual(x: Double, y: Double, epsilon: Double) : Boolean {
    // The bound is inclusive: `nearlyEqual(1.0, 1.1, 0.1)` holds as far as floating-point
    // subtraction allows.
    return abs(x - y) <= epsilon
}

fun exp2(x: Double) : Double {
    // For example, 3.0 gives 8.0, and -1.0 gives 0.5.
    return 2.0.pow(x)
}

fun <T> toUniqueList(list: List<T>) : List<T> {
    // `toSet` keeps first-occurrence order, so [b, a, b] becomes [b, a].
    return list.toSet().toList()
}

/**
 * Recursively checks that the edges form a chain. The first edge must run from the origin to its
 * own destination, and the remaining edges must chain from there to the final destination. With
 * edges A→B and B→C, the path from A to C is true. An empty path is always false.
 */
fun isPathFromOriginToDestination(path: List<NavEdge>, originNavNode: NavNode, destinationNavNode: NavNode) : Boolean {
    return when {
        path.isEmpty() -> false
        1 == path.size -> {
            originNavNode == path[0].originNavNode &&
                    destinationNavNode == path[0].destinationNavNode
        }
        else -> {
            isPathFromOriginToDestination(listOf(path[0]), originNavNode, path[0].destinationNavNode) &&
                    isPathFromOriginToDestination(path.subList(1, path.size), path[0].destinationNavNode, destinationNavNode)
        }
    }
}

fun latLngsForFeaturesMatchingCriteria(features: List<Feature>, criteria: (Feature) -> Boolean) : List<LatLng> {
    return features.filter { feature: Feature ->
        criteria(feature)
    }.map { feature: Feature ->
        val geometry = feature.geometry()
        // A `LineString` contributes only its first coordinate, and an empty one throws.
        // Geometries other than `Point` and `LineString` throw.
        val latLng = when (geometry) {
            is LineString ->
                LatLng(geometry.coordinates()[0].latitude(), geometry.coordinates()[0].longitude())
            is Point ->
                LatLng(geometry.latitude(), geometry.longitude())
            else ->
                throw IllegalArgumentException("unhandled type in latLngsForFeaturesMatchingCriteria")
        }
        latLng
    }.toList()
}

fun latLngsNearlyEqual(latLngs1: List<LatLng>, latLngs2: List<LatLng>, epsilon: Double) : Boolean {
    // The size check comes first, so `latLngs2[index]` is in range for the rest of the comparison.
    return (latLngs1.size == latLngs2.size) && latLngs1.mapIndexed { index, latLng ->
        latLngNearlyEqual(latLng, latLngs2[index], epsilon)
    }.fold(true) { prev: Boolean, value: Boolean ->
        prev && value
    }
}

fun removeDiacriticalMarks(value: String) : String {
    val builder = StringBuilder(value)
    // Characters are replaced in place one for one, so the result has the same length as the
    // input. Characters missing from the map are kept unchanged.
    for (idx in 0 until value.length) {
        val character = builder[idx]
        val lookup = MAP_OF_CHARACTERS_WITH_DIACRITICAL_MARKS_TO_BASE_CHARACTERS[character]
        if (lookup != null) {
            builder.setCharAt(idx, lookup)
        }
    }
    val s = builder.toString()
    return s
}

fun getLocalizedResources(context: Context, desiredLocale: Locale): Resources {
    var conf: Configuration = context.resources.configuration
    // Works on a copy so the context's own configuration stays unchanged.
    conf = Configuration(conf)
    conf.setLocale(desiredLocale)
    val localizedContext = context.createConfigurationContext(conf)
    return localizedContext.resources
}

fun plusSeconds(date: Date, seconds: Long) : Date {
    // Negative `seconds` move the date backwards.
    return Date(date.time + seconds * 1000)
}

fun listOfPOIsToListOfLLPOIs(poiList: List<POI>) : List<LLPOI> {
    return poiList.map { LLPOI(it) }
}

fun areLatLngLevelEqual(latLngLevel1: LatLngLevel?, latLngLevel2: LatLngLevel?) : Boolean {
    // Two nulls count as equal, while exactly one null counts as unequal.
    return (latLngLevel1 == null && latLngLevel2 == null) ||
            (latLngLevel1 != null && latLngLevel2 != null &&
                    latLngLevel1.latLng == latLngLevel2.latLng && latLngLevel1.level == latLngLevel2.level)
}

fun areLLLocationEqual(llLocation1: LLLocation?, llLocation2: LLLocation?) : Boolean {
    return (llLocation1 == null && llLocation2 == null) ||
            (llLocation1 != null && llLocation2 != null &&
                    llLocation1.radius == llLocation2.radius && llLocation1.name == llLocation2.name)
}

fun arePOIsEqual(poi1: POI?, poi2: POI?) : Boolean {
    // POIs are equal when their ids match, whatever their other fields hold.
    return (poi1 == null && poi2 == null) ||
            (poi1 != null && poi2 != null && poi1.id == poi2.id)
}

fun expirationAnyToDate(expiration: Any) : Date {
    // The number is taken as epoch milliseconds. A `Double` is truncated toward zero by `toLong`.
    return when (expiration) {
        is Long -> Date(expiration)
        is Int -> Date(expiration.toLong())
        is Double -> Date(expiration.toLong())
        else -> throw IllegalArgumentException("Unhandled type for expiration date |$expiration| of type |${expiration.javaClass}|")
    }
}

fun parseCustomActionValue(customActionValue: String) : List<String> {
    // For example, "a, b ,c" becomes ["a", "b", "c"], and an empty string yields [""].
    return customActionValue.split(",").map { it.trim() }
}
