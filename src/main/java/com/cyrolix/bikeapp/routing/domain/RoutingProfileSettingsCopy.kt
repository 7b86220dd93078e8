package com.cyrolix.bikeapp.routing.domain

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport

import tech.bralafen.navigation.routing.CounterDirectionFactorSetting
import tech.bralafen.navigation.routing.HillinessFactorSetting
import tech.bralafen.navigation.routing.PavementFactorSetting
import tech.bralafen.navigation.routing.SceneryFactorSetting
import tech.bralafen.navigation.routing.StairsFactorSetting
import tech.bralafen.navigation.routing.SurfaceFactorSetting
import tech.bralafen.navigation.routing.TrackFactorSetting
import tech.bralafen.navigation.routing.TrafficFactorSetting

/** A plain (parcelable) copy of these settings, with any factor replaced where one is passed. */
fun RoutingProfileSettings.toSimpleCopy(
    traffic: TrafficFactorSetting = this.traffic,
    surface: SurfaceFactorSetting = this.surface,
    hilliness: HillinessFactorSetting = this.hilliness,
    scenery: SceneryFactorSetting = this.scenery,
    track: TrackFactorSetting = this.track,
    stairs: StairsFactorSetting = this.stairs,
    pavement: PavementFactorSetting = this.pavement,
    counterDirection: CounterDirectionFactorSetting = this.counterDirection,
    modeOfTransport: ModeOfTransport = this.modeOfTransport,
): SimpleRoutingProfileSettings =
    SimpleRoutingProfileSettings(id, modeOfTransport, traffic, surface, hilliness, scenery, track, stairs, pavement, counterDirection)
