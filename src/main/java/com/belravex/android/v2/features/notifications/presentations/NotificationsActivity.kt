/*
 * Shows the user's push notifications in a list, and switches between a progress bar, the list and
 * two placeholders based on the view model's state LiveData. onCreate sets up the binding and all
 * observers before the first load. It then loads and listens for local "RELOAD_NOTIFICATIONS"
 * broadcasts only when notifications are enabled, and onDestroy unregisters that receiver.
 * onResume repeats the enabled check and reloads. Tapping an item marks it read and routes through
 * ActivityRouter, while swiping deletes it through the view model and offers an undo Snackbar that
 * adds it back.
 */
package com.belravex.android.v2.features.notifications.presentations

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.snackbar.Snackbar
import com.belravex.android.R
import com.belravex.android.databinding.ActivityNotificationsBinding
import com.belravex.android.ui.list.swipetoreveal.SwipeItemCallback
import com.belravex.android.util.debug.DebugOptionsFragment
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.commons.router.ActivityRouter
import com.belravex.android.v2.features.notifications.presentations.list.NotificationsListAdapter
import com.belravex.android.v2.features.notifications.presentations.list.NotificationsListItem
import com.belravex.android.v2.features.notifications.presentations.list.OnItemWithIdClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationsActivity : Hilt_NotificationsActivity() {

    /**
     * Scoped to this activity by viewModels(), so the same instance and its LiveData outlive
     * configuration changes while observers are re-attached in each onCreate.
     */
    private val viewModel: NotificationsActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before the setup calls below, because each of them reads
        // the lateinit property.
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar()
        observeState()
        observeNotificationsList()
        observeBackPressed()
        observePlaceholders()
        observeSwipeToReload()

        // The receiver is registered only when notifications are enabled, so with them disabled
        // the list is neither loaded nor reloaded by broadcasts from this method.
        val areNotificationsEnabled = viewModel.checkNotificationsEnabled()
        if (areNotificationsEnabled) {
            viewModel.loadNotifications()
            LocalBroadcastManager.getInstance(this).registerReceiver(
                localNotificationsReceiver,
                IntentFilter("RELOAD_NOTIFICATIONS")
            )
        }

        // The debug entry is hidden, but its click listener is still attached and opens the debug
        // options dialog if the view is shown elsewhere.
        binding.debugItem.visibility = View.GONE
        binding.debugItem.setOnClickListener {
            val debugDialog = DebugOptionsFragment()
            debugDialog.show(supportFragmentManager, "DebugOptionsFragment")
        }
    }

    override fun onResume() {
        super.onResume()
        // This reloads on every return to the screen, including the first onResume right after
        // onCreate. When notifications are enabled, that means two loads on launch.
        val areNotificationsEnabled = viewModel.checkNotificationsEnabled()
        if (areNotificationsEnabled) {
            viewModel.loadNotifications()
        }

        TagManager.tagScreenView(
            TagManager.ScreenName.Notifications,
            this::class.java.canonicalName
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localNotificationsReceiver)
    }

    /**
     * This is created when the activity is constructed, so the same instance can be passed to both
     * registerReceiver and unregisterReceiver.
     */
    private val localNotificationsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reloadNotifications()
        }
    }

    fun reloadNotifications(){
        // Posting to the UI thread lets callers invoke the reload from any thread.
        runOnUiThread {
            viewModel.loadNotifications()
        }
    }

    private fun observeBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When this is the only activity left in the task, back goes to the home screen
                // instead of closing the app.
                if (ActivityRouter.isLastActivity(this@NotificationsActivity)) {
                    ActivityRouter.navigateHome(this@NotificationsActivity)
                } else {
                    finish()
                }
            }
        })
    }

    private fun observePlaceholders() {
        // The safe call means no listener is attached if the placeholder layout has no button with
        // this id.
        val exploreHomeButton = binding.noNotificationsPlaceholder.base.findViewById<AppCompatButton>(R.id.explore_home)
        exploreHomeButton?.setOnClickListener {
            ActivityRouter.navigateHome(this)
            finish()
        }

        val activateNotificationButton = binding.noNotificationsEnabled.base.findViewById<AppCompatButton>(R.id.activate_notifications)
        activateNotificationButton?.setOnClickListener {
            showNotificationSettings(this)
        }
    }

    private fun showNotificationSettings(context: Context) {
        TagManager.tagEvent(TagManager.Events.activateNotifications, Bundle(), TagManager.SourceElements.activateNotificationsButton)
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)

        // From API 28 (P) the NEW_TASK flag is added before launching the system notification
        // settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intent.flags = intent.flags + Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    private fun observeSwipeToReload() {
        binding.swipeContainer.setOnRefreshListener { viewModel.loadNotifications() }
        // This is a second observer of the same state. It only drives the refresh spinner, turning
        // it on for LOADING and off for every other state.
        viewModel.state.observe(this) { state ->
            when (state) {
                NotificationsActivityViewModel.State.LOADING -> binding.swipeContainer.isRefreshing = true
                else -> binding.swipeContainer.isRefreshing = false
            }
        }
    }

    private fun observeNotificationsList() {
        viewModel.notifications.observe(this) { notificationsList ->
            val list = ArrayList(notificationsList.map { NotificationsListItem.from(it) })
            val listener: OnItemWithIdClickListener = object : OnItemWithIdClickListener {
                override fun onItemWithIdClick(position: Int, id: String) =
                    didSelectANotification(id)
            }

            // The adapter is created on the first emission only. Later emissions push the new list
            // into the existing adapter and reuse it.
            val adapter = if (binding.list.adapter == null) {
                NotificationsListAdapter(applicationContext, list, listener)
            } else {
                (binding.list.adapter as? NotificationsListAdapter)?.updateDataSource(list)
                binding.list.adapter
            }

            // A one-column grid, which behaves like a vertical list.
            binding.list.layoutManager = GridLayoutManager(applicationContext, 1)
            binding.list.adapter = adapter

            // The swiped position is used as an index into the view model's current list. For
            // example, a swipe at position 2 deletes notifications.value[2] and removes row 2 from
            // the adapter.
            val swipeItemHandler = SwipeItemCallback().apply {
                setOnItemSwipedListener { position ->
                    viewModel.notifications.value?.get(position)?.let { pushNotification ->
                        deleteNotification(pushNotification)
                        adapter?.notifyItemRemoved(position)
                    }
                }
            }
            // A new ItemTouchHelper is created and attached each time the notifications LiveData
            // emits.
            val itemTouchhelper = ItemTouchHelper(swipeItemHandler)
            itemTouchhelper.attachToRecyclerView(binding.list)
        }
    }

    private fun observeState() {
        // Each known state shows exactly one of the progress bar, the list, the empty placeholder
        // or the disabled placeholder, and hides the rest.
        viewModel.state.observe(this) { state ->
            when (state) {
                NotificationsActivityViewModel.State.LOADING -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.list.visibility = View.GONE
                    binding.noNotificationsPlaceholder.base.visibility = View.GONE
                    binding.noNotificationsEnabled.base.visibility = View.GONE
                }
                NotificationsActivityViewModel.State.SHOW_NOTIFICATIONS -> {
                    binding.progressBar.visibility = View.GONE
                    binding.list.visibility = View.VISIBLE
                    viewModel.notifications.value?.isEmpty()
                    binding.noNotificationsPlaceholder.root.visibility = View.GONE
                    binding.noNotificationsEnabled.base.visibility = View.GONE
                }
                NotificationsActivityViewModel.State.SHOW_PLACEHOLDER -> {
                    binding.progressBar.visibility = View.GONE
                    binding.list.visibility = View.GONE
                    binding.noNotificationsPlaceholder.base.visibility = View.VISIBLE
                    binding.noNotificationsEnabled.base.visibility = View.GONE
                }
                NotificationsActivityViewModel.State.NOTIFICATIONS_DISABLED -> {
                    binding.progressBar.visibility = View.GONE
                    binding.list.visibility = View.GONE
                    binding.noNotificationsPlaceholder.base.visibility = View.GONE
                    binding.noNotificationsEnabled.base.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    private fun setupActionBar() {
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.baseline_arrow_white_24)
            setNavigationOnClickListener {
                // The toolbar arrow goes through the dispatcher, so it follows the same
                // home-or-finish rule as the back callback.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun didSelectANotification(notificationId: String) {
        // The clicked row's id is matched against localId, then the notification is marked read
        // and tracked before navigation.
        viewModel.notifications.value?.first { it.localId == notificationId }?.let {
            viewModel.markAsRead(it)
            TagManager.tagEvent(TagManager.Events.openNotification, Bundle(), TagManager.SourceElements.notificationItem)
            show(it)
        }
    }

    private fun show(notification: PushNotificationModel) {
        val type = ActivityRouter.navigate(
            context = this,
            notification = notification
        )

        // The activity finishes only for HOME_TAB and NATIVE destinations. Other destination types
        // leave this screen on the back stack.
        if (type == ActivityRouter.NavigationDestinationType.HOME_TAB || type == ActivityRouter.NavigationDestinationType.NATIVE) {
            finish()
        }
    }

    private fun deleteNotification(notification: PushNotificationModel) {
        TagManager.tagEvent(TagManager.Events.deleteNotification, Bundle(), TagManager.SourceElements.notificationItem)
        // The deletion happens at once. Undo re-adds the same model object through addNotification
        // rather than cancelling the delete.
        viewModel.deleteNotification(notification)
        Snackbar
            .make(binding.list, R.string.notification_deleted, Snackbar.LENGTH_LONG)
            .setAction(R.string.undo) { viewModel.addNotification(notification) }
            .show()
    }

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityNotificationsBinding
}
