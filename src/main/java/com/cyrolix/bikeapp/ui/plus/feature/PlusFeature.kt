/*
 * Immutable record of one Plus feature: id, title, description and drawable, plus an optional
 * avatar flag, action label, expiry time and promotion styling.
 */
package com.cyrolix.bikeapp.ui.plus.feature

import androidx.annotation.DrawableRes
import java.time.ZonedDateTime

data class PlusFeature(
    val id: PlusFeatureId,
    val title: String,
    val description: String,
    @DrawableRes val image: Int,
    val showAvatar: Boolean = false,
    val actionLabel: Int? = null,
    val validUntil: ZonedDateTime? = null,
    val promotionStyle: Boolean = false,
)
