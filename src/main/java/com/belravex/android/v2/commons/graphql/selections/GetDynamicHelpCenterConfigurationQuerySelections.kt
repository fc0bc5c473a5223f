/*
 * Describes the selection set of the help-center configuration query for Apollo: the root selects
 * a nullable dynamicHelpCenter object and, from it, only a nullable url string.
 */
package com.belravex.android.v2.commons.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.belravex.android.v2.commons.graphql.type.DynamicHelpCenterOutput
import com.belravex.android.v2.commons.graphql.type.GraphQLString

public object GetDynamicHelpCenterConfigurationQuerySelections {
  /**
   * Declared above __root so that it is already initialized when __root is built.
   */
  private val __dynamicHelpCenter: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dynamicHelpCenter",
      type = DynamicHelpCenterOutput.type
    ).selections(__dynamicHelpCenter).build()
  )
}
