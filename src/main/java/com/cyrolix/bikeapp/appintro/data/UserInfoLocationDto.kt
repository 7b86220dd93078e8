/*
 * Serializable user location payload, where an absent lastPosition field decodes as null.
 */
package com.cyrolix.bikeapp.appintro.data

import kotlinx.serialization.Serializable

@Serializable
data class UserInfoLocationDto(
    val lastPosition: LastPositionDto? = null
)
