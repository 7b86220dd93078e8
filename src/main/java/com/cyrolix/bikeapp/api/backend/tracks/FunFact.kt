/*
 * Serializable network payload with optional fact text and image URL, each defaulting to null when
 * absent.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import com.cyrolix.bikeapp.core.data.NetworkModel
import kotlinx.serialization.Serializable

@NetworkModel
@Serializable
data class FunFact(val fact: String? = null, val imageUrl: String? = null)
