/*
 * Turns SwitchCurrencyMutation into its single countryCode variable, written as one JSON string
 * field; building the operation from JSON is refused.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.belravex.android.v2.commons.graphql.SwitchCurrencyMutation

/**
 * Writes the operation's variables into the request, which only ever flow outward.
 */
object SwitchCurrencyMutation_VariablesAdapter : Adapter<SwitchCurrencyMutation> {
  /**
   * Every read attempt fails with an exception, so this direction is never usable.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SwitchCurrencyMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Only the name and value are written, for example "countryCode":"x", so the enclosing object
   * must already be open.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SwitchCurrencyMutation) {
    writer.name("countryCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
  }
}
