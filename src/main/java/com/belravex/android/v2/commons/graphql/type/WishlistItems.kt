/*
 * Exposes the schema descriptor for the WishlistItems object type, built once with only its name.
 */
package com.belravex.android.v2.commons.graphql.type

import com.apollographql.apollo3.api.ObjectType

class WishlistItems {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "WishlistItems"
    ).build()
  }
}
