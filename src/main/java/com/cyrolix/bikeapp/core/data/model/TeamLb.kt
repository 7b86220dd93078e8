/*
 * Team leaderboard entry whose optional rank is shown as a locale-formatted number plus a dot.
 */
package com.cyrolix.bikeapp.core.data.model

import java.text.NumberFormat
import java.util.Locale

data class TeamLb(
    val teamId: String,
    val teamName: String,
    val position: Int?,
    val value: Int,
    val unit: String?,
    val containsRequester: Boolean,
    val avatarPhotoUrl: String?,
) {
    fun getFormattedPosition(): String {
        // A null position yields "", so an unranked team shows no label.
        return position?.let {
            NumberFormat.getNumberInstance(Locale.getDefault()).format(it) + "."
        } ?: ""
    }
}
