/*
 * Restart lambda that re-enters RoutePlanDetailSuccess with the arguments and changed flags
 * captured at construction. Each call ignores the changed value it receives and rebuilds both flag
 * words through updateChangedFlags. The recomposed call therefore sees the same parameter state as
 * the original call, apart from the forced bit.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import com.cyrolix.bikeapp.core.SimpleUiState
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState.RoutePlanType

/**
 * changed and changed1 are the two flag words of the original call. The parameter list is too long
 * for one word, so changed1 carries the flags of the later parameters.
 */
class RoutePlanDetailScreenLambda33(
    val displayableRoutePlanStats: DisplayableRoutePlanStats,
    val stats: SimpleUiState,
    val routePlanType: RoutePlanType,
    val onClickEditRoutePlan: Function0<*>,
    val onOpenRoutePlanner: Function0<*>,
    val onOpenKomoot: Function0<*>,
    val onOpenWebPlanner: Function0<*>,
    val onOpenShortcutGuide: Function0<*>,
    val changeViewMode: Function0<*>,
    val onClickFlitsmeister: Function0<*>,
    val onClickZendo: Function0<*>,
    val onControllerSelected: Function1<*, *>,
    val onFastestTypeSelected: Function1<*, *>,
    val useBeaconController: Boolean,
    val onClickRadar: Function0<*>,
    val award: Boolean,
    val onClickContacts: Function0<*>,
    val isStartExpensive: Boolean,
    val onClickConnectKomootAccount: Function0<*>,
    val changed: Int,
    val changed1: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // Forces recomposition of the restarted group.
        val updatedChanged = AnchoredGroupPath.updateChangedFlags(changed or 1)
        // Only the first word gets bit 0; changed1 is forwarded without it.
        val updatedChanged1 = AnchoredGroupPath.updateChangedFlags(changed1)
        RoutePlanDetailScreenKt.RoutePlanDetailSuccess(
            displayableRoutePlanStats, stats, routePlanType, onClickEditRoutePlan, onOpenRoutePlanner, onOpenKomoot,
            onOpenWebPlanner, onOpenShortcutGuide, changeViewMode, onClickFlitsmeister, onClickZendo,
            onControllerSelected, onFastestTypeSelected, useBeaconController, onClickRadar, award, onClickContacts,
            isStartExpensive, onClickConnectKomootAccount, composer, updatedChanged, updatedChanged1
        )
        // Returns Unit no matter what RoutePlanDetailSuccess emits.
        return Unit
    }
}
