/*
 * Tests the hidden debug entry of the Notifications centre: its dialog sets a debug flag and a
 * base URL that GraphQL calls then use. The test opens the options dialog fragment and presses its
 * buttons. It types the local server's URL into the alert dialog that appears, and confirms the
 * saved URL is shown. After that, opening AccountInfo must send exactly one operation to that
 * server. A final button must clear both the flag and the stored base URL.
 */
package com.belravex.android.session

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.TestHost.waitUntil
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.features.notifications.presentations.NotificationsActivity
import com.belravex.stubs.graphql.ShopGraphQLServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Debug options (job 26): the Notifications centre's hidden entry sets what the GraphQL calls use. */
@RunWith(RobolectricTestRunner::class)
class DebugOptionsTest {
    /**
     * Started in the initializer rather than in setUp; JUnit creates a new instance for each test,
     * so each test still gets its own server.
     */
    private val shop = ShopGraphQLServer().start()

    @After
    fun tearDown() = shop.stop()

    @Test
    fun theDebugFlagAndBaseUrlSavedInTheDialogPointTheGraphQLCallsAtThisMachine() {
        shop.addCustomer("s1", "Ana", "Paz", "ana@example.com")
        val country = TestHost.storeBundledCountry("ar")
        val centre = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        centre.findViewById<View>(R.id.debugItem).performClick()
        // The dialog fragment's view exists only once the fragment has been attached, so the test
        // waits before looking it up by tag.
        waitUntil { centre.supportFragmentManager.findFragmentByTag("DebugOptionsFragment")?.view != null }
        val dialog = (centre.supportFragmentManager.findFragmentByTag("DebugOptionsFragment") as DialogFragment).requireView()

        // After these two buttons and the URL dialog, the debug flag must be on, as checked below.
        dialog.findViewById<View>(R.id.button_action_1).performClick()
        dialog.findViewById<View>(R.id.button_action_3).performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.findViewById<EditText>(R.id.editTextInput)!!.setText(shop.baseUrl)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's text view ends with the saved URL once the positive button has stored it.
        waitUntil { dialog.findViewById<TextView>(R.id.textView3).text.endsWith(shop.baseUrl) }
        assertTrue(SessionStore.isDebugEnabled())

        openAccountInfo(shop.baseUrl, country)
        // GetCustomerInfo being the only operation received shows that AccountInfo's call went to
        // the URL saved in the dialog.
        assertEquals(listOf("GetCustomerInfo"), shop.receivedOperations)

        dialog.findViewById<View>(R.id.button_action_5).performClick()
        assertFalse(SessionStore.isDebugEnabled())
        assertNull(SessionStore.getCountryBaseUrl())
    }
}
