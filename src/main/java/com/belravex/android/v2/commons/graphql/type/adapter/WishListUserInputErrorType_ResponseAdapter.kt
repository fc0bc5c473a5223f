/*
 * Reads a WishListUserInputErrorType from a JSON string with safeValueOf and writes it back as its
 * rawValue string.
 */
package com.belravex.android.v2.commons.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.belravex.android.v2.commons.graphql.type.WishListUserInputErrorType

/**
 * Reads the enum from its wire string; unknown strings become UNKNOWN__.
 */
object WishListUserInputErrorType_ResponseAdapter : Adapter<WishListUserInputErrorType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WishListUserInputErrorType {
    // If nextString gives null, the !! raises NullPointerException before safeValueOf is reached.
    val rawValue = reader.nextString()!!
    return WishListUserInputErrorType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WishListUserInputErrorType) {
    // Writes a lone string value with no name; whoever calls this is responsible for the field
    // name.
    writer.value(value.rawValue)
  }
}
