package com.cyrolix.bikeapp.data.model.feed

import android.os.Parcelable
import com.cyrolix.bikeapp.api.backend.social.ReactionType
import com.cyrolix.bikeapp.api.backend.social.ReactionWire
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

    companion object {
        // The wire's reaction type picks Like or Dislike; a type this app does not know (OTHER)
        // gives null, and the feed item leaves it out.
        fun fromNetworkModel(wire: ReactionWire): Reaction? {
            val user = with(ReadableUser) { wire.user.toLocalModel() }
            return when (wire.reactionType) {
                ReactionType.LIKE -> Like(user)
                ReactionType.DISLIKE -> Dislike(user)
                ReactionType.OTHER -> null
            }
        }
    }
}
