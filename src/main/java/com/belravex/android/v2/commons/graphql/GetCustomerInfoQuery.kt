/*
 * Describes a GraphQL query with no parameters that fetches the customer's profile and saved
 * addresses. Apollo sends it using id, name and document. The JSON reply is then parsed through
 * adapter() into the nested Data, Customer, Address and Region classes, whose shape mirrors the
 * selection set in OPERATION_DOCUMENT.
 */
package com.belravex.android.v2.commons.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.adapter.GetCustomerInfoQuery_ResponseAdapter
import com.belravex.android.v2.commons.graphql.selections.GetCustomerInfoQuerySelections
import com.belravex.android.v2.commons.graphql.type.CountryCodeEnum

class GetCustomerInfoQuery(
) : Query<GetCustomerInfoQuery.Data> {

  override fun id(): String = OPERATION_ID
  
  override fun name(): String = OPERATION_NAME
  
  override fun document(): String = OPERATION_DOCUMENT
  
  /**
   * Writes nothing because the query has no variables, and the constructor takes no arguments.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
  }
  
  /**
   * With no variables, any two instances request the same thing, so equality depends only on the
   * class, and hashCode below matches this.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class
  
  override fun hashCode(): Int = this::class.hashCode()
  
  override fun adapter(): Adapter<Data> = GetCustomerInfoQuery_ResponseAdapter.Data.obj()
  
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.belravex.android.v2.commons.graphql.type.Query.type
  )
    .selections(GetCustomerInfoQuerySelections.__root)
    .build()

  data class Data(
    val customer: Customer?
  ) : Query.Data
  
  /**
   * Every field is nullable, so a reply that omits or nulls a field still parses. Addresses can be
   * null both as a whole list and per entry.
   */
  data class Customer(
    val firstname: String?,
    val lastname: String?,
    val email: String?,
    val date_of_birth: String?,
    val default_billing: String?,
    val default_shipping: String?,
    val gender: Int?,
    val addresses: List<Address?>?
  )
  
  data class Address(
    val firstname: String?,
    val lastname: String?,
    val street: List<String?>?,
    val city: String?,
    val region: Region?,
    val postcode: String?,
    val country_code: CountryCodeEnum?,
    val telephone: String?
  )
  
  data class Region(
    val region_code: String?,
    val region: String?
  )
  
  companion object {
    const val OPERATION_ID: String =
        "47f23454f0dc036a1aae4fb1cfe720a004cb3527eb844b3559ebfbc1e7103cbc"
    
    const val OPERATION_NAME: String = "GetCustomerInfo"
    
    /**
     * This selection set must stay in step with the data classes above, since the response adapter
     * fills them from these fields.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetCustomerInfo { customer { firstname lastname email date_of_birth default_billing default_shipping gender addresses { firstname lastname street city region { region_code region } postcode country_code telephone } } }"
  }
}
