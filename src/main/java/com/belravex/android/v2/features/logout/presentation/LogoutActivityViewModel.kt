/*
 * Logs the user out in the background. It looks up the selected country and builds that country's
 * logout URL from its version's base url. Both are passed to the clear-session use case, and then
 * the caller's completion runs. A one-permit semaphore makes overlapping logOut calls, such as
 * repeated taps, run one after another.
 */
package com.belravex.android.v2.features.logout.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belravex.android.v2.base.extensions.makeAbsoluteUrl
import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract
import com.belravex.android.v2.commons.data.usecases.session.ClearSessionInputParam
import com.belravex.android.v2.commons.data.usecases.session.ClearSessionUseCaseContract
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

class LogoutActivityViewModel @Inject constructor(
    application: Application,
    @Named("GetSelectedCountryUseCase")
    val getSelectedCountryUseCase: GetSelectedCountryUseCaseContract,
    @Named("ClearSessionUseCase")
    val clearSessionUseCase: ClearSessionUseCaseContract
) : AndroidViewModel(application) {

    private val currentSessionIdSemaphore = Semaphore(1) // 1 means allow one coroutine

    fun logOut(completion: () -> Unit) {
        // Work runs on Dispatchers.IO, so completion is invoked off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            currentSessionIdSemaphore.acquire()
            // With no country, the permit is released and the coroutine ends without calling
            // completion, so the screen stays open.
            val currentCountry = getSelectedCountryUseCase.execute().getOrNull() ?: run {
                currentSessionIdSemaphore.release()
                return@launch
            }
            val version = currentCountry.getVersion()
            val logOutUrl = String.makeAbsoluteUrl(version.url, "/mobile_app/logout/index")
            val input = ClearSessionInputParam(currentCountry.countryCode, logOutUrl)
            clearSessionUseCase.execute(input) // we can ignore the result
            currentSessionIdSemaphore.release()
            // This runs whatever clearing returned, so the caller navigates even after a failed
            // clear.
            completion()
        }
    }
}
