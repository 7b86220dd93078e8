/*
 * Rebuilds values of thirty unrelated types from an Android Parcel through one Parcelable.Creator,
 * with the constructor argument choosing the type. createFromParcel switches on classId, reads the
 * chosen type's fields as a fixed sequence of typed Parcel reads, and passes them to that type's
 * constructor. newArray switches on the same classId to allocate a typed array of nulls, so both
 * switches must keep the same number-to-type mapping. Every classId outside 0 to 28, negatives
 * included, falls to the Dislike branch in both. The only state is the immutable classId, so each
 * instance always builds the same type.
 */
package com.google.firebase.perf.util

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.mapbox.maps.ImageHolder
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.compose.MapState.Holder
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.LocationPuck3D
import com.mapbox.maps.plugin.ModelElevationReference
import com.mapbox.maps.plugin.ModelScaleMode
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.ScrollMode
import com.mapbox.maps.plugin.attribution.generated.AttributionSettings
import com.mapbox.maps.plugin.compass.generated.CompassSettings
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings
import com.mapbox.maps.plugin.logo.generated.LogoSettings
import com.mapbox.maps.plugin.scalebar.generated.ScaleBarSettings
import com.cyrolix.bikeapp.api.backend.CyclingTip
import com.cyrolix.bikeapp.api.backend.TipCategory
import com.cyrolix.bikeapp.api.backend.user.UserInfo
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeople
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeriod
import com.cyrolix.bikeapp.core.data.model.LeaderboardFilter
import com.cyrolix.bikeapp.core.data.model.MapLayer
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.utils.ParcelableBoolean
import com.cyrolix.bikeapp.core.utils.ParcelableDouble
import com.cyrolix.bikeapp.core.utils.ParcelableInt
import com.cyrolix.bikeapp.core.utils.ParcelableLong
import com.cyrolix.bikeapp.data.model.GuideCategory
import com.cyrolix.bikeapp.data.model.feed.Comment
import com.cyrolix.bikeapp.data.model.feed.FeedItem.MapObject
import com.cyrolix.bikeapp.data.model.feed.FeedItem.Post
import com.cyrolix.bikeapp.data.model.feed.FeedItem.Track
import com.cyrolix.bikeapp.data.model.feed.FeedItem.Unknown
import com.cyrolix.bikeapp.data.model.feed.Reaction
import com.cyrolix.bikeapp.data.model.feed.Reaction.Dislike

import java.time.ZonedDateTime

import kotlin.time.Instant

// Shared Parcelable.Creator; classId selects which type is read and created.
class TimerClosure<T : Any>(
    private val classId: Int
) : Parcelable.Creator<T> {

    /**
     * Parcel reads are positional, so each branch must consume values in exactly the order and
     * with exactly the types they were written. One extra or missing read shifts every later value
     * into the wrong field. The result of the when is cast to T without a runtime check, so T must
     * be the type that classId selects, or a ClassCastException appears where the caller uses the
     * value.
     */
    override fun createFromParcel(parcel: Parcel): T = when (classId) {
        0 -> {
            // Two longs go to Timer in read order; swapping these two reads would swap the
            // constructor arguments.
            val elapsedRealtime = parcel.readLong()
            val timeout = parcel.readLong()
            Timer(elapsedRealtime, timeout)
        }

        // Branches 1, 2, 3 and 14 hand the parcel to their own constructors, which do all the
        // reading; Trace also receives false as a second argument.
        1 -> Counter(parcel)

        2 -> Trace(parcel, false)

        3 -> PerfSession(parcel)

        4 -> {
            // A count is followed by that many pairs, each a non-null string key and then a
            // parcelable value that may be null. A count of 2 reads key, value, key, value. A
            // count of zero or below leaves the map empty, and a repeated key keeps the later
            // value.
            val size = parcel.readInt()
            val delegate = mutableMapOf<String, Any?>()
            repeat(size) {
                delegate[parcel.readString()!!] = parcel.readParcelable(Holder::class.java.classLoader)
            }
            Holder(delegate)
        }

        5 -> {
            // Each optional image is preceded by an int flag. A flag of 0 means null and nothing
            // more is read; any other value means an ImageHolder follows, read by its own CREATOR.
            val model = if (parcel.readInt() == 0) null else ImageHolder.CREATOR.createFromParcel(parcel)
            val modelTheme = if (parcel.readInt() == 0) null else ImageHolder.CREATOR.createFromParcel(parcel)
            val modelType = if (parcel.readInt() == 0) null else ImageHolder.CREATOR.createFromParcel(parcel)
            // A nullable string and then a float follow the three optional images, and all five
            // values go to LocationPuck2D in read order.
            val modelCenter = parcel.readString()
            val modelAmbientOcclusionEnabled = parcel.readFloat()
            LocationPuck2D(
                model,
                modelTheme,
                modelType,
                modelCenter,
                modelAmbientOcclusionEnabled
            )
        }

        6 -> {
            // The non-null path is followed by a float list stored as a count and then that many
            // floats. A count of 3 reads three floats, while a negative count makes MutableList
            // throw IllegalArgumentException.
            val topImagePath = parcel.readString()!!
            val topImageSize = parcel.readInt()
            val topImageAngle = MutableList(topImageSize) { parcel.readFloat() }
            val addTopeImageOffset = parcel.readFloat()
            // These lists use the same count-then-floats layout; each count is read inside the
            // MutableList call, before that list's elements.
            val modelRotation = MutableList(parcel.readInt()) { parcel.readFloat() }
            val modelUri = parcel.readString()
            val modelScale = MutableList(parcel.readInt()) { parcel.readFloat() }
            val opacity = MutableList(parcel.readInt()) { parcel.readFloat() }
            // Both flags are booleans stored as ints, where any nonzero value reads as true.
            val shadowEnabled = parcel.readInt() != 0
            val occlusionEnabled = parcel.readInt() != 0
            // Enum values travel by name: valueOf throws IllegalArgumentException when the name
            // matches no constant, and the !! throws when the name is null.
            val modelScaleMode = ModelScaleMode.valueOf(parcel.readString()!!)
            val emissiveStrength = parcel.readFloat()
            val layerId = parcel.readString()
            val slot = parcel.readString()
            val backgroundModelUri = parcel.readString()
            // occlusionRadius is read as an int between the neighbouring string fields, so the
            // writer must emit an int in this slot.
            val occlusionRadius = parcel.readInt()
            val shadowImage = parcel.readString()
            val shadowOpacity = parcel.readFloat()
            val shadowAnchor = parcel.readString()
            // createStringArrayList reads a count and then that many strings; the !! rejects a
            // list that was written as null.
            val bearingImageAngle = parcel.createStringArrayList()!!
            val bearingImageFactor = parcel.createStringArrayList()!!
            // Kotlin evaluates arguments left to right, so the enum name and the two strings read
            // inline below come after bearingImageFactor and end this record.
            LocationPuck3D(
                topImagePath,
                topImageAngle,
                addTopeImageOffset,
                modelRotation,
                modelUri,
                modelScale,
                opacity,
                shadowEnabled,
                occlusionEnabled,
                modelScaleMode,
                emissiveStrength,
                layerId,
                slot,
                backgroundModelUri,
                occlusionRadius,
                shadowImage,
                shadowOpacity,
                shadowAnchor,
                bearingImageAngle,
                bearingImageFactor,
                ModelElevationReference.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()
            )
        }

        7 -> {
            val enabled = parcel.readInt() != 0
            val position = parcel.readInt()
            // marginRight is read as an int while the four values after it are floats, so the
            // writer must emit an int in this slot.
            val marginRight = parcel.readInt()
            val marginLeft = parcel.readFloat()
            val marginTop = parcel.readFloat()
            val marginBottom = parcel.readFloat()
            val iconHeight = parcel.readFloat()
            val clickable = parcel.readInt() != 0
            AttributionSettings(
                enabled,
                position,
                marginRight,
                marginLeft,
                marginTop,
                marginBottom,
                iconHeight,
                clickable
            )
        }

        8 -> {
            // The compass layout is enabled, position, four float margins, width and height, and
            // then three booleans.
            val enabled = parcel.readInt() != 0
            val position = parcel.readInt()
            val marginLeft = parcel.readFloat()
            val marginTop = parcel.readFloat()
            val marginRight = parcel.readFloat()
            val marginBottom = parcel.readFloat()
            val width = parcel.readFloat()
            val height = parcel.readFloat()
            val clickable = parcel.readInt() != 0
            val fadeWhenFacingNorth = parcel.readInt() != 0
            val useAnchorCenter = parcel.readInt() != 0
            // This uses the same flag-then-ImageHolder layout as the puck images, and it is the
            // last value of this record.
            val compassDrawable =
                if (parcel.readInt() == 0) null else ImageHolder.CREATOR.createFromParcel(parcel)
            CompassSettings(
                enabled,
                position,
                marginLeft,
                marginTop,
                marginRight,
                marginBottom,
                width,
                height,
                clickable,
                fadeWhenFacingNorth,
                useAnchorCenter,
                compassDrawable
            )
        }

        // Seventeen values are read inline in argument order. They are five booleans, a ScrollMode
        // name, three booleans, a serialized ScreenCoordinate that may be null, five booleans, a
        // float and a final boolean.
        9 -> GesturesSettings(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            ScrollMode.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readSerializable() as ScreenCoordinate?,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readFloat(),
            parcel.readInt() != 0
        )

        // Thirteen values are read in argument order. The last is a LocationPuck parcelable that
        // must be present because of the !!; the class name stored with it decides which subtype's
        // creator reads it.
        10 -> LocationComponentSettings(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            PuckBearing.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readParcelable<LocationPuck>(LocationComponentSettings::class.java.classLoader)!!
        )

        11 -> {
            val enabled = parcel.readInt() != 0
            val position = parcel.readInt()
            val marginLeft = parcel.readFloat()
            val marginTop = parcel.readFloat()
            val marginRight = parcel.readFloat()
            val marginBottom = parcel.readFloat()
            // The read order is enabled, position and then four margins, but LogoSettings takes
            // the margins first. Only the read order has to match the parcel, so the locals may be
            // passed in any order.
            LogoSettings(marginLeft, marginTop, marginRight, marginBottom, position, enabled)
        }

        12 -> {
            val enabled = parcel.readInt() != 0
            val position = parcel.readInt()
            val marginLeft = parcel.readFloat()
            val marginTop = parcel.readFloat()
            val marginRight = parcel.readFloat()
            val marginBottom = parcel.readFloat()
            // ratio, positionAnchor and gravity are ints, and the five values after them are
            // floats.
            val ratio = parcel.readInt()
            val positionAnchor = parcel.readInt()
            val gravity = parcel.readInt()
            val height = parcel.readFloat()
            val width = parcel.readFloat()
            val borderWidth = parcel.readFloat()
            val primaryColor = parcel.readFloat()
            val secondaryColor = parcel.readFloat()
            val isMetricUnits = parcel.readInt() != 0
            // refreshInterval is the only long in this record, taking eight bytes where its
            // neighbours take four.
            val refreshInterval = parcel.readLong()
            val visibilityAnimationEnabled = parcel.readInt() != 0
            val fadeDuration = parcel.readFloat()
            val shouldShowTextContainer = parcel.readInt() != 0
            ScaleBarSettings(
                enabled,
                position,
                marginLeft,
                marginTop,
                marginRight,
                marginBottom,
                ratio,
                positionAnchor,
                gravity,
                height,
                width,
                borderWidth,
                primaryColor,
                secondaryColor,
                isMetricUnits,
                refreshInterval,
                visibilityAnimationEnabled,
                fadeDuration,
                shouldShowTextContainer
            )
        }

        13 -> {
            // Title and text must be non-null, while web and image may be null; the category is
            // stored by enum name.
            val title = parcel.readString()!!
            val text = parcel.readString()!!
            val web = parcel.readString()
            val image = parcel.readString()
            val category = TipCategory.valueOf(parcel.readString()!!)
            CyclingTip(
                title,
                text,
                web,
                image,
                category
            )
        }

        14 -> UserInfo(parcel)

        15 -> {
            // Two enum names are read, people first and period second; an unknown name for either
            // throws before the filter is built.
            val people = LeaderboardPeople.valueOf(parcel.readString()!!)
            val period = LeaderboardPeriod.valueOf(parcel.readString()!!)
            LeaderboardFilter(people, period)
        }

        16 -> {
            // Seven non-null strings come first, and a null among them throws at its !!.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val description = parcel.readString()!!
            val owner = parcel.readString()!!
            val url = parcel.readString()!!
            val colorActive = parcel.readString()!!
            val colorInactive = parcel.readString()!!
            val routingTilePath = parcel.readInt() != 0
            // A long of 1000 becomes the instant one second after the epoch. Only the exact value
            // -1 maps to null, so any other negative value still becomes an instant before the
            // epoch.
            val timestamp = parcel.readLong()
            // -1 marks a missing timestamp
            val createdAt =
                if (timestamp != -1L) Instant.fromEpochMilliseconds(timestamp) else null
            val shouldBurn = parcel.readInt() != 0
            MapLayer(
                id,
                name,
                description,
                owner,
                url,
                colorActive,
                colorInactive,
                routingTilePath,
                createdAt,
                shouldBurn
            )
        }

        // Two non-null strings, a boolean and an int are read straight into the constructor in
        // argument order.
        17 -> ReadableUser(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt()
        )

        // The first double read becomes the first constructor argument, because arguments are
        // evaluated left to right.
        18 -> SimpleSerializableLocation(parcel.readDouble(), parcel.readDouble())

        // Each single-value wrapper reads exactly one primitive of its own width: an int for the
        // boolean and the int, and eight bytes for the double and the long.
        19 -> ParcelableBoolean(parcel.readInt() != 0)

        20 -> ParcelableDouble(parcel.readDouble())

        21 -> ParcelableInt(parcel.readInt())

        22 -> ParcelableLong(parcel.readLong())

        23 -> {
            val id = parcel.readString()!!
            val icon = parcel.readString()!!
            // The subcategories sit between icon and title in the parcel, so the string list is
            // read there rather than with the other strings.
            val subcategories = parcel.createStringArrayList()!!
            val title = parcel.readString()!!
            val summary = parcel.readString()!!
            val link = parcel.readString()!!
            GuideCategory(
                id,
                icon,
                subcategories,
                title,
                summary,
                link
            )
        }

        // Unlike branch 16, this timestamp has no -1 marker, so every long becomes an instant; the
        // parcelable between the two strings may be null.
        24 -> Comment(
            parcel.readString()!!,
            parcel.readParcelable(Comment::class.java.classLoader),
            parcel.readString()!!,
            Instant.fromEpochMilliseconds(parcel.readLong())
        )

        // The four feed records share a prefix: an id, a serialized ZonedDateTime, two nullable
        // parcelables, two strings and a string list. Next come a counted list of Reaction
        // parcelables and a counted list of Comment records, and then fields specific to each
        // record.
        25 -> {
            val id = parcel.readString()!!
            // The cast throws when the serialized value is null or is not a ZonedDateTime, so this
            // field is required.
            val basicProfile = parcel.readSerializable() as ZonedDateTime
            val linkedObject = parcel.readParcelable(MapObject::class.java.classLoader)
            val userPartial = parcel.readParcelable(MapObject::class.java.classLoader)
            val text = parcel.readString()!!
            val voteState = parcel.readString()!!
            val voters = parcel.createStringArrayList()!!
            val commentsSize = parcel.readInt()
            // Every element must be non-null. A count of 2 reads two Reaction parcelables, each
            // resolved through the class name stored with it.
            val commentsList = MutableList<Reaction>(commentsSize) {
                parcel.readParcelable(MapObject::class.java.classLoader)!!
            }
            val feedSize = parcel.readInt()
            // Comments are read directly with Comment.CREATOR rather than readParcelable, so each
            // element is not preceded by a class name of its own.
            val feed = MutableList(feedSize) {
                Comment.CREATOR.createFromParcel(parcel)
            }
            val title = parcel.readString()!!
            val subtitle = parcel.readString()!!
            MapObject(
                id,
                basicProfile,
                linkedObject,
                userPartial,
                text,
                voteState,
                voters,
                commentsList,
                feed,
                title,
                subtitle
            )
        }

        26 -> {
            val id = parcel.readString()!!
            val links = parcel.readSerializable() as ZonedDateTime
            // In a Post the two nullable parcelables are named title and subjectClass, yet the
            // layout around them matches the other feed records up to the Comment list.
            val title = parcel.readParcelable(Post::class.java.classLoader)
            val subjectClass = parcel.readParcelable(Post::class.java.classLoader)
            val thumbnail = parcel.readString()!!
            val image = parcel.readString()!!
            val tags = parcel.createStringArrayList()!!
            val votersSize = parcel.readInt()
            val voters = MutableList<Reaction>(votersSize) {
                parcel.readParcelable(Post::class.java.classLoader)!!
            }
            val commentsSize = parcel.readInt()
            val feed = MutableList(commentsSize) {
                Comment.CREATOR.createFromParcel(parcel)
            }
            // A string and a string list close the Post record, read after the comments.
            val userPartial = parcel.readString()!!
            val guideTags = parcel.createStringArrayList()!!
            Post(
                id,
                links,
                title,
                subjectClass,
                thumbnail,
                image,
                tags,
                voters,
                feed,
                userPartial,
                guideTags
            )
        }

        27 -> {
            val id = parcel.readString()!!
            val recordedAt = parcel.readSerializable() as ZonedDateTime
            val linkedObject = parcel.readParcelable(Track::class.java.classLoader)
            val userPartial = parcel.readParcelable(Track::class.java.classLoader)
            val text = parcel.readString()!!
            val voteState = parcel.readString()!!
            val voters = parcel.createStringArrayList()!!
            val trackPoints1Size = parcel.readInt()
            val trackPoints1 = MutableList<Reaction>(trackPoints1Size) {
                parcel.readParcelable(
                    Track::class.java.classLoader
                )!!
            }
            val votersSize = parcel.readInt()
            val votes = MutableList(votersSize) {
                Comment.CREATOR.createFromParcel(parcel)
            }
            // Each optional int carries a presence flag. A flag of 0 gives null without reading a
            // value, while a flag of 1 followed by 5 gives 5.
            val hasMaskedStart = if (parcel.readInt() != 0) parcel.readInt() else null
            val hasMaskedEnd = if (parcel.readInt() != 0) parcel.readInt() else null
            Track(
                id,
                recordedAt,
                linkedObject,
                userPartial,
                text,
                voteState,
                voters,
                trackPoints1,
                votes,
                hasMaskedStart,
                hasMaskedEnd
            )
        }

        28 -> {
            val id = parcel.readString()!!
            val occurredAt = parcel.readSerializable() as ZonedDateTime
            val linkedObject = parcel.readParcelable(Unknown::class.java.classLoader)
            val userPartial = parcel.readParcelable(Unknown::class.java.classLoader)
            val text = parcel.readString()!!
            val voteState = parcel.readString()!!
            val voters = parcel.createStringArrayList()!!
            // The Reaction and Comment lists follow the same count-then-elements layout as the
            // other feed records, and every Reaction element must be non-null.
            val reactionsSize = parcel.readInt()
            val reactions = MutableList<Reaction>(reactionsSize) {
                parcel.readParcelable(Unknown::class.java.classLoader)!!
            }
            val attachmentsSize = parcel.readInt()
            val attachments = MutableList(attachmentsSize) {
                Comment.CREATOR.createFromParcel(parcel)
            }
            // The last constructor argument is read inline after the attachments, so it is the
            // final non-null string of this record.
            Unknown(
                id,
                occurredAt,
                linkedObject,
                userPartial,
                text,
                voteState,
                voters,
                reactions,
                attachments,
                parcel.readString()!!
            )
        }

        else -> Dislike(parcel.readParcelable(Dislike::class.java.classLoader))
    } as T

    /**
     * Allocates an array of nulls whose element type matches the createFromParcel branch for the
     * same classId, and size is passed through unchanged. The unchecked cast relies on T matching
     * that type, as in createFromParcel.
     */
    override fun newArray(size: Int): Array<T?> = when (classId) {
        // Keep this mapping in step with createFromParcel; a type given a new number there needs
        // the same number here, or its arrays come out as Dislike arrays.
        0 -> arrayOfNulls<Timer>(size)

        1 -> arrayOfNulls<Counter>(size)

        2 -> arrayOfNulls<Trace>(size)

        3 -> arrayOfNulls<PerfSession>(size)

        4 -> arrayOfNulls<Holder>(size)

        5 -> arrayOfNulls<LocationPuck2D>(size)

        6 -> arrayOfNulls<LocationPuck3D>(size)

        7 -> arrayOfNulls<AttributionSettings>(size)

        8 -> arrayOfNulls<CompassSettings>(size)

        9 -> arrayOfNulls<GesturesSettings>(size)

        10 -> arrayOfNulls<LocationComponentSettings>(size)

        11 -> arrayOfNulls<LogoSettings>(size)

        12 -> arrayOfNulls<ScaleBarSettings>(size)

        13 -> arrayOfNulls<CyclingTip>(size)

        14 -> arrayOfNulls<UserInfo>(size)

        15 -> arrayOfNulls<LeaderboardFilter>(size)

        16 -> arrayOfNulls<MapLayer>(size)

        17 -> arrayOfNulls<ReadableUser>(size)

        18 -> arrayOfNulls<SimpleSerializableLocation>(size)

        19 -> arrayOfNulls<ParcelableBoolean>(size)

        20 -> arrayOfNulls<ParcelableDouble>(size)

        21 -> arrayOfNulls<ParcelableInt>(size)

        22 -> arrayOfNulls<ParcelableLong>(size)

        23 -> arrayOfNulls<GuideCategory>(size)

        24 -> arrayOfNulls<Comment>(size)

        25 -> arrayOfNulls<MapObject>(size)

        26 -> arrayOfNulls<Post>(size)

        27 -> arrayOfNulls<Track>(size)

        28 -> arrayOfNulls<Unknown>(size)

        else -> arrayOfNulls<Dislike>(size)
    } as Array<T?>
}
