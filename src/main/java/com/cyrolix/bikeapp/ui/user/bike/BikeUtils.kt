/*
 * Maps each ModeOfTransport to the string and the _32 drawable shown for it, one exhaustive `when`
 * per lookup. Both functions are stateless lookups, and the name and the icon are chosen
 * independently, so a new mode has to be added to both. UNKNOWN is the one mode treated
 * differently: its name comes from the caller, while its icon is always unknown_bike_32.
 */
package com.cyrolix.bikeapp.ui.user.bike

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport

/**
 * Name and icon of each mode of transport. Missing from the first commit; its two functions stand
 * in the first commit's coil3/util/IntPair.kt (a library-package file that stays out), from where
 * they are joined here. Callers pass the name shown for UNKNOWN; without one it is "any bike".
 */
object BikeUtils {
    // UNKNOWN returns the caller's default. Every other mode has a fixed string, and a new
    // mode will not compile until it is added here.
    @StringRes
    fun getModeOfTransportName(mode: ModeOfTransport, @StringRes default: Int = R.string.any_bike): Int {
        // This is an expression `when` over the enum with no else branch, so every entry must
        // appear exactly once for it to return a value.
        return when (mode) {
            ModeOfTransport.ROAD_BIKE -> R.string.road_bike
            ModeOfTransport.CITY_BIKE -> R.string.city_bike
            ModeOfTransport.MOUNTAIN_BIKE -> R.string.mountain_bike
            ModeOfTransport.HYBRID_BIKE -> R.string.hybrid_bike
            ModeOfTransport.FOLDING_BIKE -> R.string.folding_bike
            ModeOfTransport.CARGO_BIKE -> R.string.cargo_bike
            ModeOfTransport.FIXIE_BIKE -> R.string.fixie_bike
            ModeOfTransport.OTHER -> R.string.other_bike
            ModeOfTransport.GRAVEL_BIKE -> R.string.gravel_bike
            ModeOfTransport.RECUMBENT_BIKE -> R.string.recumbent_bike
            // For example, getModeOfTransportName(UNKNOWN) gives R.string.any_bike, while a caller
            // passing its own id gets that id back unchanged. The default therefore changes the
            // name of UNKNOWN only.
            ModeOfTransport.UNKNOWN -> default
            ModeOfTransport.ELECTRIC_CITY_BIKE -> R.string.e_city_bike
            ModeOfTransport.ELECTRIC_ROAD_BIKE -> R.string.e_road_bike
            // ELECTRIC_BIKE uses the e_mountain_bike name, and getModeOfTransportIcon gives it
            // e_mountain_bike_32, so its name and icon match.
            ModeOfTransport.ELECTRIC_BIKE -> R.string.e_mountain_bike
            ModeOfTransport.ELECTRIC_FOLDING_BIKE -> R.string.e_folding_bike
            ModeOfTransport.ELECTRIC_CARGO_BIKE -> R.string.e_cargo_bike
            ModeOfTransport.ELECTRIC_FIXIE_BIKE -> R.string.e_fixie_bike
            ModeOfTransport.ELECTRIC_HYBRID_BIKE -> R.string.e_hybrid_bike
            ModeOfTransport.ELECTRIC_GRAVEL_BIKE -> R.string.e_gravel_bike
            ModeOfTransport.ELECTRIC_RECUMBENT_BIKE -> R.string.e_recumbent_bike
            ModeOfTransport.SCOOTER -> R.string.scooter
            ModeOfTransport.BIG_WHEEL_SCOOTER -> R.string.big_wheel_scooter
            ModeOfTransport.ELECTRIC_SCOOTER -> R.string.e_scooter
            ModeOfTransport.WALK -> R.string.walk_mode
            ModeOfTransport.RUN -> R.string.run_mode
        }
    }

    /**
     * The icon lookup takes no default: every mode, UNKNOWN included, has a fixed drawable. Like
     * the name lookup it has no else branch, so a new mode also fails to compile here until it
     * gets an icon.
     */
    @DrawableRes
    fun getModeOfTransportIcon(mode: ModeOfTransport): Int {
        return when (mode) {
            ModeOfTransport.ROAD_BIKE -> R.drawable.road_bike_32
            ModeOfTransport.CITY_BIKE -> R.drawable.city_bike_32
            ModeOfTransport.MOUNTAIN_BIKE -> R.drawable.mountain_bike_32
            ModeOfTransport.HYBRID_BIKE -> R.drawable.hybrid_bike_32
            ModeOfTransport.FOLDING_BIKE -> R.drawable.folding_bike_32
            ModeOfTransport.CARGO_BIKE -> R.drawable.cargo_bike_32
            ModeOfTransport.FIXIE_BIKE -> R.drawable.fixie_bike_32
            ModeOfTransport.OTHER -> R.drawable.other_bike_32
            ModeOfTransport.GRAVEL_BIKE -> R.drawable.gravel_bike_32
            ModeOfTransport.RECUMBENT_BIKE -> R.drawable.recumbent_bike_32
            // UNKNOWN keeps this icon even when the caller of getModeOfTransportName gave it a
            // custom name.
            ModeOfTransport.UNKNOWN -> R.drawable.unknown_bike_32
            ModeOfTransport.ELECTRIC_CITY_BIKE -> R.drawable.e_city_bike_32
            ModeOfTransport.ELECTRIC_ROAD_BIKE -> R.drawable.e_road_bike_32
            ModeOfTransport.ELECTRIC_BIKE -> R.drawable.e_mountain_bike_32
            ModeOfTransport.ELECTRIC_FOLDING_BIKE -> R.drawable.e_folding_bike_32
            ModeOfTransport.ELECTRIC_CARGO_BIKE -> R.drawable.e_cargo_bike_32
            ModeOfTransport.ELECTRIC_FIXIE_BIKE -> R.drawable.e_fixie_bike_32
            ModeOfTransport.ELECTRIC_HYBRID_BIKE -> R.drawable.e_hybrid_bike_32
            ModeOfTransport.ELECTRIC_GRAVEL_BIKE -> R.drawable.e_gravel_bike_32
            ModeOfTransport.ELECTRIC_RECUMBENT_BIKE -> R.drawable.e_recumbent_bike_32
            ModeOfTransport.SCOOTER -> R.drawable.scooter_32
            ModeOfTransport.BIG_WHEEL_SCOOTER -> R.drawable.big_wheel_scooter_32
            ModeOfTransport.ELECTRIC_SCOOTER -> R.drawable.e_scooter_32
            ModeOfTransport.WALK -> R.drawable.walk_32
            ModeOfTransport.RUN -> R.drawable.run_32
        }
    }
}
