package com.cyrolix.bikeapp.pojos

/** The kind of a curated trip, from the backend's TripLabelWire; UNKNOWN for any other. Kept by name. */
enum class TripLabel { FAMILY, SPORT, UNKNOWN }
