/*
 * Tests the notifications list screen over NotificationsLocalProvider, seeding entries through the
 * provider and reading them back to check what the screen wrote. The first test covers order, read
 * styling, swipe-to-delete with undo, and routing on tap. The second covers the empty placeholder
 * and the settings link shown when the notification permission is denied. Provider calls run
 * inside runBlocking on the test thread.
 */
package com.belravex.android.push

import android.Manifest
import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.databinding.ActivityNotificationsNotificationsListItemBinding
import com.belravex.android.ui.list.swipetoreveal.SwipeItemViewHolder
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.commons.data.providers.notifications.NotificationsLocalProvider
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.v2.features.notifications.presentations.NotificationsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotificationsCentreTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A single provider over the application context is used both to seed and to check storage.
     */
    private val provider = NotificationsLocalProvider(app)

    private fun stored() = runBlocking { provider.fetchAll() }

    private fun keep(vararg notifications: PushNotificationModel) = runBlocking { notifications.forEach { provider.add(it) } }

    private fun open(): NotificationsActivity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()

    private fun list(activity: NotificationsActivity) = activity.findViewById<RecyclerView>(R.id.list)

    @Suppress("UNCHECKED_CAST")
    private fun row(activity: NotificationsActivity, position: Int) =
        list(activity).findViewHolderForAdapterPosition(position) as SwipeItemViewHolder<ActivityNotificationsNotificationsListItemBinding>

    @Test
    fun listNewestFirstTapMarksReadAndRoutesSwipeDeletesWithUndo() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        SessionStore.setCountryCode("ar")
        SessionStore.setCountryVersion("v2", "ar")
        keep(
            PushNotificationModel("old", "Old", received = 1_000, notificationType = "openCart"),
            PushNotificationModel("new", "New", received = 2_000, read = true)
        )
        val activity = open()
        // Both the adapter count and the laid-out children are awaited, since rows are read
        // through their view holders.
        TestHost.waitUntil { list(activity).adapter?.itemCount == 2 && list(activity).childCount == 2 }

        // Newest first; the unread row keeps the plain background, the read one is marked.
        assertEquals("New", row(activity, 0).binding.title.text)
        assertEquals(app.getColor(R.color.notification_read_color), (row(activity, 0).binding.root.background as ColorDrawable).color)
        assertEquals(app.getColor(R.color.white), (row(activity, 1).binding.root.background as ColorDrawable).color)

        // Swipe the newest away, then undo from the snackbar.
        val callback = (0 until list(activity).itemDecorationCount).map { list(activity).getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().last()
            .let { helper -> ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) }
            as ItemTouchHelper.Callback
        // Swiping row 0 toward START deletes "new", leaving only "old" in storage.
        callback.onSwiped(row(activity, 0), ItemTouchHelper.START)
        TestHost.waitUntil { stored().map { it.localId } == listOf("old") && list(activity).adapter?.itemCount == 1 }
        // Material shows one snackbar at a time, across screens: wait with the clock running, so that
        // one left up by an earlier screen can leave first.
        var undo: View? = null
        TestHost.waitUntil {
            // Each poll moves the main looper clock on by 50 ms, so timed snackbar dismissals can
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            undo = activity.window.decorView.findViewById(com.google.android.material.R.id.snackbar_action)
            undo != null
        }
        // Undo puts "new" back into both storage and the adapter.
        undo!!.performClick()
        TestHost.waitUntil { stored().size == 2 && list(activity).adapter?.itemCount == 2 && list(activity).childCount == 2 }

        // A tap marks the row read and routes it: openCart opens the Cart tab of Home.
        row(activity, 1).binding.root.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        // The openCart route reaches Home as the INITIAL_SELECTED_TAB extra "Cart", and the
        // notifications screen finishes.
        assertEquals("Cart", next.getStringExtra("INITIAL_SELECTED_TAB"))
        assertTrue(activity.isFinishing)
        // The read flag is checked in storage by polling, after the route has started.
        TestHost.waitUntil { stored().first { it.localId == "old" }.read }
    }

    @Test
    fun emptyListShowsThePlaceholderAndDisabledNotificationsLinkToTheSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val empty = open()
        TestHost.waitUntil { empty.findViewById<View>(R.id.no_notifications_placeholder).visibility == View.VISIBLE }
        // With no entries, the list is gone and the placeholder is shown.
        assertEquals(View.GONE, empty.findViewById<View>(R.id.list).visibility)

        // Once the permission is denied, a newly opened screen shows the disabled message, and its
        // button opens the system notification settings for this package.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val disabled = open()
        TestHost.waitUntil { disabled.findViewById<View>(R.id.no_notifications_enabled).visibility == View.VISIBLE }
        disabled.findViewById<View>(R.id.activate_notifications).performClick()
        val settings = shadowOf(disabled).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals(app.packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }
}
