/*
 * Decodes and encodes the switchCurrency result. Data reads the one top-level field and hands its
 * object to SwitchCurrency, which fills five optional strings. Both fromJson methods expect the
 * reader to be inside an open object. Each loops on selectName against its RESPONSE_NAMES and
 * stops at the first result that is not a listed index. The toJson methods mirror this, writing
 * names and values in list order.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.SwitchCurrencyMutation

/**
 * Response adapter for SwitchCurrencyMutation.
 */
object SwitchCurrencyMutation_ResponseAdapter {
  object Data: Adapter<SwitchCurrencyMutation.Data> {
    /**
     * A name's position here is the index selectName returns, so it must match the when branch
     * below.
     */
    val RESPONSE_NAMES: List<String> = listOf("switchCurrency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SwitchCurrencyMutation.Data {
      var switchCurrency: SwitchCurrencyMutation.SwitchCurrency? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() adds the object's braces around SwitchCurrency. nullable() turns a JSON null
          // into null without calling SwitchCurrency.
          0 -> switchCurrency = SwitchCurrency.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SwitchCurrencyMutation.Data(switchCurrency)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SwitchCurrencyMutation.Data) {
      writer.name("switchCurrency")
      SwitchCurrency.obj().nullable().toJson(writer, customScalarAdapters, value.switchCurrency)
    }
  }

  object SwitchCurrency: Adapter<SwitchCurrencyMutation.SwitchCurrency> {
    val RESPONSE_NAMES: List<String> = listOf("message", "code", "symbol", "name", "short_name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SwitchCurrencyMutation.SwitchCurrency {
      var message: String? = null
      var code: String? = null
      var symbol: String? = null
      var name: String? = null
      var short_name: String? = null
      // A repeated key overwrites the earlier value, and any of the five keys that never appears
      // stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> symbol = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> short_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is nullable, so {"message":"ok"} yields an object with message "ok" and the
      // other four fields null.
      return SwitchCurrencyMutation.SwitchCurrency(
        message = message,
        code = code,
        symbol = symbol,
        name = name,
        short_name = short_name
      )
    }

    /**
     * All five names are written even for null values, so nulls appear as explicit JSON nulls
     * rather than being dropped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SwitchCurrencyMutation.SwitchCurrency) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("symbol")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.symbol)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("short_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.short_name)
    }
  }
}
