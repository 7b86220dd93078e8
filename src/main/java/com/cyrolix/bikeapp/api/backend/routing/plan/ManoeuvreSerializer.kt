/*
 * Binds Manoeuvre to EnumKSerializer with a serial name and NONE.
 */
package com.cyrolix.bikeapp.api.backend.routing.plan

import com.cyrolix.bikeapp.core.utils.EnumKSerializer

object ManoeuvreSerializer : EnumKSerializer<Manoeuvre>("ManoeuvreSerializer", Manoeuvre.NONE)
