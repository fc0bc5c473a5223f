/*
 * Stores a host's cookies by passing the pair's host and cookie map directly to the cookie storage
 * provider.
 */
package com.belravex.android.v2.commons.data.usecases.cookies

import com.belravex.android.v2.commons.data.providers.cookies.CookiesStorageProviderContract

class ProcessCookiesDefaultUseCase(private val localProvider: CookiesStorageProviderContract) : ProcessCookiesUseCaseContract {

    override suspend fun execute(param: HostCookiesPair) {
        localProvider.set(param.host, param.cookies)
    }
}
