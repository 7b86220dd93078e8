/*
 * Serializable notification payload with id, title, body and uri.
 */
package com.cyrolix.bikeapp.api.backend.message

import com.cyrolix.bikeapp.core.data.NetworkModel
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input missing any key still deserializes.
 */
@NetworkModel
@Serializable
data class DataNotification(
    val id: String? = null,
    val title: String? = null,
    val body: String? = null,
    val uri: String? = null
)
