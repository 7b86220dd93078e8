/*
 * Builds routing settings and plan specifications adjusted to the preferences held in the
 * route-modifier store. Both methods take one snapshot of the store's flows with first, so they
 * suspend until those flows emit. The routing settings drop the transport mode for shared bikes
 * and force a pavement preference for walking. The plan method then stamps those settings, the
 * bike choice and public-transport combining onto a rebuilt copy of the given plan.
 */
package com.cyrolix.bikeapp.ui.places

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.pojos.OwnOrSharedBike
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
import com.cyrolix.bikeapp.routing.domain.toSimpleCopy
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import tech.bralafen.navigation.routing.PavementFactorSetting

class PlanPersonalizer(
    private val plusRepository: PlusRepository,
    private val routeModifiersDataStore: RouteModifiersDataStore,
) {
    suspend fun personalRoutingProfileSettings(): RoutingProfileSettings {
        // The combine waits until both the settings flow and the unlocked-features flow have
        // emitted, but only the settings are kept.
        val profileSettings =
            combine(
                routeModifiersDataStore.getRoutingProfileSettings(),
                plusRepository.unlockedFeatures,
                ::Pair,
            )
                .map { it.first }
                .first()
        val bikeType = routeModifiersDataStore.ownOrSharedBike.first()
        // Walking is judged from the stored mode, so it still forces pavements even when a shared
        // bike clears the mode below.
        val walk = profileSettings.modeOfTransport.isWalk()
        val modeOfTransport =
            when (bikeType) {
                OwnOrSharedBike.BIKE -> profileSettings.modeOfTransport
                OwnOrSharedBike.SHARED_BIKE -> ModeOfTransport.UNKNOWN
            }
        // The store keeps factor settings as such, so stairs stay as set; walking always prefers
        // pavements.
        val stairs = profileSettings.stairs
        val pavement = if (walk) PavementFactorSetting.PREFER else profileSettings.pavement
        return profileSettings.toSimpleCopy(
            modeOfTransport = modeOfTransport,
            stairs = stairs,
            pavement = pavement,
        )
    }

    suspend fun personalize(planSpecification: PlanSpecification): PlanSpecification {
        val ownOrSharedBike = routeModifiersDataStore.ownOrSharedBike.first()
        val planSpecificationBuilder = planSpecification.newBuilder()
        planSpecificationBuilder.setRoutingProfileSettings(personalRoutingProfileSettings())
        planSpecificationBuilder.ownOrSharedBike = ownOrSharedBike
        when (ownOrSharedBike) {
            // Only an own bike clears the sharing providers; for a shared bike the incoming plan's
            // providers stay.
            OwnOrSharedBike.BIKE -> planSpecificationBuilder.bikeSharingProvidersIds = null
            OwnOrSharedBike.SHARED_BIKE -> {}
        }
        // Set for every plan, whatever the incoming plan held.
        planSpecificationBuilder.combineWithPT = true
        return planSpecificationBuilder.build()
    }
}
