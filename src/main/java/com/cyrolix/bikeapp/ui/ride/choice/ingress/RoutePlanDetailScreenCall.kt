/*
 * Holds every argument of one RoutePlanDetailScreen call so the screen can be invoked again later
 * with the same inputs: the state, eight plain callbacks, two handlers, three flags each paired
 * with an action, the modifier and two change masks. When invoked, it casts the first argument to
 * the composer and adjusts both stored masks through Updater.updateChangedFlags. It then calls
 * RoutePlanDetailScreen with everything in the original order.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel

class RoutePlanDetailScreenCall(
    val state: RoutePlanDetailViewModel.UiState,
    val onFirstAction: Function0<Unit>,
    val onSecondAction: Function0<Unit>,
    val onThirdAction: Function0<Unit>,
    val onFourthAction: Function0<Unit>,
    val onFifthAction: Function0<Unit>,
    val onSixthAction: Function0<Unit>,
    val onSeventhAction: Function0<Unit>,
    val onEighthAction: Function0<Unit>,
    val firstHandler: Function1<Any, Unit>,
    val secondHandler: Function1<Any, Unit>,
    val firstFlag: Boolean,
    val onFirstFlagAction: Function0<Unit>,
    val secondFlag: Boolean,
    val onSecondFlagAction: Function0<Unit>,
    val thirdFlag: Boolean,
    val onThirdFlagAction: Function0<Unit>,
    val modifier: Modifier,
    val changed: Int,
    val changed1: Int,
) : Function2<Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any) {
        val composer = p1 as GapComposer
        // Re-invoke the screen with the original change flags, forcing recomposition
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        val updateChangedFlags1 = Updater.updateChangedFlags(changed1)
        // The argument order must match RoutePlanDetailScreen's parameters exactly. Many arguments
        // share the type Function0<Unit>, so a swap would still compile but would wire the wrong
        // callback.
        IntermodalComponentsKt.RoutePlanDetailScreen(
            state,
            onFirstAction,
            onSecondAction,
            onThirdAction,
            onFourthAction,
            onFifthAction,
            onSixthAction,
            onSeventhAction,
            onEighthAction,
            firstHandler,
            secondHandler,
            firstFlag,
            onFirstFlagAction,
            secondFlag,
            onSecondFlagAction,
            thirdFlag,
            onThirdFlagAction,
            modifier,
            composer,
            updateChangedFlags,
            updateChangedFlags1
        )
    }
}
