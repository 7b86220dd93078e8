/*
 * Holds a composable body that shows either the action row for a route choice or a locked-route
 * banner, depending on whether the item is enabled. It uses the same shouldExecute or skip check
 * as the other pager lambdas, and all other captured values are only forwarded to the chosen
 * child.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.ui.ride.RouteChoiceItem
import tech.bralafen.navigation.ui.utils.RoutePlanUtils

class RouteChoicePagerLambda50(
    val item: RouteChoiceItem,
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val firstContent: ComposableLambdaImpl,
    val secondContent: ComposableLambdaImpl,
    val firstAction: () -> Unit,
    val secondAction: () -> Unit,
    val thirdAction: () -> Unit,
    val bannerFlag: Boolean,
    val bannerAction: () -> Unit,
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as GapComposer
        val intValue = changedArg as Int
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
            // The two branches open replace groups under different keys, so toggling isEnabled
            // replaces the slot contents instead of reusing the other branch's state.
            if (item.isEnabled) {
                composer.startReplaceGroup(1388291332)
                // The fourth argument is true only when the route plan has no public transport
                // segment, because containsPt is negated.
                RouteChoicePagerKt.RouteChoiceActions(item.isHighlighted, item.plannedRideCount, firstFlag, !RoutePlanUtils.containsPt(item.routePlan), secondFlag, firstContent, secondContent, firstAction, secondAction, thirdAction, null, composer, 0)
                composer.end(false)
            } else {
                composer.startReplaceGroup(1388997791)
                // The banner is full width with 8 dp horizontal padding; mask 2 leaves the
                // vertical padding at its default. Its arguments come in the order flags,
                // composer, modifier, action, flag.
                RouteChoicePagerKt.LockedRouteChoiceBanner(384, composer, OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(Modifier, 1.0f), 8.0f, 0.0f, 2), bannerAction, bannerFlag)
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
