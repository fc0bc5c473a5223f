/*
 * Exposes the MediaGalleryInterface GraphQL interface as one shared Apollo InterfaceType.
 */
package com.belravex.android.v2.commons.graphql.type

import com.apollographql.apollo3.api.InterfaceType

class MediaGalleryInterface {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("MediaGalleryInterface").build()
  }
}
