package com.alterio.heathrow

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.json.BasicAccount
import com.alterio.heathrow.json.Customer

/**
 * [EncryptedSharedPreference] Encrypted Shared Preference
 * This is used to store the username, password and card number in an encrypted shared preference.
 */
object EncryptedSharedPreference {

    private const val PREFS_FILE_NAME = "ENCRYPTED_PREFS"
    private const val USER_ID_KEY = "ENC_KEY_USER_ID"
    private const val PASSWORD_KEY = "ENC_KEY_PASSWORD"
    private const val CARD_NO_KEY = "ENC_KEY_CARD_NO"

    /**
     * This is created lazily on first use, so appContext must already be set. The master key is
     * created in the Android Keystore on the first call and reused by its alias afterwards.
     */
    private val encryptedPrefs: SharedPreferences by lazy {
        val keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
        val masterKeyAlias = MasterKeys.getOrCreate(keyGenParameterSpec)

        // Key names use deterministic AES256-SIV so the same key always encrypts the same way and
        // lookups work; values use AES256-GCM.
        EncryptedSharedPreferences.create(
            PREFS_FILE_NAME,
            masterKeyAlias,
            HeathrowApplication.context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
    * Load customer from preferences
    * @return Customer - return saved customer
    */
    fun loadCustomer() = Customer().also { customer ->
        customer.username = encryptedPrefs.getString(USER_ID_KEY, null)
        // Entries that were never saved come back as null.
        customer.password = encryptedPrefs.getString(PASSWORD_KEY, null)
        val account = BasicAccount()
        account.cardNo = encryptedPrefs.getString(CARD_NO_KEY, null)
        customer.account = account
    }

    /**
     * Save customer to encrypted preferences
     * @param customer : Customer to be saved
     */
     fun saveCustomer(customer: Customer) {
        // putString with a null value removes that key, so saving a customer with a null field
        // clears the stored value.
        encryptedPrefs.edit {
            putString(USER_ID_KEY, customer.username)
            putString(PASSWORD_KEY, customer.password)
            putString(CARD_NO_KEY, customer.account?.cardNo)
            apply()
        }
     }
}
