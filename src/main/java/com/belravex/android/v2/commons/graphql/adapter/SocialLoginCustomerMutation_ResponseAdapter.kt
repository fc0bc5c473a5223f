/*
 * Converts the social-login mutation's response, whose top-level socialLoginCustomer object
 * carries a message, email, session and numeric customer_id. Data delegates that object to
 * SocialLoginCustomer through obj().nullable(). SocialLoginCustomer collects the four fields in
 * whatever order they arrive and builds the result once reading stops. Every field is nullable, so
 * a partial response gives an object holding nulls, not an error, and toJson writes all four keys
 * back in a fixed order.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.SocialLoginCustomerMutation

object SocialLoginCustomerMutation_ResponseAdapter {
  object Data: Adapter<SocialLoginCustomerMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("socialLoginCustomer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialLoginCustomerMutation.Data {
      var socialLoginCustomer: SocialLoginCustomerMutation.SocialLoginCustomer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> socialLoginCustomer = SocialLoginCustomer.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SocialLoginCustomerMutation.Data(socialLoginCustomer)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SocialLoginCustomerMutation.Data) {
      writer.name("socialLoginCustomer")
      SocialLoginCustomer.obj().nullable().toJson(writer, customScalarAdapters,
          value.socialLoginCustomer)
    }
  }

  object SocialLoginCustomer: Adapter<SocialLoginCustomerMutation.SocialLoginCustomer> {
    /**
     * The order of this list defines the indexes 0 to 3 used by the when below, so adding or
     * reordering a name means updating the branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf("message", "email", "session", "customer_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialLoginCustomerMutation.SocialLoginCustomer {
      var message: String? = null
      var email: String? = null
      var session: String? = null
      var customer_id: Int? = null
      // Example: {"email":"x","customer_id":7} matches indexes 1 and 3, so the result has email
      // and customer_id set while message and session stay null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> session = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // customer_id uses the integer adapter, unlike the three string fields, and its Kotlin
          // name keeps the underscore of the JSON key.
          3 -> customer_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SocialLoginCustomerMutation.SocialLoginCustomer(message, email, session, customer_id)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SocialLoginCustomerMutation.SocialLoginCustomer) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("session")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.session)
      writer.name("customer_id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.customer_id)
    }
  }
}
