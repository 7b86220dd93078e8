/*
 * A three-argument function object holding two composable bodies, chosen by classId: 0 draws the
 * header of a distance card and any other value draws a feature-discovery prompt. Both bodies cast
 * p2 to a Composer and p3 to an int of change flags, and p1 is never read. The constructor flags
 * isRoundTrip and hasAdditionalDistanceSlider pick the strings shown and whether a badge or prompt
 * appears.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import _COROUTINE._BOUNDARY
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.unit.dp
import androidx.room.Room
import androidx.transition.ViewGroupUtils
import androidx.work.Operation
import com.google.zxing.qrcode.encoder.Encoder
import com.cyrolix.bikeapp.R
import kotlin.ExceptionsKt
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class PlannerComponentsAdditionalDistanceCardClosure1x2(
    val classId: Int,
    val isRoundTrip: Boolean,
    val hasAdditionalDistanceSlider: Boolean,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Always returns Unit, whether it draws content or skips.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val item = Unit
        // classId picks which of the two lambda bodies sharing this class runs.
        when (classId) {
            0 -> {
                // Header content of the distance card (RowScope receiver).
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The mask keeps bits 0, 4 and 6, so only flags such as 16 qualify for skipping;
                // 17 gives 17 and always redraws.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return item
                    }
                }
                // A round trip shows the trip-distance title, otherwise the A-B route-distance
                // title.
                val stringResource = Room.stringResource(if (isRoundTrip) R.string.plan_trip_distance else R.string.plan_a_b_route_distance, composer)
                ViewGroupUtils.SectionTitle_FNF3uiM(stringResource, null, 0L, composer, 0, 6)
                // The badge appears only with the slider, sized from 13 sp and indented 4 dp from
                // the title.
                if (hasAdditionalDistanceSlider) {
                    Operation.State.PlusFeatureBadge(Encoder.heightBySp_r9BaKPg(_BOUNDARY.getSp(13), composer).padding(start = 4.dp), composer, 0, 0)
                }
            }
            else -> {
                // Showcase target content (BoxScope receiver).
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return item
                    }
                }
                // isRoundTrip is tested first, so when both flags are true the GPX export prompt
                // wins over the route share prompt.
                if (isRoundTrip) {
                    val composerImpl = composer as ComposerImpl
                    // Each branch opens a group with its own key, so switching branches replaces
                    // rather than reuses the previous content.
                    composerImpl.startReplaceableGroup(782021770)
                    ExceptionsKt.SimpleDiscovery(Room.stringResource(R.string.feature_discovery_gpx_export_title, composerImpl), Room.stringResource(R.string.feature_discovery_gpx_export_description, composerImpl), composerImpl, 0)
                    composerImpl.end(false)
                } else if (hasAdditionalDistanceSlider) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(782022188)
                    ExceptionsKt.SimpleDiscovery(Room.stringResource(R.string.feature_discovery_route_share_title, composerImpl), Room.stringResource(R.string.feature_discovery_route_share_description, composerImpl), composerImpl, 0)
                    composerImpl.end(false)
                } else {
                    // An empty group is opened and closed, drawing nothing.
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(782022540)
                    composerImpl.end(false)
                }
            }
        }
        return item
    }
}
