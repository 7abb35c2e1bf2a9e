/*
 * Persists SDK values in a private SharedPreferences file whose name comes from a string resource
 * formatted with "2". Boolean and string values keyed by resource IDs are stored as Gson-encoded
 * JSON. Queue-subtype and recent-search data are stored as raw strings under keys built from an
 * ID. Every access goes through llConfig().requireApplicationContext(), so that context must be
 * available before any call. Loads keyed by resource ID throw when nothing was saved, so callers
 * can check sharedPreferenceForKeyExists first.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.dorvomex.sdk.R

class LLSharedPreferences {
    /**
     * The ID is formatted into the key resource, so each queue type gets its own entry.
     */
    private fun computeQueueSubtypesSelected_jsonSharedPreferenceKey(queueTypeId: String): String {
        return llConfig().requireApplicationContext().getString(R.string.ll_shared_preferences_key_security_types_selected_data_for_queuetype,queueTypeId)
    }

    private fun computeSearchResults_RecentSearchResults_Data_JsonSharedPreferenceKey(venueId: String): String {
        return llConfig().requireApplicationContext().getString(R.string.ll_shared_preferences_key_recent_search_results_data_for_venue,venueId)
    }

    private val sharedPreferences: SharedPreferences
        get() = llConfig().requireApplicationContext().getSharedPreferences(llConfig().requireApplicationContext().getString(R.string.ll_shared_preferences_file_name,"2"), Context.MODE_PRIVATE)

    private val sharedPreferencesEditor: SharedPreferences.Editor
        get() = sharedPreferences.edit()

    private fun saveSharedPreferenceKeyValuePair(key: String, value_json: String) {
        // The getter creates a new editor on each access, so it is held in a local; otherwise
        // apply would run on a different editor and the put would be lost.
        val sharedPreferencesEditor = sharedPreferencesEditor
        sharedPreferencesEditor.putString(key, value_json)
        sharedPreferencesEditor.apply()
    }

    fun loadBooleanSharedPreference(keyResourceId: Int): Boolean {
        val key = llConfig().requireApplicationContext().getString(keyResourceId)
        // A missing key throws instead of defaulting; the stored JSON "true" decodes to true.
        val gsonPrefix = sharedPreferences.getString(key, null) ?: throw IllegalArgumentException("No existing shared preference for key [$key]")
        val booleanPreference: Boolean = GsonBuilder().create().fromJson(gsonPrefix, Boolean::class.java)
        return booleanPreference
    }

    /**
     * Returns the raw string exactly as saved, not Gson-decoded, or null if nothing was saved for
     * this queue type.
     */
    fun loadQueueSubtypesSelected_json(queueTypeId: String): String? {
        val key: String = computeQueueSubtypesSelected_jsonSharedPreferenceKey(queueTypeId)
        return sharedPreferences.getString(key, null)
    }

    fun loadSearchResults_RecentSearchResults_Data_json(venueId: String): String? {
        val key: String = computeSearchResults_RecentSearchResults_Data_JsonSharedPreferenceKey(venueId)
        return sharedPreferences.getString(key, null)
    }

    fun loadStringSharedPreference(keyResourceId: Int): String {
        val key = llConfig().requireApplicationContext().getString(keyResourceId)
        val gsonPrefix = sharedPreferences.getString(key, null) ?: throw IllegalArgumentException("No existing shared preference for key [$key]")
        // A null saved by saveStringSharedPreference is stored as the JSON "null", so Gson decodes
        // it to null and this returns "".
        val stringPreference: String = GsonBuilder().create().fromJson(gsonPrefix, String::class.java) ?: ""
        return stringPreference
    }

    /**
     * Removes every key in this file, both Gson-encoded and raw; any failure is only logged as a
     * warning.
     */
    fun purgeDorvoMexSharedPreferences() {
        try {
            val sharedPreferencesEditor = sharedPreferences.edit()
            sharedPreferencesEditor.clear()
            sharedPreferencesEditor.apply()
        } catch (exception: Exception) {
            llLogWarning(exception)
        }
    }

    fun saveBooleanSharedPreference(keyResourceId: Int, value: Boolean) {
        val gsonPrefix = GsonBuilder().create().toJson(value, Boolean::class.java)
        val key = llConfig().requireApplicationContext().getString(keyResourceId)
        saveSharedPreferenceKeyValuePair(key, gsonPrefix)
    }

    fun saveQueueSubtypesSelected_json(queueTypeId: String, secTypes_json: String) {
        saveSharedPreferenceKeyValuePair(computeQueueSubtypesSelected_jsonSharedPreferenceKey(queueTypeId), secTypes_json)
    }

    fun saveSearchResults_RecentSearchResults_Data_json(venueId: String, searchResults_RecentSearchResults_Data_json: String) {
        saveSharedPreferenceKeyValuePair(computeSearchResults_RecentSearchResults_Data_JsonSharedPreferenceKey(venueId), searchResults_RecentSearchResults_Data_json)
    }

    fun saveStringSharedPreference(keyResourceId: Int, value: String?) {
        // For example, "abc" is stored as "\"abc\"", and a null value is stored as "null".
        val gsonPrefix = GsonBuilder().create().toJson(value, String::class.java)
        val key = llConfig().requireApplicationContext().getString(keyResourceId)
        saveSharedPreferenceKeyValuePair(key, gsonPrefix)
    }

    fun sharedPreferenceForKeyExists(keyResourceId: Int): Boolean {
        val key = llConfig().requireApplicationContext().getString(keyResourceId)
        // Returns true even when the stored value is the JSON "null".
        return sharedPreferences.getString(key, null) != null
    }
}
