/*
 * Detour screen states; Found carries a response id and triggers navigation up.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation

interface DetourState {
  data class Found(val responseId: String) : DetourState
}
