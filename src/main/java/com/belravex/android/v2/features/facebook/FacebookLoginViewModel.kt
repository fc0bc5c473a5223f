/*
 * Tracks whether a Facebook login is under way and starts it through a launcher supplied by the
 * activity.
 */
package com.belravex.android.v2.features.facebook

import android.app.Application

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Facebook View Model
 */
class FacebookLoginViewModel @Inject constructor(
    application: Application,
    val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * The flag is backed by SavedStateHandle under DOING_LOGIN and defaults to false, so it
     * survives activity recreation and process restore.
     */
    private val _doingLogin: MutableLiveData<Boolean> = savedStateHandle.getLiveData(DOING_LOGIN, false)
    val doingLogin: LiveData<Boolean> = _doingLogin

    fun isDoingLogin(): Boolean {
        return _doingLogin.value ?: false
    }

    fun logout(force: Boolean = false) {
    }

    fun doLogin(
            launcher: ActivityResultLauncher<Collection<String>>
    ) {
        viewModelScope.launch {
            // The flag is set before launching, so a later isDoingLogin check sees true, and the
            // login asks for the public_profile and email permissions.
            _doingLogin.value = true
            launcher.launch(listOf("public_profile", "email"))
        }
    }

    companion object {
        const val DOING_LOGIN = "DOING_LOGIN"
        const val CALLBACK = "CALLBACK"
        const val LOGIN_RESULT = "LOGIN_RESULT"
    }
}
