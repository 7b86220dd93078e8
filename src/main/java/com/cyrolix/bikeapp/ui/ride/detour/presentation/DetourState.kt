/*
 * Models three detour states: filling input with an optional error, in progress, or found with a
 * response id.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation

sealed interface DetourState {
    data class Filling(val input: AvoidSegmentInput, val error: Int?) : DetourState
    data class Progress(val input: AvoidSegmentInput?) : DetourState
    data class Found(val responseId: String) : DetourState
}
