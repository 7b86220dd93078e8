/*
 * Turns the app's routing choices and GPS fixes into the routing service's request types. Each
 * setting enum is looked up on its wire enum by constant name, and a timed location is copied
 * field by field into a TrackLocation, with its time converted to an Instant. The file-wide opt-in
 * is needed because kotlin.time.Instant is experimental.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package tech.bralafen.navigation.routing.network

import kotlin.time.Instant
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.routing.BikeType
import tech.bralafen.navigation.routing.CounterDirectionFactorSetting
import tech.bralafen.navigation.routing.HillinessFactorSetting
import tech.bralafen.navigation.routing.PavementFactorSetting
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.SceneryFactorSetting
import tech.bralafen.navigation.routing.StairsFactorSetting
import tech.bralafen.navigation.routing.SurfaceFactorSetting
import tech.bralafen.navigation.routing.TrackFactorSetting
import tech.bralafen.navigation.routing.TrafficFactorSetting
import tech.bralafen.navigation.routing.network.model.BikeTypeWire
import tech.bralafen.navigation.routing.network.model.CounterDirectionFactorSettingDto
import tech.bralafen.navigation.routing.network.model.HillinessFactorSettingDto
import tech.bralafen.navigation.routing.network.model.PavementFactorSettingDto
import tech.bralafen.navigation.routing.network.model.ProfileWire
import tech.bralafen.navigation.routing.network.model.SceneryFactorSettingDto
import tech.bralafen.navigation.routing.network.model.StairsFactorSettingDto
import tech.bralafen.navigation.routing.network.model.SurfaceFactorSettingDto
import tech.bralafen.navigation.routing.network.model.TrackFactorSettingDto
import tech.bralafen.navigation.routing.network.model.TrackLocation
import tech.bralafen.navigation.routing.network.model.TrafficFactorSettingDto

// Request-side conversions of the app's routing settings to their wire forms: each wire enum
// carries the same constant names as the app enum (PlanMapper maps them back one to one).
internal fun RoutingFactorProfile.toDto() = ProfileWire.valueOf(name)
/**
 * Enum valueOf throws IllegalArgumentException when the name is absent. A value present in
 * BikeType but missing from BikeTypeWire therefore fails here instead of mapping to UNKNOWN. For
 * example, a constant named CITY_BIKE becomes BikeTypeWire.CITY_BIKE.
 */
internal fun BikeType.toWire() = BikeTypeWire.valueOf(name)
internal fun TrafficFactorSetting.toDto() = TrafficFactorSettingDto.valueOf(name)
internal fun SurfaceFactorSetting.toDto() = SurfaceFactorSettingDto.valueOf(name)
internal fun HillinessFactorSetting.toDto() = HillinessFactorSettingDto.valueOf(name)
internal fun SceneryFactorSetting.toDto() = SceneryFactorSettingDto.valueOf(name)
internal fun TrackFactorSetting.toDto() = TrackFactorSettingDto.valueOf(name)
internal fun StairsFactorSetting.toDto() = StairsFactorSettingDto.valueOf(name)
internal fun PavementFactorSetting.toDto() = PavementFactorSettingDto.valueOf(name)
/**
 * This uses the same by-name lookup as the lines above, so renaming a constant in only one of the
 * two enums makes this conversion throw when a request is built.
 */
internal fun CounterDirectionFactorSetting.toDto() = CounterDirectionFactorSettingDto.valueOf(name)

/** A GPS fix as the planner reads it; the fix time is in epoch milliseconds. */
internal fun TimedLocation.toTrackLocation() = TrackLocation(
    lat = lat,
    lon = lon,
    elevation = elevation,
    timestamp = Instant.fromEpochMilliseconds(time),
    speed = speed,
    bearing = bearing,
    accuracy = accuracy,
)
