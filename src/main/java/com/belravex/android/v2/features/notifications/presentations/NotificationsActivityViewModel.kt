/*
 * Drives a notifications screen by exposing a screen state and the notification list as LiveData
 * kept in the SavedStateHandle. Each action runs its use case on the IO dispatcher, then reloads
 * the whole list through loadNotificationsImpl. That method switches back to the main scope to
 * publish the list and to pick SHOW_NOTIFICATIONS or SHOW_PLACEHOLDER. checkNotificationsEnabled
 * can separately set NOTIFICATIONS_DISABLED when the runtime permission is missing.
 */
package com.belravex.android.v2.features.notifications.presentations

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.belravex.android.v2.commons.data.usecases.notifications.DeleteNotificationsUseCaseContract
import com.belravex.android.v2.commons.data.usecases.notifications.GetNotificationsUseCaseContract
import com.belravex.android.v2.commons.data.usecases.notifications.UpdateNotificationsUseCaseContract
import com.belravex.android.v2.commons.model.PushNotificationModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationsActivityViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    @Named("GetNotificationsUseCase")
    private val getNotificationsUseCase: GetNotificationsUseCaseContract,
    @Named("UpdateNotificationsUseCase")
    private val updateNotificationsUseCase: UpdateNotificationsUseCaseContract,
    @Named("DeleteNotificationsUseCase")
    private val deleteNotificationsUseCase: DeleteNotificationsUseCaseContract
): AndroidViewModel(application) {

    companion object {
        const val STATE = "STATE"
        const val NOTIFICATIONS = "NOTIFICATIONS"
        const val CAN_SWIPE_TO_REFRESH = "CAN_SWIPE_TO_REFRESH"
    }

    enum class State {
        NOTIFICATIONS_DISABLED, LOADING, SHOW_NOTIFICATIONS, SHOW_PLACEHOLDER
    }

    /**
     * Backed by the SavedStateHandle, so a saved state is restored after process recreation;
     * LOADING applies only when nothing was saved.
     */
    private val _state: MutableLiveData<State> = savedStateHandle.getLiveData(STATE, State.LOADING)
    val state: LiveData<State> = _state

    private val _notifications: MutableLiveData<List<PushNotificationModel>> =
        savedStateHandle.getLiveData(NOTIFICATIONS, emptyList())
    val notifications: LiveData<List<PushNotificationModel>> = _notifications

    /**
     * viewModelScope runs on the main thread, so LOADING is set before the callback runs.
     */
    private fun startLoading(function: (() -> Unit)? = null) {
        viewModelScope.launch {
            _state.value = State.LOADING
            function?.invoke()
        }
    }

    fun loadNotifications() {
        startLoading {
            // The nested launch moves the fetch off the main thread, and the outer coroutine ends
            // at once.
            viewModelScope.launch(Dispatchers.IO) {
                loadNotificationsImpl()
            }
        }
    }

    /**
     * Runs on the caller's dispatcher, IO for every caller here, and publishes through a
     * main-scope launch because LiveData.value must be set on the main thread.
     */
    private suspend fun loadNotificationsImpl() {
        val result = getNotificationsUseCase.execute()
        // A failed load is shown as an empty list
        val list = result.getOrNull() ?: emptyList()
        viewModelScope.launch {
            _notifications.value = list
            // For example, three items give SHOW_NOTIFICATIONS, while zero items or a failed fetch
            // give SHOW_PLACEHOLDER.
            _state.value = if(list.isNotEmpty()) State.SHOW_NOTIFICATIONS else State.SHOW_PLACEHOLDER
        }
    }

    fun markAsRead(notification: PushNotificationModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // Changes the caller's model in place before saving it, and this reload shows no
            // LOADING state.
            notification.read = true
            updateNotificationsUseCase.execute(listOf(notification))
            loadNotificationsImpl()
        }
    }

    fun deleteNotification(notification: PushNotificationModel) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteNotificationsUseCase.execute(listOf(notification))
            loadNotificationsImpl()
        }
    }

    fun addNotification(notification: PushNotificationModel ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Stores the new notification through the update use case.
            updateNotificationsUseCase.execute(listOf(notification))
            loadNotificationsImpl()
        }
    }

    fun checkNotificationsEnabled(): Boolean {
        var isNotificationEnabled = true
        // Below API 33 there is no runtime notification permission, so the method returns true and
        // leaves the state unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isNotificationEnabled = ContextCompat.checkSelfPermission(
                getApplication(), android.Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (!isNotificationEnabled) {
                // This change is posted, so it lands after the method returns, and a later reload
                // replaces it.
                viewModelScope.launch {
                    _state.value = State.NOTIFICATIONS_DISABLED
                }
            }
        }
        return  isNotificationEnabled
    }
}
