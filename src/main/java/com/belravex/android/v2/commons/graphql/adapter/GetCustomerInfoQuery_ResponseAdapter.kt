/*
 * Converts the JSON response of the customer info query into GetCustomerInfoQuery.Data and back.
 * Parsing runs Data, then Customer, then a list of Address, then Region. Each adapter handles one
 * object level and passes the nested one to the next, and country_code goes through the
 * CountryCodeEnum adapter. Every field here is nullable, so a missing key or a JSON null only
 * leaves that property null. Serialization writes every key in the fixed order of each
 * RESPONSE_NAMES list, including keys whose value is null.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.GetCustomerInfoQuery
import com.belravex.android.v2.commons.graphql.type.CountryCodeEnum
import com.belravex.android.v2.commons.graphql.type.adapter.CountryCodeEnum_ResponseAdapter

object GetCustomerInfoQuery_ResponseAdapter {
  object Data : Adapter<GetCustomerInfoQuery.Data> {
    /**
     * customer is the only top-level name, and any index other than 0 ends the read loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("customer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerInfoQuery.Data {
      var customer: GetCustomerInfoQuery.Customer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> customer = Customer.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCustomerInfoQuery.Data(
        customer = customer
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetCustomerInfoQuery.Data) {
      writer.name("customer")
      // The customer key is always written. nullable() writes JSON null when customer is null;
      // otherwise obj() wraps the Customer fields in an object.
      Customer.obj().nullable().toJson(writer, customScalarAdapters, value.customer)
    }
  }

  object Customer : Adapter<GetCustomerInfoQuery.Customer> {
    /**
     * Indexes 0 to 7 line up with the when branches in fromJson, so adding or reordering a name
     * must change the branch numbers too.
     */
    val RESPONSE_NAMES: List<String> = listOf("firstname", "lastname", "email",
        "date_of_birth", "default_billing", "default_shipping", "gender", "addresses")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerInfoQuery.Customer {
      // Each local starts null and is set only when its key is read, and a repeated key overwrites
      // the earlier value.
      var firstname: String? = null
      var lastname: String? = null
      var email: String? = null
      var date_of_birth: String? = null
      var default_billing: String? = null
      var default_shipping: String? = null
      // gender is read as an integer, unlike the other scalar fields of Customer, which are all
      // strings.
      var gender: Int? = null
      var addresses: List<GetCustomerInfoQuery.Address?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> firstname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> lastname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> date_of_birth = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> default_billing = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> default_shipping = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          6 -> gender = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Read from the outside in, the adapter chain allows the whole list to be null and each
          // element to be null. For example, "addresses": [null, {"city": "X"}] yields a
          // two-element list whose first entry is null.
          7 -> addresses = Address.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetCustomerInfoQuery.Customer(
        firstname = firstname,
        lastname = lastname,
        email = email,
        date_of_birth = date_of_birth,
        default_billing = default_billing,
        default_shipping = default_shipping,
        gender = gender,
        addresses = addresses
      )
    }

    /**
     * Writes all eight keys in RESPONSE_NAMES order, and null values are written as JSON null
     * rather than skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetCustomerInfoQuery.Customer) {
      writer.name("firstname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstname)
      writer.name("lastname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastname)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("date_of_birth")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.date_of_birth)
      writer.name("default_billing")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.default_billing)
      writer.name("default_shipping")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.default_shipping)
      writer.name("gender")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.gender)
      writer.name("addresses")
      // Mirrors the fromJson chain, so a null list or a null element round-trips as null.
      Address.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.addresses)
    }
  }

  object Address : Adapter<GetCustomerInfoQuery.Address> {
    /**
     * Uses the same index rule as Customer: position 0 maps to firstname and position 7 to
     * telephone.
     */
    val RESPONSE_NAMES: List<String> = listOf("firstname", "lastname", "street", "city",
        "region", "postcode", "country_code", "telephone")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerInfoQuery.Address {
      var firstname: String? = null
      var lastname: String? = null
      // street is a nullable list of nullable strings, so ["a", null] keeps both entries,
      // including the null.
      var street: List<String?>? = null
      var city: String? = null
      // region is a nested object read by Region, not a plain string.
      var region: GetCustomerInfoQuery.Region? = null
      var postcode: String? = null
      var country_code: CountryCodeEnum? = null
      var telephone: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> firstname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> lastname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> street =
              NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          3 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> region = Region.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> postcode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The nullable wrapper lets a JSON null come back as null before
          // CountryCodeEnum_ResponseAdapter reads any value.
          6 -> country_code = CountryCodeEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          7 -> telephone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Address has no required fields, so an empty object {} gives an Address with all eight
      // properties null.
      return GetCustomerInfoQuery.Address(
        firstname = firstname,
        lastname = lastname,
        street = street,
        city = city,
        region = region,
        postcode = postcode,
        country_code = country_code,
        telephone = telephone
      )
    }

    /**
     * Writes keys in RESPONSE_NAMES order and passes region and country_code to their own
     * adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetCustomerInfoQuery.Address) {
      writer.name("firstname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstname)
      writer.name("lastname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastname)
      writer.name("street")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.street)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("region")
      Region.obj().nullable().toJson(writer, customScalarAdapters, value.region)
      writer.name("postcode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.postcode)
      writer.name("country_code")
      CountryCodeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.country_code)
      writer.name("telephone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.telephone)
    }
  }

  object Region : Adapter<GetCustomerInfoQuery.Region> {
    /**
     * Index 0 maps to region_code and index 1 to region, so an object carrying only region leaves
     * region_code null.
     */
    val RESPONSE_NAMES: List<String> = listOf("region_code", "region")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerInfoQuery.Region {
      var region_code: String? = null
      var region: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> region_code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> region = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are optional, so a Region is built even from an empty object.
      return GetCustomerInfoQuery.Region(
        region_code = region_code,
        region = region
      )
    }

    /**
     * Both keys are always written, and null values are written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetCustomerInfoQuery.Region) {
      writer.name("region_code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.region_code)
      writer.name("region")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.region)
    }
  }
}
