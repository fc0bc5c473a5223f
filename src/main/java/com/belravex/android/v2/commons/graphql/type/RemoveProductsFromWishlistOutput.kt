/*
 * Exposes the RemoveProductsFromWishlistOutput GraphQL object type as one shared Apollo ObjectType
 * instance.
 */
package com.belravex.android.v2.commons.graphql.type

import com.apollographql.apollo3.api.ObjectType

class RemoveProductsFromWishlistOutput {
  companion object {
    val type: ObjectType = ObjectType.Builder("RemoveProductsFromWishlistOutput").build()
  }
}
