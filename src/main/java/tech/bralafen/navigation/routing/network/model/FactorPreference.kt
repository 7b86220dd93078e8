/*
 * Pairs one enum setting with an optional weight, which defaults to null.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

@Serializable
data class FactorPreference<T : Enum<T>>(
    val preference: T,
    val weight: Float? = null,
)
