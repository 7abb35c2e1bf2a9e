/*
 * Keeps the signed-in customer and reward account in one private preferences file and the session
 * flag and login cookies in another, rebuilding model objects from individual keys on every read.
 * saveCustomer and saveAccountSummary write the keys that customer and accountSummary read back,
 * and accountSummary embeds customer, so reading a summary also decrypts the account id. Clearing
 * one file leaves the other untouched. The account id is stored only through MasterKeyCipher, and
 * migrateAccountId moves an older plain value over to the encrypted key.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import com.alterio.heathrow.json.AccountSummary
import com.alterio.heathrow.json.BalanceDetails
import com.alterio.heathrow.json.BasicAccount
import com.alterio.heathrow.json.Customer
import crypto.MasterKeyCipher

class SessionStore(context: Context) {
    companion object {
        private const val REWARD_PREFS_NAME = "reward"
        private const val SESSION_PREFS_NAME = "session_pref"

        private const val LOGIN_KEY = "login"
        private const val FIRST_NAME_KEY = "firstname"
        private const val LAST_NAME_KEY = "lastname"
        private const val EMAIL_KEY = "email"
        private const val ACCOUNT_ID_KEY = "accountId"
        /**
         * Holds the encrypted account id; the plain ACCOUNT_ID_KEY is read only by
         * migrateAccountId.
         */
        private const val ACCOUNT_ID_ENCRYPTED_KEY = "account_id"
        private const val CARD_NO_KEY = "cardNo"
        private const val CUSTOMER_TYPE_KEY = "customerType"
        private const val CUSTOMER_INFO_DOWNLOADED_KEY = "customerInfoDownloaded"
        private const val ACC_STATUS_KEY = "accStatus"
        private const val BALANCE_TYPE_KEY = "balanceType"
        private const val BALANCE_KEY = "balance"
        private const val LOGIN_EXPIRE_KEY = "loginExpire"
        private const val LAST_LOGIN_KEY = "lastLogin"

        private const val IS_SESSION_ALIVE_KEY = "isSessionAlive"
        private const val LOGIN_COOKIES_KEY = "login_cookies"
    }

    private val rewardPrefs: SharedPreferences = context.getSharedPreferences(REWARD_PREFS_NAME, Context.MODE_PRIVATE)
    private val sessionPrefs: SharedPreferences = context.getSharedPreferences(SESSION_PREFS_NAME, Context.MODE_PRIVATE)

    val accountSummary: AccountSummary?
        get() {
            // Balance type is the presence marker: SharedPreferences removes a key when putString
            // gets null, so a summary saved with no balance type reads back as null here.
            if (rewardPrefs.getString(BALANCE_TYPE_KEY, null) != null) {
                val accountSummary = AccountSummary()
                val balanceDetails = BalanceDetails()
                // This is the string form of totalBalance as written by saveAccountSummary, not
                // the balance field of the saved details.
                balanceDetails.balance = rewardPrefs.getString(BALANCE_KEY, null)
                balanceDetails.type = rewardPrefs.getString(BALANCE_TYPE_KEY, null)
                accountSummary.status = rewardPrefs.getString(ACC_STATUS_KEY, null)
                // Rebuilt through the customer getter, so it can be null even when balance data is
                // present.
                accountSummary.customer = customer
                accountSummary.balance = balanceDetails
                return accountSummary
            }
            return null
        }

    val loginCookies: String?
        get() = sessionPrefs.getString(LOGIN_COOKIES_KEY, "")

    val customer: Customer?
        get() {

            // Decryption runs before the expiry check, so it happens even when null is then
            // returned.
            val accountId = MasterKeyCipher().decryptWithMasterKey(rewardPrefs.getString(ACCOUNT_ID_ENCRYPTED_KEY, null))
            val expires = rewardPrefs.getString(LOGIN_EXPIRE_KEY, null)
            // Expiry is the presence marker for a customer; without it the other stored fields are
            // ignored and null is returned.
            if (expires != null) {
                val storedCustomer = Customer()
                val account = BasicAccount()
                account.accountId = accountId
                account.cardNo = rewardPrefs.getString(CARD_NO_KEY, null)
                account.expires = expires
                account.lastLogin = rewardPrefs.getString(LAST_LOGIN_KEY, null)
                storedCustomer.account = account
                storedCustomer.login = rewardPrefs.getString(LOGIN_KEY, null)
                storedCustomer.firstName = rewardPrefs.getString(FIRST_NAME_KEY, null)
                storedCustomer.lastName = rewardPrefs.getString(LAST_NAME_KEY, null)
                storedCustomer.username = rewardPrefs.getString(EMAIL_KEY, null)
                // Defaults to 0 when no customer type was stored.
                storedCustomer.userType = rewardPrefs.getInt(CUSTOMER_TYPE_KEY, 0)
                return storedCustomer
            }
            return null
        }

    val isCustomerInfoDownloaded: Boolean
        get() = rewardPrefs.getBoolean(CUSTOMER_INFO_DOWNLOADED_KEY, false)

    val isSessionAlive: Boolean
        get() = sessionPrefs.getBoolean(IS_SESSION_ALIVE_KEY, false)
    /**
     * Uses a literal key in the reward file, so clearRewards resets it as well.
     */
    val isInfoDownloaded: Boolean
        get() = rewardPrefs.getBoolean("INFO_DOWNLOADED", false)

    /**
     * True once setSessionAlive has run, even with false, which separates a recorded false from
     * never set; clearSession makes it false again.
     */
    val hasSessionState: Boolean
        get() = sessionPrefs.contains(IS_SESSION_ALIVE_KEY)

    fun setCustomerInfoDownloaded(isDownloaded: Boolean) {
        rewardPrefs.edit().putBoolean(CUSTOMER_INFO_DOWNLOADED_KEY, isDownloaded).apply()
    }
    fun setInfoDownloaded(isDownloaded: Boolean) {
        rewardPrefs.edit().putBoolean("INFO_DOWNLOADED", isDownloaded).apply()
    }

    fun clearRewards() {
        rewardPrefs.edit().clear().apply()
    }
    fun clearSession() {
        sessionPrefs.edit().clear().apply()
    }
    fun setSessionAlive(aliveStatus: Boolean) {
        sessionPrefs.edit().putBoolean(IS_SESSION_ALIVE_KEY, aliveStatus).apply()
    }

    fun setLoginCookies(loginCookies: String?) {
        sessionPrefs.edit().putString(LOGIN_COOKIES_KEY, loginCookies).apply()
    }

    fun saveAccountSummary(accountSummary: AccountSummary) {
        // Each field goes through its own edit and apply on the reward file.
        rewardPrefs.edit().putString(ACC_STATUS_KEY, accountSummary.status).apply()
        rewardPrefs.edit().putString(BALANCE_TYPE_KEY, accountSummary.balance?.type).apply()
        rewardPrefs.edit().putString(BALANCE_KEY, accountSummary.totalBalance.toString()).apply()
    }

    /**
     * The account id is written only encrypted, under the key customer reads it from.
     */
    fun saveCustomer(customer: Customer) {
        // All customer fields go through one editor and a single apply, so they are written
        // together.
        val preferencesEditor = rewardPrefs.edit()
        preferencesEditor.putString(ACCOUNT_ID_ENCRYPTED_KEY, MasterKeyCipher().encryptWithMasterKey(customer.account?.accountId))
        preferencesEditor.putString(LOGIN_KEY, customer.login)
        preferencesEditor.putString(FIRST_NAME_KEY, customer.firstName)
        preferencesEditor.putString(LAST_NAME_KEY, customer.lastName)
        preferencesEditor.putString(EMAIL_KEY, customer.username)
        preferencesEditor.putString(CARD_NO_KEY, customer.account?.cardNo)
        preferencesEditor.putInt(CUSTOMER_TYPE_KEY, customer.userType)
        preferencesEditor.putString(LOGIN_EXPIRE_KEY, customer.account?.expires)
        preferencesEditor.putString(LAST_LOGIN_KEY, customer.account?.lastLogin)
        preferencesEditor.apply()
    }

    // Moves a stored plain account id to the encrypted key and removes the old entry.
    fun migrateAccountId() {
        // customer reads only the encrypted key, so an id left under the old key stays invisible
        // to it until this runs; when the old key is absent nothing changes.
        if (rewardPrefs.contains(ACCOUNT_ID_KEY)) {
            val accountId = rewardPrefs.getString(ACCOUNT_ID_KEY,null)
            val encryptedAccountId = MasterKeyCipher().encryptWithMasterKey(accountId)
            // Put and remove share one editor, so the encrypted copy and removal of the plain
            // entry are applied together.
            rewardPrefs.edit()
                .putString(ACCOUNT_ID_ENCRYPTED_KEY,encryptedAccountId)
                .remove(ACCOUNT_ID_KEY).apply()
        }
    }
}
