package com.cyrolix.bikeapp.ui.intro

import com.cyrolix.bikeapp.data.repository.RoutingProfiles
import tech.bralafen.navigation.routing.RoutingFactorProfile

/**
 * Saving the profile does not set the RevenueCat attribute, so callers needing both must call
 * both.
 */
class SelectRoutingProfile(private val profile: RoutingFactorProfile) {

  /** Stores a RevenueCat attribute describing the chosen routing profile. */
  suspend fun setProfileAttribute(model: IntroViewModel) {
    // The attribute stores the profile's intro analytics value, not the profile itself.
    val introProfile = IntroStyle.toIntroAnalytics(profile)
    model.revenueCatService.setAttribute(
        "appintro_routing_profile",
        introProfile.propertyValue,
    )
  }

  /** Persists the chosen profile as the routing profile settings. */
  suspend fun saveRoutingProfile(model: IntroViewModel) {
        model.routeModifiersDataStore.setRoutingProfileSettings(
      RoutingProfiles.getOrDefault(profile),
    )
  }
}
