/*
 * Writes SetFirebaseTokenForCustomerMutation's four string variables (session, firebase, provider
 * and country) into an open JSON object, always in that order; decoding is refused.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.belravex.android.v2.commons.graphql.SetFirebaseTokenForCustomerMutation

/**
 * Writes the operation's variables into the request, which only ever flow outward.
 */
object SetFirebaseTokenForCustomerMutation_VariablesAdapter : Adapter<SetFirebaseTokenForCustomerMutation> {
  /**
   * This always throws IllegalStateException, so the variables never travel from JSON back into
   * the operation.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetFirebaseTokenForCustomerMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Each field is a name followed by a string value via the non-null StringAdapter. For example,
   * session "s" and firebase "t" begin "session":"s","firebase":"t".
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetFirebaseTokenForCustomerMutation) {
    writer.name("session")
    StringAdapter.toJson(writer, customScalarAdapters, value.session)
    writer.name("firebase")
    StringAdapter.toJson(writer, customScalarAdapters, value.firebase)
    writer.name("provider")
    StringAdapter.toJson(writer, customScalarAdapters, value.provider)
    writer.name("country")
    StringAdapter.toJson(writer, customScalarAdapters, value.country)
  }
}
