/*
 * Serializable feature entry keyed by id; value and activatedAt are optional and default to null
 * when absent from the data.
 */
package com.cyrolix.bikeapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FreePlusFeature(

    val id: String,
    val value: String? = null,
    val activatedAt: String? = null,
)
