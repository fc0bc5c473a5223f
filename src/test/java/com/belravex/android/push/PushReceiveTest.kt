/*
 * Feeds RemoteMessages and new tokens straight into BelraVexFirebaseMessagingService and checks
 * each side effect: the stored notification, the pending one in SessionStore, the posted system
 * notification, the local RELOAD_NOTIFICATIONS broadcast, and token delivery to a shop stub or a
 * store host stub. Before each test the permission is granted, the country is set to "ar" and a
 * receiver collects reload broadcasts. After each test any started stub is stopped and the pending
 * notification is cleared.
 */
package com.belravex.android.push

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.belravex.android.TestHost
import com.belravex.android.services.BelraVexFirebaseMessagingService
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.commons.data.providers.notifications.NotificationsLocalProvider
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.features.splash.presentation.SplashActivity
import com.belravex.stubs.graphql.ShopGraphQLServer
import com.belravex.stubs.store.StoreHostServer
import com.emarsys.Emarsys
import com.emarsys.service.EmarsysFirebaseMessagingServiceUtils
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushReceiveTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Filled by the receiver from listenForReloads; tests wait for it to reach one entry after the
     * first message.
     */
    private val reloads = mutableListOf<Intent>()
    private var shop: ShopGraphQLServer? = null
    private var store: StoreHostServer? = null

    @Before
    fun listenForReloads() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        SessionStore.setCountryCode("ar")
        // Registered on LocalBroadcastManager, so it catches only in-process broadcasts with the
        // RELOAD_NOTIFICATIONS action.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { reloads += intent }
        }, IntentFilter(BelraVexFirebaseMessagingService.RELOAD_NOTIFICATIONS))
    }

    @After
    fun stopShopAndDropThePending() {
        shop?.stop()
        store?.stop()
        SessionStore.setPendingNotification(null)
    }

    /**
     * Builds a new service per call through Robolectric, so onCreate has run before a message is
     * handled.
     */
    private fun service() = Robolectric.buildService(BelraVexFirebaseMessagingService::class.java).create().get()

    private fun stored() = runBlocking { NotificationsLocalProvider(app).fetchAll() }

    @Test
    fun firebasePushIsKeptPostedAndBroadcast() {
        val message = RemoteMessage.Builder("to").setMessageId("m-1").setData(mapOf(
            "title" to "Sale", "body" to "Half off", "url" to "/sale", "utm_source" to "push", "utm_campaign" to "w1"
        )).build()
        service().onMessageReceived(message)

        val kept = stored().single()
        // The message id becomes localId, body becomes description, and url, utm_source and
        // utm_campaign are kept as given.
        assertEquals(listOf("m-1", "Sale", "Half off", "/sale", "push", "w1"),
            listOf(kept.localId, kept.title, kept.description, kept.url, kept.utmSource, kept.utmCampaign))
        assertEquals("m-1", SessionStore.getPendingNotification()?.localId)

        // single() also proves that exactly one system notification was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The tap PendingIntent opens SplashActivity with the stored model under
        // NOTIFICATION_OBJECT; savedIntents.last() is the intent it wraps.
        val tap = shadowOf(posted.contentIntent).savedIntents.last()
        assertEquals(SplashActivity::class.java.name, tap.component?.className)
        @Suppress("DEPRECATION")
        assertEquals(kept.localId, tap.getParcelableExtra<PushNotificationModel>(BelraVexFirebaseMessagingService.NOTIFICATION_OBJECT)?.localId)
        TestHost.waitUntil { reloads.size == 1 }

        // The next push's tap carries that push, not the earlier one.
        service().onMessageReceived(RemoteMessage.Builder("to").setMessageId("m-3").setData(mapOf("title" to "Cart")).build())
        // After the second push one notification is posted, and its tap carries m-3.
        val next = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        @Suppress("DEPRECATION")
        assertEquals("m-3", shadowOf(next.contentIntent).savedIntents.last()
            .getParcelableExtra<PushNotificationModel>(BelraVexFirebaseMessagingService.NOTIFICATION_OBJECT)?.localId)
    }

    @Test
    fun emarsysPushIsLeftToTheSdkButKeptAndBroadcast() {
        // With ems_msg set, the plain "title" is not used: title, body, type and url come from the
        // default action payload, and utm values come from ems.root_params.
        val message = RemoteMessage.Builder("to").setMessageId("m-2").setData(mapOf(
            "ems_msg" to "true", "ems.message_id" to "e-1", "title" to "ignored",
            "ems.root_params" to """{"u":{"utm_source":"ems","utm_medium":"push","deep_link":"/old"}}""",
            "ems.tap_actions.default_action.payload" to
                """{"background_title":"Flash","background_body":"Now","type":"openCart","url":"/cart"}"""
        )).build()
        service().onMessageReceived(message)

        // handledMessages shows that the message was passed to the Emarsys SDK.
        assertTrue(EmarsysFirebaseMessagingServiceUtils.handledMessages.contains(message))
        val kept = stored().single()
        assertEquals(listOf("Flash", "Now", "openCart", "/cart", "ems", "push"),
            listOf(kept.title, kept.description, kept.notificationType, kept.url, kept.utmSource, kept.utmMedium))
        // The stored model and the pending one compare equal.
        assertEquals(kept, SessionStore.getPendingNotification())
        // The Emarsys SDK shows its own notification; the app only asks the list to reload.
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
        TestHost.waitUntil { reloads.size == 1 }
    }

    @Test
    fun newTokenIsKeptAndSentToTheShopForAV2Session() {
        // also stores the stub in the field, so the @After method stops it.
        val shop = TestHost.startShop().also { shop = it }
        val customer = shop.addCustomer("sess-1", "Ana", "Diaz", "ana@example.com")
        SessionStore.setToken("sess-1")
        SessionStore.setCountryVersion("v2", "ar")
        // With version "v2", the token is sent to this GraphQL endpoint on the shop stub and
        // recorded on the "sess-1" customer.
        SessionStore.setCountryGraphQLEndpoint(shop.baseUrl + "/graphql")

        service().onNewToken("fcm-new")

        // Emarsys and SessionStore hold the token at once, while the shop delivery is awaited
        // below.
        assertEquals("fcm-new", Emarsys.push.pushToken)
        assertEquals("fcm-new", SessionStore.getFirebaseToken())
        TestHost.waitUntil { customer.firebaseTokens.contains("fcm-new") }
    }

    @Test
    fun newTokenIsSentToTheStoreForAV1Session() {
        val store = StoreHostServer().start().also { store = it }
        SessionStore.setToken("sess-9")
        // For version "v1" the token goes to the store host stub, which records session, country,
        // environment and notificationsEnabled for it.
        SessionStore.setCountryVersion("v1", "pe")
        SessionStore.setCountryCode("pe")
        SessionStore.setCountryGraphQLEndpoint("https://store.example/pe/graphql")

        service().onNewToken("fcm-v1")

        TestHost.waitUntil { store.firebaseToken("fcm-v1") != null }
        assertEquals(listOf("sess-9", "pe", "production", "true"),
            listOf("session", "country", "environment", "notificationsEnabled").map { store.firebaseToken("fcm-v1")!![it] })
    }
}
