/*
 * Shared lenient JSON setup; polymorphic subtypes are chosen by a "type" field.
 */
package com.amplitude.android.engagement.utils

import kotlinx.serialization.json.Json

internal val json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
    classDiscriminator = "type"
    encodeDefaults = true
}
