/*
 * Checks SessionStore under Robolectric against the "reward" shared preferences. A software key
 * store is installed before each test, so encryption works without a device keystore. The first
 * test seeds a plain id under the old accountId key, saves a customer and runs the migration. It
 * expects the id to move to account_id in a form unlike the plaintext, yet still read back as the
 * customer's account id. The second test shows that a customer whose account has no expiry is not
 * returned.
 */
package app.storage

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.alterio.heathrow.json.BasicAccount
import com.alterio.heathrow.json.Customer
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val rewardPrefs = context.getSharedPreferences("reward", Context.MODE_PRIVATE)

    @Before
    fun setUp() = SoftwareAndroidKeyStore.install()

    @Test
    fun keepsCustomerWithAccountIdEncrypted() {
        val store = SessionStore(context)
        // The plain id under the old key is what migrateAccountId is expected to remove and
        // re-store under account_id.
        rewardPrefs.edit().putString("accountId", "12345678").apply()
        store.saveCustomer(Customer().apply {
            login = "member@example.com"
            firstName = "Ada"
            account = BasicAccount().apply { cardNo = "9001"; expires = "2030-01-01" }
        })
        store.migrateAccountId()

        val stored = rewardPrefs.getString("account_id", null)
        assertFalse(rewardPrefs.contains("accountId"))
        assertNotEquals("12345678", stored)
        // A second store instance, so the customer is read through what was persisted rather than
        // only through the first store's state.
        val customer = SessionStore(context).customer!!
        assertEquals("12345678", customer.account?.accountId)
        assertEquals("9001", customer.account?.cardNo)
        assertEquals("member@example.com", customer.login)
        assertEquals("Ada", customer.firstName)
    }

    @Test
    fun noCustomerWithoutExpiry() {
        val store = SessionStore(context)
        // Unlike the first test, the account has no expires value; both the customer and the
        // account summary are then expected to be null.
        store.saveCustomer(Customer().apply { firstName = "Ada"; account = BasicAccount() })
        assertNull(store.customer)
        assertNull(store.accountSummary)
    }
}
