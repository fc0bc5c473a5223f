/*
 * Clear-session contract: takes a ClearSessionInputParam and produces no output.
 */
package com.belravex.android.v2.commons.data.usecases.session

import com.belravex.android.v2.base.data.contracts.NoOutputUseCaseContract

interface ClearSessionUseCaseContract : NoOutputUseCaseContract<ClearSessionInputParam>
