/*
 * Declares the cookie read step, which takes a host string and returns a HostCookiesPair.
 */
package com.belravex.android.v2.commons.data.usecases.cookies

import com.belravex.android.v2.base.data.contracts.UseCaseContract

interface GetCookiesUseCaseContract : UseCaseContract<String, HostCookiesPair>
