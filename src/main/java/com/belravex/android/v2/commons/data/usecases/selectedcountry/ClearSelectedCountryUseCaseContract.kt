/*
 * Contract for a use case with neither input nor output.
 */
package com.belravex.android.v2.commons.data.usecases.selectedcountry

import com.belravex.android.v2.base.data.contracts.NoInputNoOutputUseCaseContract

interface ClearSelectedCountryUseCaseContract : NoInputNoOutputUseCaseContract
