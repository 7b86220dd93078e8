/*
 * Stores the arguments of DrawableUtils.TopCard and calls it again with a given composer, so the
 * top card can be recomposed from a stored lambda. invoke casts its first argument to GapComposer
 * and does not read changedArg. It passes the stored values in declaration order, followed by two
 * changed masks derived from changedFlags and changedFlags1.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

import coil.util.DrawableUtils

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.time.Clock

import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.navigation.InstructionEvent

class TopCardContent(
    private val expanded: Boolean,
    private val visible: Boolean,
    private val onOpen: Function0<Unit>,
    private val onClose: Function0<Unit>,
    private val title: String,
    private val subtitle: String,
    private val detail: String,
    private val first: ValueAndUnit,
    private val second: ValueAndUnit,
    private val third: ValueAndUnit,
    private val event: InstructionEvent,
    private val clock: Clock,
    private val durationFormatter: DurationFormatter,
    private val distanceFormatter: DistanceFormatter,
    private val pagerState: DefaultPagerState,
    private val changedFlags: Int,
    private val changedFlags1: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as GapComposer
        // Only the first mask gets its lowest bit set before updateChangedFlags: changedFlags 6
        // becomes 7, while changedFlags1 6 stays 6. The two masks must stay in this order to match
        // TopCard's two mask parameters.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        val updateChangedFlags1 = Updater.updateChangedFlags(changedFlags1)
        DrawableUtils.TopCard(
            expanded, visible, onOpen, onClose, title, subtitle, detail, first, second, third,
            event, clock, durationFormatter, distanceFormatter, pagerState, composer,
            updateChangedFlags, updateChangedFlags1
        )
        return Unit
    }
}
