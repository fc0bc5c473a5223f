/*
 * Describes a GraphQL query with no parameters that asks the server for the dynamic help center's
 * URL. Apollo sends the operation using id, name and document. adapter() then turns the JSON reply
 * into Data, whose nullable dynamicHelpCenter holds an optional url.
 */
package com.belravex.android.v2.commons.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.adapter.GetDynamicHelpCenterConfigurationQuery_ResponseAdapter
import com.belravex.android.v2.commons.graphql.selections.GetDynamicHelpCenterConfigurationQuerySelections

class GetDynamicHelpCenterConfigurationQuery(
) : Query<GetDynamicHelpCenterConfigurationQuery.Data> {

  override fun id(): String = OPERATION_ID
  
  override fun name(): String = OPERATION_NAME
  
  override fun document(): String = OPERATION_DOCUMENT
  
  /**
   * Left empty because the operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
  }
  
  /**
   * Instances carry no state, so any two of the same class are equal and share one hash code.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class
  
  override fun hashCode(): Int = this::class.hashCode()
  
  override fun adapter(): Adapter<Data> =
      GetDynamicHelpCenterConfigurationQuery_ResponseAdapter.Data.obj()
  
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.belravex.android.v2.commons.graphql.type.Query.type
  )
    .selections(GetDynamicHelpCenterConfigurationQuerySelections.__root)
    .build()

  data class Data(
    val dynamicHelpCenter: DynamicHelpCenter?
  ) : Query.Data
  
  /**
   * A null url or a null dynamicHelpCenter in Data both mean the reply gave no address, so callers
   * must check both levels.
   */
  data class DynamicHelpCenter(
    val url: String?
  )
  
  companion object {
    const val OPERATION_ID: String =
        "77c645d1c9deee123d2b9632d41e1c1e97d766a079b1692e1b3869723afad1a8"
    
    const val OPERATION_NAME: String = "getDynamicHelpCenterConfiguration"
    
    val OPERATION_DOCUMENT: String
      get() = "query getDynamicHelpCenterConfiguration { dynamicHelpCenter { url } }"
  }
}
