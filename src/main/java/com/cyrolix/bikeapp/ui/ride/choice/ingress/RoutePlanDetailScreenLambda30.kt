/*
 * Holds every argument of one RoutePlanDetailScreen call so that the screen can be composed again
 * with the same inputs. invoke passes the stored values through in their original order along with
 * the composer it is given, and it rebuilds the two change masks with updateChangedFlags. No field
 * changes between construction and invoke, so a re-run sees exactly the state and callbacks
 * captured at creation.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState

class RoutePlanDetailScreenLambda30 : Function2<Composer, Int, Unit> {
    val uiState: UiState
    val retryPoi: Function0<Unit>
    val onNavigate: Function0<Unit>
    val retryStats: Function0<Unit>
    val onAllowImport: Function0<Unit>
    val onCancelImport: Function0<Unit>
    val retryImportAllowList: Function0<Unit>
    val onRetryImport: Function0<Unit>
    val onBack: Function0<Unit>
    val onToggleAttribute: Function1<SelectableRouteAttributes, Unit>
    val onAttributeUserDefault: Function1<Boolean, Unit>
    /**
     * canEditAttributeDefaults, canUndoAttributeDefaults and canEditName are stored as plain
     * values, so a changed permission needs a new instance.
     */
    val canEditAttributeDefaults: Boolean
    val onUndoAttributeDefaults: Function0<Unit>
    val canUndoAttributeDefaults: Boolean
    val onUpdateName: Function0<Unit>
    val canEditName: Boolean
    val retryLoadDefaults: Function0<Unit>
    val modifier: Modifier
    /**
     * changed and changed1 are the change masks from the captured call. The screen takes them as
     * two separate ints, passed after the composer.
     */
    val changed: Int
    val changed1: Int

    constructor(
        uiState: UiState,
        retryPoi: Function0<Unit>,
        onNavigate: Function0<Unit>,
        retryStats: Function0<Unit>,
        onAllowImport: Function0<Unit>,
        onCancelImport: Function0<Unit>,
        retryImportAllowList: Function0<Unit>,
        onRetryImport: Function0<Unit>,
        onBack: Function0<Unit>,
        onToggleAttribute: Function1<SelectableRouteAttributes, Unit>,
        onAttributeUserDefault: Function1<Boolean, Unit>,
        canEditAttributeDefaults: Boolean,
        onUndoAttributeDefaults: Function0<Unit>,
        canUndoAttributeDefaults: Boolean,
        onUpdateName: Function0<Unit>,
        canEditName: Boolean,
        retryLoadDefaults: Function0<Unit>,
        modifier: Modifier,
        changed: Int,
        changed1: Int
    ) {
        this.uiState = uiState
        this.retryPoi = retryPoi
        this.onNavigate = onNavigate
        this.retryStats = retryStats
        this.onAllowImport = onAllowImport
        this.onCancelImport = onCancelImport
        this.retryImportAllowList = retryImportAllowList
        this.onRetryImport = onRetryImport
        this.onBack = onBack
        this.onToggleAttribute = onToggleAttribute
        this.onAttributeUserDefault = onAttributeUserDefault
        this.canEditAttributeDefaults = canEditAttributeDefaults
        this.onUndoAttributeDefaults = onUndoAttributeDefaults
        this.canUndoAttributeDefaults = canUndoAttributeDefaults
        this.onUpdateName = onUpdateName
        this.canEditName = canEditName
        this.retryLoadDefaults = retryLoadDefaults
        this.modifier = modifier
        this.changed = changed
        this.changed1 = changed1
    }

    /**
     * The changedFlags argument is not used. Both masks come from the stored fields, and the
     * lowest bit of changed is set before updateChangedFlags is applied.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Arguments must stay in the screen's parameter order. Many of them share the type
        // Function0<Unit>, so swapping two would still compile but would wire a callback to the
        // wrong action.
        RoutePlanDetailScreen(
            uiState,
            retryPoi,
            onNavigate,
            retryStats,
            onAllowImport,
            onCancelImport,
            retryImportAllowList,
            onRetryImport,
            onBack,
            onToggleAttribute,
            onAttributeUserDefault,
            canEditAttributeDefaults,
            onUndoAttributeDefaults,
            canUndoAttributeDefaults,
            onUpdateName,
            canEditName,
            retryLoadDefaults,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1)
        )
    }
}
