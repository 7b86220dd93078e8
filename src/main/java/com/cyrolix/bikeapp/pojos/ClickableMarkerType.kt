package com.cyrolix.bikeapp.pojos

/** What a tapped map marker stands for: a bike-sharing station, a map-layer object or a saved place. */
enum class ClickableMarkerType { BS, MAP_LAYER, SAVED_PLACE }
