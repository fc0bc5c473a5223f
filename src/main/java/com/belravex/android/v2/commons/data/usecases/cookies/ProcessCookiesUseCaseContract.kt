/*
 * Declares the cookie store step, which takes a HostCookiesPair and returns nothing.
 */
package com.belravex.android.v2.commons.data.usecases.cookies

import com.belravex.android.v2.base.data.contracts.NoOutputUseCaseContract

interface ProcessCookiesUseCaseContract : NoOutputUseCaseContract<HostCookiesPair>
