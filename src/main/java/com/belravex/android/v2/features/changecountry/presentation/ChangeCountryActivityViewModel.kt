/*
 * Logs out from the selected country. It reads the stored country, clears it, clears the session
 * for that country when the country has a version, and then calls the caller's callback. All of
 * this runs in viewModelScope on Dispatchers.IO. If the view model is cleared first, the work is
 * cancelled and the callback may never run.
 */
package com.belravex.android.v2.features.changecountry.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belravex.android.v2.base.extensions.makeAbsoluteUrl
import com.belravex.android.v2.commons.data.usecases.selectedcountry.ClearSelectedCountryUseCaseContract
import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract
import com.belravex.android.v2.commons.data.usecases.session.ClearSessionInputParam
import com.belravex.android.v2.commons.data.usecases.session.ClearSessionUseCaseContract
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChangeCountryActivityViewModel @Inject constructor(
    application: Application,
    @Named("GetSelectedCountryUseCase") val getSelectedCountryUseCase: GetSelectedCountryUseCaseContract,
    @Named("ClearSelectedCountryUseCase") val clearSelectedCountryUseCase: ClearSelectedCountryUseCaseContract,
    @Named("ClearSessionUseCase") val clearSessionUseCase: ClearSessionUseCaseContract
) : AndroidViewModel(application) {

    fun logout(completionHandler: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // getOrNull turns a failed lookup into null, so a failure is handled the same as
            // having no country selected.
            val selectedCountry = getSelectedCountryUseCase.execute().getOrNull()
            // A country can exist without a version. In that case only the local selection is
            // cleared below.
            val selectedVersion = selectedCountry?.getVersion()

            // With no country there is nothing to clear, so the caller is released straight away.
            if (selectedCountry == null) {
                completionHandler()
                return@launch
            }

            clearSelectedCountryUseCase.execute()

            if (selectedVersion != null) {
                // The session is keyed by country code. The logout address is built from the
                // version's url and the fixed logout path.
                clearSessionUseCase.execute(
                    ClearSessionInputParam(
                        selectedCountry.countryCode,
                        String.makeAbsoluteUrl(selectedVersion.url, "/mobile_app/logout/index")
                    )
                )
            }

            // The results of both clear calls are ignored, so the callback runs whether or not
            // they succeeded.
            completionHandler()
        }
    }

}
