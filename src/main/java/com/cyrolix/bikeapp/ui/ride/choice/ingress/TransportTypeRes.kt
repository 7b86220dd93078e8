/*
 * Maps each transport type of a route plan leg to the drawable and string it is listed with. Both
 * properties branch the same way: bike and unknown share the bike entries, and public transport
 * branches again on its vehicle type.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import com.cyrolix.bikeapp.R
import tech.bralafen.navigation.base.routing.BikeTransportType
import tech.bralafen.navigation.base.routing.BsTransportType
import tech.bralafen.navigation.base.routing.PtTransportType
import tech.bralafen.navigation.base.routing.PtTransportType.PtType
import tech.bralafen.navigation.base.routing.TransportType
import tech.bralafen.navigation.base.routing.UnknownTransportType
import tech.bralafen.navigation.base.routing.WalkTransportType

/** The icon a route plan leg of this transport type is listed with. */
val TransportType.iconRes: Int
    get() = when (this) {
        // An unknown type falls back to the bike icon, so every type gets an icon.
        BikeTransportType, UnknownTransportType -> R.drawable.bike_24
        WalkTransportType -> R.drawable.walk_24
        is BsTransportType -> R.drawable.shared_bike_24
        is PtTransportType -> when (ptType) {
            // BUS and OTHER share the bus icon, but nameRes below gives OTHER its own string.
            PtType.BUS, PtType.OTHER -> R.drawable.bus_24
            PtType.TRAM -> R.drawable.tram_24
            PtType.TRAIN -> R.drawable.train_24
            PtType.SUBWAY -> R.drawable.underground_24
            PtType.FERRY -> R.drawable.ferry_24
        }
    }

/** The name a route plan leg of this transport type is listed with. */
val TransportType.nameRes: Int
    get() = when (this) {
        // Unknown falls back to the bike name, matching the icon above.
        BikeTransportType, UnknownTransportType -> R.string.bike
        WalkTransportType -> R.string.walk_mode
        is BsTransportType -> R.string.bike_sharing
        is PtTransportType -> when (ptType) {
            PtType.BUS -> R.string.pt_mode_bus
            PtType.TRAM -> R.string.pt_mode_tram
            PtType.TRAIN -> R.string.pt_mode_train
            PtType.SUBWAY -> R.string.pt_mode_underground
            PtType.FERRY -> R.string.pt_mode_ferry
            PtType.OTHER -> R.string.pt_mode_other
        }
    }
