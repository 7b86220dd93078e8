/*
 * Groups the route factor preferences into one serializable object, each factor holding its own
 * enum-typed setting and optional weight.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

/**
 * Every factor is nullable and defaults to null, so a caller can set only the factors it needs.
 */
@Serializable
internal data class FactorPreferencesDto(
    val traffic: FactorPreference<TrafficFactorSettingDto>? = null,
    val surface: FactorPreference<SurfaceFactorSettingDto>? = null,
    val hilliness: FactorPreference<HillinessFactorSettingDto>? = null,
    val scenic: FactorPreference<SceneryFactorSettingDto>? = null,
    val track: FactorPreference<TrackFactorSettingDto>? = null,
    val stairs: FactorPreference<StairsFactorSettingDto>? = null,
    val pavements: FactorPreference<PavementFactorSettingDto>? = null,
    val counterDirection: FactorPreference<CounterDirectionFactorSettingDto>? = null,
)
