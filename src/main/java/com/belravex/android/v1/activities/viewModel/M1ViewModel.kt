/*
 * Holds the list of push notifications shown to the UI, kept in the SavedStateHandle so it
 * outlives process recreation. loadPushNotifications runs the use case off the main thread and
 * then publishes the resulting list to observers.
 */
package com.belravex.android.v1.activities.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.belravex.android.v2.commons.data.usecases.notifications.GetNotificationsUseCaseContract
import com.belravex.android.v2.commons.model.PushNotificationModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class M1ViewModel @Inject constructor(
        application: Application,
        savedStateHandle: SavedStateHandle,
        @Named("GetNotificationsUseCase")
        private val getNotificationsUseCase: GetNotificationsUseCaseContract
) : AndroidViewModel(application) {
    private val _pushNotifications: MutableLiveData<List<PushNotificationModel>> = savedStateHandle.getLiveData("PUSH_NOTIFICATIONS", emptyList())
    val pushNotifications: LiveData<List<PushNotificationModel>> = _pushNotifications

    fun loadPushNotifications() {
        viewModelScope.launch(Dispatchers.IO) {
            with(getNotificationsUseCase.execute()) {
                // The inner launch uses viewModelScope's own main dispatcher, because assigning
                // LiveData.value must happen on the main thread.
                viewModelScope.launch {
                    // A failed result publishes an empty list.
                    _pushNotifications.value = getOrElse { emptyList() }
                }
            }
        }
    }
}
