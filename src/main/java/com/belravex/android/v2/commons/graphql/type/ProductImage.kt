/*
 * Declares the ProductImage object type, listing MediaGalleryInterface.type as an interface it
 * implements.
 */
package com.belravex.android.v2.commons.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ProductImage {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProductImage")
        .interfaces(listOf(MediaGalleryInterface.type)).build()
  }
}
