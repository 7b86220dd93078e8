/*
 * Lays out the route-edit toolbar as a single row, emitting its layout node directly. From left to
 * right the row holds back and forward chevron buttons, a weighted spacer that takes the free
 * width, and a ButtonRow that hosts RouteEditNestedButtons. After that come a BadgedBox and
 * finally either a confirm or a cancel button, depending on editing. Six-wide spacers separate the
 * items. The editing flag runs through almost every child: it disables navigation and the nested
 * buttons, and it picks the trailing action.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.room.TransactorKt

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.plus.management.PlusStatusFragmentLambda9
import com.cyrolix.bikeapp.ui.user.ProfileComponentsLambda0

class RouteEditToolbarRow(
    private val onPrevious: () -> Unit,
    private val canGoBack: Boolean,
    private val editing: Boolean,
    private val onNext: () -> Unit,
    private val canGoForward: Boolean,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val moveMapSelected: Boolean,
    private val onMoveMap: () -> Unit,
    private val editSelected: Boolean,
    private val onEdit: () -> Unit,
    private val badgeVisible: Boolean,
    private val onBadgeClick: () -> Unit,
) : Function3<ColumnScope, GapComposer, Int, Unit> {
    override fun invoke(
        columnScope: ColumnScope,
        composer: GapComposer,
        intValue: Int
    ) {
        // When the composer reports that no inputs changed, the entire row is skipped and its
        // previous content is kept.
        if (composer.shouldExecute(intValue and 0x11 != 16, intValue and 1)) {
            // The row uses Start arrangement with Top alignment; the weighted spacer below, not
            // the arrangement, pushes the later items to the right.
            val rowMeasurePolicy: RowMeasurePolicy =
                RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
            val hashCode: Int = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalScope: PersistentCompositionLocalHashMap =
                composer.currentCompositionLocalScope()
            val materializeModifier: Modifier? =
                ZIndexModifierKt.materializeModifier(composer, Modifier)
            // Emits the row's layout node inline
            composer.startReusableNode()
            // A new LayoutNode is created only on first insertion; on recomposition the existing
            // node is reused, and the setters below update it in place.
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor)
            } else {
                composer.useNode()
            }
            // The measure policy, composition locals, key hash, and modifier are written to the
            // node before any child is emitted. reconcile_impl runs before the modifier is set.
            Updater.set_impl(composer, rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(
                composer,
                currentCompositionLocalScope,
                ComposeUiNode.SetResolvedCompositionLocals
            )
            Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, materializeModifier, ComposeUiNode.SetModifier)

            // Going back is allowed only when canGoBack is true and no edit is in progress; the
            // forward button below follows the same rule with canGoForward.
            MapMatchedRouteCardKt.CircularIconButton_ZfqMctQ(
                R.drawable.chevron_left_24,
                onPrevious,
                null,
                0L,
                4.0f,
                canGoBack && !editing,
                composer,
                196656,
                24
            )
            OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 6.0f))

            MapMatchedRouteCardKt.CircularIconButton_ZfqMctQ(
                R.drawable.chevron_right_24,
                onNext,
                null,
                0L,
                4.0f,
                canGoForward && !editing,
                composer,
                196656,
                24
            )
            // Because it is created with weight 1 and fill true, this spacer takes all remaining
            // width, so every item after it sits at the row's right end.
            OffsetKt.Spacer(
                composer,
                LayoutWeightElement(1.0f, true)
            )
            OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 6.0f))

            TransactorKt.ButtonRow_djqs_MU(
                null,
                0.0f,
                44.0f,
                Expect_jvmKt.rememberComposableLambda(
                    766078078,
                    composer,
                    RouteEditNestedButtons(moveMapSelected, editing, onMoveMap, editSelected, onEdit)
                ),
                composer,
                3504
            )
            OffsetKt.Spacer(
                composer,
                SizeKt.width_3ABfNKs(Modifier, 6.0f)
            )
            // The badge content receives badgeVisible, and the main content receives onBadgeClick
            // and editing, each through its own remembered lambda with a distinct key.
            HtmlTextKt.BadgedBox(
                Expect_jvmKt.rememberComposableLambda(
                    1983684614,
                    composer,
                    ProfileComponentsLambda0(5.toByte(), badgeVisible)
                ),
                null,
                Expect_jvmKt.rememberComposableLambda(
                    -1261670460,
                    composer,
                    PlusStatusFragmentLambda9(
                        onBadgeClick,
                        editing,
                        3.toByte()
                    )
                ),
                composer,
                390,
                2
            )
            OffsetKt.Spacer(
                composer,
                SizeKt.width_3ABfNKs(Modifier, 6.0f)
            )
            // Only one trailing action is shown at a time: confirm while not editing and cancel
            // while editing, each in its own replace group so switching replaces the button
            // instead of updating it.
            if (!editing) {
                composer.startReplaceGroup(739905168)
                // The confirm button is filled with the theme primary colour and takes 8 as its
                // float argument, where the other buttons take 4 or 12.
                MapMatchedRouteCardKt.CircularIconButton_ZfqMctQ(
                    R.drawable.check_24,
                    onConfirm,
                    null,
                    (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).primary,
                    8.0f,
                    false,
                    composer,
                    196656,
                    72
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(740184633)
                MapMatchedRouteCardKt.CircularIconButton_ZfqMctQ(
                    R.drawable.close_material_24,
                    onCancel,
                    null,
                    0L,
                    12.0f,
                    false,
                    composer,
                    196656,
                    88
                )
                composer.end(false)
            }
            // Closes the node group begun at startReusableNode. It must come after every child has
            // been emitted, so all the buttons and spacers above belong to this row.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
