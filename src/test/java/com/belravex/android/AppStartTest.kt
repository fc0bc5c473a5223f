/*
 * Checks what the application's start leaves behind under Robolectric: the notification channel
 * named by the string resource and WebView cookie acceptance. After a second onCreate, it also
 * checks that the Emarsys contact and push token were read back from SessionStore.
 */
package com.belravex.android

import android.app.NotificationManager
import android.webkit.CookieManager
import com.belravex.android.util.SessionStore
import com.emarsys.Emarsys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startMakesTheChannelAcceptsCookiesAndRestoresTheStoredContact() {
        val app = RuntimeEnvironment.getApplication() as BelraVexApp
        val channelId = app.getString(R.string.notification_channel_id)
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel(channelId))
        assertTrue(CookieManager.getInstance().acceptCookie())

        // What the previous run stored is restored at the next process start.
        SessionStore.setEmarsysCustomerId("contact-7")
        SessionStore.setFirebaseToken("cached-token")
        // Running onCreate again on the same Application acts as the next process start, so both
        // values are stored first for this start to restore.
        app.onCreate()
        assertEquals("contact-7", Emarsys.contactFieldValue)
        assertEquals("cached-token", Emarsys.push.pushToken)
    }
}
