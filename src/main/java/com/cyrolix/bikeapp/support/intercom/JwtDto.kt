/*
 * Holds a single JWT string that kotlinx.serialization can encode and decode.
 */
package com.cyrolix.bikeapp.support.intercom

import kotlinx.serialization.Serializable

@Serializable
data class JwtDto(
    val jwt: String,
)
