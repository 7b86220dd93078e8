/*
 * Holds a decoded response body whose features key carries a list of FreePlusFeature entries.
 */
package com.cyrolix.bikeapp.data.remote.response

import com.cyrolix.bikeapp.data.model.FreePlusFeature
import kotlinx.serialization.Serializable

@Serializable
data class FreePlusFeatures(
    val features: List<FreePlusFeature>,
)
