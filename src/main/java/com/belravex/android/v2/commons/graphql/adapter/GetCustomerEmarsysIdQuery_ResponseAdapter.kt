/*
 * Converts the JSON response of the emarsys id query into GetCustomerEmarsysIdQuery.Data and back.
 * Data reads the optional emarsys object through Emarsys, which reads an optional emarsys_id
 * string. Unlike the cart query, every level accepts null, so a missing or null field yields a
 * null property instead of an exception.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.GetCustomerEmarsysIdQuery

object GetCustomerEmarsysIdQuery_ResponseAdapter {
  object Data : Adapter<GetCustomerEmarsysIdQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("emarsys")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerEmarsysIdQuery.Data {
      var emarsys: GetCustomerEmarsysIdQuery.Emarsys? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets "emarsys": null come back as a null property. obj() reads the object
          // braces around Emarsys.fromJson.
          0 -> emarsys = Emarsys.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCustomerEmarsysIdQuery.Data(
        emarsys = emarsys
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetCustomerEmarsysIdQuery.Data) {
      writer.name("emarsys")
      Emarsys.obj().nullable().toJson(writer, customScalarAdapters, value.emarsys)
    }
  }

  object Emarsys : Adapter<GetCustomerEmarsysIdQuery.Emarsys> {
    val RESPONSE_NAMES: List<String> = listOf("emarsys_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerEmarsysIdQuery.Emarsys {
      // The variable stays null when emarsys_id is absent, so {} and {"emarsys_id": null} both
      // give a null id.
      var emarsys_id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> emarsys_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCustomerEmarsysIdQuery.Emarsys(
        emarsys_id = emarsys_id
      )
    }

    /**
     * The emarsys_id key is always written, and a null id is written as JSON null rather than left
     * out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetCustomerEmarsysIdQuery.Emarsys) {
      writer.name("emarsys_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.emarsys_id)
    }
  }
}
