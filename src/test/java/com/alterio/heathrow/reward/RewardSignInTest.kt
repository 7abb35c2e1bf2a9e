/*
 * Drives reward sign-in through the real RewardSignInFragment, hosted in a plain FragmentActivity,
 * against a BackendServer that setUp starts and tearDown stops. signIn fills the id and password,
 * ticks remember and presses submit. Results are read from SessionStore, the raw shared-preference
 * files and the on-screen message, and completed sign-ins are awaited with waitFor. The sign-up
 * test instead builds RewardSignInActivity and JoinHRActivity and hands the join screen's result
 * back to the sign-in screen explicitly.
 */
package com.alterio.heathrow.reward

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.storage.SessionStore
import backend.BackendServer
import com.alterio.heathrow.EncryptedSharedPreference
import com.alterio.heathrow.R
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.home.waitFor
import com.alterio.heathrow.reward.joinhr.JoinHRActivity
import com.alterio.heathrow.reward.login.LoginPresenter
import com.alterio.heathrow.reward.login.RewardSignInActivity
import com.alterio.heathrow.reward.login.RewardSignInFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class RewardSignInTest {
    private lateinit var server: BackendServer
    private lateinit var activity: FragmentActivity
    /**
     * A getter, so every read builds a new SessionStore on the current activity.
     */
    private val store get() = SessionStore(activity)

    @Before
    fun setUp() {
        server = RewardTesting.startServer()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its views can be found right after setUp.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, RewardSignInFragment()).commitNow()
    }

    @After
    fun tearDown() = server.stop()

    private fun signIn(id: String, password: String) {
        activity.findViewById<EditText>(R.id.reward_login_id).setText(id)
        activity.findViewById<EditText>(R.id.reward_password).setText(password)
        // Remember is ticked in every sign-in these tests make.
        activity.findViewById<CheckBox>(R.id.reward_remember).isChecked = true
        activity.findViewById<View>(R.id.reward_sign_in_submit).performClick()
    }

    /**
     * Looked up from the activity's views on every read.
     */
    private val message get() = activity.findViewById<TextView>(R.id.reward_sign_in_message)

    @Test
    fun signsInAndStoresTheSessionEncrypted() {
        signIn("1000123", "open-sesame")
        // Waits until both the customer and non-empty login cookies are stored.
        waitFor { store.customer != null && !store.loginCookies.isNullOrEmpty() }
        assertEquals("1000123", store.customer!!.account!!.accountId)
        assertEquals("6301000123", store.customer!!.account!!.cardNo)
        // The raw value under account_id must differ from the plain id.
        val stored = activity.getSharedPreferences("reward", Context.MODE_PRIVATE).getString("account_id", null)!!
        assertNotEquals("1000123", stored.trim())
        // The password loads back through EncryptedSharedPreference, while the raw ENCRYPTED_PREFS
        // file holds no plain copy of it.
        assertEquals("open-sesame", EncryptedSharedPreference.loadCustomer().password)
        assertFalse(activity.getSharedPreferences("ENCRYPTED_PREFS", Context.MODE_PRIVATE).all.toString().contains("open-sesame"))
        assertEquals(true, store.loginCookies!!.startsWith("session="))
    }

    @Test
    fun signUpFromTheSignInScreenHandsItsResultBack() {
        // Started with toShowSignUp set to true.
        val screen = Robolectric.buildActivity(RewardSignInActivity::class.java,
            Intent(activity, RewardSignInActivity::class.java).putExtra("toShowSignUp", true)).setup().get()
        screen.findViewById<View>(R.id.reward_join_button).performClick()
        // The join form is started for a result, which is handed back by hand below.
        val join = shadowOf(screen).nextStartedActivityForResult
        assertEquals(JoinHRActivity::class.java.name, join.intent.component?.className)

        val form = Robolectric.buildActivity(JoinHRActivity::class.java, join.intent).setup().get()
        form.findViewById<EditText>(R.id.firstname_edittext).setText("Grace")
        form.findViewById<EditText>(R.id.lastname_edittext).setText("Hopper")
        form.findViewById<EditText>(R.id.edittext_email).setText("grace@example.org")
        form.findViewById<EditText>(R.id.password_edittext).setText("cobol-1959")
        // The terms button opens a dialog. Accepting it leads the form to finish with RESULT_OK.
        form.findViewById<View>(R.id.btn_goto_terms).performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)

        // Joined: the sign-in screen closes.
        shadowOf(screen).receiveResult(join.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun refusesAWrongPassword() {
        // The rejected password shows this message and leaves no customer stored.
        signIn("1000123", "guess")
        waitFor { message.visibility == View.VISIBLE }
        assertEquals("The account number or password is wrong", message.text.toString())
        assertNull(store.customer)
    }

    @Test
    fun refusesAnEmptyField() {
        // An empty field is refused within the click itself, so no waitFor is needed before
        // reading LoginPresenter.EMPTY_FIELDS.
        signIn("1000123", "")
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals(LoginPresenter.EMPTY_FIELDS, message.text.toString())
        assertNull(store.customer)
    }
}
