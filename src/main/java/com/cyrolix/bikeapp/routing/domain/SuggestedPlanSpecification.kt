/*
 * Bundles a nullable desired length, a round-trip flag and profile settings for suggested plans.
 */
package com.cyrolix.bikeapp.routing.domain

data class SuggestedPlanSpecification(
  val desiredLengthMeters: Int?,
  val isRoundTrip: Boolean,
  val factorSettings: SuggestedRoutingProfileSettings,
)
