package com.cyrolix.bikeapp.pojos.user

/** How often the user cycles, as asked on the profile; UNKNOWN while not answered. Kept by name. */
enum class CyclingLevel { UNKNOWN, NEVER, SOMETIMES, OFTEN }
