/*
 * Converts the JSON response of the basic customer update mutation to and from its Kotlin model,
 * with one adapter per nesting level: Data holds an optional updateCustomer, which holds a
 * required customer, which holds three optional strings. Each fromJson reads keys by name until
 * selectName gives no listed index, then hands nested objects to the next adapter wrapped in obj()
 * for the object boundaries. Each toJson writes the same keys in a fixed order.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.UpdateCustomerBasicInfoMutation

object UpdateCustomerBasicInfoMutation_ResponseAdapter {

  object Data : Adapter<UpdateCustomerBasicInfoMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "updateCustomer"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCustomerBasicInfoMutation.Data {
      var _updateCustomer: UpdateCustomerBasicInfoMutation.UpdateCustomer? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null here into a null updateCustomer instead of passing it to
          // the nested adapter; a missing key also leaves it null.
          0 -> _updateCustomer = UpdateCustomerBasicInfoMutation_ResponseAdapter.UpdateCustomer.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return UpdateCustomerBasicInfoMutation.Data(
        updateCustomer = _updateCustomer
      )
    }

    /**
     * Writes no object begin or end itself; for the nested adapters, obj() adds those around the
     * written fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCustomerBasicInfoMutation.Data) {
      writer.name("updateCustomer")
      UpdateCustomerBasicInfoMutation_ResponseAdapter.UpdateCustomer.obj().nullable().toJson(writer, customScalarAdapters, value.updateCustomer)
    }
  }

  object UpdateCustomer : Adapter<UpdateCustomerBasicInfoMutation.UpdateCustomer> {
    val RESPONSE_NAMES: List<String> = listOf(
      "customer"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCustomerBasicInfoMutation.UpdateCustomer {
      var _customer: UpdateCustomerBasicInfoMutation.Customer? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Without nullable(), this call expects an object under customer, not a JSON null.
          0 -> _customer = UpdateCustomerBasicInfoMutation_ResponseAdapter.Customer.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The !! makes customer required, so a response object with no customer key throws
      // NullPointerException here and fails the whole parse.
      return UpdateCustomerBasicInfoMutation.UpdateCustomer(
        customer = _customer!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCustomerBasicInfoMutation.UpdateCustomer) {
      writer.name("customer")
      UpdateCustomerBasicInfoMutation_ResponseAdapter.Customer.obj().toJson(writer, customScalarAdapters, value.customer)
    }
  }

  object Customer : Adapter<UpdateCustomerBasicInfoMutation.Customer> {
    /**
     * Positions in this list are the indices matched in fromJson: 0 is firstname, 1 is lastname
     * and 2 is email. Reordering it without changing the when branches would swap fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "firstname",
      "lastname",
      "email"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCustomerBasicInfoMutation.Customer {
      var _firstname: String? = null
      var _lastname: String? = null
      var _email: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _firstname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lastname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A missing key and an explicit null both give null, so {"firstname":"A","email":null}
      // yields Customer(firstname = "A", lastname = null, email = null).
      return UpdateCustomerBasicInfoMutation.Customer(
        firstname = _firstname,
        lastname = _lastname,
        email = _email
      )
    }

    /**
     * Writes all three keys every time and writes null ones as JSON null, so a field that was
     * absent on input comes back as an explicit null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCustomerBasicInfoMutation.Customer) {
      writer.name("firstname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstname)

      writer.name("lastname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastname)

      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }
}
