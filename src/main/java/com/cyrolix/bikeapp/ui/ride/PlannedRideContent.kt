/*
 * Renders one planned-ride card in two stages. Mode 0 wraps a mode-1 copy of this object in the
 * app theme. Mode 1 emits a padded Box layout node that holds the route card. The card is made
 * clickable through a remembered action built from the plan id and the fragment, so a tap passes
 * that plan to the fragment. Every constructor value moves unchanged from the mode-0 instance to
 * its mode-1 copy.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.dp

import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.ride.choice.PlannedRideRouteCard

import kotlinx.collections.immutable.ImmutableList

import tech.bralafen.navigation.android.utils.ValueAndUnit

class PlannedRideContent(
    val title: String,
    val valueAndUnit: ValueAndUnit,
    val routes: ImmutableList<*>,
    val icon: ComposableLambdaImpl,
    val planId: PlanId,
    val fragment: RouteChoiceFragment,
    val mode: Byte,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as GapComposer
        val i = p2 as Int
        when (mode.toInt()) {
            // Mode 0 wraps the card content (mode 1) in the app theme.
            0 -> {
                if (composer.shouldExecute(i and 3 != 2, i and 1)) {
                    // The copy keeps every field and changes only mode to 1, so the themed content
                    // shows the same title, distance, routes and icon.
                    val composableLambdaImpl = rememberComposableLambda(
                        1525274695,
                        composer,
                        PlannedRideContent(this.title, this.valueAndUnit, this.routes, this.icon, this.planId, this.fragment, 1.toByte()))
                    FlavorTheme(composableLambdaImpl, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(i and 3 != 2, i and 1)) {
                    composer.consume(LocalBikeAppDimensions) as BikeAppDimensions
                    // The Box gets 16dp of horizontal padding and 8dp of vertical padding. The
                    // clickable modifier is applied to the card inside the Box, not to the Box
                    // itself.
                    val paddingModifier = Modifier.padding(horizontal = 16.dp).padding(vertical = 8.dp)
                    val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val materializeModifier = composer.materializeModifier(paddingModifier)
                    // This opens a reusable node group that composer.end(true) closes below. The
                    // Updater calls in between write to this node, so they must stay between the
                    // start and the end.
                    composer.startReusableNode()
                    // On the first composition a new LayoutNode is created. On later passes the
                    // existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, boxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializeModifier, ComposeUiNode.SetModifier)
                    val elementId = this.planId
                    val fragment = this.fragment
                    // Using `or` rather than `||` runs both changedInstance checks on every pass,
                    // so the action is rebuilt when either the plan id or the fragment instance
                    // differs from the previous composition.
                    val changed = composer.changedInstance(elementId) or composer.changedInstance(fragment)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = RouteChoicePlanAction(elementId, fragment, 3.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    val modifier = Modifier.clickable(onClick = onClick as () -> Unit)

                    PlannedRideRouteCard(this.title, this.valueAndUnit, this.routes, this.icon, modifier, null, composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

}
