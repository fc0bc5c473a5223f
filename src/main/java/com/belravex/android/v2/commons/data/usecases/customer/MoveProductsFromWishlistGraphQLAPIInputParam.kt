/*
 * Holds the inputs for moving wishlist products into the cart. The default use case passes every
 * field into a single GraphQL client call, and it splits the paging model into a page number and a
 * page size.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.belravex.android.v2.commons.model.PagingModel
import com.belravex.android.v2.commons.model.SessionModel
import kotlinx.parcelize.Parcelize

/**
 * It is Parcelable so it can travel in a Bundle, and its Gson keys rename wishlistId to "wishlist"
 * and productsIds to "products".
 */
@Parcelize
data class MoveProductsFromWishlistGraphQLAPIInputParam(
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("session") val session: SessionModel,
    @SerializedName("wishlist") val wishlistId: String,
    @SerializedName("products") val productsIds: List<String>,
    @SerializedName("pagingModel") val pagingModel: PagingModel
) : Parcelable
