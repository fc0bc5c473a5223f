package com.belravex.android.v2.commons.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.belravex.android.v2.commons.data.usecases.customer.ProductNotAddedToCart
import com.belravex.android.v2.commons.data.usecases.customer.ProductNotFoundException
import com.belravex.android.v2.commons.data.usecases.customer.RemoveProductException
import com.belravex.android.v2.commons.graphql.GetCustomerWishlistQuery
import com.belravex.android.v2.commons.graphql.MoveProductsFromWishlistToCartMutation
import com.belravex.android.v2.commons.graphql.RemoveProductsFromWishlistMutation
import com.belravex.android.v2.commons.graphql.type.WishListUserInputErrorType
import com.belravex.android.v2.commons.graphql.type.WishlistCartUserInputErrorType
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerWishlistModel(
    @SerializedName("email") val email: String,
    @SerializedName("wishlist") val wishlist: Wishlist?
) : Parcelable {
    companion object {
        // Uses the first wishlist that maps to a model, or none.
        fun fromGraphQL(customer: GetCustomerWishlistQuery.Customer): CustomerWishlistModel {
            // A missing email becomes an empty string rather than null.
            val email = customer.email ?: ""
            return customer.wishlists.firstNotNullOfOrNull {
                it?.toModel()
            }?.let {
                CustomerWishlistModel(email, it)
            } ?: CustomerWishlistModel(email, null)
        }

        @Throws(ProductNotFoundException::class, RemoveProductException::class)
        fun fromGraphQL(data: RemoveProductsFromWishlistMutation.RemoveProductsFromWishlist): CustomerWishlistModel {
            // Only the first user error is raised; any further errors are ignored. An empty list
            // means success.
            data.user_errors.firstOrNull()?.let { error ->
                throw if (error.code == WishListUserInputErrorType.PRODUCT_NOT_FOUND) {
                    ProductNotFoundException(error.message)
                } else {
                    // The error code's enum ordinal is appended so codes other than
                    // PRODUCT_NOT_FOUND stay distinguishable.
                    RemoveProductException("${error.message} (Err. ${error.code.ordinal}")
                }
            }
            // The email is always empty here, so callers must not read it from this result.
            return CustomerWishlistModel("", mapToModel(data.wishlist))
        }

        @Throws(ProductNotAddedToCart::class, ProductNotFoundException::class, RemoveProductException::class)
        fun fromGraphQL(data: MoveProductsFromWishlistToCartMutation.AddWishlistItemsToCart): CustomerWishlistModel {
            // Status is checked before user errors, so a false status always throws
            // ProductNotAddedToCart, even when user errors are also present.
            if (!data.status) {
                throw ProductNotAddedToCart()
            }
            data.add_wishlist_items_to_cart_user_errors.firstOrNull()?.let { error ->
                throw if (error.code == WishlistCartUserInputErrorType.PRODUCT_NOT_FOUND) {
                    ProductNotFoundException(error.message)
                } else {
                    // Cart errors other than PRODUCT_NOT_FOUND are also raised as
                    // RemoveProductException.
                    RemoveProductException("${error.message} (Err. ${error.code.ordinal}")
                }
            }
            return CustomerWishlistModel("", mapToModel(data.wishlist))
        }
    }
}
