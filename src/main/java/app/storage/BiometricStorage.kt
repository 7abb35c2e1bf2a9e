/*
 * Keeps integer flags and Gson-serialized EncryptedMessage objects in one private preferences
 * file, so each getter reads back what the matching put wrote under the same key, and clear wipes
 * both kinds at once.
 */
package app.storage

import android.content.Context
import com.alterio.heathrow.json.EncryptedMessage
import com.google.gson.Gson

object BiometricStorage {
    const val FACE_ID_KEY = "faceID"
    const val USER_DATA_KEY = "user_data_bio"
    private const val PREFS_NAME = "biometric_prefs"

    /**
     * Returns -1 when the key was never written, so callers can tell an unset key from any stored
     * value other than -1.
     */
    fun getInt(context: Context, prefKey: String): Int =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getInt(prefKey, -1)

    fun putInt(context: Context, prefKey: String, value: Int) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putInt(prefKey, value)
            .apply()
    }

    fun getEncryptedMessage(context: Context, prefKey: String): EncryptedMessage? {
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE)
        // With no stored JSON the string is null and Gson returns null for it, so the result is
        // null rather than an exception.
        val value = sharedPreferences.getString(prefKey,null)
        return Gson().fromJson(value,EncryptedMessage::class.java)
    }

    fun putEncryptedMessage(context: Context, prefKey: String,encryptedMessage: EncryptedMessage) {
        val value = Gson().toJson(encryptedMessage)
        context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE)
            .edit()
            .putString(prefKey,value)
            .apply()
    }

    fun clear(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }
}
