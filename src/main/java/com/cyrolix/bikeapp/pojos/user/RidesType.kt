package com.cyrolix.bikeapp.pojos.user

/** What most of the user's rides are for. Kept by name. */
enum class RidesType { COMMUTE, LEISURE, BOTH }
