/*
 * Holds a user's public profile fields in a form that can be both parcelled and serialized, and
 * converts the wire type into it.
 */
package com.cyrolix.bikeapp.core.data.model

import android.os.Parcelable
import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@ConsistentCopyVisibility
@Parcelize
@Serializable
data class ReadableUser internal constructor(
    val uid: String,
    val nickname: String,
    val isHero: Boolean,
    val level: Int,
) : Parcelable {

    companion object {
        /**
         * Copies the four matching fields from the wire object unchanged.
         */
        fun ReadableUserWire.toLocalModel(): ReadableUser {
            return ReadableUser(
                uid = uid,
                nickname = nickname,
                isHero = isHero,
                level = level,
            )
        }
    }
}
