package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

/**
 * Every factor defaults to null, so a caller sets only the factors it cares about.
 */
@Serializable
internal data class FactorPreferencesDto(
    val traffic: FactorPreference<*>? = null,
    val surface: FactorPreference<*>? = null,
    val hilliness: FactorPreference<*>? = null,
    val scenic: FactorPreference<*>? = null,
    val track: FactorPreference<*>? = null,
    val stairs: FactorPreference<*>? = null,
    val pavements: FactorPreference<*>? = null,
    val counterDirection: FactorPreference<*>? = null,
)
