package com.alterio.heathrow.reward

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.storage.SessionStore
import backend.BackendServer
import com.alterio.heathrow.EncryptedSharedPreference
import com.alterio.heathrow.R
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.home.waitFor
import com.alterio.heathrow.reward.login.LoginPresenter
import com.alterio.heathrow.reward.login.RewardSignInFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class RewardSignInTest {
    private lateinit var server: BackendServer
    private lateinit var activity: FragmentActivity
    private val store get() = SessionStore(activity)

    @Before
    fun setUp() {
        server = RewardTesting.startServer()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, RewardSignInFragment()).commitNow()
    }

    @After
    fun tearDown() = server.stop()

    private fun signIn(id: String, password: String) {
        activity.findViewById<EditText>(R.id.reward_login_id).setText(id)
        activity.findViewById<EditText>(R.id.reward_password).setText(password)
        activity.findViewById<CheckBox>(R.id.reward_remember).isChecked = true
        activity.findViewById<View>(R.id.reward_sign_in_submit).performClick()
    }

    private val message get() = activity.findViewById<TextView>(R.id.reward_sign_in_message)

    @Test
    fun signsInAndStoresTheSessionEncrypted() {
        signIn("1000123", "open-sesame")
        waitFor { store.customer != null && !store.loginCookies.isNullOrEmpty() }
        assertEquals("1000123", store.customer!!.account!!.accountId)
        val stored = activity.getSharedPreferences("reward", Context.MODE_PRIVATE).getString("account_id", null)!!
        assertNotEquals("1000123", stored.trim())
        assertEquals("open-sesame", EncryptedSharedPreference.loadCustomer().password)
        assertFalse(activity.getSharedPreferences("ENCRYPTED_PREFS", Context.MODE_PRIVATE).all.toString().contains("open-sesame"))
        assertEquals(true, store.loginCookies!!.startsWith("session="))
    }

    @Test
    fun refusesAWrongPassword() {
        signIn("1000123", "guess")
        waitFor { message.visibility == View.VISIBLE }
        assertEquals("The account number or password is wrong", message.text.toString())
        assertNull(store.customer)
    }

    @Test
    fun refusesAnEmptyField() {
        signIn("1000123", "")
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals(LoginPresenter.EMPTY_FIELDS, message.text.toString())
        assertNull(store.customer)
    }
}
