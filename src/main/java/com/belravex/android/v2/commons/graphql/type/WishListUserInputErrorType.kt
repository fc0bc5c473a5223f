/*
 * Maps wire strings to enum constants; the EnumType and knownValues list only the two schema
 * values, while UNKNOWN__ absorbs anything else.
 */
package com.belravex.android.v2.commons.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class WishListUserInputErrorType(
  val rawValue: String
) {
  PRODUCT_NOT_FOUND("PRODUCT_NOT_FOUND"),
  UNDEFINED("UNDEFINED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("WishListUserInputErrorType", listOf("PRODUCT_NOT_FOUND", "UNDEFINED"))

    /**
     * Linear scan over values(): "UNDEFINED" returns UNDEFINED, while "FOO" falls through to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): WishListUserInputErrorType {
      for (`value` in values()) {
        if (`value`.rawValue == rawValue) return `value`
      }
      return UNKNOWN__
    }

    fun knownValues(): Array<WishListUserInputErrorType> {
      return arrayOf(
        PRODUCT_NOT_FOUND,
        UNDEFINED
      )
    }
  }
}
