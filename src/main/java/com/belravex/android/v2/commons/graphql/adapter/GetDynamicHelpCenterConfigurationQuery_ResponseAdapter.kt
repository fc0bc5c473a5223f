/*
 * Converts the help-center query's JSON response to and from its Kotlin data classes, with one
 * adapter object per response level. Data reads the top-level field and hands the nested object to
 * DynamicHelpCenter, whose single url string ends up inside the returned Data. Data does not open
 * or close its own JSON object, so its caller must do that, while obj() does it for the nested
 * one.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.GetDynamicHelpCenterConfigurationQuery

object GetDynamicHelpCenterConfigurationQuery_ResponseAdapter {
  object Data: Adapter<GetDynamicHelpCenterConfigurationQuery.Data> {
    /**
     * The position of each name in this list is the index that selectName returns, so the list
     * must stay in step with the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("dynamicHelpCenter")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDynamicHelpCenterConfigurationQuery.Data {
      var dynamicHelpCenter: GetDynamicHelpCenterConfigurationQuery.DynamicHelpCenter? = null
      // Each recognised name is matched by its index; a key that never appears leaves its variable
      // null, and a repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> dynamicHelpCenter = DynamicHelpCenter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetDynamicHelpCenterConfigurationQuery.Data(dynamicHelpCenter)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDynamicHelpCenterConfigurationQuery.Data) {
      // Names are written without beginObject, so the caller must already have opened the
      // enclosing object.
      writer.name("dynamicHelpCenter")
      DynamicHelpCenter.obj().nullable().toJson(writer, customScalarAdapters, value.dynamicHelpCenter)
    }
  }

  object DynamicHelpCenter: Adapter<GetDynamicHelpCenterConfigurationQuery.DynamicHelpCenter> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDynamicHelpCenterConfigurationQuery.DynamicHelpCenter {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetDynamicHelpCenterConfigurationQuery.DynamicHelpCenter(url)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDynamicHelpCenterConfigurationQuery.DynamicHelpCenter) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
