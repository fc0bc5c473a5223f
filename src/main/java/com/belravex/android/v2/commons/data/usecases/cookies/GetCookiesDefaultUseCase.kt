/*
 * Reads the stored cookies for one host from the cookie storage provider and pairs them with that
 * host.
 */
package com.belravex.android.v2.commons.data.usecases.cookies

import com.belravex.android.v2.commons.data.providers.cookies.CookiesStorageProviderContract

class GetCookiesDefaultUseCase(private val localProvider: CookiesStorageProviderContract) : GetCookiesUseCaseContract {

    override suspend fun execute(param: String): Result<HostCookiesPair> {
        // This always returns success; an exception from the provider propagates instead of
        // becoming a failure.
        return Result.success(
            HostCookiesPair(
                host = param,
                cookies = localProvider.get(param)
            )
        )
    }
}
