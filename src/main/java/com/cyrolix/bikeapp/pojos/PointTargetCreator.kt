/*
 * Rebuilds any of 30 parcelable types from a Parcel, picking the type by the byte given at
 * construction. newArray and createFromParcel branch on that same byte: ids 0 to 28 each name one
 * type, and every other byte value falls through to NavigationNotification.SetIntent. Each branch
 * reads fields in the order its writer put them. Because Kotlin evaluates constructor arguments
 * left to right, argument order equals read order unless a value is first read into a local.
 * Nested values come either from readParcelable with a class loader or from another creator called
 * on the same parcel, which continues at the current position.
 */
package com.cyrolix.bikeapp.pojos

import android.os.Parcel
import android.os.Parcelable

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.data.model.feed.Comment
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest

import io.intercom.android.sdk.m5.navigation.transitions.EnterTransitionStyle
import io.intercom.android.sdk.m5.navigation.transitions.ExitTransitionStyle
import io.intercom.android.sdk.m5.preview.data.DownloadState
import io.intercom.android.sdk.m5.preview.data.IntercomPreviewArgs
import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile.LocalFile
import io.intercom.android.sdk.m5.upload.data.MediaData.Media.Image
import io.intercom.android.sdk.m5.upload.data.MediaData.Media.Other
import io.intercom.android.sdk.m5.upload.data.MediaData.Media.Video

import java.io.File
import java.util.EnumSet
import kotlin.time.Instant

import tech.bralafen.navigation.android.NavigationNotification
import tech.bralafen.navigation.android.NavigationNotification.Custom
import tech.bralafen.navigation.android.NavigationNotification.SetIntent
import tech.bralafen.navigation.routing.CounterDirectionFactorSetting
import tech.bralafen.navigation.routing.HillinessFactorSetting
import tech.bralafen.navigation.routing.PavementFactorSetting
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.SceneryFactorSetting
import tech.bralafen.navigation.routing.StairsFactorSetting
import tech.bralafen.navigation.routing.SurfaceFactorSetting
import tech.bralafen.navigation.routing.TrackFactorSetting
import tech.bralafen.navigation.routing.TrafficFactorSetting

// One creator shared by several parcelable classes; classId selects which one is built.
class PointTargetCreator(private val classId: Byte) : Parcelable.Creator<Any> {

    /**
     * The returned array keeps the concrete class as its runtime component type, so storing an
     * object of another class in it throws ArrayStoreException despite the unchecked cast to
     * Array<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (classId) {
        0.toByte() -> arrayOfNulls<PointTarget>(size)
        1.toByte() -> arrayOfNulls<SegmentTarget>(size)
        2.toByte() -> arrayOfNulls<TypedRouteTarget>(size)
        3.toByte() -> arrayOfNulls<com.cyrolix.bikeapp.pojos.user.EditableProfileData>(size)
        4.toByte() -> arrayOfNulls<com.cyrolix.bikeapp.purchase.PaywallRequest.Promotion>(size)
        5.toByte() -> arrayOfNulls<com.cyrolix.bikeapp.purchase.PaywallRequest.PushTrial>(size)
        6.toByte() -> arrayOfNulls<com.cyrolix.bikeapp.purchase.PaywallRequest.Standard>(size)
        7.toByte() -> arrayOfNulls<com.cyrolix.bikeapp.purchase.PushTrialPaywallAssignment>(size)
        8.toByte() -> arrayOfNulls<com.cyrolix.bikeapp.routing.domain.SimpleRoutingProfileSettings>(size)
        9.toByte() -> arrayOfNulls<com.cyrolix.bikeapp.ui.user.feedback.NegativeRatingDialogData>(size)
        10.toByte() -> arrayOfNulls<com.cyrolix.bikeapp.ui.user.feedback.PositiveRatingDialogData>(size)
        11.toByte() -> arrayOfNulls<com.cyrolix.bikeapp.ui.user.feedback.PreCheckRatingDialogData>(size)
        12.toByte() -> arrayOfNulls<com.cyrolix.bikeapp.ui.user.profile.EditProfileFragment.EditResult>(size)
        13.toByte() -> arrayOfNulls<com.cyrolix.bikeapp.xoi.domain.MapCategory>(size)
        14.toByte() -> arrayOfNulls<com.cyrolix.bikeapp.xoi.domain.PointOfInterest>(size)
        15.toByte() -> arrayOfNulls<io.intercom.android.sdk.m5.navigation.transitions.TransitionArgs>(size)
        16.toByte() -> arrayOfNulls<io.intercom.android.sdk.m5.preview.data.DeleteType.Delete>(size)
        17.toByte() -> arrayOfNulls<io.intercom.android.sdk.m5.preview.data.DeleteType.None>(size)
        18.toByte() -> arrayOfNulls<io.intercom.android.sdk.m5.preview.data.DeleteType.Remove>(size)
        19.toByte() -> arrayOfNulls<io.intercom.android.sdk.m5.preview.data.DownloadState>(size)
        20.toByte() -> arrayOfNulls<io.intercom.android.sdk.m5.preview.data.IntercomPreviewArgs>(size)
        21.toByte() -> arrayOfNulls<io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile.LocalFile>(size)
        22.toByte() -> arrayOfNulls<io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile.NetworkFile>(size)
        23.toByte() -> arrayOfNulls<io.intercom.android.sdk.m5.upload.data.MediaData.Gif>(size)
        24.toByte() -> arrayOfNulls<io.intercom.android.sdk.m5.upload.data.MediaData.Media.Image>(size)
        25.toByte() -> arrayOfNulls<io.intercom.android.sdk.m5.upload.data.MediaData.Media.Other>(size)
        26.toByte() -> arrayOfNulls<io.intercom.android.sdk.m5.upload.data.MediaData.Media.Video>(size)
        27.toByte() -> arrayOfNulls<NavigationNotification.Custom>(size)
        // The else arm gives SetIntent for any byte not listed above, matching the fallback in
        // createFromParcel.
        28.toByte() -> arrayOfNulls<NavigationNotification.Default>(size)
        else -> arrayOfNulls<NavigationNotification.SetIntent>(size)
    } as Array<Any?>

    /**
     * Each branch must consume exactly the values its writer produced; reading one too many or too
     * few shifts every later read from the same parcel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): Any = when (classId) {
        // Same layout as PointTarget.CREATOR: two doubles, then the 0/1 flag that gates the id.
        0.toByte() -> PointTarget(
            source.readDouble(),
            source.readDouble(),
            if (source.readInt() == 0) null else source.readLong()
        )

        // The list is prefixed by an int count, so a count of 2 means two readParcelable calls
        // before the id flag, and 0 gives an empty list.
        1.toByte() -> SegmentTarget(
            List(source.readInt()) { source.readParcelable(SegmentTarget::class.java.classLoader) },
            if (source.readInt() == 0) null else source.readLong()
        )

        // Both values are parcelables read with the same class loader, first argument first.
        2.toByte() -> TypedRouteTarget(
            source.readParcelable(TypedRouteTarget::class.java.classLoader),
            source.readParcelable(TypedRouteTarget::class.java.classLoader)
        )

        // Enums travel as their names and come back through valueOf, which throws
        // IllegalArgumentException on an unknown name. One enum and the three trailing ints each
        // sit behind a 0/1 presence flag, while the EnumSet travels as a Java-serialized object.
        3.toByte() -> com.cyrolix.bikeapp.pojos.user.EditableProfileData(
            source.readString(),
            source.readString(),
            com.cyrolix.bikeapp.pojos.user.EventPrivacyLevel.valueOf(source.readString()),
            source.readString(),
            com.cyrolix.bikeapp.pojos.user.CyclingLevel.valueOf(source.readString()),
            if (source.readInt() == 0) null else com.cyrolix.bikeapp.pojos.user.RidesType.valueOf(
                source.readString()
            ),
            source.readSerializable() as EnumSet<com.cyrolix.bikeapp.pojos.user.RidesType>,
            NotificationLevel.valueOf(source.readString()),
            com.cyrolix.bikeapp.pojos.user.Gender.valueOf(source.readString()),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt()
        )

        // Booleans are sent as ints, and any nonzero value reads as true.
        4.toByte() -> com.cyrolix.bikeapp.purchase.PaywallRequest.Promotion(
            com.cyrolix.bikeapp.purchase.PaywallPlacement.valueOf(source.readString()),
            source.readString(),
            source.readInt() != 0
        )

        // The assignment is read inline through its CREATOR with no presence flag, so its three
        // strings and a long sit between the placement name and the boolean.
        5.toByte() -> com.cyrolix.bikeapp.purchase.PaywallRequest.PushTrial(
            com.cyrolix.bikeapp.purchase.PaywallPlacement.valueOf(source.readString()),
            com.cyrolix.bikeapp.purchase.PushTrialPaywallAssignment.CREATOR.createFromParcel(
                source
            ),
            source.readInt() != 0
        )

        6.toByte() -> com.cyrolix.bikeapp.purchase.PaywallRequest.Standard(
            com.cyrolix.bikeapp.purchase.PaywallPlacement.valueOf(source.readString()),
            source.readInt() != 0
        )

        // The instant travels as epoch milliseconds in one long.
        7.toByte() -> com.cyrolix.bikeapp.purchase.PushTrialPaywallAssignment(
            source.readString(),
            source.readString(),
            source.readString(),
            Instant.fromEpochMilliseconds(source.readLong())
        )

        // Ten enum names in fixed order, each decoded with valueOf.
        8.toByte() -> com.cyrolix.bikeapp.routing.domain.SimpleRoutingProfileSettings(
            RoutingFactorProfile.valueOf(source.readString()),
            ModeOfTransport.valueOf(source.readString()),
            TrafficFactorSetting.valueOf(source.readString()),
            SurfaceFactorSetting.valueOf(source.readString()),
            HillinessFactorSetting.valueOf(source.readString()),
            SceneryFactorSetting.valueOf(source.readString()),
            TrackFactorSetting.valueOf(source.readString()),
            StairsFactorSetting.valueOf(source.readString()),
            PavementFactorSetting.valueOf(source.readString()),
            CounterDirectionFactorSetting.valueOf(source.readString())
        )

        9.toByte() -> com.cyrolix.bikeapp.ui.user.feedback.NegativeRatingDialogData(
            com.cyrolix.bikeapp.ui.user.RatingTrigger.valueOf(
                source.readString()
            ),
            source.readInt() != 0
        )

        // Like the negative and pre-check cases, but with a second boolean int after the first.
        10.toByte() -> com.cyrolix.bikeapp.ui.user.feedback.PositiveRatingDialogData(
            com.cyrolix.bikeapp.ui.user.RatingTrigger.valueOf(
                source.readString()
            ),
            source.readInt() != 0,
            source.readInt() != 0
        )

        11.toByte() -> com.cyrolix.bikeapp.ui.user.feedback.PreCheckRatingDialogData(
            com.cyrolix.bikeapp.ui.user.RatingTrigger.valueOf(
                source.readString()
            ),
            source.readInt() != 0
        )

        // The profile data is read inline through its CREATOR only when the flag is nonzero; the
        // File is Java-serialized and may come back null.
        12.toByte() -> com.cyrolix.bikeapp.ui.user.profile.EditProfileFragment.EditResult(
            if (source.readInt() == 0) null else com.cyrolix.bikeapp.pojos.user.EditableProfileData.CREATOR.createFromParcel(
                source
            ),
            source.readSerializable() as File?
        )

        // Three strings read in argument order.
        13.toByte() -> com.cyrolix.bikeapp.xoi.domain.MapCategory(
            source.readString(),
            source.readString(),
            source.readString()
        )

        // Each list is prefixed by its int length. The comment list is read inline through
        // Comment.CREATOR, the other two through readParcelable.
        14.toByte() -> com.cyrolix.bikeapp.xoi.domain.PointOfInterest(
            source.readString(),
            source.readParcelable(PointOfInterest::class.java.classLoader),
            // -1 marks a missing timestamp
            source.readLong().let { timestamp -> if (timestamp != -1L) Instant.fromEpochMilliseconds(timestamp) else null },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable(PointOfInterest::class.java.classLoader),
            source.readParcelable(PointOfInterest::class.java.classLoader),
            source.readString(),
            List(source.readInt()) { source.readParcelable(PointOfInterest::class.java.classLoader) },
            List(source.readInt()) { source.readParcelable(PointOfInterest::class.java.classLoader) },
            List(source.readInt()) { Comment.CREATOR.createFromParcel(source) },
            source.readInt() != 0,
            source.readParcelable<SimpleSerializableLocation>(PointOfInterest::class.java.classLoader),
            source.readString(),
            source.readString(),
            source.readString()
        )

        // Two enter/exit pairs of enum names, read as enter, exit, enter, exit.
        15.toByte() -> io.intercom.android.sdk.m5.navigation.transitions.TransitionArgs(
            EnterTransitionStyle.valueOf(source.readString()),
            ExitTransitionStyle.valueOf(source.readString()),
            EnterTransitionStyle.valueOf(source.readString()),
            ExitTransitionStyle.valueOf(source.readString())
        )

        // Each singleton case returns the shared instance but still reads and discards one int,
        // keeping the parcel position aligned with the layout written for it.
        16.toByte() -> io.intercom.android.sdk.m5.preview.data.DeleteType.Delete.also { source.readInt() }
        17.toByte() -> io.intercom.android.sdk.m5.preview.data.DeleteType.None.also { source.readInt() }
        18.toByte() -> io.intercom.android.sdk.m5.preview.data.DeleteType.Remove.also { source.readInt() }
        // Reading the flag into a local is what makes that work; reading it inline as the last
        // argument would take it after the four strings.
        19.toByte() -> {
            // The flag is written first but passed last
            val flag = source.readInt() != 0
            io.intercom.android.sdk.m5.preview.data.DownloadState(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                flag
            )
        }

        // A length-prefixed list of parcelables, one parcelable, a string, a boolean int and a
        // plain int come first. The download state is read last, inline through its CREATOR, so it
        // uses the flag-first layout of the case above.
        20.toByte() -> io.intercom.android.sdk.m5.preview.data.IntercomPreviewArgs(
            List(source.readInt()) { source.readParcelable(IntercomPreviewArgs::class.java.classLoader) },
            source.readParcelable(IntercomPreviewArgs::class.java.classLoader),
            source.readString(),
            source.readInt() != 0,
            source.readInt(),
            DownloadState.CREATOR.createFromParcel(source)
        )

        // Holds a single nested parcelable.
        21.toByte() -> io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile.LocalFile(
            source.readParcelable(
                LocalFile::class.java.classLoader
            )
        )

        // Two strings read in argument order.
        22.toByte() -> io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile.NetworkFile(
            source.readString(),
            source.readString()
        )

        // The locals let width and height be read before the first string while still being passed
        // second and third, so the read order is int, int, string, string.
        23.toByte() -> {
            // The dimensions are written before the first string
            val width = source.readInt()
            val height = source.readInt()
            io.intercom.android.sdk.m5.upload.data.MediaData.Gif(
                source.readString(),
                width,
                height,
                source.readString()
            )
        }

        // The trailing map is sent as an entry count followed by alternating key and value
        // strings, and a count of 0 gives an empty map.
        24.toByte() -> io.intercom.android.sdk.m5.upload.data.MediaData.Media.Image(
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readLong(),
            source.readString(),
            source.readParcelable(Image::class.java.classLoader),
            mutableMapOf<String, String>().apply {
                repeat(source.readInt()) {
                    // Left-to-right evaluation reads the key before the value, and a repeated key
                    // keeps only the later value.
                    put(source.readString(), source.readString())
                }
            }
        )

        // Read order is string, long, string, parcelable.
        25.toByte() -> io.intercom.android.sdk.m5.upload.data.MediaData.Media.Other(
            source.readString(),
            source.readLong(),
            source.readString(),
            source.readParcelable(Other::class.java.classLoader)
        )

        // The first six fields follow the order of the image case without its map. Then come a
        // long and a flag-gated image read inline through Image.CREATOR.
        26.toByte() -> io.intercom.android.sdk.m5.upload.data.MediaData.Media.Video(
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readLong(),
            source.readString(),
            source.readParcelable(Video::class.java.classLoader),
            source.readLong(),
            if (source.readInt() == 0) null else Image.CREATOR.createFromParcel(source)
        )

        // An int followed by one parcelable.
        27.toByte() -> NavigationNotification.Custom(
            source.readInt(),
            source.readParcelable(Custom::class.java.classLoader)
        )

        // Default discards one int like the singletons above. The else arm then covers every other
        // classId, so 29 or any unlisted byte builds SetIntent from one parcelable.
        28.toByte() -> NavigationNotification.Default.also { source.readInt() }
        else -> NavigationNotification.SetIntent(source.readParcelable(SetIntent::class.java.classLoader))
    }
}
