/*
 * Maps CurrencyEnum to and from its JSON string form, using safeValueOf when reading and rawValue
 * when writing.
 */
package com.belravex.android.v2.commons.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.belravex.android.v2.commons.graphql.type.CurrencyEnum

/**
 * Reads the enum from its wire string; unknown strings become UNKNOWN__.
 */
object CurrencyEnum_ResponseAdapter : Adapter<CurrencyEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrencyEnum {
    // A null from nextString makes the !! throw NullPointerException, so no enum value is
    // returned.
    val rawValue = reader.nextString()!!
    return CurrencyEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrencyEnum) {
    // Only the value is written, so the surrounding field name must already be in place.
    writer.value(value.rawValue)
  }
}
