/*
 * Holds one feed comment, built from the backend wire model, parcelled between Android components,
 * and compared for RecyclerView list diffs. writeToParcel and CREATOR must keep the same field
 * order: id, user, text, timestamp.
 */
package com.cyrolix.bikeapp.data.model.feed

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.cyrolix.bikeapp.api.backend.social.CommentWire
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.utils.parseIsoToInstant
import kotlin.time.Instant

data class Comment(
    val id: String,
    val user: ReadableUser,
    val text: String,
    val timestamp: Instant,
) : Parcelable {

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int = 0

    // The timestamp is stored as epoch milliseconds.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(user, flags)
        parcel.writeString(text)
        // Sub-millisecond precision is dropped, so a restored comment can differ from the original
        // under equality.
        parcel.writeLong(timestamp.toEpochMilliseconds())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = object : Parcelable.Creator<Comment> {
            // Each !! throws if the parcel lacks that value.
            override fun createFromParcel(parcel: Parcel): Comment = Comment(
                parcel.readString()!!,
                parcel.readParcelable<ReadableUser>(ReadableUser::class.java.classLoader)!!,
                parcel.readString()!!,
                Instant.fromEpochMilliseconds(parcel.readLong()),
            )

            override fun newArray(size: Int): Array<Comment?> = arrayOfNulls(size)
        }

        /**
         * A null comment text becomes an empty string.
         */
        fun fromNetworkModel(wire: CommentWire) = Comment(
            wire.id,
            ReadableUser.run { wire.user.toLocalModel() },
            wire.comment ?: "",
            parseIsoToInstant(wire.createdAt),
        )
    }

    class ItemCallback : DiffUtil.ItemCallback<Comment>() {
        override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean {
            // The same id and author mean the same row, so an edited text shows as an update.
            return oldItem.id == newItem.id && oldItem.user == newItem.user
        }

        override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean {
            return oldItem == newItem
        }
    }
}
