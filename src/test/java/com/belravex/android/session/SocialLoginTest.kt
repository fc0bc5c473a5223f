/*
 * Tests social sign-in started by a storefront message on Home's bridge, with Google and Facebook
 * results injected as activity results. setUp registers a Google auth code and a Facebook token
 * for one customer and starts Home as a guest. pagePosts sends the message and returns the sign-in
 * intent the app launches. finishSync then simulates the session sync page in the hidden WebView
 * and returns the stored session id. A successful sign-in must call SocialLoginCustomer and keep
 * the new session. A failed or cancelled one must leave the guest session in place.
 */
package com.belravex.android.session

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.home.HomeTestSupport.pageSetsSession
import com.belravex.android.home.HomeTestSupport.startHome
import com.belravex.android.home.HomeTestSupport.storeBridge
import com.belravex.android.TestHost.waitUntil
import com.belravex.android.v2.commons.data.usecases.session.GetSessionInputParam
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.v2.features.home.presentation.HomeActivityViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.belravex.stubs.graphql.ShopGraphQLServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.view.View
import com.belravex.android.v2.features.facebook.FacebookLoginActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginClient
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Social login (job 20): the page's message, the SDK's result, SocialLoginCustomer, the new session kept. */
@RunWith(RobolectricTestRunner::class)
class SocialLoginTest {
    private lateinit var shop: ShopGraphQLServer
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        shop = TestHost.startShop()
        val customer = shop.addCustomer("earlier", "Ana", "Paz", "ana@example.com")
        shop.addSocialAccount("google", "auth-code-1", customer)
        shop.addSocialAccount("facebook", "fb-token-1", customer)
        TestHost.storeBundledCountry("ar")
        // Every test starts with the page reporting a "guest" session, which the checks below
        // compare against.
        home = startHome().also { pageSetsSession(it, "guest") }
    }

    @After
    fun tearDown() = shop.stop()

    /** The storefront page posts [message] through the Home tab's bridge; the sign-in screen the app launches. */
    private fun pagePosts(message: String): Intent {
        val bridge = storeBridge(home)
        bridge.postMessage(message, "")
        // Each round idles every looper except the main one, so work queued on background threads
        // can finish. It stops once an activity started for a result is queued; peek leaves that
        // intent in the queue for the next line to take.
        waitUntil(20000) { org.robolectric.shadows.ShadowLooper.getAllLoopers().forEach { if (it != android.os.Looper.getMainLooper()) shadowOf(it).idle() }; shadowOf(home).peekNextStartedActivityForResult() != null }
        return shadowOf(home).nextStartedActivityForResult.intent
    }

    /** Plays the session sync page the app posts to in its hidden WebView, then returns the stored session id. */
    private fun finishSync(): String? {
        val hidden = home.findViewById<WebView>(R.id.hidden_webview)
        // The sync URL is read before the wait so the simulated onPageFinished below uses exactly
        // the URL the view model expects.
        val syncUrl = home.viewModel.urlForSyncingSessionLocalStorage()
        waitUntil { home.viewModel.signInResult.value == HomeActivityViewModel.SSOResult.SYNC_SESSION_LOCAL_STORAGE }
        // Robolectric never loads the page, so the WebView client's onPageFinished is called by
        // hand once the view model is waiting for the sync.
        shadowOf(hidden).webViewClient.onPageFinished(hidden, syncUrl)
        waitUntil { home.viewModel.currentSession.value?.sessionId != "guest" }
        return runBlocking {
            // Reads the session stored for "ar" through the use case, which checks persistence
            // rather than only the live value.
            home.viewModel.getSessionUseCase.execute(GetSessionInputParam("ar")).getOrNull()?.session?.sessionId
        }
    }

    @Test
    fun googleSignInFromThePageLogsTheCustomerIn() {
        val signIn = pagePosts("googleLogin")
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.component?.className)

        // The account's serverAuthCode matches the Google code registered in setUp, which is what
        // lets SocialLoginCustomer find the customer.
        val account = GoogleSignInAccount.zab(
            """{"id":"g1","email":"ana@example.com","serverAuthCode":"auth-code-1","expirationTime":"9999999999",""" +
                """"obfuscatedIdentifier":"g1","grantedScopes":[]}"""
        )
        val data = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(home).receiveResult(signIn, Activity.RESULT_OK, data)

        val stored = finishSync()
        assertEquals(listOf("SocialLoginCustomer", "GetCustomerBasicInfo"),
            shop.receivedOperations.dropWhile { it != "SocialLoginCustomer" }.take(2))
        assertEquals(home.viewModel.currentSession.value?.sessionId, stored)
        assertEquals("ana@example.com", shop.customer(stored!!)?.email)
    }

    /**
     * A null result is sent back as RESULT_CANCELED with no data. Otherwise it is sent as
     * RESULT_OK with the result stored under RESULT_KEY. The login screen must finish on that
     * result, and its own result code and data are then relayed to Home.
     */
    private fun facebookResult(result: LoginClient.Result?): FacebookLoginActivity {
        val screen = pagePosts("facebookLogin")
        assertEquals(FacebookLoginActivity::class.java.name, screen.component?.className)
        val login = Robolectric.buildActivity(FacebookLoginActivity::class.java, screen).setup().get()
        val sdk = shadowOf(login).nextStartedActivityForResult
        assertEquals("com.facebook.FacebookActivity", sdk.intent.component?.className)
        val data = result?.let { Intent().putExtra(FacebookLoginActivity.RESULT_KEY, it) }
        shadowOf(login).receiveResult(sdk.intent, if (result == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
        assertTrue(login.isFinishing)
        shadowOf(home).receiveResult(screen, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        return login
    }

    @Test
    fun facebookSignInRunsThroughItsLoginScreen() {
        val request = LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK, setOf("email"), DefaultAudience.FRIENDS,
            "rerequest", "app-id", "auth-1")
        // The token string matches the Facebook token registered in setUp.
        val token = AccessToken("fb-token-1", "app-id", "user-1", listOf("email"), null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        facebookResult(LoginClient.Result.createTokenResult(request, token))

        val stored = finishSync()
        assertEquals("ana@example.com", shop.customer(stored!!)?.email)
    }

    @Test
    fun aFailedOrCancelledSignInLeavesTheUserLoggedOut() {
        val signIn = pagePosts("googleLogin")
        shadowOf(home).receiveResult(signIn, Activity.RESULT_CANCELED, Intent().putExtra("googleSignInStatus", Status(12501)))
        // An enabled nav_view is taken as the sign that Home has finished handling the failed
        // sign-in before the next attempt starts.
        waitUntil { home.findViewById<View>(R.id.nav_view).isEnabled }
        facebookResult(null)
        waitUntil { home.findViewById<View>(R.id.nav_view).isEnabled }

        // No social login call was made, and both the live and the stored session are still
        // "guest".
        assertFalse("SocialLoginCustomer" in shop.receivedOperations)
        assertEquals("guest", home.viewModel.currentSession.value?.sessionId)
        assertEquals("guest", runBlocking { home.viewModel.getSessionUseCase.execute(GetSessionInputParam("ar")).getOrNull()?.session?.sessionId })
    }
}
