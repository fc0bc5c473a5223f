/*
 * Exercises v1's MainActivity in Robolectric. The WebView, its client callbacks and the page's
 * JavaScript bridge messages are driven directly by the tests, and posts go to a store host stub
 * when a test starts one. The tests cover the tabs the store's menu gives, and the bridge driving
 * the cart badge, the current tab, pull to refresh and the session country. They also cover social
 * login, the firebase token send and DNI image uploads, each checked by the fields the stub
 * received. The remaining tests cover the retry screen after a page error, and the switches away
 * from v1 through Transition or Splash.
 */
package com.belravex.android.v1

import android.app.Activity
import android.app.Application
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.TestHost.nextStarted
import com.belravex.android.TestHost.request
import com.belravex.android.ui.navbar.AHBottomNavigation
import com.belravex.android.util.SessionStore
import com.belravex.android.v1.activities.MainActivity
import com.belravex.android.v1.util.BelraVexJavaScriptInterface
import com.belravex.android.v2.commons.model.TransitionDataModel
import com.belravex.android.v2.features.notifications.presentations.NotificationsActivity
import com.belravex.android.v2.features.splash.presentation.SplashActivity
import com.belravex.android.v2.features.transition.presentation.TransitionActivity
import com.belravex.stubs.store.StoreHostServer
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/**
 * Jobs 24 and 25: the v1 shop screen. Its REST `menu` call, internet check and Volley posts name a
 * fixed https host: the store stand-in answers it where a test starts it, else they fail; the page's
 * part (JS bridge, WebViewClient callbacks) and the sign-in SDK's result are played by the test.
 */
@RunWith(RobolectricTestRunner::class)
class V1ShopTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Stays null unless a test calls startStore, so stopStore stops a stub only when one was
     * started.
     */
    private var store: StoreHostServer? = null

    private fun startStore() = StoreHostServer().start().also { store = it }

    @After
    fun stopStore() { store?.stop() }

    /**
     * Sets the session country and marks its version as v1, the state MainActivity is opened
     * under.
     */
    private fun storeCountry(code: String) {
        SessionStore.setCountryCode(code)
        SessionStore.setCountryVersion("v1", code)
    }

    /**
     * A null intent lets Robolectric build MainActivity with its default intent.
     */
    private fun open(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * Builds a new bridge on each call, with the activity passed as both arguments. It is not the
     * instance registered on the WebView, which is used separately in movesToV2.
     */
    private fun js(main: MainActivity, type: String, data: String? = null) =
        BelraVexJavaScriptInterface(main, main).postMessage(type, data)

    /**
     * The cart badge sits in the fifth item, index 4, of the navigation's first child row.
     */
    private fun badge(main: MainActivity): TextView {
        val row = main.findViewById<AHBottomNavigation>(R.id.bottom_navigation)!!.getChildAt(0) as ViewGroup
        return row.getChildAt(4).findViewById(R.id.bottom_navigation_notification)
    }

    @Test
    fun v1CountryOpensTheShopWithTheTabsOfTheStoresMenu() {
        storeCountry("pe")
        val tabs = listOf("", "help/", "wishlist/", "customer/account/", "checkout/cart/").map { "https://store.example/pe/$it" }
        startStore().setMenu("pe", home = tabs[0], help = tabs[1], favorites = tabs[2], account = tabs[3], cart = tabs[4])
        // The notification centre's explore button is the route into MainActivity that this test
        // checks.
        val centre = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        centre.findViewById<View>(R.id.explore_home)!!.performClick()
        val intent = nextStarted(centre)
        assertEquals(MainActivity::class.java.name, intent.component!!.className)

        val main = open(intent)
        val web = main.findViewById<WebView>(R.id.web_view)!!
        // The home tab's URL loads only after the menu call to the stub has answered.
        TestHost.waitUntil { shadowOf(web).lastLoadedUrl == tabs[0] }
        val nav = main.findViewById<AHBottomNavigation>(R.id.bottom_navigation)!!
        assertEquals(5, nav.itemsCount)
        assertEquals(View.GONE, main.findViewById<View>(R.id.no_connection_layout)!!.visibility)
        (nav.getChildAt(0) as ViewGroup).getChildAt(4).performClick()
        assertEquals(tabs[4], shadowOf(web).lastLoadedUrl)
        // The retry screen's home button: the internet check (test.html) passes and home loads again.
        main.findViewById<View>(R.id.try_again_home_page_button)!!.performClick()
        TestHost.waitUntil { shadowOf(web).lastLoadedUrl == tabs[0] }

        // The bridge message alone starts NotificationsActivity.
        js(main, "openNotificationCenter")
        assertEquals(NotificationsActivity::class.java.name, nextStarted(main).component!!.className)
    }

    @Test
    fun volleyPostsReachTheStoreWithTheFieldsTheCodeSends() {
        storeCountry("uy")
        val store = startStore()
        // All five menu entries are the same URL, so the first load is known to be this one.
        val home = "https://store.example/uy/"
        store.setMenu("uy", home = home, help = home, favorites = home, account = home, cart = home)
        val main = open()
        TestHost.waitUntil { shadowOf(main.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl == home }

        // Social login: the page asks, the sign-in SDK answers with an account, the connect post goes out.
        js(main, "googleLogin")
        // Sign-in is started for result with request code 100, and receiveResult below answers
        // that same intent.
        val signIn = shadowOf(main).nextStartedActivityForResult
        assertEquals(100, signIn.requestCode)
        // An account built from the JSON text; the id, token, names and email are what the connect
        // post must carry.
        val account = GoogleSignInAccount.zab("""{"id":"g7","tokenId":"id-token-7","email":"ana@mail.example",""" +
            """"displayName":"Ana Paz","givenName":"Ana","familyName":"Paz","expirationTime":"9999999999",""" +
            """"obfuscatedIdentifier":"g7","grantedScopes":[]}""")
        // A success status and the account go back under the extras googleSignInStatus and
        // googleSignInAccount.
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS).putExtra("googleSignInAccount", account))
        TestHost.waitUntil { store.posts("/socialconnect/google/connect").isNotEmpty() }
        // The form holds the account's fields plus appView "true" and the session's store code
        // "uy", and exactly one post was made.
        assertEquals(mapOf("appView" to "true", "userId" to "g7", "givenName" to "Ana", "familyName" to "Paz",
            "fullName" to "Ana Paz", "idToken" to "id-token-7", "email" to "ana@mail.example", "store" to "uy"),
            store.posts("/socialconnect/google/connect").single().fields)
        // The store's answer sets the customer's new session on the shop's pages.
        TestHost.waitUntil { CookieManager.getInstance().getCookie(home).orEmpty().contains("frontend_cid=") }
        // The frontend cookie holds a 36-character id of hex digits and dashes. frontend_cid must
        // begin with its first 8 characters; for example, frontend=1a2b3c4d-… requires
        // frontend_cid=1a2b3c4d….
        val session = Regex("frontend=([0-9a-f-]{36})").find(CookieManager.getInstance().getCookie(home))!!.groupValues[1]
        assertTrue(CookieManager.getInstance().getCookie(home).contains("frontend_cid=${session.take(8)}"))
        // No sign-in error toast may appear on the success path.
        assertFalse(ShadowToast.showedToast(app.getString(R.string.google_login_error)))

        // The page's session token is kept and sent with the firebase token.
        SessionStore.setFirebaseToken("fcm-1")
        // setToken stores the page's whole token, including the part after "::".
        js(main, "setToken", "sess-42::x")
        assertEquals("sess-42::x", SessionStore.getToken())
        // The flag clears once the token send has finished, so the stub's record is complete after
        // this wait.
        TestHost.waitUntil { !SessionStore.isShouldSendToken() }
        val sent = store.firebaseToken("fcm-1")!!
        // The cookie field keeps only the part before "::": "sess-42::x" is sent as
        // "frontend=sess-42".
        assertEquals(listOf("fcm-1", "uy", "android", "sess-42::x", "frontend=sess-42"),
            listOf("token", "country", "provider", "userToken", "cookie").map { sent[it] })

        // DNI images with none chosen: the upload post goes out with both images empty.
        js(main, "submitMobileDNIImages")
        // The wait uses the full upload path, while the checks read by its last segment; both must
        // find the same post.
        TestHost.waitUntil { store.posts("/customer/account/mobileadddniimagestocustomer").isNotEmpty() }
        assertEquals(mapOf("front_image" to "", "back_image" to ""), store.posts("/mobileadddniimagestocustomer").single().fields)

        // Take a photo: the manifest asks for storage; the camera gets a provider URI under DCIM/Camera.
        val asked = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        // Storage permissions are checked in the manifest's requested list, not in what is
        // granted.
        assertTrue(asked.toList().containsAll(listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)))
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA)
        // The host's part: public folders under the external storage root, and a camera folder, as on a phone.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").mkdirs()
        main.getDniImageFromCamera(32)
        val camera = shadowOf(main).nextStartedActivityForResult
        val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        // The camera's EXTRA_OUTPUT is a content URI under the app's provider whose camera/ path
        // ends in a file name starting with JPEG_.
        assertEquals("content://com.belravex.android.provider/camera/", photo.toString().substringBefore("JPEG_"))
        // The camera writes a 640×480 photo there; the upload posts it 500 wide, at the photo's ratio.
        val file = File(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), photo!!.lastPathSegment!!)
        ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", file)
        // Null result data is enough, because the photo is read from the file behind EXTRA_OUTPUT.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null)
        js(main, "submitMobileDNIImages")
        // The second upload post is the one carrying the camera photo.
        TestHost.waitUntil { store.posts("/mobileadddniimagestocustomer").size == 2 }
        // The camera photo is sent as back_image, Base64 encoded.
        val posted = Base64.decode(store.posts("/mobileadddniimagestocustomer").last().fields["back_image"], Base64.DEFAULT)
        val image = BitmapFactory.decodeByteArray(posted, 0, posted.size)
        // Scaling to 500 wide keeps the ratio: 480 × 500 / 640 = 375.
        assertEquals(listOf(500, 375), listOf(image.width, image.height))

        // A gallery photo comes as a content URI that gives no file path; it is read through the URI.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE)
        // A gallery request is started for result; the next line answers it with the picked URI.
        main.getDniImageFromGallery(21)
        val picked = Uri.parse("content://media/external/images/media/7")
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        // The shadow resolver returns these JPEG bytes for the URI, so the image can be read only
        // through the URI.
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(jpeg.toByteArray()))
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        js(main, "submitMobileDNIImages")
        TestHost.waitUntil { store.posts("/mobileadddniimagestocustomer").size == 3 }
        val front = Base64.decode(store.posts("/mobileadddniimagestocustomer").last().fields["front_image"], Base64.DEFAULT)
        // The gallery photo is sent as front_image and is scaled up: 400×300 to 500 wide gives 300
        // × 500 / 400 = 375.
        assertEquals(500 to 375, BitmapFactory.decodeByteArray(front, 0, front.size).let { it.width to it.height })
    }

    @Test
    fun withoutCountryTheTabsAndBadgeComeAtOnceAndTheBridgeDrivesThem() {
        // A count stored before opening shows on the badge on the first layout, with no country
        // set.
        SessionStore.setCartItemsNumber(2)
        val main = open()
        val nav = main.findViewById<AHBottomNavigation>(R.id.bottom_navigation)!!
        assertEquals(5, nav.itemsCount)
        assertEquals("2", badge(main).text.toString())

        js(main, "setCartItemsNumber", "5")
        // The message arrives as text "5"; it shows on the badge and is stored as the number 5.
        TestHost.waitUntil { badge(main).text.toString() == "5" }
        assertEquals(5, SessionStore.getCartItemsNumber())

        // Without the menu's tab URLs a tab refuses to open.
        js(main, "setTabPosition", "3")
        TestHost.waitUntil { true }
        // The current item stays 0 because there are no menu URLs for tab 3.
        assertEquals(0, nav.currentItem)

        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)!!
        js(main, "setOpenMenu", "true")
        // "true" disables pull to refresh and "false" enables it again.
        TestHost.waitUntil { !swipe.isEnabled }
        js(main, "setOpenMenu", "false")
        TestHost.waitUntil { swipe.isEnabled }

        // The page names its country: uy is on v1 in the configuration, so the screen stays and
        // asks the menu for it (which fails here).
        js(main, "setCountryCode", "uy")
        // The country code is stored as soon as the message is handled, before any network result.
        assertEquals("uy", SessionStore.getCountryCode())
        TestHost.waitUntil { main.findViewById<View>(R.id.no_connection_layout)!!.visibility == View.VISIBLE }
        val prefs = app.getSharedPreferences("configuration", android.content.Context.MODE_PRIVATE)
        // The selected country is written to the configuration preferences as JSON containing its
        // countryCode.
        TestHost.waitUntil { prefs.getString("country::selected", null)?.contains("\"countryCode\":\"uy\"") == true }
        // The timeout's failure is ignored on purpose; the wait only gives the screen a second in
        // which it must start nothing.
        runCatching { TestHost.waitUntil(1000) { shadowOf(main).peekNextStartedActivity() != null } }
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(main.isFinishing)
    }

    @Test
    fun pageErrorRunsTheInternetCheckAndShowsTheRetryScreen() {
        val main = open()
        val web = main.findViewById<WebView>(R.id.web_view)!!
        assertEquals(View.VISIBLE, web.visibility)
        // An HTTP 500 is reported straight to the WebViewClient. With no stub started, the error
        // ends with the WebView gone.
        shadowOf(web).webViewClient.onReceivedHttpError(web, request("https://store.example/x"),
            WebResourceResponse("text/html", "utf-8", 500, "Error", emptyMap(), null))
        TestHost.waitUntil { web.visibility == View.GONE }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.no_connection_layout)!!.visibility)
    }

    @Test
    fun movesToV2ByTheBridgeOrWhenTheCountryHasMovedToV2() {
        storeCountry("uy")
        val main = open()
        // setVersion v1 for a v1 country starts nothing and leaves MainActivity open.
        js(main, "setVersion", """{"url":"https://www.shop.example/uy","version":"v1"}""")
        assertNull(shadowOf(main).nextStartedActivity)

        // The WebView's own bridge hears the store's pages only; a page of another host starts nothing.
        val mainWeb = main.findViewById<WebView>(R.id.web_view)!!
        // The instance the WebView registered under "Android", which is told the page's host
        // through onPageStarted.
        val bridge = shadowOf(mainWeb).getJavascriptInterface("Android") as BelraVexJavaScriptInterface
        val v2 = """{"url":"https://www.shop.example/uy","version":"v2"}"""
        // With a page of another host started, the v2 message through this bridge starts nothing.
        shadowOf(mainWeb).webViewClient.onPageStarted(mainWeb, "https://elsewhere.example/uy", null)
        bridge.postMessage("setVersion", v2)
        assertNull(shadowOf(main).nextStartedActivity)
        // Once a store host page has started, the same message starts Transition with version v2
        // and finishes MainActivity.
        shadowOf(mainWeb).webViewClient.onPageStarted(mainWeb, "https://store.example/uy", null)
        bridge.postMessage("setVersion", v2)
        val transition = nextStarted(main)
        assertEquals(TransitionActivity::class.java.name, transition.component!!.className)
        assertEquals("v2", transition.getParcelableExtra<TransitionDataModel>("transitionData")!!.version)
        assertTrue(main.isFinishing)

        // ar is on v2 in the configuration: a link to its v2 host relaunches the app through Splash.
        storeCountry("ar")
        // storeCountry marks ar as v1 in the session, yet a link to its v2 host still starts
        // Splash and finishes this screen.
        val arMain = open()
        val web = arMain.findViewById<WebView>(R.id.web_view)!!
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request("https://www.shop.example/ar/sale"))
        assertEquals(SplashActivity::class.java.name, nextStarted(arMain).component!!.className)
        assertTrue(arMain.isFinishing)
    }
}
