/*
 * Reads and writes the logout mutation's response: Data takes the logoutCustomer object and
 * delegates it to LogoutCustomer, which keeps only its message string. Parsing fills local
 * variables inside a name-matching loop and builds the result after the loop ends, so fields
 * missing from the JSON remain null. Writing emits every field, and a null value is written out
 * explicitly.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.NotifyLogoutCustomerMutation

object NotifyLogoutCustomerMutation_ResponseAdapter {
  object Data: Adapter<NotifyLogoutCustomerMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("logoutCustomer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotifyLogoutCustomerMutation.Data {
      var logoutCustomer: NotifyLogoutCustomerMutation.LogoutCustomer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps LogoutCustomer so the nested object's braces are consumed, and nullable()
          // lets logoutCustomer be null in the response.
          0 -> logoutCustomer = LogoutCustomer.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NotifyLogoutCustomerMutation.Data(logoutCustomer)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotifyLogoutCustomerMutation.Data) {
      writer.name("logoutCustomer")
      LogoutCustomer.obj().nullable().toJson(writer, customScalarAdapters, value.logoutCustomer)
    }
  }

  object LogoutCustomer: Adapter<NotifyLogoutCustomerMutation.LogoutCustomer> {
    val RESPONSE_NAMES: List<String> = listOf("message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotifyLogoutCustomerMutation.LogoutCustomer {
      var message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NotifyLogoutCustomerMutation.LogoutCustomer(message)
    }

    /**
     * The output always holds exactly the message key, even when value.message is null, so a
     * written object has the same shape as a parsed response.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotifyLogoutCustomerMutation.LogoutCustomer) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
