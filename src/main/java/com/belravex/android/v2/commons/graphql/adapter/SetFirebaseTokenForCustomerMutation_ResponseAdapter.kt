/*
 * Maps the response of the mutation that updates a customer's Firebase token between JSON and
 * Kotlin objects. Data reads updateCustomerFirebaseToken and passes its contents to
 * UpdateCustomerFirebaseToken, which reads a single message string, and toJson runs the same path
 * in reverse. Both levels accept a null or absent value and yield null fields instead of failing.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.SetFirebaseTokenForCustomerMutation

object SetFirebaseTokenForCustomerMutation_ResponseAdapter {
  object Data: Adapter<SetFirebaseTokenForCustomerMutation.Data> {
    /**
     * This string must match the field name in the server response exactly, and index 0 in this
     * list corresponds to branch 0 in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("updateCustomerFirebaseToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetFirebaseTokenForCustomerMutation.Data {
      var updateCustomerFirebaseToken: SetFirebaseTokenForCustomerMutation.UpdateCustomerFirebaseToken? = null
      // Example: for {"updateCustomerFirebaseToken":{"message":"ok"}}, selectName returns 0 and
      // the nested adapter yields message "ok"; the loop ends once selectName reports no further
      // listed name.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> updateCustomerFirebaseToken = UpdateCustomerFirebaseToken.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SetFirebaseTokenForCustomerMutation.Data(updateCustomerFirebaseToken)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetFirebaseTokenForCustomerMutation.Data) {
      writer.name("updateCustomerFirebaseToken")
      UpdateCustomerFirebaseToken.obj().nullable().toJson(writer, customScalarAdapters,
          value.updateCustomerFirebaseToken)
    }
  }

  object UpdateCustomerFirebaseToken: Adapter<SetFirebaseTokenForCustomerMutation.UpdateCustomerFirebaseToken> {
    val RESPONSE_NAMES: List<String> = listOf("message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetFirebaseTokenForCustomerMutation.UpdateCustomerFirebaseToken {
      var message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SetFirebaseTokenForCustomerMutation.UpdateCustomerFirebaseToken(message)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetFirebaseTokenForCustomerMutation.UpdateCustomerFirebaseToken) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
