/*
 * Serializable config record: an id with an optional value and activatedAt string.
 */
package com.cyrolix.bikeapp.cyclenow

import kotlinx.serialization.Serializable

@Serializable
data class PersistentConfigEntry(
    val id: String,
    val value: String? = null,
    val activatedAt: String? = null,
)
