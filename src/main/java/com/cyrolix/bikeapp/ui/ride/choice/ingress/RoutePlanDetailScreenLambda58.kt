/*
 * Stores a snapshot of every argument to one RoutePlanDetailSuccess call, along with its three
 * changed-flag masks and its default mask. invoke replays the call with the composer it receives,
 * after running the masks through Updater.updateChangedFlags.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.core.SimpleUiState
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState.RoutePlanType

// Restarts RoutePlanDetailSuccess with its captured arguments when its composition is invalidated.
class RoutePlanDetailScreenLambda58(
    val stats: DisplayableRoutePlanStats?,
    val uiState: SimpleUiState?,
    val type: RoutePlanType?,
    val firstAction: Function0<Unit>?,
    val secondAction: Function0<Unit>?,
    val thirdAction: Function0<Unit>?,
    val fourthAction: Function0<Unit>?,
    val fifthAction: Function0<Unit>?,
    val sixthAction: Function0<Unit>?,
    val seventhAction: Function0<Unit>?,
    val eighthAction: Function0<Unit>?,
    val firstCallback: Function1<*, *>?,
    val secondCallback: Function1<*, *>?,
    val firstFlag: Boolean,
    val ninthAction: Function0<Unit>?,
    val secondFlag: Boolean,
    val tenthAction: Function0<Unit>?,
    val thirdFlag: Boolean,
    val eleventhAction: Function0<Unit>?,
    val modifier: Modifier?,
    val fourthFlag: Boolean,
    val fifthFlag: Boolean,
    val content: Function2<*, *, *>?,
    val changed: Int,
    val changed1: Int,
    changed2: Int,
    val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Stored as a Short and widened back to Int in invoke before it is updated.
     */
    val changed2: Short = changed2.toShort()

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as GapComposer
        // Setting bit 0, the force flag, in the first mask makes the replayed call recompose
        // instead of skipping; the other masks are passed without it.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        val updateChangedFlags1 = Updater.updateChangedFlags(changed1)
        val updateChangedFlags2 = Updater.updateChangedFlags(changed2.toInt())
        // changedArg is not read; the replay uses only the captured masks and defaults, so
        // arguments that took their defaults the first time are treated as defaults again.
        IntermodalComponentsKt.RoutePlanDetailSuccess(stats, uiState, type, firstAction, secondAction, thirdAction,
                fourthAction, fifthAction, sixthAction, seventhAction, eighthAction, firstCallback, secondCallback,
                firstFlag, ninthAction, secondFlag, tenthAction, thirdFlag, eleventhAction, modifier, fourthFlag,
                fifthFlag, content, composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2, defaults)
        return Unit
    }
}
