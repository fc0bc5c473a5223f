/*
 * Serialises the social-login mutation's input variables to JSON. It only writes, and any attempt
 * to read variables back is rejected with an exception. The required type, code, environment and
 * session strings are always written, while country appears only when it was supplied.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.belravex.android.v2.commons.graphql.SocialLoginCustomerMutation

object SocialLoginCustomerMutation_VariablesAdapter : Adapter<SocialLoginCustomerMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialLoginCustomerMutation {
    // Every attempt to parse variables ends here, so this adapter must only be used on the request
    // side.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SocialLoginCustomerMutation) {
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    // Optional input: written only when a value was supplied
    if (value.country is Optional.Present) {
      writer.name("country")
      // present() unwraps the Optional, so a Present holding null is written as an explicit JSON
      // null instead of being skipped.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.country)
    }
    writer.name("environment")
    StringAdapter.toJson(writer, customScalarAdapters, value.environment)
    writer.name("session")
    StringAdapter.toJson(writer, customScalarAdapters, value.session)
  }
}
