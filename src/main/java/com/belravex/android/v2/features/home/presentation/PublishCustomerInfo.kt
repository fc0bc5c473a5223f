/*
 * Sets the customer info from a viewModelScope coroutine on the main dispatcher, so any thread may
 * call it without blocking.
 */
package com.belravex.android.v2.features.home.presentation

import androidx.lifecycle.viewModelScope
import com.belravex.android.v2.commons.model.BasicCustomerInfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun HomeActivityViewModel.publishCustomerInfo(customerInfo: BasicCustomerInfoModel) {
    viewModelScope.launch(Dispatchers.Main) {
        _customerInfo.value = customerInfo
    }
}
