/*
 * Provides the WarningType serializer, built on EnumKSerializer with WarningType.UNKNOWN given as
 * its default value.
 */
package com.cyrolix.bikeapp.api.backend.routing.plan

import com.cyrolix.bikeapp.core.utils.EnumKSerializer

internal object WarningTypeSerializer : EnumKSerializer<WarningType>(
    name = "WarningTypeSerializer",
    defaultValue = WarningType.UNKNOWN
)
