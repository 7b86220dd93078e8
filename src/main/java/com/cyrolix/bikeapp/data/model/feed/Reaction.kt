package com.cyrolix.bikeapp.data.model.feed

import android.os.Parcelable
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over Like and Dislike needs no else branch.
 */
sealed interface Reaction : Parcelable {
    val user: ReadableUser

    @Parcelize
    data class Like(override val user: ReadableUser) : Reaction

    @Parcelize
    data class Dislike(override val user: ReadableUser) : Reaction
}
