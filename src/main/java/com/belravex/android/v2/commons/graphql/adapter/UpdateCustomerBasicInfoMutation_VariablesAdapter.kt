/*
 * Writes UpdateCustomerBasicInfoMutation's firstName and lastName as two JSON string fields inside
 * an object the caller opened; it has no decoding path.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.belravex.android.v2.commons.graphql.UpdateCustomerBasicInfoMutation

/**
 * Writes the operation's variables into the request, which only ever flow outward.
 */
object UpdateCustomerBasicInfoMutation_VariablesAdapter : Adapter<UpdateCustomerBasicInfoMutation> {
  /**
   * IllegalStateException is thrown on every call, so these variables are only ever written.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCustomerBasicInfoMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * The output is firstName first, then lastName. For example, "A" and "B" give
   * "firstName":"A","lastName":"B".
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCustomerBasicInfoMutation) {
    writer.name("firstName")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
  }
}
