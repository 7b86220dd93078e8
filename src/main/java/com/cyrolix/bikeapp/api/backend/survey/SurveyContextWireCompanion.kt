/*
 * Builds the polymorphic serializer for SurveyContextWire by hand. It pairs each context class
 * with its generated serializer, so an encoded context carries its serial name as a type tag and
 * decodes back to the matching class.
 */
package com.cyrolix.bikeapp.api.backend.survey

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

object SurveyContextWireCompanion {
  /**
   * Classes and serializers are paired by position, so a new subtype must appear in both arrays at
   * the same index.
   */
  @OptIn(InternalSerializationApi::class)
  fun serializer(): KSerializer<SurveyContextWire> =
    SealedClassSerializer<SurveyContextWire>(
      "com.cyrolix.bikeapp.api.backend.survey.SurveyContextWire",
      SurveyContextWire::class,
      arrayOf(
        BaikerSurveyContext::class,
        MapSurveyContext::class,
        PostTripSurveyContext::class,
        RidePauseSurveyContext::class,
        RouteChoiceSurveyContext::class,
        RouteEditSurveyContext::class,
      ),
      arrayOf(
        BaikerSurveyContext.serializer(),
        MapSurveyContext.serializer(),
        PostTripSurveyContext.serializer(),
        RidePauseSurveyContext.serializer(),
        RouteChoiceSurveyContext.serializer(),
        RouteEditSurveyContext.serializer(),
      ),
    )
}
