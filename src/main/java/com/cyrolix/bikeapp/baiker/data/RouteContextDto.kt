/*
 * Serializable pair of title and conciseOverview strings, both required because neither has a
 * default.
 */
package com.cyrolix.bikeapp.baiker.data

import kotlinx.serialization.Serializable

@Serializable
data class RouteContextDto(
    val title: String,
    val conciseOverview: String
)
