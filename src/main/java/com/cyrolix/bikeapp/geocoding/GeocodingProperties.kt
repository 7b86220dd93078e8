/*
 * Holds the properties of a geocoding result as decoded by kotlinx.serialization; every field is
 * nullable and defaults to null, so keys missing from the input decode without error.
 */
package com.cyrolix.bikeapp.geocoding

import com.cyrolix.bikeapp.core.data.NetworkModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps keys such as "country_a" onto camelCase properties; the other fields use their
 * own names as keys.
 */
@Serializable
@NetworkModel
data class GeocodingProperties(
  val name: String? = null,
  @SerialName("housenumber") val houseNumber: String? = null,
  val street: String? = null,
  @SerialName("postalcode") val postalCode: String? = null,
  val confidence: Double? = null,
  val country: String? = null,
  @SerialName("country_a") val countryCode: String? = null,
  val region: String? = null,
  val locality: String? = null,
  val neighbourhood: String? = null,
  val label: String? = null,
  @SerialName("uc_label") val ucLabel: String? = null,
  @SerialName("uc_region") val ucRegion: String? = null,
  @SerialName("uc_label_first_row") val ucLabelFirstRow: String? = null,
  @SerialName("uc_label_second_row") val ucLabelSecondRow: String? = null
) {
  /**
   * The companion is empty, but extension functions can still be attached to it.
   */
  companion object
}
