/*
 * A point of interest on the map that can be sent through an Android Parcel, carrying its creator,
 * votes, comments, location and layer details. It exposes lat and lon through its location.
 * writeToParcel flattens the fields into a Parcel in a fixed order, and CREATOR.createFromParcel
 * reads them back in exactly that order, so both sides must change together. Nullable strings and
 * parcelables rely on the Parcel's own null handling, the creation time uses a -1 sentinel, and
 * each list is prefixed by its size.
 */
package com.cyrolix.bikeapp.xoi.domain

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.data.model.feed.Comment

import kotlin.time.Instant

import tech.bralafen.navigation.base.LatLonLocation

data class PointOfInterest(
    val id: String,
    val creator: ReadableUser? = null,
    val created: Instant? = null,
    val name: String,
    val description: String,
    val markerId: String? = null,
    val markerUrl: String? = null,
    val photoUrl: Uri? = null,
    val webUrl: Uri? = null,
    val phone: String? = null,
    val upVotes: List<ReadableUser> = emptyList(),
    val downVotes: List<ReadableUser> = emptyList(),
    val comments: List<Comment> = emptyList(),
    val isRouteTarget: Boolean,
    val location: SimpleSerializableLocation,
    val layerId: String? = null,
    val layerName: String? = null,
    val iconUrl: String? = null,
) : Parcelable, LatLonLocation {
    /**
     * Latitude and longitude delegate to location, so the point can be used wherever a
     * LatLonLocation is expected.
     */
    override val lat get() = location.lat

    override val lon get() = location.lon

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(creator, flags)
        // -1 marks a missing creation time
        dest.writeLong(created?.toEpochMilliseconds() ?: -1L)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(markerId)
        dest.writeString(markerUrl)
        dest.writeParcelable(photoUrl, flags)
        dest.writeParcelable(webUrl, flags)
        dest.writeString(phone)

        // Each list is written as a count followed by its elements, so the reader can size the
        // List before reading. For example, two up-votes write 2 and then two ReadableUser
        // parcelables.
        dest.writeInt(upVotes.size)
        for (vote in upVotes) {
            dest.writeParcelable(vote, flags)
        }

        dest.writeInt(downVotes.size)
        for (vote in downVotes) {
            dest.writeParcelable(vote, flags)
        }

        dest.writeInt(comments.size)
        for (comment in comments) {
            // Comments are written directly, with no class-name header, which matches
            // Comment.CREATOR.createFromParcel on the read side.
            comment.writeToParcel(dest, flags)
        }

        // The boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        dest.writeInt(if (isRouteTarget) 1 else 0)
        dest.writeParcelable(location, flags)
        dest.writeString(layerId)
        dest.writeString(layerName)
        dest.writeString(iconUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointOfInterest> = object : Parcelable.Creator<PointOfInterest> {
            // Every field is read in the same order writeToParcel wrote it. Reordering one side
            // alone misaligns all later reads.
            override fun createFromParcel(source: Parcel): PointOfInterest {
                val id = source.readString()!!
                val creator = source.readParcelable<ReadableUser>(ReadableUser::class.java.classLoader)
                val createdMillis = source.readLong()
                // A stored -1 maps back to null, mirroring the sentinel written for a missing
                // creation time.
                val created = if (createdMillis == -1L) null else Instant.fromEpochMilliseconds(createdMillis)
                val name = source.readString()!!
                val description = source.readString()!!
                val markerId = source.readString()
                val markerUrl = source.readString()
                val photoUrl = source.readParcelable<Uri>(Uri::class.java.classLoader)
                val webUrl = source.readParcelable<Uri>(Uri::class.java.classLoader)
                val phone = source.readString()
                val upVotes = List(source.readInt()) {
                    // Vote entries must be non-null, or the !! throws while the list is built.
                    source.readParcelable<ReadableUser>(ReadableUser::class.java.classLoader)!!
                }
                val downVotes = List(source.readInt()) {
                    source.readParcelable<ReadableUser>(ReadableUser::class.java.classLoader)!!
                }
                val comments = List(source.readInt()) { Comment.CREATOR.createFromParcel(source) }
                val isRouteTarget = source.readInt() != 0
                // The location is required by the constructor, so a null here throws rather than
                // yielding a point without coordinates.
                val location = source.readParcelable<SimpleSerializableLocation>(
                    SimpleSerializableLocation::class.java.classLoader
                )!!
                val layerId = source.readString()
                val layerName = source.readString()
                val iconUrl = source.readString()
                return PointOfInterest(
                    id, creator, created, name, description, markerId, markerUrl, photoUrl, webUrl, phone,
                    upVotes, downVotes, comments, isRouteTarget, location, layerId, layerName, iconUrl,
                )
            }

            override fun newArray(size: Int): Array<PointOfInterest?> = arrayOfNulls(size)
        }
    }
}
