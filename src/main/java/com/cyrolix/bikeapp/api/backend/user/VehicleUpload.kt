/*
 * Carries vehicle details as a kotlinx-serializable payload; every field is nullable and defaults
 * to null, so any can be left out.
 */
package com.cyrolix.bikeapp.api.backend.user

import kotlinx.serialization.Serializable

@Serializable
data class VehicleUpload(
  val type: String? = null,
  val name: String? = null,
  val brand: String? = null,
  val batteryCapacityInWh: Int? = null,
  val motorPowerInW: Int? = null,
  val motorTorqueInNm: Int? = null,
)
