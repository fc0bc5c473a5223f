/*
 * Checks the rules behind push notifications: how the messaging service fills title, text and link
 * when fields are missing or when an "ems" JSON is present, how Notification.formatNotification
 * reads an opened Emarsys push, how NotificationsLocalProvider adds, replaces and deletes, and how
 * ActivityRouter builds the URL it opens. After each test the pending notification and
 * ActivityRouter.nextRoute are reset, because both are shared state that would carry into the next
 * test.
 */
package com.belravex.android.push

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.belravex.android.services.BelraVexFirebaseMessagingService
import com.belravex.android.util.SessionStore
import com.belravex.android.util.emarsys.Notification
import com.belravex.android.v2.commons.data.providers.notifications.NotificationsLocalProvider
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.commons.router.ActivityRouter
import com.emarsys.mobileengage.service.NotificationData
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushRulesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val provider = NotificationsLocalProvider(app)
    private fun stored() = runBlocking { provider.fetchAll() }

    @After
    fun dropThePendingAndTheRoute() {
        SessionStore.setPendingNotification(null)
        ActivityRouter.nextRoute = null
    }

    @Test
    fun serviceFallsBackToTheNotificationPartAndLetsTheEmsPayloadDecide() {
        val service = Robolectric.buildService(BelraVexFirebaseMessagingService::class.java).create().get()
        // No message id, no data title/body: the notification part and a fresh id fill in.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            // A message built from a raw bundle that has only notification-part keys and
            // click_action, with no message id and no data title or body.
            putString("gcm.n.e", "1"); putString("gcm.n.title", "From notification"); putString("gcm.n.body", "Body"); putString("click_action", "/c")
        }))
        // The "ems" JSON's default action overrides title and link; click_action wins over url.
        service.onMessageReceived(RemoteMessage.Builder("to").setMessageId("m-ems").setData(mapOf(
            "title" to "Plain", "url" to "/plain",
            "ems" to """{"default_action":{"payload":{"background_title":"Ems title","type":"openFavs","click_action":"/favs","url":"/no"}}}"""
        )).build())

        // partition splits by localId: the ems message keeps "m-ems", and the other one got a
        // generated id.
        val (ems, plain) = stored().partition { it.localId == "m-ems" }
        assertEquals(listOf("From notification", "Body", "/c"), plain.single().let { listOf(it.title, it.description, it.url) })
        // The generated id is unknown, so only that it is non-empty is checked.
        assertTrue(plain.single().localId.isNotEmpty())
        // Title comes from background_title and type from the payload, and the link comes from
        // click_action, not from either url field.
        assertEquals(listOf("Ems title", "openFavs", "/favs"), ems.single().let { listOf(it.title, it.notificationType, it.url) })
    }

    @Test
    fun anOpenedEmarsysPushIsReadFromItsParcelableOrFromPlainExtras() {
        // The action JSON holds an inner payload that is itself a JSON string with type and url;
        // both layers are parsed.
        val fromSdk = Intent().putExtra("payload", NotificationData("c-1", "Sale", "Today",
            """{"type":"MEAppEvent","payload":"{\"type\":\"openFavs\",\"url\":\"/w\"}"}"""))
        assertEquals(listOf("c-1", "Sale", "Today", "openFavs", "/w"),
            Notification.formatNotification(fromSdk)!!.let { listOf(it.localId, it.title, it.description, it.notificationType, it.url) })

        // An action without a payload (an external link) still gives the notification.
        val link = Intent().putExtra("payload", NotificationData("c-2", "Go", null, """{"type":"OpenExternalUrl","url":"https://x.example"}"""))
        // An OpenExternalUrl action with no inner payload still yields the notification with its
        // id.
        assertEquals("c-2", Notification.formatNotification(link)!!.localId)

        val plain = Intent().putExtra("google.message_id", "g-1").putExtra("background_title", "Hi")
            .putExtra("url", "").putExtra("click_action", "/ca")
        // An empty url falls back to click_action, and the title comes from background_title.
        assertEquals("/ca", Notification.formatNotification(plain)!!.url)
        // With only a message id and no title, formatNotification returns null.
        assertNull(Notification.formatNotification(Intent().putExtra("google.message_id", "g-2")))
    }

    @Test
    fun theLocalListReplacesByIdDeletesByIdAndSurvivesABrokenStore() = runBlocking {
        // Broken JSON in the "notifications" preferences makes fetchAll return an empty list
        // instead of failing.
        app.getSharedPreferences("notifications", 0).edit().putString("defaults::local", "{broken").commit()
        assertEquals(emptyList<PushNotificationModel>(), provider.fetchAll())

        provider.add(PushNotificationModel("a", "First", received = 1))
        provider.add(PushNotificationModel("b", "Second", received = 2))
        // Adding "a" again replaces it: the list holds "First again" and "Second", and no longer
        // "First".
        provider.add(PushNotificationModel("a", "First again", received = 3))
        assertEquals(listOf("First again", "Second"), provider.fetchAll().map { it.title })

        // Deletion matches on localId only; the title and received time passed here differ from
        // the stored entry.
        provider.delete(listOf(PushNotificationModel("b", "whatever", received = 0)))
        assertEquals(listOf("a"), provider.fetchAll().map { it.localId })
    }

    @Test
    fun aTappedLinkIsJoinedToTheDeepLinkBaseWithItsUtmParameters() {
        SessionStore.setCountryCode("ar")
        SessionStore.setCountryVersion("v2", "ar")
        SessionStore.setCountryDeepLinkBaseUrl("https://www.shop.example/ar/")
        // A plain Activity is enough to navigate from; the URL is read from the started intent's
        // INITIAL_URL extra.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun open(url: String): String? {
            ActivityRouter.navigate(screen, PushNotificationModel.with("n", "T", url = url,
                utmCampaign = "spring sale", utmSource = "push", utmMedium = "app"))
            return shadowOf(screen).nextStartedActivity.getStringExtra("INITIAL_URL")
        }
        // A relative path is joined to the base, %20 becomes +, and utm parameters are appended in
        // source, medium, campaign order, with "spring sale" encoded as spring+sale.
        assertEquals("https://www.shop.example/ar/p/item?q=a+b&utm_source=push&utm_medium=app&utm_campaign=spring+sale",
            open("p/item?q=a%20b"))
        // A leading slash stays under the base path, so "/sale" lands under /ar/.
        assertEquals("https://www.shop.example/ar/sale?utm_source=push&utm_medium=app&utm_campaign=spring+sale", open("/sale"))
        // An absolute URL keeps its host, port, query and fragment, and the utm parameters go in
        // before #top.
        assertEquals("https://other.example:8443/x?k=v&utm_source=push&utm_medium=app&utm_campaign=spring+sale#top",
            open("https://other.example:8443/x?k=v#top"))
        // %20 in the path is kept, and %26 stays encoded, so a&b remains one query value.
        assertEquals("https://other.example/p/red%20shoe?q=a%26b&utm_source=push&utm_medium=app&utm_campaign=spring+sale",
            open("https://other.example/p/red%20shoe?q=a%26b"))
    }
}
