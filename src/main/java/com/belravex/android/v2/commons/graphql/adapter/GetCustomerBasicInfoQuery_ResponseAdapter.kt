/*
 * Converts the JSON data of the customer basic info query to and from GetCustomerBasicInfoQuery
 * models. The Data adapter reads the "customer" object through the Customer adapter, which reads
 * firstname, lastname and email as nullable strings. Both fromJson methods match keys with
 * selectName against RESPONSE_NAMES and stop on any result not handled by a branch, and each
 * toJson writes the same names in the same order.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.GetCustomerBasicInfoQuery

public object GetCustomerBasicInfoQuery_ResponseAdapter {
  public object Data : Adapter<GetCustomerBasicInfoQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("customer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerBasicInfoQuery.Data {
      // Stays null when the customer key is absent or its value is JSON null.
      var _customer: GetCustomerBasicInfoQuery.Customer? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _customer = Customer.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetCustomerBasicInfoQuery.Data(
        customer = _customer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerBasicInfoQuery.Data
    ) {
      writer.name("customer")
      Customer.obj().nullable().toJson(writer, customScalarAdapters,
          value.customer)
    }
  }

  public object Customer : Adapter<GetCustomerBasicInfoQuery.Customer> {
    /**
     * Branch numbers in fromJson are these positions: firstname 0, lastname 1, email 2.
     */
    public val RESPONSE_NAMES: List<String> = listOf("firstname", "lastname", "email")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerBasicInfoQuery.Customer {
      // Each field starts null, so a key missing from the JSON leaves that field null rather than
      // failing the parse.
      var _firstname: String? = null
      var _lastname: String? = null
      var _email: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _firstname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lastname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCustomerBasicInfoQuery.Customer(
        firstname = _firstname,
        lastname = _lastname,
        email = _email
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerBasicInfoQuery.Customer
    ) {
      // Null values are written as JSON null, so all three names always appear in the output.
      writer.name("firstname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstname)

      writer.name("lastname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastname)

      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }
}
