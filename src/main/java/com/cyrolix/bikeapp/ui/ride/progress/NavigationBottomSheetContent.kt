/*
 * Stores every argument of DrawableUtils.NavigationBottomSheet and replays them when called with a
 * composer, so the bottom sheet can be recomposed from a stored lambda. invoke casts its first
 * argument to GapComposer and forwards all stored properties in declaration order, ending with
 * modifier. It then passes the composer and a changed mask built from a constant, so the
 * constructor's changedFlags and the incoming changedArg play no part in what the sheet receives.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import coil.util.DrawableUtils

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.time.Clock

import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.base.navigation.InstructionEvent
import tech.bralafen.tracking.RecordingState
import tech.bralafen.tracking.TrackingHistory

class NavigationBottomSheetContent(
    private val pagerState: DefaultPagerState,
    private val scrollState: ScrollState,
    private val expanded: Boolean,
    private val recordingState: RecordingState,
    private val onPause: Function0<Unit>,
    private val onStop: Function0<Unit>,
    private val hasDestination: Boolean,
    private val distanceFormatter: DistanceFormatter,
    private val durationFormatter: DurationFormatter,
    private val progress: Float?,
    private val history: TrackingHistory,
    private val title: String,
    private val subtitle: String,
    private val footer: String,
    private val instructionEvent: InstructionEvent,
    private val isMuted: Boolean,
    private val isNavigating: Boolean,
    private val showAd: Boolean,
    private val showSpeed: Boolean,
    private val tag: String,
    private val clock: Clock,
    private val onOpenSettings: Function0<Unit>,
    private val onDismiss: Function0<Unit>,
    private val onFinish: Function0<Unit>,
    private val onReroute: Function0<Unit>,
    private val label: String,
    private val onSelect: Function0<Unit>,
    private val onToggle: Function0<Unit>,
    private val onSpeedChange: Function1<Any?, Unit>,
    private val onCancel: Function0<Unit>,
    private val onRetry: Function0<Unit>,
    private val onPageChange: Function1<Any?, Unit>,
    private val onAdClick: Function0<Unit>,
    private val onLaunch: Function0<Unit>,
    private val onClose: Function0<Unit>,
    private val modifier: Modifier,
    changedFlags: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as GapComposer
        // updateChangedFlags is given 1, which sets only the lowest bit and leaves every parameter
        // bit clear, so no argument is marked as known to be unchanged.
        val updateChangedFlags = Updater.updateChangedFlags(1)
        // Argument order must match NavigationBottomSheet's parameter list exactly; many
        // neighbouring values share a type (Boolean, String, Function0), so a swapped pair still
        // compiles but wires the wrong value or callback into the sheet.
        DrawableUtils.NavigationBottomSheet(
            pagerState, scrollState, expanded, recordingState, onPause, onStop, hasDestination,
            distanceFormatter, durationFormatter, progress, history, title, subtitle, footer,
            instructionEvent, isMuted, isNavigating, showAd, showSpeed, tag, clock, onOpenSettings,
            onDismiss, onFinish, onReroute, label, onSelect, onToggle, onSpeedChange, onCancel,
            onRetry, onPageChange, onAdClick, onLaunch, onClose, modifier, composer, updateChangedFlags
        )
        return Unit
    }
}
