/*
 * Holds a restart lambda that composes RouteChoiceCard again with every value captured at
 * construction. It casts the composer and passes the captured item, card values, flags, content
 * lambdas, actions and modifier straight through.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.ui.ride.RouteChoiceItem

/**
 * Each constructor property maps one-to-one, in order, onto the RouteChoiceCard parameters in the
 * call below.
 */
class RouteChoicePagerLambda51(
    val item: RouteChoiceItem,
    val values: RouteChoiceCardValues,
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val thirdFlag: Boolean,
    val fourthFlag: Boolean,
    val firstContent: ComposableLambdaImpl,
    val secondContent: ComposableLambdaImpl,
    val thirdContent: ComposableLambdaImpl,
    val firstAction: () -> Unit,
    val secondAction: () -> Unit,
    val thirdAction: () -> Unit,
    val fourthAction: () -> Unit,
    val fifthAction: () -> Unit,
    val sixthAction: () -> Unit,
    val seventhAction: () -> Unit,
    val modifier: Modifier?,
    changed: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as GapComposer
        // The changed flags passed on come from the fixed constant 918552577 run through
        // Updater.updateChangedFlags, so they are the same on every restart.
        val updateChangedFlags = Updater.updateChangedFlags(918552577)
        RouteChoicePagerKt.RouteChoiceCard(item, values, firstFlag, secondFlag, thirdFlag, fourthFlag, firstContent, secondContent, thirdContent, firstAction, secondAction, thirdAction, fourthAction, fifthAction, sixthAction, seventhAction, modifier, composer, updateChangedFlags)
        return Unit
    }
}
