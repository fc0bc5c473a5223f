/*
 * Wraps a cart's total item quantity, built by fromGraphQL from the item-count query result.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.belravex.android.v2.commons.graphql.GetCustomerCartItemsNumberQuery
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerCartModel(
    @SerializedName("totalQuantity") val totalQuantity: Int
) : Parcelable {

    companion object {

        fun fromGraphQL(cart: GetCustomerCartItemsNumberQuery.CustomerCart): CustomerCartModel {
            // toInt turns the query field's numeric value into an Int; the field is read without a
            // null check.
            return CustomerCartModel(
                totalQuantity = cart.total_quantity.toInt()
            )
        }

    }

}
