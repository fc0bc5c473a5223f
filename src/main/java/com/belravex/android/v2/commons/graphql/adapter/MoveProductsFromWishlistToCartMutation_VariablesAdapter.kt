/*
 * Serializes MoveProductsFromWishlistToCartMutation's four variables as name and value pairs, in a
 * fixed order, into a JSON object the caller has already opened; reading them back is refused.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.belravex.android.v2.commons.graphql.MoveProductsFromWishlistToCartMutation

/**
 * Writes the operation's variables into the request, which only ever flow outward.
 */
object MoveProductsFromWishlistToCartMutation_VariablesAdapter : Adapter<MoveProductsFromWishlistToCartMutation> {
  /**
   * This always throws IllegalStateException, so the adapter can never build the operation from
   * JSON.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoveProductsFromWishlistToCartMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * No braces are written here. For wishlistId "w1", productIds ["a","b"], currentPage 1 and
   * pageSize 20, it emits "wishlistId":"w1","productIds":["a","b"],"currentPage":1,"pageSize":20.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoveProductsFromWishlistToCartMutation) {
    writer.name("wishlistId")
    StringAdapter.toJson(writer, customScalarAdapters, value.wishlistId)
    writer.name("productIds")
    // list() makes StringAdapter write a JSON array, so an empty list comes out as [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.productIds)
    writer.name("currentPage")
    IntAdapter.toJson(writer, customScalarAdapters, value.currentPage)
    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
  }
}
