/*
 * Bundles many small callbacks into one Function1 that picks its behaviour from classId. Each
 * branch casts its argument to one expected type, then either configures that object in place,
 * converts it to another value, or ignores it and returns a constant. The heartbeat branch prunes
 * and counts stored date sets. The two MatchResult branches turn regex matches into place
 * annotations or shortened link text, and the annotation branch relies on the private unescape
 * helper. HtmlTextRestartLambda calls HtmlText_03UYbkw again with the arguments it captured.
 */
package com.cyrolix.bikeapp.core

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.navigation.NavOptionsBuilder
import com.firebase.ui.auth.AuthException
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider.Phone
import com.firebase.ui.auth.configuration.auth_provider.AuthProvidersBuilder
import com.firebase.ui.auth.data.CountryData
import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage
import com.google.firebase.sessions.settings.SessionConfigsSerializer
import com.patrykandpatrick.vico.compose.cartesian.layer.CartesianLayerPadding
import com.patrykandpatrick.vico.compose.cartesian.marker.Interaction
import com.patrykandpatrick.vico.compose.common.data.MutableExtraStore
import com.skydoves.balloon.compose.IsBalloon
import com.cyrolix.bikeapp.baiker.BaikerPlaceAnnotation
import com.cyrolix.bikeapp.cyclenow.PersistentConfigEntry
import com.cyrolix.bikeapp.data.model.FreePlusFeature
import com.cyrolix.bikeapp.data.remote.response.FreePlusFeatures
import com.cyrolix.bikeapp.xoi.data.MapCategoryWire
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import kotlinx.serialization.json.JsonBuilder
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * One instance serves one role, fixed by classId when it is built; a wrong argument type for that
 * role fails at the cast with ClassCastException.
 */
public class HtmlTextLambda(
    public val classId: Byte,
) : Function1<Any?, Any?> {

    // The storage is not used; it only selects the heartbeat cleanup branch.
    public constructor(storage: HeartBeatInfoStorage) : this(11)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Byte values outside 0 to 28, including negative ones, all fall through to the final else
        // branch, which maps wire categories.
        return when (classId.toInt()) {
            0 -> {
                o as TextLayoutResult
                Unit
            }
            1, 2, 3, 4 -> {
                val navOptionsBuilder = o as NavOptionsBuilder
                // Navigation routes built with these ids reuse an existing top-of-stack
                // destination instead of stacking a duplicate.
                navOptionsBuilder.apply {
                    launchSingleTop = true
                }
                Unit
            }
            5 -> {
                val authWrapperBuilder = o as AuthProvidersBuilder
                authWrapperBuilder.providers.add(Phone())
                Unit
            }
            6, 7 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver[SemanticsProperties.Heading] = Unit
                Unit
            }
            8 -> {
                o as AuthException
                Unit
            }
            9 -> {
                val countryData = o as CountryData
                // Returns the country's name, so the caller can use this lambda as a selector or
                // label provider for CountryData.
                countryData.name
            }
            10 -> {
                o as Boolean
                Unit
            }
            11 -> {
                val preferences = o as MutablePreferences
                // The heartbeat count is stored under this tag as a Long, so the loop below never
                // treats it as a heartbeat set.
                val currentDateAsTag = HeartBeatInfoStorage.HEART_BEAT_COUNT_TAG
                var heartBeatCount = 0L

                // Each Set-valued entry is either dropped or cut down to today's date, and
                // heartBeatCount counts the kept ones. For example, three sets where two contain
                // today's date leave two one-element sets and a count of 2.
                val iterator = preferences.asMap().entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()

                    // Values that are not sets are left untouched, including the count entry
                    // itself.
                    if (entry.value !is Set<*>) continue

                    val storedHeartBeats = entry.key as Preferences.Key<Set<String>>
                    val heartBeats = entry.value as Set<String>
                    // Today's formatted date is taken from the system clock on every pass, so all
                    // comparisons use the device's current time.
                    val currentDateAsHeartBeat = HeartBeatInfoStorage.getFormattedDate(System.currentTimeMillis())
                    if (!heartBeats.contains(currentDateAsHeartBeat)) {
                        // remove old heartbeat info
                        preferences.remove(storedHeartBeats)
                    } else {
                        // re-add heartbeats with only current date in it to remove all old heartbeats
                        preferences.set(storedHeartBeats, setOf(currentDateAsHeartBeat))
                        // add one count to heartbeat count
                        heartBeatCount++
                    }
                }

                // update count
                if (heartBeatCount == 0L) {
                    // With no set that holds today's date, the count tag is removed rather than
                    // stored as zero.
                    preferences.remove(currentDateAsTag)
                } else {
                    preferences.set(currentDateAsTag, heartBeatCount)
                }
                // The edit is made in place on the MutablePreferences, so this branch has no value
                // to return.
                null
            }
            12 -> {
                val corruptionException = o as CorruptionException
                Log.w(
                    "FirebaseSessions",
                    "CorruptionException in session configs DataStore",
                    corruptionException,
                )
                // Logs the cause and hands back the serializer's default value instead of the
                // corrupt data.
                SessionConfigsSerializer.defaultValue
            }
            13 -> {
                o as MutableExtraStore
                // The remaining MutableExtraStore branches ignore the store and only supply a
                // fixed value: default padding here, then null, 1 or 0.
                CartesianLayerPadding()
            }
            14, 17, 18 -> {
                o as MutableExtraStore
                null
            }
            15 -> {
                o as MutableExtraStore
                1
            }
            16, 19 -> {
                o as MutableExtraStore
                0
            }
            20 -> {
                // The list has the layout [type, x, y] plus a Boolean at index 3 for "Exit". For
                // example, ["Tap", 3f, 4f] gives a state that holds Tap at Offset(3, 4). An empty
                // list gives a state that holds null, and an unknown type throws
                // IllegalStateException.
                val list = o as List<Any?>
                if (list.isNotEmpty()) {
                    val type = list[0] as String
                    val x = list[1] as Float
                    val y = list[2] as Float
                    val pos = Offset(x, y)
                    when (type) {
                        "Tap" -> mutableStateOf(Interaction.Tap(pos))
                        "LongPress" -> mutableStateOf(Interaction.LongPress(pos))
                        "Press" -> mutableStateOf(Interaction.Press(pos))
                        "Release" -> mutableStateOf(Interaction.Release(pos))
                        "Move" -> mutableStateOf(Interaction.Move(pos))
                        "Enter" -> mutableStateOf(Interaction.Enter(pos))
                        "Exit" -> mutableStateOf(Interaction.Exit(pos, list[3] as Boolean))
                        "Zoom" -> mutableStateOf(Interaction.Zoom(pos))
                        else -> error("Unknown Interaction type: $type")
                    }
                } else {
                    mutableStateOf<Interaction?>(null)
                }
            }
            21 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver[IsBalloon] = Unit
                Unit
            }
            22 -> {
                o as PlacementScope
                Unit
            }
            23 -> {
                val match = o as MatchResult
                // Group 1 is the name, groups 2 and 3 are latitude and longitude. Each bare return
                // leaves invoke with null, so a blank name or a number that does not parse yields
                // no annotation.
                val name = match.groupValues[1]
                    .unescape()
                    .trim()
                    .takeIf { it.isNotEmpty() } ?: return null

                val lat = match.groupValues[2].toDoubleOrNull() ?: return null
                val lon = match.groupValues[3].toDoubleOrNull() ?: return null

                // The match range is kept so the caller can find the annotated span in the source
                // text.
                BaikerPlaceAnnotation(name, lat, lon, match.range)
            }
            24 -> {
                val json = o as JsonBuilder
                json.ignoreUnknownKeys = true
                Unit
            }
            25 -> {
                o as String
                Unit
            }
            26 -> {
                val match = o as MatchResult
                // Shortens the text of the first group to 15 characters plus an ellipsis.
                val linkTextGroup = match.groups[1]
                if (linkTextGroup == null) {
                    // Without group 1 the whole match is returned unchanged.
                    match.value
                } else {
                    val groupRange = linkTextGroup.range
                    val originalText = linkTextGroup.value

                    if (originalText.length > 15) {
                        val truncatedText = originalText.take(15) + "..."
                        // Group indices are absolute in the input, so they are shifted to be
                        // relative to the match. For a match at 10..40 with a 20-character group
                        // at 12..31, start is 2 and end is 22, and those 20 characters become 15
                        // plus "...".
                        val startIndex = groupRange.first - match.range.first
                        val endIndex = groupRange.last - match.range.first + 1
                        match.value.replaceRange(startIndex, endIndex, "$truncatedText").toString()
                    } else {
                        // Text of exactly 15 characters or fewer is kept as it is.
                        match.value
                    }
                }
            }
            27 -> {
                val json = o as JsonBuilder
                json.ignoreUnknownKeys = true
                json.encodeDefaults = true
                Unit
            }
            28 -> {
                val freePlus = o as FreePlusFeatures
                // Each feature becomes one entry, keeping id, value and activatedAt in the same
                // order.
                freePlus.features.map { feature: FreePlusFeature ->
                    PersistentConfigEntry(feature.id, feature.value, feature.activatedAt)
                }
            }
            else -> {
                val wires = o as List<MapCategoryWire>
                wires.map {
                    // Wires map one-to-one to domain categories, keeping their order.
                    MapCategory(it.id, it.name, it.iconUrl)
                }
            }
        }
    }
}

// Resolves the escape sequences \\, \[ and \] to the escaped character.
private fun String.unescape(): String =
    buildString {
        // Walks the string by index and consumes two characters whenever a backslash escapes \, [
        // or ]. For example, a\[b becomes a[b. A backslash before any other character, or at the
        // end, is copied as is.
        var i = 0

        while (i < this@unescape.length) {
            val c = this@unescape[i]
            val n = this@unescape.getOrNull(i + 1)

            if (c == '\\' && (n == '\\' || n == '[' || n == ']')) {
                append(n)
                i += 2
            } else {
                append(c)
                i++
            }
        }
    }

// Re-invokes HtmlText with its captured arguments when its recompose scope restarts.
internal class HtmlTextRestartLambda(private val text: String, private val modifier: Modifier, private val style: TextStyle, private val linkStyle: TextStyle, private val selectable: Boolean, private val flag: Boolean, private val maxLines: Int, private val onClick: Function1<Any?, Any?>, private val onLongClick: Function1<Any?, Any?>, private val changed: Byte, private val defaults: Short) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        // Sets the lowest bit of the changed mask, which Compose reads as forcing the restarted
        // call, before it passes the mask on.
        val updatedFlags = Updater.updateChangedFlags(1 or changed.toInt())
        // p1 is the composer supplied on restart and p2 is unused. The Boolean flag is passed as 1
        // or 0 because the callee takes it as an Int.
        HtmlText_03UYbkw(text, modifier, style, linkStyle, selectable, if (flag) 1 else 0, maxLines, onClick, onLongClick, p1 as GapComposer, updatedFlags, defaults.toInt())
    }
}
