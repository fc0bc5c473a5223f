package com.belravex.android.v2.features.home.presentation

import androidx.lifecycle.viewModelScope

import com.belravex.android.v2.commons.data.usecases.customer.RegisterUserWithSSOInputParam
import com.belravex.android.v2.commons.model.SSOProvider
import com.belravex.android.v2.commons.model.SessionModel
import com.belravex.android.v2.features.home.presentation.HomeActivityViewModel.SSOResult

import kotlinx.coroutines.launch

suspend fun HomeActivityViewModel.syncSsoWithSession(
    country: String,
    newSession: SessionModel,
    loginType: SSOProvider,
    token: String
) {
    //Registers the SSO session on the server
    val result = registerUserWithSSOUseCase.execute(
        RegisterUserWithSSOInputParam(
            country,
            newSession,
            loginType,
            token
        )
    ).getOrNull()
    // getOrNull turns any failed registration into null, so every failure takes the error branch.
    result?.let {
        // viewModelScope runs on the main dispatcher, where LiveData values may be set directly.
        viewModelScope.launch {
            //A different session id from the server means the session has to be reset
            if (it.session.sessionId != newSession.sessionId) {
                // Loading and UI lock are cleared here and on error; the sync branch leaves them
                // unchanged.
                _loading.value = false
                _lockUI.value = false
                _signInResult.value = SSOResult.SUCCESS_WITH_RESET
            } else {
                //Same session id, so local storage is synced with the server session
                _signInResult.value = SSOResult.SYNC_SESSION_LOCAL_STORAGE
                // The server session is published after the sync result is set.
                _newSSOSession.value = it.session
            }
        }
    } ?: run {
        //Registration failed: report the provider-specific error
        viewModelScope.launch {
            _loading.value = false
            _lockUI.value = false
            // Any provider other than GOOGLE is reported as FACEBOOK_ERROR.
            _signInResult.value = if (loginType == SSOProvider.GOOGLE)
                SSOResult.GOOGLE_ERROR
            else
                SSOResult.FACEBOOK_ERROR
        }
    }
}
