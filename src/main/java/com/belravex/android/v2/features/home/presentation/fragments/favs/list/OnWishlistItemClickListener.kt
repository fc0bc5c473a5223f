/*
 * Callbacks for a wishlist row's view, add-to-cart and remove actions, each getting the row
 * position and ids.
 */
package com.belravex.android.v2.features.home.presentation.fragments.favs.list

interface OnWishlistItemClickListener {
    fun onView(position: Int, itemId: WishlistItemProductId);
    fun onAddToCart(position: Int, itemId: WishlistItemProductId);
    fun onRemove(position: Int, itemId: WishlistItemProductId);
}
