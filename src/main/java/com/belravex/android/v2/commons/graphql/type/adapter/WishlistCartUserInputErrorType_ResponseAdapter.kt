/*
 * Converts WishlistCartUserInputErrorType between its enum form and the JSON string on the wire:
 * safeValueOf for reading, rawValue for writing.
 */
package com.belravex.android.v2.commons.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.belravex.android.v2.commons.graphql.type.WishlistCartUserInputErrorType

/**
 * Reads the enum from its wire string; unknown strings become UNKNOWN__.
 */
object WishlistCartUserInputErrorType_ResponseAdapter : Adapter<WishlistCartUserInputErrorType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WishlistCartUserInputErrorType {
    // A null from nextString trips the !!, which throws NullPointerException rather than returning
    // an enum value.
    val rawValue = reader.nextString()!!
    return WishlistCartUserInputErrorType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WishlistCartUserInputErrorType) {
    // Emits only the raw string value; the field name around it comes from the code that calls
    // this adapter.
    writer.value(value.rawValue)
  }
}
