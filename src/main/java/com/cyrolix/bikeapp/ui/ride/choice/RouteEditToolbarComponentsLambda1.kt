/*
 * Stores every toolbar argument so that RoutePlanEditToolbar can be called again later with the
 * same values and the composer passed at that time.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

class RouteEditToolbarComponentsLambda1(
    val canGoPrevious: Boolean,
    val onPreviousClick: () -> Unit,
    val canGoNext: Boolean,
    val onNextClick: () -> Unit,
    val isEditing: Boolean,
    val onConfirmClick: () -> Unit,
    val moveMapSelected: Boolean,
    val onMoveMapClick: () -> Unit,
    val onCloseClick: () -> Unit,
    val onEditClick: () -> Unit,
    val onBadgeClick: () -> Unit,
    val editSelected: Boolean,
    val modifier: Modifier,
    val showBadge: Boolean,
    changed: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The flags come from the constant 1, not from the incoming changed value, so every replay
        // passes the same flags.
        val updateChangedFlags = Updater.updateChangedFlags(1)
        RoutePlanEditToolbar(canGoPrevious, onPreviousClick, canGoNext, onNextClick, isEditing, onConfirmClick, moveMapSelected, onMoveMapClick, onCloseClick, onEditClick, onBadgeClick, editSelected, modifier, showBadge, composer, updateChangedFlags)
    }
}
