/*
 * Abstracts storage of the selected country configuration: read it (null when absent), replace it,
 * or remove it.
 */
package com.belravex.android.v2.commons.data.providers.selectedcountry

import com.belravex.android.v2.commons.model.CountryConfigurationModel

interface CountryConfigurationProviderContract {

    suspend fun fetchSelected(): CountryConfigurationModel?
    suspend fun setSelected(country: CountryConfigurationModel)
    suspend fun clearSelected()

}
