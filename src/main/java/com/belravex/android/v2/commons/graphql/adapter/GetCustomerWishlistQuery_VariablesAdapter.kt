/*
 * Writes the wishlist query's paging variables, currentPage and then pageSize, as JSON numbers
 * into the request.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.belravex.android.v2.commons.graphql.GetCustomerWishlistQuery

/**
 * Writes the operation's variables into the request, which only ever flow outward.
 */
object GetCustomerWishlistQuery_VariablesAdapter : Adapter<GetCustomerWishlistQuery> {
  /**
   * No response carries these variables, so reading them only throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerWishlistQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * For currentPage 2 and pageSize 20, this writes "currentPage":2 and then "pageSize":20, in that
   * order.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomerWishlistQuery) {
    writer.name("currentPage")
    IntAdapter.toJson(writer, customScalarAdapters, value.currentPage)
    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
  }
}
