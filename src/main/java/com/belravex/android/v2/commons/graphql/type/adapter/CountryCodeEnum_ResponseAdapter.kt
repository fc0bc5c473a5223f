/*
 * Converts CountryCodeEnum to and from the bare JSON string that carries it, through safeValueOf
 * on read and rawValue on write.
 */
package com.belravex.android.v2.commons.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.belravex.android.v2.commons.graphql.type.CountryCodeEnum

/**
 * Reads the enum from its wire string; unknown strings become UNKNOWN__.
 */
object CountryCodeEnum_ResponseAdapter : Adapter<CountryCodeEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountryCodeEnum {
    // If nextString yields null, the !! throws NullPointerException instead of producing an enum
    // value.
    val rawValue = reader.nextString()!!
    return CountryCodeEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountryCodeEnum) {
    // Only a bare string value is written; the field name is left to the caller.
    writer.value(value.rawValue)
  }
}
