/*
 * Tests the account info screen and the screen that edits the customer's first and last names,
 * both against a local GraphQL shop server. Each test starts the server with customer s1, stores
 * the bundled country, opens AccountInfo for s1 and reaches the names screen through its
 * change-names button. A valid save must update the server's record and return RESULT_OK. Once
 * that result is handed back, AccountInfo must show the new full name. A blank name must stop at a
 * view-model error, with no update call sent.
 */
package com.belravex.android.session

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.TestHost.waitUntil
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.SessionModel
import com.belravex.android.v2.features.account.AccountInfoParcelableConstants
import com.belravex.android.v2.features.account.accountinfo.presentation.AccountInfoActivity
import com.belravex.android.v2.features.account.update.names.presentation.UpdateUserNamesActivity
import com.belravex.android.v2.features.account.update.names.presentation.UpdateUserNamesViewModel
import com.belravex.stubs.graphql.ShopGraphQLServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.ViewModelProvider

/** Opens AccountInfo on session s1 at [sessionUrl] and waits for the customer's e-mail (also used by DebugOptionsTest). */
internal fun openAccountInfo(sessionUrl: String, country: CountryConfigurationModel): AccountInfoActivity {
    // The server's base URL is used as the session URL, so the screen's GraphQL calls go to the
    // local server.
    val intent = Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity::class.java)
        .putExtra(AccountInfoParcelableConstants.SESSION_MODEL, SessionModel.withPHPSessionID("s1", sessionUrl))
        .putExtra(AccountInfoParcelableConstants.COUNTRY, country)
    val info = Robolectric.buildActivity(AccountInfoActivity::class.java, intent).setup().get()
    // The e-mail is the one given to customer s1 in setUp, so it appears only after the screen's
    // call to the server has returned.
    waitUntil { info.findViewById<TextView>(R.id.user_email).text.toString() == "ana@example.com" }
    return info
}

/** Account info and update names (job 17). */
@RunWith(RobolectricTestRunner::class)
class AccountNamesTest {
    /**
     * A new server is started for each test in setUp and stopped in tearDown.
     */
    private lateinit var shop: ShopGraphQLServer
    private lateinit var country: CountryConfigurationModel

    @Before
    fun setUp() {
        shop = TestHost.startShop()
        shop.addCustomer("s1", "Ana", "Paz", "ana@example.com")
        country = TestHost.storeBundledCountry("ar")
    }

    @After
    fun tearDown() = shop.stop()

    /**
     * Returns the for-result intent together with the built names screen, so a test can later
     * deliver the names screen's result to AccountInfo with the same intent. The wait ensures the
     * form has been filled with the stored first name before a test edits it.
     */
    private fun openNames(info: AccountInfoActivity): Pair<Intent, UpdateUserNamesActivity> {
        info.findViewById<View>(R.id.change_names).performClick()
        val started = shadowOf(info).nextStartedActivityForResult.intent
        assertEquals(UpdateUserNamesActivity::class.java.name, started.component?.className)
        val names = Robolectric.buildActivity(UpdateUserNamesActivity::class.java, started).setup().get()
        waitUntil { names.findViewById<EditText>(R.id.first_name).text.toString() == "Ana" }
        return started to names
    }

    @Test
    fun newNamesAreSavedAndShownBackInAccountInfo() {
        val info = openAccountInfo(shop.baseUrl, country)
        val (started, names) = openNames(info)
        // The padded " Eva " must be stored as "Eva", so surrounding spaces are trimmed before the
        // update is sent.
        names.findViewById<EditText>(R.id.first_name).setText(" Eva ")
        names.findViewById<EditText>(R.id.last_name).setText("Luz")
        names.findViewById<View>(R.id.save).performClick()
        waitUntil { shadowOf(names).resultCode == Activity.RESULT_OK }
        assertEquals("Eva", shop.firstName("s1"))

        // Robolectric does not pass the child's result back on its own. receiveResult delivers
        // RESULT_OK to AccountInfo against the intent it started, which triggers the reload of the
        // name.
        shadowOf(info).receiveResult(started, Activity.RESULT_OK, null)
        waitUntil { info.findViewById<TextView>(R.id.user_name).text.contains("Eva Luz") }
        // After handling the child's result, AccountInfo sets its own result to RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(info).resultCode)
    }

    @Test
    fun anEmptyNameIsRefusedBeforeAnyCall() {
        val (_, names) = openNames(openAccountInfo(shop.baseUrl, country))
        // ViewModelProvider scoped to the activity returns the same instance the activity already
        // uses, so its error value reflects the clicks below.
        val viewModel = ViewModelProvider(names)[UpdateUserNamesViewModel::class.java]
        // A first name of spaces alone counts as empty.
        names.findViewById<EditText>(R.id.first_name).setText("  ")
        names.findViewById<View>(R.id.save).performClick()
        waitUntil { viewModel.error.value == UpdateUserNamesViewModel.FIRST_NAME_ERROR }
        names.findViewById<EditText>(R.id.first_name).setText("Eva")
        names.findViewById<EditText>(R.id.last_name).setText("")
        names.findViewById<View>(R.id.save).performClick()
        waitUntil { viewModel.error.value == UpdateUserNamesViewModel.LAST_NAME_ERROR }

        // Neither rejected save reached the server: no update operation was received, the stored
        // name is unchanged, and the screen never set a result.
        assertFalse("UpdateCustomerBasicInfo" in shop.receivedOperations)
        assertEquals("Ana", shop.firstName("s1"))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(names).resultCode)
    }
}
