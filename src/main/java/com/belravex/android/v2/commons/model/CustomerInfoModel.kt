/*
 * Holds a customer's profile and saved addresses, built from a GraphQL customer query result and
 * passed between Android components through a Parcel. fromGraphQL fills the model from the query
 * and delegates address mapping to Address, which in turn builds Region. Each type's CREATOR must
 * read fields in exactly the order its writeToParcel writes them. Nullable gender, region and
 * country code are preceded by an int flag (0 absent, 1 present), and the address list by its
 * count, so changing one side alone misreads every later field.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.belravex.android.v2.commons.graphql.GetCustomerInfoQuery
import com.belravex.android.v2.commons.graphql.type.CountryCodeEnum
import java.util.Locale

data class CustomerInfoModel(
    @SerializedName("email") val email: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("dateOfBirth") val dateOfBirth: String?,
    @SerializedName("defaultBilling") val defaultBilling: String?,
    @SerializedName("defaultShipping") val defaultShipping: String?,
    @SerializedName("gender") val gender: Int?,
    @SerializedName("addresses") val addresses: List<Address>
) : Parcelable {

    /**
     * Uppercases only a leading lowercase character, using Locale.ROOT so the result does not
     * depend on the device language, and leaves the rest unchanged. For example, "anna" and "de la
     * cruz" give "Anna De la cruz". An empty first name yields a leading space, as in " Smith".
     */
    fun displayFullName(): String {
        val firstNameUpperCase = firstName.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }
        val lastNameUpperCase = lastName.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }

        return "$firstNameUpperCase $lastNameUpperCase"
    }

    /**
     * Copies only email and the two names. Date of birth, defaults, gender and addresses are
     * dropped.
     */
    fun toBasic(): BasicCustomerInfoModel {
        return BasicCustomerInfoModel(
            email = email,
            firstName = firstName,
            lastName = lastName
        )
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(dateOfBirth)
        parcel.writeString(defaultBilling)
        parcel.writeString(defaultShipping)
        // Presence flag followed by the value
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gender)
        }
        // The count goes first so createFromParcel knows how many address records follow. Each
        // address is written inline, in list order, by its own writeToParcel, so no class name is
        // stored in the stream.
        parcel.writeInt(addresses.size)
        addresses.map { address ->
            address.writeToParcel(
                parcel,
                flags
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomerInfoModel> {
            override fun createFromParcel(parcel: Parcel): CustomerInfoModel {
                // Arguments are evaluated top to bottom, which matches the write order. The !! on
                // email and names holds because those fields are non-null when written. For
                // gender, the flag is read before the value, because the if condition runs before
                // its branch.
                return CustomerInfoModel(
                    email = parcel.readString()!!,
                    firstName = parcel.readString()!!,
                    lastName = parcel.readString()!!,
                    dateOfBirth = parcel.readString(),
                    defaultBilling = parcel.readString(),
                    defaultShipping = parcel.readString(),
                    gender = if (parcel.readInt() == 0) null else parcel.readInt(),
                    addresses = mutableListOf<Address>().apply {
                        // Reads the count written by writeToParcel, then exactly that many Address
                        // records.
                        val size = parcel.readInt()
                        repeat(size) {
                            add(Address.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<CustomerInfoModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A missing email or name becomes an empty string to satisfy the non-null fields, so
         * displayFullName can return just " ". The other scalar fields are passed through as they
         * are, including null.
         */
        fun fromGraphQL(customer: GetCustomerInfoQuery.Customer): CustomerInfoModel {
            return CustomerInfoModel(
                email = customer.email ?: "",
                firstName = customer.firstname ?: "",
                lastName = customer.lastname ?: "",
                dateOfBirth = customer.date_of_birth,
                defaultBilling = customer.default_billing,
                defaultShipping = customer.default_shipping,
                gender = customer.gender,
                addresses = Address.fromGraphQL(customer.addresses)
            )
        }
    }

    /**
     * One saved address. It is flattened into the parent's parcel rather than written as a
     * separate parcelable.
     */
    data class Address(
        @SerializedName("firstName") val firstName: String?,
        @SerializedName("lastName") val lastName: String?,
        @SerializedName("street") val street: List<String>,
        @SerializedName("city") val city: String?,
        @SerializedName("region") val region: Region?,
        @SerializedName("postcode") val postcode: String?,
        @SerializedName("countryCode") val countryCode: CountryCodeEnum?,
        @SerializedName("telephone") val telephone: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(firstName)
            parcel.writeString(lastName)
            // Paired with createStringArrayList and !! on the read side, which relies on street
            // being a non-null list.
            parcel.writeStringList(street)
            parcel.writeString(city)
            if (region == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Region is written inline after the presence flag, and read back through
                // Region.CREATOR.
                region.writeToParcel(parcel, flags)
            }
            parcel.writeString(postcode)
            if (countryCode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The enum is stored by name. On read, valueOf throws IllegalArgumentException if
                // that name is not a constant of the reading CountryCodeEnum.
                parcel.writeString(countryCode.name)
            }
            parcel.writeString(telephone)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Address> {
                // The flags for region and countryCode are read at the same positions where
                // writeToParcel wrote them.
                override fun createFromParcel(parcel: Parcel): Address {
                    return Address(
                        firstName = parcel.readString(),
                        lastName = parcel.readString(),
                        street = parcel.createStringArrayList()!!,
                        city = parcel.readString(),
                        region = if (parcel.readInt() == 0) null else Region.CREATOR.createFromParcel(
                            parcel
                        ),
                        postcode = parcel.readString(),
                        countryCode = if (parcel.readInt() == 0) null else CountryCodeEnum.valueOf(
                            parcel.readString()!!
                        ),
                        telephone = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Address?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * A null street becomes an empty list, and null street lines are dropped. A Region is
             * created only when the query has a region, though its code and name may each still be
             * null.
             */
            private fun fromGraphQL(address: GetCustomerInfoQuery.Address): Address {
                return Address(
                    firstName = address.firstname,
                    lastName = address.lastname,
                    street = address.street?.filterNotNull() ?: emptyList(),
                    city = address.city,
                    region = if (address.region == null) null else {
                        Region(
                            regionCode = address.region.region_code,
                            region = address.region.region
                        )
                    },
                    postcode = address.postcode,
                    countryCode = address.country_code,
                    telephone = address.telephone
                )
            }

            /**
             * A null list gives an empty list. Null entries are removed and order is kept, so [a,
             * null, b] gives two addresses.
             */
            fun fromGraphQL(addresses: List<GetCustomerInfoQuery.Address?>?): List<Address> {
                return addresses?.filterNotNull()?.map { fromGraphQL(it) } ?: emptyList()
            }
        }
    }

    /**
     * Region code and name, both optional.
     */
    data class Region(
        @SerializedName("regionCode") val regionCode: String?,
        @SerializedName("region") val region: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Both values are written with writeString, which accepts null, so no presence flag is
         * needed here.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(regionCode)
            parcel.writeString(region)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Region> {
                // Reads regionCode, then region, the same order writeToParcel uses.
                override fun createFromParcel(parcel: Parcel): Region {
                    return Region(
                        regionCode = parcel.readString(),
                        region = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Region?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
