/*
 * Redraws the route plan detail content from captured arguments, serving as the function a
 * composer calls to recompose that content. invoke takes the composer as p1, ignores p2 and
 * forwards every captured value, in constructor order, to RoutePlanDetailContent.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import com.cyrolix.bikeapp.core.SimpleUiState
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState.RoutePlanType

/** Recomposes the route plan detail content with the captured arguments. */
class RoutePlanDetailScreenLambda60(
    @JvmField val stats: DisplayableRoutePlanStats,
    @JvmField val state: SimpleUiState,
    @JvmField val routePlanType: RoutePlanType,
    @JvmField val action: Function0<*>,
    @JvmField val secondAction: Function0<*>,
    @JvmField val thirdAction: Function0<*>,
    @JvmField val onChange: Function1<*, *>,
    @JvmField val onSecondChange: Function1<*, *>,
    @JvmField val flag: Boolean,
    @JvmField val secondFlag: Boolean,
    @JvmField val extraAction: Function0<*>,
    @JvmField val thirdFlag: Boolean,
    @JvmField val modifier: Modifier,
    @JvmField val contentPadding: PaddingValues,
    changed: Int,
    @JvmField val changedHigh: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The two change-bit words passed on are produced by updateChangedFlags: the first from the
     * constant 1 and the second from changedHigh.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        val updateChangedFlags = Updater.updateChangedFlags(1)
        val updateChangedFlags1 = Updater.updateChangedFlags(changedHigh)
        IntermodalComponentsKt.RoutePlanDetailContent(
            stats,
            state,
            routePlanType,
            action,
            secondAction,
            thirdAction,
            onChange,
            onSecondChange,
            flag,
            secondFlag,
            extraAction,
            thirdFlag,
            modifier,
            contentPadding,
            composer,
            updateChangedFlags,
            updateChangedFlags1,
        )
        // Returns Unit because the content is emitted through the composer rather than returned.
        return Unit
    }
}
