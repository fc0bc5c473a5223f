/*
 * Exposes the schema descriptor for the WishlistItemInterface interface type, built once with only
 * its name.
 */
package com.belravex.android.v2.commons.graphql.type

import com.apollographql.apollo3.api.InterfaceType

class WishlistItemInterface {
  companion object {
    val type: InterfaceType = InterfaceType.Builder(
      name = "WishlistItemInterface"
    ).build()
  }
}
