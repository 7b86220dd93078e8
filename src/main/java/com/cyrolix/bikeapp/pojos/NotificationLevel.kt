package com.cyrolix.bikeapp.pojos

import kotlinx.serialization.Serializable

/**
 * Serialized through EnumSerializer, so renaming or reordering constants can change how stored
 * values read back.
 */
@Serializable
enum class NotificationLevel {
    ALL,
    IMPORTANT,
    NONE,
}
