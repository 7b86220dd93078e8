/*
 * Holds a restart lambda that composes RouteChoiceActions again with the values it captured. Only
 * the composer argument is used; the child's changed flags come from a constant.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

class RouteChoicePagerLambda6(
    val isHighlighted: Boolean,
    val plannedRideCount: Int?,
    val firstFlag: Boolean,
    val withoutPublicTransport: Boolean,
    val secondFlag: Boolean,
    val firstContent: ComposableLambdaImpl,
    val secondContent: ComposableLambdaImpl,
    val firstAction: () -> Unit,
    val secondAction: () -> Unit,
    val thirdAction: () -> Unit,
    val modifier: Modifier?,
    changed: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as GapComposer
        // The flags come from the constant 1 run through updateChangedFlags rather than from
        // changedArg or the constructor's changed value.
        val updateChangedFlags = Updater.updateChangedFlags(1)
        RouteChoicePagerKt.RouteChoiceActions(isHighlighted, plannedRideCount, firstFlag, withoutPublicTransport, secondFlag, firstContent, secondContent, firstAction, secondAction, thirdAction, modifier, composer, updateChangedFlags)
        return Unit
    }
}
