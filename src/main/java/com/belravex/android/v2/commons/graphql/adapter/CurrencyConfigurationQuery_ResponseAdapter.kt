/*
 * Converts the JSON data of the currency configuration query to and from
 * CurrencyConfigurationQuery models. The three adapters nest: Data reads the "currency" object
 * through Currency, which reads code and symbol strings plus an exchange_rates list whose items go
 * through Exchange_rate. Each fromJson walks its object with selectName against RESPONSE_NAMES and
 * stores a value by the returned index. Each toJson writes the same names in the same order, so a
 * round trip keeps the field layout.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.CurrencyConfigurationQuery

public object CurrencyConfigurationQuery_ResponseAdapter {
  public object Data : Adapter<CurrencyConfigurationQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrencyConfigurationQuery.Data {
      // Stays null when the currency key is absent or its value is JSON null.
      var _currency: CurrencyConfigurationQuery.Currency? = null
      while(true) {
        // selectName gives the position in RESPONSE_NAMES of the next matching key; any other
        // result ends the loop, and the object is built from whatever was read.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _currency = Currency.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return CurrencyConfigurationQuery.Data(
        currency = _currency
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CurrencyConfigurationQuery.Data
    ) {
      // Only the name and value pairs are written here; the surrounding object braces come from
      // the obj() wrapper that callers apply to this adapter.
      writer.name("currency")
      Currency.obj().nullable().toJson(writer, customScalarAdapters,
          value.currency)
    }
  }

  public object Currency : Adapter<CurrencyConfigurationQuery.Currency> {
    /**
     * Order matters: "base_currency_code" at index 1 is read by branch 1 and "exchange_rates" at
     * index 5 by branch 5, so reordering this list without the when branches would store values in
     * the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("available_currency_codes",
        "base_currency_code", "base_currency_symbol", "default_display_currency_code",
        "default_display_currency_symbol", "exchange_rates")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrencyConfigurationQuery.Currency {
      var _available_currency_codes: List<String?>? = null
      var _base_currency_code: String? = null
      var _base_currency_symbol: String? = null
      var _default_display_currency_code: String? = null
      var _default_display_currency_symbol: String? = null
      var _exchange_rates: List<CurrencyConfigurationQuery.Exchange_rate?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and each code in it may be null, so a JSON value such as ["USD", null]
          // yields a two-item list whose second item is null.
          0 -> _available_currency_codes = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _base_currency_code = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _base_currency_symbol = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> _default_display_currency_code = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> _default_display_currency_symbol = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          // Read from the inside out: each item is an object that may be null, and the list itself
          // may be null, so an array of one rate object and one null parses as a list of an
          // Exchange_rate and a null.
          5 -> _exchange_rates = Exchange_rate.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CurrencyConfigurationQuery.Currency(
        available_currency_codes = _available_currency_codes,
        base_currency_code = _base_currency_code,
        base_currency_symbol = _base_currency_symbol,
        default_display_currency_code = _default_display_currency_code,
        default_display_currency_symbol = _default_display_currency_symbol,
        exchange_rates = _exchange_rates
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CurrencyConfigurationQuery.Currency
    ) {
      // Null values are written as JSON null rather than having their names left out.
      writer.name("available_currency_codes")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.available_currency_codes)

      writer.name("base_currency_code")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.base_currency_code)

      writer.name("base_currency_symbol")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.base_currency_symbol)

      writer.name("default_display_currency_code")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.default_display_currency_code)

      writer.name("default_display_currency_symbol")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.default_display_currency_symbol)

      writer.name("exchange_rates")
      Exchange_rate.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.exchange_rates)
    }
  }

  public object Exchange_rate : Adapter<CurrencyConfigurationQuery.Exchange_rate> {
    public val RESPONSE_NAMES: List<String> = listOf("currency_to", "rate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrencyConfigurationQuery.Exchange_rate {
      var _currency_to: String? = null
      var _rate: Double? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _currency_to = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          // A numeric rate such as 1.25 is read as the Double 1.25; a JSON null leaves rate null.
          1 -> _rate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CurrencyConfigurationQuery.Exchange_rate(
        currency_to = _currency_to,
        rate = _rate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CurrencyConfigurationQuery.Exchange_rate
    ) {
      writer.name("currency_to")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency_to)

      writer.name("rate")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rate)
    }
  }
}
