/*
 * Enumerates the kinds of slide the intro flow can present.
 */
package com.cyrolix.bikeapp.ui.intro

enum class Slide {
    INVITED,
    WELCOME,
    COMMUNITY,
    ROUTES,
    GAMES,
    LOGIN,
    PROFILE,
    VEHICLE,
    LOCATION,
    SUPPORT,
}
