/*
 * Serializable survey context for a route edit, tagged "RouteEditSurveyContext" when encoded
 * polymorphically, carrying response, plan and tool.
 */
package com.cyrolix.bikeapp.api.backend.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("RouteEditSurveyContext")
data class RouteEditSurveyContext(
  val responseId: String,
  val planId: String,
  val tool: RouteChoiceTool,
) : SurveyContextWire
