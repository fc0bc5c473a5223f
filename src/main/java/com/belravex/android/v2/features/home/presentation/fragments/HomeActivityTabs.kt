/*
 * Lists the home screen's tabs and maps each one to the screen name, screen class string and
 * analytics event used when reporting it. from() turns a stored tab name back into a value.
 */
package com.belravex.android.v2.features.home.presentation.fragments

import com.belravex.android.v2.commons.analytics.TagManager

enum class HomeActivityTabs {
    Home,
    Favourites,
    MyAccount,
    Cart,
    Others;

    companion object {
        /**
         * Matches the exact, case-sensitive constant name. Null or unknown text returns null, so
         * callers must handle a missing tab.
         */
        fun from(string: String?) : HomeActivityTabs? {
            return when(string) {
                "Home" -> Home
                "Favourites" -> Favourites
                "MyAccount" -> MyAccount
                "Cart" -> Cart
                "Others" -> Others
                else -> null
            }
        }
    }

    /**
     * Each when below covers every constant, so adding a tab forces a new entry in every mapping.
     */
    fun screenName() : String {
        return when (this) {
            Home -> "inicio"
            Favourites -> "favoritos"
            MyAccount -> "mi_cuenta"
            Cart -> "carrito"
            Others -> "mas"
        }
    }

    fun screenClass() : String {
        return when (this) {
            Home -> "HomeFragment"
            Favourites -> "FavsFragment"
            MyAccount -> "AccountFragment"
            Cart -> "WebFragment"
            Others -> "MoreFragment"
        }
    }

    fun eventName() : TagManager.Events {
        return when(this) {
            Home -> TagManager.Events.openHome
            Favourites -> TagManager.Events.openWishlist
            MyAccount -> TagManager.Events.openAccount
            Cart -> TagManager.Events.openCart
            Others -> TagManager.Events.openOthers
        }
    }
}
