/*
 * Runs the app's GraphQL use cases against ShopGraphQLServer, building each through the DIModule
 * provider functions around one shared client and its configuration and currency providers. Before
 * each test the server starts with a customer on session "sess-1", and country "ar" is chosen from
 * the landing configuration and saved as the Landing screen saves it. The stored code and base URL
 * are then read back into country and countryUrl. The call helper runs suspend code on
 * Dispatchers.IO while the main looper is pumped, and tests check both the returned models and
 * what the server recorded.
 */
package com.belravex.android.data

import android.content.Context
import android.webkit.CookieManager
import com.belravex.android.util.SessionStore
import com.belravex.android.TestHost
import com.belravex.android.v2.base.exceptions.NoCountrySelectedException
import com.belravex.android.v2.base.exceptions.UserNotAuthorizedException
import com.belravex.android.v2.commons.data.providers.configuration.LandingConfigurationLocalProvider
import com.belravex.android.v2.commons.data.usecases.configuration.CurrencyConfigurationGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.configuration.LandingConfigurationRequest
import com.belravex.android.v2.commons.data.usecases.configuration.SetCurrencyConfigurationGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.customer.CustomerWishListGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.customer.GetHelpCenterURLUseCaseInputParam
import com.belravex.android.v2.commons.data.usecases.customer.MoveProductsFromWishlistGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.customer.RegisterUserWithSSOInputParam
import com.belravex.android.v2.commons.data.usecases.customer.RemoveProductsFromWishlistGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.customer.UpdateBasicCustomerGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.notifications.RegisterNotificationsInputParam
import com.belravex.android.v2.commons.data.usecases.session.ClearSessionInputParam
import com.belravex.android.v2.commons.data.usecases.session.GetSessionInputParam
import com.belravex.android.v2.commons.model.PagingModel
import com.belravex.android.v2.commons.model.SSOProvider
import com.belravex.android.v2.commons.model.SessionModel
import com.belravex.android.v2.modules.DIModule
import com.belravex.stubs.graphql.ShopGraphQLServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each GraphQL call the jobs make, through the use cases and client as DIModule (and the Dagger component) join them. */
@RunWith(RobolectricTestRunner::class)
class GraphQLCallsTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private lateinit var shop: ShopGraphQLServer

    // One client for all use cases, as the component's singleton provider gives.
    private val config = DIModule.providesGetConfigurationUseCase(app)
    private val currencyLocal = DIModule.providesCurrencyLocalProvider(app)
    private val client = DIModule.providesGraphQLClient(config, currencyLocal)
    /**
     * The security provider backs the session use cases: SetSession during the SSO login,
     * GetSession and ClearSession afterwards.
     */
    private val security = DIModule.providesSecurityProviderContract(app)

    private lateinit var country: String
    private lateinit var countryUrl: String
    /**
     * A getter, so each read builds a SessionModel from the current countryUrl; a plain val would
     * be evaluated during construction, before setUp assigns countryUrl, and throw
     * UninitializedPropertyAccessException.
     */
    private val session get() = SessionModel.withPHPSessionID("sess-1", countryUrl)

    /** Runs the app's suspend code off the main thread while the main looper keeps turning. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): T {
        // The block runs in a standalone IO scope so the test thread stays free to turn the main
        // looper, which work posted to the main thread needs in order to finish.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        TestHost.waitUntil { job.isCompleted }
        // getCompleted gives the block's value or rethrows its exception, so an assertion failing
        // inside a call block fails the test here; it is the experimental API the opt-in covers.
        return job.getCompleted()
    }

    @Before
    fun setUp() {
        // startShop runs before the country step, so that step already sees debug mode on and the
        // server's address as the country base URL; countryUrl is read only afterwards and holds
        // whatever base URL the selection left.
        shop = TestHost.startShop()
        shop.addCustomer("sess-1", "Ana", "Gómez", "ana@example.com")
        // The country is chosen from the configuration and stored as the Landing screen does.
        call {
            // false requests no forced fetch; first throws NoSuchElementException if the
            // configuration has no "ar".
            val ar = config.execute(LandingConfigurationRequest(false)).getOrThrow().countries.first { it.countryCode == "ar" }
            DIModule.providesSetSelectedCountryUseCase(app).execute(ar)
            country = DIModule.providesGetSelectedCountryUseCase(app).execute().getOrThrow().countryCode
            countryUrl = SessionStore.getCountryBaseUrl()
        }
    }

    @After
    fun tearDown() = shop.stop()

    @Test
    fun homeOnResumeGetsBasicInfoCartCountAndEmarsysIdAndRegistersTheToken() {
        shop.setCartQuantity("sess-1", 3.0)
        shop.setEmarsysId("sess-1", "em-42")
        val param = GetCustomerGraphQLAPIInputParam(country, session)
        call {
            assertEquals("ana@example.com", DIModule.providesBasicCustomerInfoUseCase(client).execute(param).getOrThrow().email)
            // The server holds the quantity as the double 3.0, while the use case's totalQuantity
            // is compared as the integer 3.
            assertEquals(3, DIModule.providesGetCustomerCartUseCase(client).execute(param).getOrThrow().totalQuantity)
            assertEquals("em-42", DIModule.providesGetCustomerEmarsysIDUseCase(client).execute(param).getOrThrow())
            assertTrue(DIModule.providesRegisterNotificationsTokenUseCase(client)
                .execute(RegisterNotificationsInputParam(country, session, "fcm-1")).getOrThrow())
        }
        // The server filed the token under sess-1, so the registration carried the test's session.
        assertEquals(listOf("fcm-1"), shop.firebaseTokens("sess-1"))
    }

    @Test
    fun favouritesListMoveToCartAndRemove() {
        listOf("11", "12", "13").forEach {
            shop.addWishlistItem("sess-1", ShopGraphQLServer.WishlistItem(it, "SKU$it", "Bag $it", 100.0, 80.0, null, null))
        }
        val paging = PagingModel()
        call {
            val list = DIModule.providesCustomerWishlistUseCase(client)
                .execute(CustomerWishListGraphQLAPIInputParam(country, session, paging)).getOrThrow()
            // The wishlist id from the first read is reused for the move and the remove, and each
            // of those returns the updated list.
            val id = list.wishlist!!.id
            assertEquals(3, list.wishlist!!.itemsV2.items.size)
            val moved = DIModule.providesMoveProductsFromWishlistToCartUseCase(client)
                .execute(MoveProductsFromWishlistGraphQLAPIInputParam(country, session, id, listOf("11"), paging)).getOrThrow()
            // Worked through: 3 items, moving "11" to the cart leaves 2, then removing "12" leaves
            // only "13".
            assertEquals(2, moved.wishlist!!.itemsV2.items.size)
            val left = DIModule.providesRemoveProductsFromWishlistUseCase(client)
                .execute(RemoveProductsFromWishlistGraphQLAPIInputParam(country, session, id, listOf("12"), paging)).getOrThrow()
            assertEquals(listOf("13"), left.wishlist!!.itemsV2.items.map { it.id })
        }
        // The moved item is the cart's only one, so its quantity is exactly 1.0 (delta 0.0).
        assertEquals(1.0, shop.cartQuantity("sess-1")!!, 0.0)
        assertEquals(listOf("13"), shop.wishlist("sess-1").map { it.id })
    }

    @Test
    fun accountInfoIsReadAndNamesUpdated() {
        call {
            assertEquals("Ana", DIModule.providesCustomerInfoUseCase(client)
                .execute(GetCustomerGraphQLAPIInputParam(country, session)).getOrThrow().firstName)
            assertEquals("Luisa", DIModule.providesUpdateBasicCustomerInfoUseCase(client)
                .execute(UpdateBasicCustomerGraphQLAPIInputParam(country, session, "Luisa", "Paz")).getOrThrow().firstName)
        }
        // The update's result shows the new first name, and the last name is checked on the
        // server's side.
        assertEquals("Paz", shop.lastName("sess-1"))
    }

    @Test
    fun currencyConfigurationThenSwitchSetsCookieAndStoresTheChoice() {
        shop.addCurrency("ARS", "$", "Peso", 1000.0)
        call {
            val conf = DIModule.providesGetCurrencyConfigurationUseCase(client, currencyLocal)
                .execute(CurrencyConfigurationGraphQLAPIInputParam(countryUrl, country, session)).getOrThrow()
            assertTrue("ARS" in conf.availableCurrencyCodes)
            DIModule.providesSetCurrencyConfigurationUseCase(client, currencyLocal)
                .execute(SetCurrencyConfigurationGraphQLAPIInputParam(countryUrl, country, session, "ARS")).getOrThrow()
        }
        // The switch has three effects, checked here: the server's current currency for sess-1,
        // the choice kept in currencyLocal, and a mage-currency-code cookie for countryUrl in the
        // WebView cookie store.
        assertEquals("ARS", shop.currentCurrency("sess-1"))
        assertEquals("ARS", currencyLocal.get())
        assertTrue(CookieManager.getInstance().getCookie(countryUrl).contains("mage-currency-code=ARS"))
    }

    @Test
    fun helpCentreUrlComesFromTheShop() {
        shop.setHelpCenterUrl("https://help.shop.example/hc/ar")
        val url = call {
            DIModule.providesGetHelpCenterURLUseCase(client).execute(GetHelpCenterURLUseCaseInputParam(country, session)).getOrThrow()
        }
        // url is nullable, and url?.url yields null when no result came back, which fails the
        // comparison.
        assertEquals("https://help.shop.example/hc/ar", url?.url)
    }

    @Test
    fun socialLoginStoresTheNewSessionAndLogoutNotifiesTheShop() {
        // The Google token is linked to the existing customer Ana, so the SSO login from the
        // separate "guest" session resolves to her.
        shop.addSocialAccount("google", "g-token", shop.customer("sess-1")!!)
        val guest = SessionModel.withPHPSessionID("guest", countryUrl)
        // setSession is handed to the SSO use case, and the test expects GetSession for the
        // country to return the same session id the login produced.
        val setSession = DIModule.providesSetSessionUseCase(security)
        val sso = call {
            DIModule.providesRegisterUserWithSSOUseCase(client, setSession)
                .execute(RegisterUserWithSSOInputParam(country, guest, SSOProvider.GOOGLE, "g-token")).getOrThrow()
        }
        assertEquals("ana@example.com", sso.email)
        val stored = call { DIModule.providesGetSessionUseCase(security).execute(GetSessionInputParam(country)).getOrThrow().session }
        assertEquals(sso.session.sessionId, stored.sessionId)
        assertTrue(shop.isSessionActive(stored.sessionId))

        call {
            // ClearSession also takes the notifications provider, the client and currencyLocal.
            // The assertions check its server side: the session is no longer active and a
            // NotifyLogoutCustomer operation arrived.
            DIModule.providesClearSessionUseCase(security, DIModule.providesNotificationsProviderContract(app), client, currencyLocal)
                .execute(ClearSessionInputParam(country, countryUrl))
        }
        assertFalse(shop.isSessionActive(stored.sessionId))
        assertTrue("NotifyLogoutCustomer" in shop.receivedOperations)
    }

    @Test
    fun anUnknownSessionIsNotAuthorizedAndAnUnofferedCountryIsNoCountrySelected() {
        val stranger = SessionModel.withPHPSessionID("nobody", countryUrl)
        // Both calls run in one block and return their Result exceptions as a pair: "nobody" is a
        // session the server has no customer for, and "zz" is a code outside the configuration.
        val (notAuthorized, noCountry) = call {
            DIModule.providesCustomerInfoUseCase(client).execute(GetCustomerGraphQLAPIInputParam(country, stranger)).exceptionOrNull() to
                DIModule.providesCustomerInfoUseCase(client).execute(GetCustomerGraphQLAPIInputParam("zz", session)).exceptionOrNull()
        }
        assertTrue(notAuthorized.toString(), notAuthorized is UserNotAuthorizedException)
        assertTrue(noCountry.toString(), noCountry is NoCountrySelectedException)
    }

    @Test
    fun landingConfigurationUsesTheFreshCacheWhenTheRemoteFailsThenTheBundledFileOnceExpired() {
        val local = LandingConfigurationLocalProvider(app)
        // Remote hosts don't resolve here: a forced fetch without a cache gives the bundled file.
        val bundled = call { config.execute(LandingConfigurationRequest(true)).getOrThrow() }
        assertEquals(listOf("ar", "cl", "uy", "pe"), bundled.countries.map { it.countryCode })

        // Caches a copy trimmed to "ar" alone, so any later one-country result must have come from
        // the cache.
        local.update(bundled.copy(countries = bundled.countries.take(1)))
        // Even the forced fetch returns the cached list when the remote fails, and the unforced
        // request reads it while it is fresh.
        assertEquals(listOf("ar"), call { config.execute(LandingConfigurationRequest(true)).getOrThrow() }.countries.map { it.countryCode })
        assertEquals(listOf("ar"), call { config.execute(LandingConfigurationRequest(false)).getOrThrow() }.countries.map { it.countryCode })

        // Eleven minutes later the cache has expired (10 minutes): the bundled file again.
        local.sharedPreferences().edit()
            .putLong(local.computedKey(LandingConfigurationLocalProvider.LAST_UPDATED_KEY), System.currentTimeMillis() - 11 * 60_000L).commit()
        // LAST_UPDATED is back-dated to now minus 660,000 ms, and commit writes synchronously, so
        // isExpired sees the change at once.
        assertTrue(local.isExpired())
        assertEquals(4, call { config.execute(LandingConfigurationRequest(false)).getOrThrow() }.countries.size)
    }
}
