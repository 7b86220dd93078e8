/*
 * Serializable user leaderboard row; nickname, unit and level default to null.
 */
package com.cyrolix.bikeapp.core.data.model

import java.text.NumberFormat
import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
data class UserLB(
    val position: Int,
    val uid: String,
    val nickname: String? = null,
    val value: Int,
    val unit: String? = null,
    val hero: Boolean,
    val level: Int? = null,
) {
    /**
     * Unlike the team entry, position is non-null here: 12345 gives "12,345." in English locales.
     */
    fun getFormattedPosition(): String = NumberFormat.getNumberInstance(Locale.getDefault()).format(position) + "."
}
