/*
 * One centering request for a stage; key keeps otherwise equal requests distinct.
 */
package com.cyrolix.bikeapp.ui.intro

import tech.bralafen.navigation.base.SimpleLocation

data class FirstRideLocationCenterRequest(
    val targetStage: AppIntroFirstRideInputStage,
    val location: SimpleLocation,
    val key: Int,
)
