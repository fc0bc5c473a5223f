/*
 * Serializes the query's two variables, session and then countryCode, as strings into the request.
 * Reading them back is not supported and throws.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.belravex.android.v2.commons.graphql.GetCustomerEmarsysIdQuery

/**
 * Writes the operation's variables into the request, which only ever flow outward.
 */
object GetCustomerEmarsysIdQuery_VariablesAdapter : Adapter<GetCustomerEmarsysIdQuery> {
  /**
   * Variables are only sent and never parsed from a response, so this path only throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerEmarsysIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Each field is written as a name followed by its value. StringAdapter handles non-null strings,
   * so both properties must be set.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomerEmarsysIdQuery) {
    writer.name("session")
    StringAdapter.toJson(writer, customScalarAdapters, value.session)
    writer.name("countryCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
  }
}
