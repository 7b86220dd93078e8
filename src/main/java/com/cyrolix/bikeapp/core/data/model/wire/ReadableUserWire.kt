/*
 * Serializable user record holding a uid, nickname, hero flag and level.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both kotlinx and Gson map the JSON key "hero" to isHero; a missing hero or level falls back to
 * false or 0.
 */
@Serializable
data class ReadableUserWire(
    val uid: String,
    val nickname: String,
    @SerialName("hero") @SerializedName("hero") val isHero: Boolean = false,
    val level: Int = 0,
)
