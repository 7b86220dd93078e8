/*
 * Content lambda that receives inner padding and forwards it, together with its captured route
 * plan data and callbacks, to RoutePlanDetailContent. It first fills in the padding's changed bits
 * when the caller left them unknown. It then lets the composer skip the body when nothing relevant
 * changed.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.cyrolix.bikeapp.core.SimpleUiState
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState.RoutePlanType

class RoutePlanDetailScreenLambda32(
    val displayableRoutePlanStats: DisplayableRoutePlanStats,
    val stats: SimpleUiState,
    val routePlanType: RoutePlanType,
    val onClickEditRoutePlan: Function0<*>,
    val onOpenRoutePlanner: Function0<*>,
    val onOpenKomoot: Function0<*>,
    val onChangeProfile: Function1<*, *>,
    val onChangeRoutingMode: Function1<*, *>,
    val isStartExpensive: Boolean,
    val goToWaypoints: Function0<*>,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(paddingArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val innerPadding = paddingArg as PaddingValues
        val composer = composerArg as Composer
        var changed = changedArg as Int
        // Bits 1–2 describe innerPadding. When both bits are clear, the padding is compared
        // directly: an unchanged value gives changed = 2, and a changed one gives 4.
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as ComposerImpl).changed(innerPadding)) 4 else 2
        }
        // The body can be skipped only when bits 0, 1 and 4 read exactly 0b10010, as with changed
        // = 18. A changed value of 2 or 4 always runs the body.
        val hasChanged = (changed and 0x13) != 18
        val forceFlag = changed and 1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(hasChanged, forceFlag)) {
            // (changed shl 3) and 0x70 moves the padding bits into positions 4–6 of the second
            // flags word. For example, 4 becomes 32.
            RoutePlanDetailScreenKt.RoutePlanDetailContent(
                displayableRoutePlanStats, stats, routePlanType, onClickEditRoutePlan, onOpenRoutePlanner,
                onOpenKomoot, onChangeProfile, onChangeRoutingMode, isStartExpensive, goToWaypoints, null,
                innerPadding, composerImpl, 0, (changed shl 3) and 0x70
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
