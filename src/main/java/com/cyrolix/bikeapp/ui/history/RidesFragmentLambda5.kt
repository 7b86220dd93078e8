/*
 * Holds one function object whose behaviour is picked by the integer fixed at construction. Its
 * jobs are window-inset padding and margin setup, JSON builder and map gesture settings, turning a
 * stored track header into a ride header, formatting a value with its unit, reading a Reader's
 * full text, and parsing a GPX document into planner input. Each call casts its single argument to
 * the type its case expects. It then either returns a value or falls through to Unit. Calls share
 * no state, so the id and the argument are the only inputs.
 */
package com.cyrolix.bikeapp.ui.history

import android.util.Xml
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import com.cyrolix.bikeapp.core.utils.gpx.GpxPlannerInput
import com.cyrolix.bikeapp.core.utils.gpx.GpxRoute
import com.cyrolix.bikeapp.core.utils.gpx.GpxTrack
import com.cyrolix.bikeapp.core.utils.gpx.GpxTrackPoint
import com.cyrolix.bikeapp.data.local.TrackListHeader
import com.cyrolix.bikeapp.pojos.RideHeader
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragment
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import java.io.Reader
import java.util.Locale
import kotlin.io.readText
import kotlin.time.Instant
import kotlinx.serialization.json.JsonBuilder
import org.xmlpull.v1.XmlPullParser
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.SimpleLocation

/**
 * Callers choose a behaviour only through classId, so renumbering or merging cases changes what
 * existing callers get, even where bodies match, as for 0, 4 and 6. An argument of the wrong type
 * for the chosen id throws ClassCastException at the cast.
 */
class RidesFragmentLambda5(val classId: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        // Ids 1, 2, 12 and 13 return a value; every other case, including any id above 28 or below
        // 0, ends at the final return of Unit.
        when (classId) {
            0 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                // Adds the bottom inset of the types picked by the enclosing type block to the
                // view's padding; ids 14, 19, 21 and the else branch use margin for the bottom
                // edge instead, and 20 and 22 use margin for the top edge.
                applyTypeDslPadding.padding(bottom = true)
            }
            1 -> {
                val valueAndUnit = obj as ValueAndUnit
                return valueAndUnit.toSimpleString()
            }
            2 -> {
                val trackHeader = obj as TrackListHeader
                // The header's destination becomes name and its name becomes trackDescription.
                // Null gamePoints become an empty list, and startTimestamp is read as epoch
                // milliseconds. hasAuthTrack is true only for a non-empty remoteAuthTrackId, so
                // null and "" both give false and "abc" gives true.
                return RideHeader(
                    id = trackHeader.id,
                    name = trackHeader.destination,
                    distance = trackHeader.distance.toFloat(),
                    duration = trackHeader.duration,
                    startTime = Instant.fromEpochMilliseconds(trackHeader.startTimestamp),
                    gamePoints = trackHeader.gamePoints ?: emptyList(),
                    hasAuthTrack = !trackHeader.remoteAuthTrackId.isNullOrEmpty(),
                    trackLabel = trackHeader.trackLabel,
                    trackDescription = trackHeader.name,
                    averageSpeed = trackHeader.averageSpeed,
                )
            }
            3 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.padding(top = true)
            }
            4 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.padding(bottom = true)
            }
            5 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.padding(top = true)
            }

            6 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.padding(bottom = true)
            }

            7 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.padding(bottom = true)
            }
            8 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.padding(top = true)
            }
            9 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.padding(bottom = true)
            }
            10 -> {
                val insetterDsl = obj as InsetterDsl
                // Two separate type blocks: status bars pad only the top edge and navigation bars
                // only the bottom edge. Ids 16 and 23 repeat this.
                insetterDsl.type(statusBars = true) { padding(top = true) }
                insetterDsl.type(navigationBars = true) { padding(bottom = true) }
            }
            11 -> {
                val jsonBuilder = obj as JsonBuilder
                // With encodeDefaults the built Json writes properties whose values equal their
                // defaults instead of leaving them out; id 27 sets the same flag.
                jsonBuilder.encodeDefaults = true
            }
            12 -> {
                // Reads a GPX document; yields null when it has neither a track nor a route
                val reader = obj as Reader
                // The parser reads straight from the reader, and this case never closes it, so the
                // caller keeps ownership of the Reader.
                val parser = Xml.newPullParser()
                parser.setInput(reader)

                var result: GpxPlannerInput? = null
                var track: GpxTrack? = null
                var route: GpxRoute? = null
                var creator: String? = null

                // Only start tags are examined. A gpx element is not skipped, so the scan goes on
                // into its children and meets trk and rte there; any other element met at this
                // level, such as metadata or wpt, is passed to skipCurrentTag.
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType != XmlPullParser.START_TAG) continue
                    // Lower-casing with Locale.ROOT makes matching case-insensitive and
                    // independent of the device locale; under a Turkish locale an upper-case TRKPT
                    // would lower-case to a dotless i and miss.
                    when (parser.name.lowercase(Locale.ROOT)) {
                        "gpx" -> {
                            parser.require(XmlPullParser.START_TAG, null, null)
                            creator = parser.getAttributeValue(null, "creator")
                        }
                        "trk" -> {
                            // Each trk starts with fresh state, and the assignment after this loop
                            // replaces any earlier track, so a file with two trk elements yields
                            // only the second.
                            var trkName: String? = null
                            val trksegs = mutableListOf<MutableList<GpxTrackPoint>>()
                            // The loop ends at the first END_TAG that next() returns. That must be
                            // trk's own, so every child branch has to leave the parser on that
                            // child's end tag. The trkseg, trkpt and rte loops below rely on the
                            // same rule.
                            while (parser.next() != XmlPullParser.END_TAG) {
                                if (parser.eventType != XmlPullParser.START_TAG) continue
                                when (parser.name.lowercase(Locale.ROOT)) {
                                    "name" -> {
                                        parser.require(XmlPullParser.START_TAG, null, null)
                                        // For <name>Morning loop</name>, next() gives TEXT, the
                                        // text is kept and nextTag() moves to the closing tag. For
                                        // <name/> or <name></name>, next() already lands on
                                        // END_TAG, the name stays null and the require below still
                                        // passes.
                                        trkName = if (parser.next() == XmlPullParser.TEXT) {
                                            parser.text.also { parser.nextTag() }
                                        } else {
                                            null
                                        }
                                        parser.require(XmlPullParser.END_TAG, null, null)
                                    }
                                    "trkseg" -> {
                                        parser.require(XmlPullParser.START_TAG, null, null)
                                        val curSeg = mutableListOf<GpxTrackPoint>()
                                        // The segment is registered before it is filled, so points
                                        // appended below land in it, and an empty trkseg still
                                        // adds an empty segment.
                                        trksegs.add(curSeg)
                                        while (parser.next() != XmlPullParser.END_TAG) {
                                            if (parser.eventType != XmlPullParser.START_TAG) continue
                                            when (parser.name.lowercase(Locale.ROOT)) {
                                                "trkpt" -> {
                                                    parser.require(XmlPullParser.START_TAG, null, null)
                                                    // A missing or non-numeric lon or lat makes the
                                                    // whole parse throw instead of skipping the point.
                                                    // lon is read first, but the point is built with
                                                    // named arguments, so the order does not matter.
                                                    val lon = parser.getAttributeValue(null, "lon").toDouble()
                                                    val lat = parser.getAttributeValue(null, "lat").toDouble()
                                                    var time: String? = null
                                                    while (parser.next() != XmlPullParser.END_TAG) {
                                                        if (parser.eventType != XmlPullParser.START_TAG) continue
                                                        when (parser.name.lowercase(Locale.ROOT)) {
                                                            "time" -> {
                                                                parser.require(XmlPullParser.START_TAG, null, null)
                                                                // time is kept as raw text, unparsed, and stays null
                                                                // when the trkpt has no time child.
                                                                time = if (parser.next() == XmlPullParser.TEXT) {
                                                                    parser.text.also { parser.nextTag() }
                                                                } else {
                                                                    null
                                                                }
                                                                parser.require(XmlPullParser.END_TAG, null, null)
                                                            }
                                                            else -> parser.skipCurrentTag()
                                                        }
                                                    }
                                                    curSeg.add(GpxTrackPoint(lat = lat, lon = lon, time = time))
                                                }
                                                else -> parser.skipCurrentTag()
                                            }
                                        }
                                    }
                                    else -> parser.skipCurrentTag()
                                }
                            }
                            track = GpxTrack(name = trkName, trksegs = trksegs)
                        }
                        "rte" -> {
                            var rteName: String? = null
                            // Route points keep only coordinates; children such as time or name
                            // are not read.
                            val rtepts = mutableListOf<SimpleLocation>()
                            while (parser.next() != XmlPullParser.END_TAG) {
                                if (parser.eventType != XmlPullParser.START_TAG) continue
                                when (parser.name.lowercase(Locale.ROOT)) {
                                    "name" -> {
                                        parser.require(XmlPullParser.START_TAG, null, null)
                                        rteName = if (parser.next() == XmlPullParser.TEXT) {
                                            parser.text.also { parser.nextTag() }
                                        } else {
                                            null
                                        }
                                        parser.require(XmlPullParser.END_TAG, null, null)
                                    }
                                    "rtept" -> {
                                        parser.require(XmlPullParser.START_TAG, null, null)
                                        val lon = parser.getAttributeValue(null, "lon").toDouble()
                                        val lat = parser.getAttributeValue(null, "lat").toDouble()
                                        rtepts.add(SimpleLocation(latitude = lat, longitude = lon))
                                        // The coordinates come from attributes alone, so the
                                        // element's content is handed to skipCurrentTag rather
                                        // than walked like a trkpt.
                                        parser.skipCurrentTag()
                                    }
                                    else -> parser.skipCurrentTag()
                                }
                            }
                            // As with tracks, a later rte replaces an earlier one.
                            route = GpxRoute(name = rteName, rtepts = rtepts)
                        }
                        else -> parser.skipCurrentTag()
                    }
                }

                // A file with only a route or only a track still yields input, with the absent
                // part null; a file holding only waypoints falls to the null branch.
                if (track != null || route != null) {
                    return GpxPlannerInput(
                        track = track,
                        route = route,
                        creator = creator
                    )
                } else {
                    return result
                }
            }
            // Reads everything left in the reader into one String; readText does not close the
            // reader, so closing stays with the caller.
            13 -> return (obj as Reader).readText()
            14 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.margin(bottom = true)
            }
            15 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.padding(top = true)
            }
            16 -> {
                val insetterDsl = obj as InsetterDsl
                insetterDsl.type(statusBars = true) { padding(top = true) }
                insetterDsl.type(navigationBars = true) { padding(bottom = true) }
            }
            17 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.padding(top = true)
            }
            18 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.padding(bottom = true)
            }
            19 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.margin(bottom = true)
            }
            20 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.margin(top = true)
            }
            21 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.margin(bottom = true)
            }
            22 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.margin(top = true)
            }
            23 -> {
                val insetterDsl = obj as InsetterDsl
                insetterDsl.type(statusBars = true) { padding(top = true) }
                insetterDsl.type(navigationBars = true) { padding(bottom = true) }
            }
            24 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.padding(top = true)
            }
            25 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.padding(bottom = true)
            }
            26 -> {
                val gesturesSettingsBuilder = obj as GesturesSettings.Builder
                // Turns off only the pitch gesture, so touch cannot tilt the camera; other gesture
                // flags keep their builder values.
                gesturesSettingsBuilder.pitchEnabled = false
            }
            27 -> {
                val jsonBuilder = obj as JsonBuilder
                jsonBuilder.encodeDefaults = true
            }
            28 -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                applyTypeDslPadding.padding(bottom = true)
            }
            else -> {
                val applyTypeDslPadding = obj as InsetterApplyTypeDsl
                val companion = PlannerFragment.Companion
                applyTypeDslPadding.margin(bottom = true)
            }
        }
        return Unit
    }
}
