package com.cyrolix.bikeapp.ui.ride.ambient.model

/** How many stat cells a layout shows (the settings screen offers one stat selector per slot). */
val AmbientRideLayoutType.statSlotCount: Int
    get() = when (this) {
        AmbientRideLayoutType.ZERO_STATS -> 0
        AmbientRideLayoutType.SINGLE_LARGE -> 1
        AmbientRideLayoutType.TWO_HORIZONTAL, AmbientRideLayoutType.TWO_VERTICAL -> 2
        AmbientRideLayoutType.ONE_PLUS_TWO -> 3
        AmbientRideLayoutType.TWO_BY_TWO -> 4
    }
