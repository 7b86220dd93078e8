/*
 * Emits one row layout node with a background and a clip in the surface shape, then runs
 * rowContent inside it as the row's children. The node is started, configured and ended within a
 * single pass of invoke. rowContent is called between the start and the end so that its output
 * attaches to this node.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

// Emits a row layout node with the surface background and clip applied.
class CoreComponentsLambda22(
    val surfaceColor: Long,
    val shape: Shape,
    val modifier: Modifier,
    val horizontalArrangement: Arrangement.Horizontal,
    val verticalAlignement: BiasAlignment.Vertical,
    val rowContent: ComposableLambdaImpl,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as GapComposer
        val changed = obj2 as Int
        // shouldExecute gets false only when the low two bits are exactly 2, and in every other
        // case the node is emitted.
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            composer.skipToGroupEnd()
        } else {
            // The background is painted in the shape, the clip uses the same shape, and the
            // caller's modifier is appended last, so it and the row content sit inside the clipped
            // background.
            val clip = BlurKt.clip(ImageKt.background_bw27NRU(Modifier.Companion, surfaceColor, shape), shape).then(modifier)
            val measurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignement, composer, 0)
            val currentCompoundKeyHash = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap = composer.currentCompositionLocalScope()
            // materializeModifier resolves the chain against this composer before it is stored on
            // the node.
            val materialize = ZIndexModifierKt.materializeModifier(composer, clip)
            composer.startReusableNode()
            // The first composition creates a LayoutNode, and later passes reuse the existing
            // node.
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl(composer, currentCompositionLocalMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            Updater.set_impl(composer, currentCompoundKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, materialize, ComposeUiNode.Companion.SetModifier)
            // Runs the row content with the shared RowScopeInstance receiver, and this call must
            // stay between startReusableNode and end(true) so the children land in this node.
            rowContent.invoke(RowScopeInstance.INSTANCE, composer, 6)
            // Closes the node group that startReusableNode opened.
            composer.end(true)
        }
        return Unit
    }
}
