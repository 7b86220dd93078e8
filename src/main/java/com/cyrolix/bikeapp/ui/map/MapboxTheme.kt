package com.cyrolix.bikeapp.ui.map

import com.cyrolix.bikeapp.R

/**
 * Mapbox styles we currently support
 */
class MapboxTheme(
    /**
     * String resource holding the map style: a string resource ID, not the style text itself.
     */
    @JvmField val style: Int,
) {
    /** The themes a user can pick; stored by name. */
    enum class ID { LIGHT, DARK, ADVANCED }

    /**
     * Companion holding the ID-to-theme lookup.
     */
    companion object {
        @JvmField val DARK = MapboxTheme(R.string.mapboxDarkStyle)
        @JvmField val LIGHT = MapboxTheme(R.string.mapboxLightStyle)
        @JvmField val ADVANCED = MapboxTheme(R.string.mapboxAdvancedStyle)

        /**
         * Get the MapboxTheme for corresponding ID
         *
         * @param id the ID of the theme
         * @return the corresponding theme for the given ID
         */
        @JvmStatic
        fun get(id: ID): MapboxTheme = when (id) {
            ID.DARK -> DARK
            ID.ADVANCED -> ADVANCED
            // Any ID that is not DARK or ADVANCED maps to LIGHT, so new IDs silently get the light
            // style.
            else -> LIGHT
        }
    }
}
