package tech.bralafen.navigation.ui.mapadapter

import tech.bralafen.navigation.base.LatLonLocation

/** A marker on the navigation map: its id and where it stands. */
data class MarkerSpec(val id: String, val location: LatLonLocation)
