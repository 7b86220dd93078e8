package com.cyrolix.bikeapp.pojos.user

/** The gender given on the profile; UNKNOWN while not given. Kept by name. */
enum class Gender { UNKNOWN, FEMALE, MALE }
