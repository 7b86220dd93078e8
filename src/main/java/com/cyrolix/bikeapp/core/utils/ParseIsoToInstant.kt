package com.cyrolix.bikeapp.core.utils

import kotlin.time.Instant

/** Reads an ISO-8601 timestamp as sent by the backend (e.g. a vehicle's updatedAt). */
fun String.parseIsoToInstant(): Instant = Instant.parse(this)
