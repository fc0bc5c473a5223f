/*
 * Maps the raw strings of a GraphQL enum to Kotlin constants, keeping UNKNOWN__ as the fallback
 * for any value that none of the four known constants match.
 */
package com.belravex.android.v2.commons.graphql.type

import com.apollographql.apollo3.api.EnumType

// A type representing all allowable values
enum class WishlistCartUserInputErrorType(val rawValue: String) {
  PRODUCT_NOT_FOUND("PRODUCT_NOT_FOUND"),
  NOT_SALABLE("NOT_SALABLE"),
  INSUFFICIENT_STOCK("INSUFFICIENT_STOCK"),
  UNDEFINED("UNDEFINED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "WishlistCartUserInputErrorType",
      values = listOf("PRODUCT_NOT_FOUND", "NOT_SALABLE", "INSUFFICIENT_STOCK", "UNDEFINED")
    )

    fun knownValues(): Array<WishlistCartUserInputErrorType> = arrayOf(PRODUCT_NOT_FOUND, NOT_SALABLE, INSUFFICIENT_STOCK, UNDEFINED)

    /**
     * Searches every entry, UNKNOWN__ included, and returns UNKNOWN__ when nothing matches.
     */
    fun safeValueOf(rawValue: String): WishlistCartUserInputErrorType = values().firstOrNull {
    it.rawValue == rawValue} ?: UNKNOWN__
  }
}
