/*
 * Builds the body of a composable lambda that wraps a stored content lambda, with the layout
 * chosen by a byte. Kinds 0 and 1 emit the same column node, aligned Top and Start. Kind 2 emits a
 * fixed-size box that centres its child. Kind 3 emits a weighted box aligned TopStart. Any other
 * kind calls the content with no node around it. Each node branch runs the same steps in the same
 * order: read the key hash, composition locals and materialized modifier, open a reusable node,
 * create or reuse it, set measure policy, locals, key hash and modifier, run the content, then
 * close the node.
 */
package androidx.compose.material3

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.FillWholeMaxWidth
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Top
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding_qDBjuR0
import androidx.compose.foundation.layout.size_VpY3zN4
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.material3.tokens.ListTokens
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.DpSize
import com.airbnb.lottie.L

/**
 * Serves as the two-argument composable function the runtime calls with a GapComposer and an Int
 * of change flags. The content field is the wrapped lambda and kind picks the layout. Both
 * parameters are cast without checks, so anything other than a GapComposer and a Number throws at
 * call time.
 */
class CardContentLambda(val content: ComposableLambdaImpl, val kind: Byte) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val modifier = Modifier
        // The ComposeUiNode setters and the LayoutNode constructor are read once up front, so
        // every node branch can hand them to Updater.set_impl and createNode.
        val composeLambdaToInstance = ComposeUiNode.SetModifier
        val composeLambdaToInstance2 = ComposeUiNode.SetCompositeKeyHash
        val composeLambdaToInstance3 = ComposeUiNode.SetResolvedCompositionLocals
        val composeLambdaToInstance4 = ComposeUiNode.SetMeasurePolicy
        val composeLambdaToInstance5 = LayoutNode.Constructor
        // A byte widens to -128..127, and every value other than 0 to 3, negative ones included,
        // falls to the else branch.
        when (kind.toInt()) {
            0 -> {
                val c = p1 as GapComposer
                val changed = (p2 as Number).toInt()
                // The low two bits of changed drive the decision. For changed = 2, changed and 3
                // equals 2, so the first argument is false and the composer may skip. For 0, 1 or
                // 3 the composer is told the parameters changed. changed and 1 is passed through
                // as the flag bit.
                if (c.shouldExecute(changed and 3 != 2, changed and 1)) {
                    val columnMeasurePolicy =
                        columnMeasurePolicy(
                            Top,
                            Alignment.Companion.Start,
                            c,
                            0,
                        )
                    // These values are read before the node group opens. The key hash is kept so
                    // it can be compared further down and re-sent only when it differs.
                    val currentCompositeKeyHash = Updater.getCurrentCompositeKeyHash(c)
                    val currentCompositionLocalScope = c.currentCompositionLocalScope()
                    val materializeModifier = ZIndexModifierKt.materializeModifier(c, modifier)
                    // startReusableNode must come before createNode or useNode. The branch that
                    // reaches it always ends with c.end(true), which keeps the node group
                    // balanced.
                    c.startReusableNode()
                    // On insertion a new LayoutNode is built from LayoutNode.Constructor.
                    // Otherwise the node already in that slot is reused, and the setters below
                    // only update it.
                    if (c.inserting) {
                        c.createNode(composeLambdaToInstance5)
                    } else {
                        c.useNode()
                    }
                    // Each set_impl writes one value into the current node through the given
                    // ComposeUiNode setter. The measure policy is set first, then the composition
                    // locals.
                    Updater.set_impl(
                        c,
                        columnMeasurePolicy,
                        composeLambdaToInstance4,
                    )
                    Updater.set_impl(
                        c,
                        currentCompositionLocalScope,
                        composeLambdaToInstance3,
                    )
                    // The hash is cached as a remembered value, so SetCompositeKeyHash is applied
                    // only on insertion or when the hash changes. For example, if 17 is remembered
                    // and the current hash is 17 on recomposition, nothing is applied.
                    if (c.inserting || c.rememberedValue() != currentCompositeKeyHash) {
                        c.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash))
                        c.apply(
                            Integer.valueOf(currentCompositeKeyHash),
                            composeLambdaToInstance2,
                        )
                    }
                    // The materialized modifier is set last, after locals and key hash are in
                    // place.
                    Updater.set_impl(
                        c,
                        materializeModifier,
                        composeLambdaToInstance,
                    )
                    // The content runs while the node is open, so any nodes it emits become
                    // children of this column. It receives ColumnScopeInstance as its scope, plus
                    // a fixed flags value.
                    content.invoke(ColumnScopeInstance, c, Integer.valueOf(6))
                    // This closes the group opened by startReusableNode. Leaving it out would
                    // leave the group open for whatever composes next.
                    c.end(true)
                } else {
                    // When the composer skips, the whole group is skipped, content included.
                    c.skipToGroupEnd()
                }
            }
            // Builds the same column node as kind 0, step for step.
            1 -> {
                val c = p1 as GapComposer
                val changed = (p2 as Number).toInt()
                if (c.shouldExecute(changed and 3 != 2, changed and 1)) {
                    val columnMeasurePolicy2 =
                        columnMeasurePolicy(
                            Top,
                            Alignment.Companion.Start,
                            c,
                            0,
                        )
                    val currentCompositeKeyHash2 = Updater.getCurrentCompositeKeyHash(c)
                    val currentCompositionLocalScope2 = c.currentCompositionLocalScope()
                    val materializeModifier2 = ZIndexModifierKt.materializeModifier(c, modifier)
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(composeLambdaToInstance5)
                    } else {
                        c.useNode()
                    }
                    Updater.set_impl(
                        c,
                        columnMeasurePolicy2,
                        composeLambdaToInstance4,
                    )
                    Updater.set_impl(
                        c,
                        currentCompositionLocalScope2,
                        composeLambdaToInstance3,
                    )
                    if (c.inserting || c.rememberedValue() != currentCompositeKeyHash2) {
                        c.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash2))
                        c.apply(
                            Integer.valueOf(currentCompositeKeyHash2),
                            composeLambdaToInstance2,
                        )
                    }
                    Updater.set_impl(
                        c,
                        materializeModifier2,
                        composeLambdaToInstance,
                    )
                    content.invoke(
                        ColumnScopeInstance,
                        c,
                        Integer.valueOf(6),
                    )
                    c.end(true)
                } else {
                    c.skipToGroupEnd()
                }
            }
            2 -> {
                val c = p1 as GapComposer
                val changed = (p2 as Number).toInt()
                if (c.shouldExecute(changed and 3 != 2, changed and 1)) {
                    val leadingSpace =
                        ListTokens.DefaultLeadingSpace
                    // Packed width/height of the box: icon plus leading space on both sides, 40 high
                    val boxSize =
                        L.DpSize_YgX7TsA(ListTokens.`IconSize$2` + (leadingSpace + leadingSpace), 40.0f)
                    val fillElement = FillWholeMaxWidth
                    // The packed size is read back through DpSize's width and height getters to
                    // build a size modifier. For example, an icon size of 24 with a leading space
                    // of 16 would give a box 24 + 16 + 16 = 56 wide and 40 high.
                    val sizeModifier =
                        size_VpY3zN4(
                            modifier,
                            DpSize.getWidth_D9Ej5fM(boxSize),
                            DpSize.getHeight_D9Ej5fM(boxSize),
                        )
                    // This is a centred box policy. The false argument is the
                    // propagateMinConstraints flag, so the child is not forced up to the box's
                    // minimum size.
                    val maybeCachedBoxMeasurePolicy =
                        maybeCachedBoxMeasurePolicy(
                            Alignment.Companion.Center,
                            false,
                        )
                    val currentCompositeKeyHash3 = Updater.getCurrentCompositeKeyHash(c)
                    val currentCompositionLocalScope3 = c.currentCompositionLocalScope()
                    // Unlike the column kinds, the modifier materialized here is the size
                    // modifier, so the node gets the fixed size computed above.
                    val materializeModifier3 = ZIndexModifierKt.materializeModifier(c, sizeModifier)
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(composeLambdaToInstance5)
                    } else {
                        c.useNode()
                    }
                    Updater.set_impl(
                        c,
                        maybeCachedBoxMeasurePolicy,
                        composeLambdaToInstance4,
                    )
                    Updater.set_impl(
                        c,
                        currentCompositionLocalScope3,
                        composeLambdaToInstance3,
                    )
                    if (c.inserting || c.rememberedValue() != currentCompositeKeyHash3) {
                        c.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash3))
                        c.apply(
                            Integer.valueOf(currentCompositeKeyHash3),
                            composeLambdaToInstance2,
                        )
                    }
                    Updater.set_impl(
                        c,
                        materializeModifier3,
                        composeLambdaToInstance,
                    )
                    // Here the content gets no scope receiver, only the composer and a change mask
                    // of 0.
                    content.invoke(c, Integer.valueOf(0))
                    c.end(true)
                } else {
                    c.skipToGroupEnd()
                }
            }
            3 -> {
                val c = p1 as GapComposer
                val changed = (p2 as Number).toInt()
                if (c.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // The weight is fixed at 1, so the check passes and the clamp to
                    // Float.MAX_VALUE leaves it at 1. A weight of 0, a negative weight or NaN
                    // would make the check throw.
                    val weight = 1.0f
                    if (!(weight > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // The weight element is built with fill set to true, then given zero padding
                    // on all four sides, which adds no inset.
                    val weightedModifier = padding_qDBjuR0(
                        LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                    )
                    val align2 = Alignment.Companion.TopStart
                    // The box aligns its content to the top-start corner and does not propagate
                    // minimum constraints.
                    val maybeCachedBoxMeasurePolicy2 =
                        maybeCachedBoxMeasurePolicy(align2, false)
                    val currentCompositeKeyHash4 = Updater.getCurrentCompositeKeyHash(c)
                    val currentCompositionLocalScope4 = c.currentCompositionLocalScope()
                    val materializeModifier4 = ZIndexModifierKt.materializeModifier(c, weightedModifier)
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(composeLambdaToInstance5)
                    } else {
                        c.useNode()
                    }
                    Updater.set_impl(
                        c,
                        maybeCachedBoxMeasurePolicy2,
                        composeLambdaToInstance4,
                    )
                    Updater.set_impl(
                        c,
                        currentCompositionLocalScope4,
                        composeLambdaToInstance3,
                    )
                    if (c.inserting || c.rememberedValue() != currentCompositeKeyHash4) {
                        c.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash4))
                        c.apply(
                            Integer.valueOf(currentCompositeKeyHash4),
                            composeLambdaToInstance2,
                        )
                    }
                    Updater.set_impl(
                        c,
                        materializeModifier4,
                        composeLambdaToInstance,
                    )
                    content.invoke(c, Integer.valueOf(0))
                    c.end(true)
                } else {
                    c.skipToGroupEnd()
                }
            }
            else -> {
                // No layout node is emitted here. The content runs directly in the caller's group,
                // so no end call is needed.
                val c = p1 as GapComposer
                val changed = (p2 as Number).toInt()
                if (c.shouldExecute(changed and 3 != 2, changed and 1)) {
                    content.invoke(c, Integer.valueOf(0))
                } else {
                    c.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
