/*
 * Builds a horizontal toolbar row for stepping through and editing a route. Previous and next
 * chevron buttons sit on the left, then a flexible gap, a two-button group, a badged control and a
 * trailing confirm or close button on the right. All enabling and colour choices come from the
 * constructor's flags, and each click goes to the matching callback. While isEditing is true,
 * stepping is blocked and the trailing slot switches from confirm to close.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.ClickableLambda1
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width_3ABfNKs
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import coil3.util.ButtonRow_djqs_MU
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BadgedBox
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.ui.user.ProfileComponentsLambda0

class RouteEditToolbarComponentsLambda0(
    val onPreviousClick: () -> Unit,
    val canGoPrevious: Boolean,
    val isEditing: Boolean,
    val onNextClick: () -> Unit,
    val canGoNext: Boolean,
    val onConfirmClick: () -> Unit,
    val onCloseClick: () -> Unit,
    val moveMapSelected: Boolean,
    val onMoveMapClick: () -> Unit,
    val editSelected: Boolean,
    val onEditClick: () -> Unit,
    val showBadge: Boolean,
    val onBadgeClick: () -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // The row is emitted unless the masked change bits equal exactly 16. For example, changed
        // = 16 gives 16 and 0x11 = 16, so the outcome rests on shouldExecute with a force bit of
        // 0. With changed = 17 the masked value is 17, which gives a true test and a force bit of
        // 1.
        val shouldCompose = (changed and 0x11) != 16
        val forceCompose = changed and 1
        val impl = composer as ComposerImpl
        if (impl.shouldExecute(shouldCompose, forceCompose)) {
            // Row layout node holding all toolbar controls
            val rowMeasurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, impl, 0)
            val compositeKeyHash = impl.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap = impl.currentCompositionLocalScope()
            val modifier = Modifier.Companion
            val materializeModifier = materializeModifier(impl, modifier)
            val constructor = ComposeUiNode.Constructor
            impl.startReusableNode()
            // A fresh layout node is created only while the composer is inserting; otherwise the
            // existing node is reused. The Updater calls below then push the measure policy,
            // locals, key hash and modifier onto it.
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            Updater.set_impl(impl, rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(impl, currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.init_impl(impl, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater.reconcile_impl(impl, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater.set_impl(impl, materializeModifier, ComposeUiNode.SetModifier)
            // Stepping is blocked while editing even when a neighbour exists; for example,
            // canGoPrevious = true with isEditing = true still gives previousEnabled = false.
            val previousEnabled = canGoPrevious && !isEditing
            CircularIconButton_ZfqMctQ(R.drawable.chevron_left_24, onPreviousClick, null, 0L, 4.0f, previousEnabled, impl, 196656, 24)
            Spacer(impl, width_3ABfNKs(modifier, 6.0f))
            val nextEnabled = canGoNext && !isEditing
            CircularIconButton_ZfqMctQ(R.drawable.chevron_right_24, onNextClick, null, 0L, 4.0f, nextEnabled, impl, 196656, 24)
            // The weighted spacer takes all leftover width, pushing every control after it to the
            // row's end edge.
            Spacer(impl, LayoutWeightElement(1.0f, true))
            Spacer(impl, width_3ABfNKs(modifier, 6.0f))
            // The grouped buttons come from RouteEditToolbarComponentsLambda2, which also receives
            // isEditing so it can apply the same editing lock.
            ButtonRow_djqs_MU(null, 0.0f, 44.0f, rememberComposableLambda(-1723385923, impl, RouteEditToolbarComponentsLambda2(moveMapSelected, isEditing, onMoveMapClick, editSelected, onEditClick)), impl, 3504)
            Spacer(impl, width_3ABfNKs(modifier, 6.0f))
            // The badge content is given showBadge, and the box content is given onBadgeClick
            // together with isEditing; both lambdas are remembered under fixed keys.
            BadgedBox(rememberComposableLambda(-505779387, impl, ProfileComponentsLambda0(showBadge, 3)), null, rememberComposableLambda(543832835, impl, ClickableLambda1(onBadgeClick, isEditing, 3)), impl, 390)
            Spacer(impl, width_3ABfNKs(modifier, 6.0f))
            // Confirm and close live in separate replace groups with distinct keys, so toggling
            // isEditing swaps the trailing button instead of updating one in place. Confirm also
            // takes the theme's primary colour with padding 8, and close takes padding 12.
            if (!isEditing) {
                impl.startReplaceGroup(-1681848591)
                val primary = impl.consume(LocalBikeAppColors).primary
                CircularIconButton_ZfqMctQ(R.drawable.check_24, onConfirmClick, null, primary, 8.0f, false, impl, 196656, 72)
                impl.end(false)
            } else {
                impl.startReplaceGroup(-1681569126)
                CircularIconButton_ZfqMctQ(R.drawable.close_material_24, onCloseClick, null, 0L, 12.0f, false, impl, 196656, 88)
                impl.end(false)
            }
            // Closes the node opened by startReusableNode; it has to come after every child so
            // that all the children belong to this row.
            impl.end(true)
        } else {
            // When skipping, the row's earlier output is kept as it is.
            impl.skipToGroupEnd()
        }
    }
}
