/*
 * Reports whether undo or redo of plan edits is available: only while not editing and only when
 * the matching history is non-empty.
 */
package com.cyrolix.bikeapp.ui.ride

internal fun RouteChoiceViewModel.isEditBack(selectedSet: RoutePlanSelectedSet?, editing: Boolean): Boolean =
    !editing && editingPlansHistory.backHistory.isNotEmpty()

internal fun RouteChoiceViewModel.isEditForward(selectedSet: RoutePlanSelectedSet?, editing: Boolean): Boolean =
    !editing && editingPlansHistory.forwardHistory.isNotEmpty()
