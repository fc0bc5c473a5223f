/*
 * Checks the Favourites tab of HomeActivity against a shop stub that holds a two-item wishlist for
 * session "s1". pageSetsSession sets the PHPSESSID cookie and finishes the Home page load, and the
 * pause and resume that follow let the tab fetch with that session. The test follows the list from
 * rendering, through opening a product in the Home tab, to removing one item and moving the other
 * to the cart until the empty placeholder shows.
 */
package com.belravex.android.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.home.HomeTestSupport.cartBadge
import com.belravex.android.home.HomeTestSupport.pageSetsSession
import com.belravex.android.home.HomeTestSupport.tab
import com.belravex.android.home.HomeTestSupport.tapTab
import com.belravex.android.home.HomeTestSupport.webView
import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProvider
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.stubs.graphql.ShopGraphQLServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    private lateinit var shop: ShopGraphQLServer

    @Before
    fun setUp() {
        TestHost.storeBundledCountry("ar")
        shop = TestHost.startShop()
    }

    @After
    fun tearDown() = shop.stop()

    @Test
    fun wishlistIsListedAndItsItemsOpenMoveToCartAndGoAway() {
        shop.addCustomer("s1", "Ana", "Paz", "ana@example.com")
        // w1 has an old price of 120.0 above its price of 100.0 and an image URL; w2 has equal
        // prices and no image.
        shop.addWishlistItem("s1", ShopGraphQLServer.WishlistItem(
            "w1", "SKU-1", "Red shoe", 120.0, 100.0, "https://img.example/shoe.jpg", "/red-shoe.html"))
        shop.addWishlistItem("s1", ShopGraphQLServer.WishlistItem(
            "w2", "SKU-2", "Blue hat", 30.0, 30.0, null, "/blue-hat.html"))
        // Stores EUR with the "€" symbol before Home starts; prices are then expected as symbol,
        // space and two decimals, such as "€ 100.00".
        runBlocking { CurrencyLocalProvider(RuntimeEnvironment.getApplication()).save("EUR", "€") }
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        pageSetsSession(home, "s1")
        // The resume runs again now that the session is known, and the wait makes sure the stored
        // currency is loaded before prices are read.
        controller.pause().resume()
        TestHost.waitUntil { home.viewModel.selectedCurrency.value != null }

        // Position 1 of the bottom bar is the Favourites tab, which is looked up by name below.
        tapTab(home, 1)
        // A lambda, so each check looks the list up in the fragment's current view.
        val list = { tab(home, "Favourites")!!.requireView().findViewById<RecyclerView>(R.id.list) }
        TestHost.waitUntil { list().childCount == 2 }
        val shoe = list().getChildAt(0)
        assertEquals("Red shoe", shoe.findViewById<TextView>(R.id.description).text.toString())
        assertEquals("€ 100.00", shoe.findViewById<TextView>(R.id.price_text).text.toString())
        // The old price comes from w1's 120.0 and shows beside its 100.0 price.
        assertEquals("€ 120.00", shoe.findViewById<TextView>(R.id.old_price_text).text.toString())
        assertNotNull(shoe.findViewById<android.widget.ImageView>(R.id.image).drawable)

        // Opening a product shows it in the Home tab.
        shoe.performClick()
        TestHost.waitUntil {
            shadowOf(webView(tab(home, "Home"))).lastLoadedUrl == "https://www.shop.example/ar/red-shoe.html"
        }
        assertEquals(true, tab(home, "Home")!!.isVisible)

        // Back on the tab it reloads; the remove waits for that reload, whose answer would replace its own.
        tapTab(home, 1)
        val progress = tab(home, "Favourites")!!.requireView().findViewById<View>(R.id.progress_bar)
        TestHost.waitUntil { progress.visibility == View.GONE && list().childCount == 2 }
        list().getChildAt(1).findViewById<View>(R.id.remove_from_list).performClick()
        // Both the stub's wishlist and the screen drop to one item, so the removal reached the
        // shop.
        TestHost.waitUntil { shop.wishlist("s1").size == 1 && list().childCount == 1 }

        list().getChildAt(0).findViewById<View>(R.id.add_to_cart).performClick()
        // Moving to the cart takes the item off the wishlist, and the Cart item of the bar shows a
        // badge of "1".
        TestHost.waitUntil { shop.wishlist("s1").isEmpty() && cartBadge(home) == "1" }
        val placeholder = tab(home, "Favourites")!!.requireView().findViewById<View>(R.id.no_favs_placeholder)
        // With no items left, the placeholder becomes visible.
        TestHost.waitUntil { placeholder.visibility == View.VISIBLE }
    }
}
