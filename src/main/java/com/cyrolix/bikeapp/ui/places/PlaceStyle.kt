/*
 * Maps a place's type number to a borderless drawable for list rows. Types 1, 2, 3, -1 and 0 get
 * their own icons, and every other type gets the pin.
 */
package com.cyrolix.bikeapp.ui.places

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.persistence.model.Place

object PlaceStyle {

    @JvmStatic
    fun getBorderlessIcon(place: Place): Int {
        return when (place.placeType) {
            1 -> R.drawable.ic_home_24dp
            2 -> R.drawable.ic_work_24dp
            3 -> R.drawable.ic_school_24dp
            -1 -> R.drawable.clock_28
            0 -> R.drawable.ic_star_24dp
            else -> R.drawable.ic_pin_24dp
        }
    }
}
