/*
 * Draws an optional badge in a Box content slot: each call reads showBadge and, when it is true,
 * places a Badge moved by a fixed dp offset. classId chooses only the offset, the changed flag and
 * the group keys. Ids 1, 2 and every other id draw at (-8, 6) dp, while id 0 uses (-10, 10) dp.
 * Reading showBadge.value during composition subscribes the slot to that state, so toggling it
 * recomposes the slot and adds or removes the badge.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.core.Badge
import kotlin.jvm.functions.Function3

// classId selects which of the merged lambda bodies runs.
class NavigationFragmentLambda42(
    private val showBadge: State<Boolean>,
    private val classId: Byte,
) : Function3<BoxScope, Composer, Int, Unit> {
    override operator fun invoke(
        boxScope: BoxScope,
        composer: Composer,
        i: Int
    ) {
        val composer = composer as GapComposer
        // When shouldExecute returns false, the whole body is skipped. For example, i = 16 gives
        // (16 and 17) = 16, so the first argument is false and i and 1 is 0. With i = 0 the first
        // argument is true.
        if (composer.shouldExecute((i and 17) != 16, i and 1)) {
            when (classId.toInt()) {
                0 ->
                    if (showBadge.value) {
                        // Both branches open a replace group, each with a different key, so the
                        // shown and hidden badge count as distinct content and every start is
                        // matched by an end.
                        composer.startReplaceGroup(-1232409741)
                        // Only this id passes changed = 6; default = 14 is the same in all
                        // branches.
                        Badge(
                            modifier = Modifier.offset(x = (-10).dp, y = 10.dp),
                            composer = composer,
                            changed = 6,
                            default = 14
                        )
                        composer.endReplaceGroup()
                    } else {
                        // The empty group keeps one group at this position when the badge is
                        // hidden.
                        composer.startReplaceGroup(-1232303070)
                        composer.endReplaceGroup()
                    }
                // Draws the same badge as id 2 and the else branch; only the group keys differ.
                1 ->
                    if (showBadge.value) {
                        composer.startReplaceGroup(-1701543950)
                        Badge(
                            modifier = Modifier.offset(x = (-8).dp, y = 6.dp),
                            composer = composer,
                            changed = 0,
                            default = 14
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1701427669)
                        composer.endReplaceGroup()
                    }
                2 ->
                    if (showBadge.value) {
                        composer.startReplaceGroup(1808678299)
                        Badge(
                            modifier = Modifier.offset(x = (-8).dp, y = 6.dp),
                            composer = composer,
                            changed = 0,
                            default = 14
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1808786892)
                        composer.endReplaceGroup()
                    }
                else ->
                    if (showBadge.value) {
                        composer.startReplaceGroup(-1146834642)
                        Badge(
                            modifier = Modifier.offset(x = (-8).dp, y = 6.dp),
                            composer = composer,
                            changed = 0,
                            default = 14
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1146718361)
                        composer.endReplaceGroup()
                    }
            }
        } else {
            // Skipping to the group end leaves whatever was composed last time, including any
            // badge, unchanged.
            composer.skipToGroupEnd()
        }
    }
}
