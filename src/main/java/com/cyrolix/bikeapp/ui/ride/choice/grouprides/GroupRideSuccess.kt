/*
 * Defines the loaded group ride states as three classes under the sealed GroupRideSuccess. All
 * three share a list of user locations, which the overview content reads in every case. Joined and
 * Joining carry the same fields, a ride id and a tracking flag, and Preview adds the route plans
 * to choose from and the selected plan. Each class writes equals, hashCode and toString by hand
 * over all of its fields, so two separately built states with equal values compare equal.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import com.cyrolix.bikeapp.data.repository.UserLocation
import kotlinx.collections.immutable.ImmutableList

/**
 * Extends GroupRideOverviewState, so any of these classes can be the overview state that the
 * content composable branches on.
 */
sealed interface GroupRideSuccess : GroupRideOverviewState {
    val locations: ImmutableList<UserLocation>

    class Joined(
        val groupRideId: String,
        override val locations: ImmutableList<UserLocation>,
        val trackingInProgress: Boolean,
    ) : GroupRideSuccess {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The check is on the exact class, so a Joined and a Joining with the same id,
            // locations and flag are never equal. This makes a move from joining to joined count
            // as a state change.
            if (other !is Joined) return false

            if (groupRideId != other.groupRideId) return false
            if (locations != other.locations) return false
            if (trackingInProgress != other.trackingInProgress) return false

            return true
        }

        override fun hashCode(): Int {
            // Starts from the id's hash and folds in each further field as 31 * result + that
            // field's hash. trackingInProgress adds 1231 for true or 1237 for false, so two states
            // that differ only in that flag have hashes 6 apart.
            var result = groupRideId.hashCode()
            result = 31 * result + locations.hashCode()
            result = 31 * result + trackingInProgress.hashCode()
            return result
        }

        override fun toString(): String {
            return "Joined(groupRideId=$groupRideId, locations=$locations, trackingInProgress=$trackingInProgress)"
        }
    }

    class Joining(
        val groupRideId: String,
        override val locations: ImmutableList<UserLocation>,
        val trackingInProgress: Boolean,
    ) : GroupRideSuccess {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Joining) return false

            if (groupRideId != other.groupRideId) return false
            if (locations != other.locations) return false
            if (trackingInProgress != other.trackingInProgress) return false

            return true
        }

        override fun hashCode(): Int {
            var result = groupRideId.hashCode()
            result = 31 * result + locations.hashCode()
            result = 31 * result + trackingInProgress.hashCode()
            return result
        }

        override fun toString(): String {
            return "Joining(groupRideId=$groupRideId, locations=$locations, trackingInProgress=$trackingInProgress)"
        }
    }

    class Preview(
        val groupRideId: String,
        override val locations: ImmutableList<UserLocation>,
        val trackingInProgress: Boolean,
        val availableRoutePlans: ImmutableList<AvailableRoutePlan>,
        val selectedRoutePlan: AvailableRoutePlan,
    ) : GroupRideSuccess {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Preview) return false

            if (groupRideId != other.groupRideId) return false
            if (locations != other.locations) return false
            if (trackingInProgress != other.trackingInProgress) return false
            // Route plans are compared as lists, so the same plans in a different order make two
            // states unequal.
            if (availableRoutePlans != other.availableRoutePlans) return false
            if (selectedRoutePlan != other.selectedRoutePlan) return false

            return true
        }

        override fun hashCode(): Int {
            var result = groupRideId.hashCode()
            result = 31 * result + locations.hashCode()
            result = 31 * result + trackingInProgress.hashCode()
            result = 31 * result + availableRoutePlans.hashCode()
            result = 31 * result + selectedRoutePlan.hashCode()
            return result
        }

        override fun toString(): String {
            return "Preview(groupRideId=$groupRideId, locations=$locations, trackingInProgress=$trackingInProgress, availableRoutePlans=$availableRoutePlans, selectedRoutePlan=$selectedRoutePlan)"
        }
    }
}
