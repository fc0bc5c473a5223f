/*
 * Converts the JSON response of the cart-quantity query into GetCustomerCartItemsNumberQuery.Data
 * and back. Data reads the single customerCart object and passes it to CustomerCart, which reads
 * total_quantity as a double. toJson follows the same path in the same order. Both fields are
 * required, so a response missing either one throws while parsing instead of producing a partial
 * result.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.GetCustomerCartItemsNumberQuery

object GetCustomerCartItemsNumberQuery_ResponseAdapter {
  object Data : Adapter<GetCustomerCartItemsNumberQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("customerCart")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerCartItemsNumberQuery.Data {
      var customerCart: GetCustomerCartItemsNumberQuery.CustomerCart? = null
      while (true) {
        // Names are matched by their position in RESPONSE_NAMES, so key order in the JSON does not
        // matter. Any index other than 0 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> customerCart = CustomerCart.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If customerCart never appeared in the object, the variable is still null and the !! throws
      // a NullPointerException here.
      return GetCustomerCartItemsNumberQuery.Data(
        customerCart = customerCart!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetCustomerCartItemsNumberQuery.Data) {
      writer.name("customerCart")
      CustomerCart.obj().toJson(writer, customScalarAdapters, value.customerCart)
    }
  }

  object CustomerCart : Adapter<GetCustomerCartItemsNumberQuery.CustomerCart> {
    val RESPONSE_NAMES: List<String> = listOf("total_quantity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerCartItemsNumberQuery.CustomerCart {
      var total_quantity: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If total_quantity is absent, the variable stays null and the !! below throws. A
          // present JSON number such as 3 is read as the double 3.0.
          0 -> total_quantity = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCustomerCartItemsNumberQuery.CustomerCart(
        total_quantity = total_quantity!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetCustomerCartItemsNumberQuery.CustomerCart) {
      writer.name("total_quantity")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.total_quantity)
    }
  }
}
