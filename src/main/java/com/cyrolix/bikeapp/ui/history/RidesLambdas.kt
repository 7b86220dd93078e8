/*
 * Packs many unrelated single-argument callbacks into one function type, choosing the behaviour by
 * the byte given at construction. Many branches set up inset handling: padding or margin on one
 * edge, or status and navigation bar padding together. Other branches map a track list row to a
 * ride header, format a value with its unit, turn on JSON default encoding, read GPX or plain text
 * from a reader, and pick labels and slide animations for intro stages. One branch turns off map
 * pitch gestures, and several only cast the argument and return Unit. The GPX branch relies on
 * skipCurrentTag to step over elements it does not read.
 */
package com.cyrolix.bikeapp.ui.history

import android.util.Xml
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import com.cyrolix.bikeapp.core.utils.gpx.GpxPlannerInput
import com.cyrolix.bikeapp.core.utils.gpx.GpxRoute
import com.cyrolix.bikeapp.core.utils.gpx.GpxTrack
import com.cyrolix.bikeapp.core.utils.gpx.GpxTrackPoint
import com.cyrolix.bikeapp.api.backend.GamePoint
import com.cyrolix.bikeapp.data.local.TrackListHeader
import com.cyrolix.bikeapp.pojos.RideHeader
import com.cyrolix.bikeapp.ui.intro.AppIntroFirstRideInputStage
import com.cyrolix.bikeapp.ui.intro.IntroDestinationSearchResult
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import java.io.Reader
import java.util.Locale
import kotlin.time.Instant
import kotlinx.serialization.json.JsonBuilder
import org.xmlpull.v1.XmlPullParser
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.SimpleLocation

/** Function object whose behaviour is selected by [classId]. */
class RidesLambdas(private val classId: Byte) : (Any?) -> Any? {
    /**
     * Each branch casts the argument to the type it expects, so a value of another type throws
     * ClassCastException. Every branch returns straight from inside the when.
     */
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            // Inset branches apply to whichever inset type the caller selected, and several ids
            // share a body. Ids 0, 1, 5, 9, 11, 12 and 14 pad the bottom, while 2, 4, 8, 10 and 13
            // pad the top.
            0.toByte() -> {
                return (p1 as InsetterApplyTypeDsl).run {
                    padding(bottom = true)
                }
            }

            1.toByte() -> {
                return (p1 as InsetterApplyTypeDsl).run {
                    padding(bottom = true)
                }
            }

            2.toByte() -> {
                return (p1 as InsetterApplyTypeDsl).run {
                    padding(top = true)
                }
            }

            // Id 3 is the only branch that applies a margin instead of padding.
            3.toByte() -> {
                return (p1 as InsetterApplyTypeDsl).run {
                    margin(bottom = true)
                }
            }

            4.toByte() -> {
                return (p1 as InsetterApplyTypeDsl).run {
                    padding(top = true)
                }
            }

            5.toByte() -> {
                return (p1 as InsetterApplyTypeDsl).run {
                    padding(bottom = true)
                }
            }

            6.toByte() -> {
                // Id 6 turns a value and its unit into a single display string.
                return (p1 as ValueAndUnit).toSimpleString()
            }

            7.toByte() -> {
                // Id 7 maps a stored track list row to the RideHeader shown in the list.
                val header = p1 as TrackListHeader
                return RideHeader(
                    header.id,
                    header.destination,
                    header.distance.toFloat(),
                    header.duration,
                    Instant.fromEpochMilliseconds(header.startTimestamp),
                    @Suppress("UNCHECKED_CAST") (header.gamePoints as List<GamePoint>?) ?: emptyList(),
                    !header.remoteAuthTrackId.isNullOrEmpty(),
                    header.trackLabel,
                    header.name,
                    header.averageSpeed
                )
            }

            8.toByte() -> {
                return (p1 as InsetterApplyTypeDsl).run {
                    padding(top = true)
                }
            }

            9.toByte() -> {
                return (p1 as InsetterApplyTypeDsl).run {
                    padding(bottom = true)
                }
            }

            10.toByte() -> {
                return (p1 as InsetterApplyTypeDsl).run {
                    padding(top = true)
                }
            }

            11.toByte() -> {
                return (p1 as InsetterApplyTypeDsl).run {
                    padding(bottom = true)
                }
            }

            12.toByte() -> {
                return (p1 as InsetterApplyTypeDsl).run {
                    padding(bottom = true)
                }
            }

            13.toByte() -> {
                return (p1 as InsetterApplyTypeDsl).run {
                    padding(top = true)
                }
            }

            14.toByte() -> {
                return (p1 as InsetterApplyTypeDsl).run {
                    padding(bottom = true)
                }
            }

            15.toByte() -> {
                // Id 15 receives the whole insetter builder. It pads the top by the status bars
                // and the bottom by the navigation bars.
                return (p1 as InsetterDsl).run {
                    type(statusBars = true) {
                        padding(top = true)
                    }
                    type(navigationBars = true) {
                        padding(bottom = true)
                    }
                }
            }

            16.toByte() -> {
                (p1 as JsonBuilder).encodeDefaults = true
                return Unit
            }

            17.toByte() -> {
                // Reads the first track and route of a GPX document
                val reader = p1 as Reader
                // Id 17 reads GPX from the reader. Only start tags are acted on, and elements it
                // does not know are skipped with all their children.
                val parser = Xml.newPullParser()
                parser.setInput(reader)
                var track: GpxTrack? = null
                var route: GpxRoute? = null
                var creator: String? = null
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType != XmlPullParser.START_TAG) continue
                    // Tag names are lowercased with the root locale, so matching ignores case and
                    // does not depend on the device language.
                    when (parser.name.lowercase(Locale.ROOT)) {
                        "gpx" -> {
                            parser.require(XmlPullParser.START_TAG, null, null)
                            // creator stays null when the gpx element has no creator attribute.
                            creator = parser.getAttributeValue(null, "creator")
                        }

                        "trk" -> {
                            // Each trkseg opens a new inner list, and its points are appended to
                            // the last list.
                            val segments = ArrayList<MutableList<GpxTrackPoint>>()
                            var trackName: String? = null
                            // Children are consumed whole, so the first END_TAG at this level is
                            // the one closing trk.
                            while (parser.next() != XmlPullParser.END_TAG) {
                                if (parser.eventType != XmlPullParser.START_TAG) continue
                                when (parser.name.lowercase(Locale.ROOT)) {
                                    "name" -> {
                                        parser.require(XmlPullParser.START_TAG, null, null)
                                        // With text inside, nextTag moves on to the closing tag.
                                        // An empty element is already on its END_TAG, so the name
                                        // becomes null.
                                        if (parser.next() == XmlPullParser.TEXT) {
                                            trackName = parser.text
                                            parser.nextTag()
                                        } else {
                                            trackName = null
                                        }
                                        parser.require(XmlPullParser.END_TAG, null, null)
                                    }

                                    "trkseg" -> {
                                        parser.require(XmlPullParser.START_TAG, null, null)
                                        segments.add(ArrayList())
                                        while (parser.next() != XmlPullParser.END_TAG) {
                                            if (parser.eventType != XmlPullParser.START_TAG) continue
                                            if (parser.name.lowercase(Locale.ROOT) == "trkpt") {
                                                parser.require(XmlPullParser.START_TAG, null, null)
                                                val lon = parser.getAttributeValue(null, "lon").toDouble()
                                                val lat = parser.getAttributeValue(null, "lat").toDouble()
                                                var time: String? = null
                                                // Inside a trkpt only time is read. Any other child,
                                                // such as an elevation, is skipped.
                                                while (parser.next() != XmlPullParser.END_TAG) {
                                                    if (parser.eventType != XmlPullParser.START_TAG) continue
                                                    if (parser.name.lowercase(Locale.ROOT) == "time") {
                                                        parser.require(XmlPullParser.START_TAG, null, null)
                                                        if (parser.next() == XmlPullParser.TEXT) {
                                                            time = parser.text
                                                            parser.nextTag()
                                                        } else {
                                                            time = null
                                                        }
                                                        parser.require(XmlPullParser.END_TAG, null, null)
                                                    } else {
                                                        skipCurrentTag(parser)
                                                    }
                                                }
                                                // The time is kept as the raw string, or null when
                                                // the point has none.
                                                segments.last().add(GpxTrackPoint(lat, lon, time))
                                            } else {
                                                skipCurrentTag(parser)
                                            }
                                        }
                                    }

                                    else -> skipCurrentTag(parser)
                                }
                            }
                            // A new track is assigned for each trk element, so with several tracks
                            // the last one read is kept.
                            track = GpxTrack(segments, trackName)
                        }

                        "rte" -> {
                            // Route points carry only coordinates, with no time.
                            val points = ArrayList<SimpleLocation>()
                            var routeName: String? = null
                            while (parser.next() != XmlPullParser.END_TAG) {
                                if (parser.eventType != XmlPullParser.START_TAG) continue
                                when (parser.name.lowercase(Locale.ROOT)) {
                                    "name" -> {
                                        parser.require(XmlPullParser.START_TAG, null, null)
                                        if (parser.next() == XmlPullParser.TEXT) {
                                            routeName = parser.text
                                            parser.nextTag()
                                        } else {
                                            routeName = null
                                        }
                                        parser.require(XmlPullParser.END_TAG, null, null)
                                    }

                                    "rtept" -> {
                                        parser.require(XmlPullParser.START_TAG, null, null)
                                        val lon = parser.getAttributeValue(null, "lon").toDouble()
                                        val lat = parser.getAttributeValue(null, "lat").toDouble()
                                        points.add(SimpleLocation(lat, lon))
                                        // After the attributes are read, the rest of the rtept
                                        // element is skipped, leaving the parser on its closing
                                        // tag.
                                        skipCurrentTag(parser)
                                    }

                                    else -> skipCurrentTag(parser)
                                }
                            }
                            // As with tracks, each rte element replaces the route read before it.
                            route = GpxRoute(points, routeName)
                        }

                        else -> skipCurrentTag(parser)
                    }
                }
                // The result is null when the file has neither a track nor a route, for example a
                // file with only waypoints. A creator alone is not enough.
                return if (track != null || route != null) GpxPlannerInput(track, route, creator) else null
            }

            18.toByte() -> {
                // Id 18 returns all remaining characters of the reader as one string.
                return (p1 as Reader).readText()
            }

            19.toByte() -> {
                // Id 19 accepts null, while id 20 casts to a non-null type and throws on null.
                p1 as SimpleLocation?
                return Unit
            }

            20.toByte() -> {
                p1 as SimpleLocation
                return Unit
            }

            21.toByte() -> {
                // Id 21 gives the enum constant's declared name.
                return (p1 as AppIntroFirstRideInputStage).name
            }

            22.toByte() -> {
                p1 as SemanticsPropertyReceiver
                return Unit
            }

            23.toByte() -> {
                @Suppress("UNCHECKED_CAST")
                val scope = p1 as AnimatedContentTransitionScope<AppIntroFirstRideInputStage>
                // Slide against the direction of travel when going back to an earlier stage
                val direction = if (scope.targetState.ordinal < scope.initialState.ordinal) -1 else 1
                // SizeTransform with clip off lets content draw outside the container's bounds
                // while its size changes.
                return scope.run {
                    (slideInVertically(tween(600)) { it * direction } togetherWith
                            slideOutVertically(tween(600)) { -it * direction }) using SizeTransform(clip = false)
                }
            }

            24.toByte() -> {
                // The five setup stages all map to the same string "setup", and any other stage
                // returns itself. The result is therefore either that string or the stage.
                return when (val stage = p1 as AppIntroFirstRideInputStage) {
                    AppIntroFirstRideInputStage.Activity,
                    AppIntroFirstRideInputStage.Intent,
                    AppIntroFirstRideInputStage.Distance,
                    AppIntroFirstRideInputStage.Origin,
                    AppIntroFirstRideInputStage.Destination,
                    -> "setup"

                    else -> stage
                }
            }

            25.toByte() -> {
                p1 as String
                return Unit
            }

            26.toByte() -> {
                p1 as IntroDestinationSearchResult
                return Unit
            }

            27.toByte() -> {
                // Id 27 replaces the map's gesture settings.
                val state = p1 as MapState
                // Every gesture stays on except pitch.
                val settings = GesturesSettings.Builder().setPitchEnabled(false).build()
                // The whole gesture settings object is replaced.
                state.gesturesSettings = settings
                return Unit
            }

            28.toByte() -> {
                p1 as SemanticsPropertyReceiver
                return Unit
            }

            else -> {
                p1 as SemanticsPropertyReceiver
                return Unit
            }
        }
    }
}

// Skips the element the parser stands on (a START_TAG), with all its children.
private fun skipCurrentTag(parser: XmlPullParser) {
    // This expects the parser to be on a START_TAG. For example, from <a><b/></a>: the start of b
    // raises depth to 2, the end of b lowers it to 1, and the end of a brings it to 0. The parser
    // stops on a's closing tag.
    var depth = 1
    while (depth != 0) {
        when (parser.next()) {
            XmlPullParser.END_TAG -> depth--
            XmlPullParser.START_TAG -> depth++
        }
    }
}
