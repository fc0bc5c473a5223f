/*
 * Use-case contract whose input and output are both SetSessionParam.
 */
package com.belravex.android.v2.commons.data.usecases.session

import com.belravex.android.v2.base.data.contracts.UseCaseContract

interface SetSessionUseCaseContract : UseCaseContract<SetSessionParam, SetSessionParam>
