package tech.bralafen.navigation.core.components

import tech.bralafen.navigation.base.navigation.MarkerEvent

/**
 * Replaces the bearing of a marker event, if there is one.
 */
internal class UserLocationManagerMarkerLocationClosure : suspend (MarkerEvent?, Double) -> MarkerEvent? {
  override suspend operator fun invoke(markerEvent: MarkerEvent?, bearing: Double): MarkerEvent? {
    // Null in gives null out; otherwise a copy with only the bearing changed.
    return markerEvent?.copy(bearing = bearing)
  }
}
