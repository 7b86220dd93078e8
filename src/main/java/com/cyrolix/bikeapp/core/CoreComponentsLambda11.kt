/*
 * Emits one column layout node in one of two forms chosen by classId. One form is a styled surface
 * column whose shadow, background and clip share one shape. The other is a full-width intro split
 * that puts top content above a bottom sheet. The three Any fields hold a different type in each
 * form, and each constructor sets classId to match, so the casts in invoke hold only while that
 * pairing is kept. Both branches run the same steps: skip check, measure policy, node creation or
 * reuse, property writes, children, then end.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import com.cyrolix.bikeapp.ui.intro.IntroStyle

class CoreComponentsLambda11 : (GapComposer, Int) -> Unit {
    // Selects the surface column (0) or the intro split layout (otherwise).
    val classId: Byte
    val elevation: Float
    /**
     * This field holds a Modifier when classId is 0 and an Alignment otherwise. The next field and
     * horizontalOrSheet split the same way: Arrangement.Vertical or WindowInsets, and
     * Alignment.Horizontal or the sheet content.
     */
    val modifierOrAlignment: Any
    val verticalOrInsets: Any
    val content: ComposableLambdaImpl
    val color: Long
    val shape: Shape
    val horizontalOrSheet: Any

    constructor(
        elevation: Float,
        alignment: Alignment,
        insets: WindowInsets,
        content: ComposableLambdaImpl,
        color: Long,
        shape: Shape,
        sheetContent: ComposableLambdaImpl,
    ) {
        classId = 1
        this.elevation = elevation
        this.modifierOrAlignment = alignment
        this.verticalOrInsets = insets
        this.content = content
        this.color = color
        this.shape = shape
        this.horizontalOrSheet = sheetContent
    }

    constructor(
        elevation: Float,
        shape: Shape,
        color: Long,
        modifier: Modifier,
        vertical: Arrangement.Vertical,
        horizontal: Alignment.Horizontal,
        content: ComposableLambdaImpl,
    ) {
        classId = 0
        this.elevation = elevation
        this.shape = shape
        this.color = color
        this.modifierOrAlignment = modifier
        this.verticalOrInsets = vertical
        this.horizontalOrSheet = horizontal
        this.content = content
    }

    override fun invoke(composer: GapComposer, changed: Int) {
        // The setters and the node factory are read once, before the branch, so both branches can
        // hand them to Updater and createNode.
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val constructor = LayoutNode.Constructor
        when (classId.toInt()) {
            0 -> {
                val modifier = modifierOrAlignment as Modifier
                val verticalArrangement = verticalOrInsets as Arrangement.Vertical
                val horizontalAlignment = horizontalOrSheet as Alignment.Horizontal
                // The first argument is false only when the two low bits of changed equal 2. For
                // example, changed 6 gives 6 and 3 = 2, while changed 1 gives true. When
                // shouldExecute returns false, skipToGroupEnd skips the whole group.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val companion = Modifier.Companion
                    // The chain applies shadow, then background, then clip, all with the same
                    // shape. The caller's modifier is appended last, so its effects, such as
                    // padding, sit inside the clipped background.
                    val modifier1 = BlurKt.clip(
                        ImageKt.background_bw27NRU(
                            BlurKt.`shadow_s4CzXII$default`(companion, elevation, shape, 0L, 0L, 28),
                            color,
                            shape
                        ),
                        shape
                    ).then(modifier)
                    val policy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
                    // These three values are gathered before the node starts and are written to it
                    // once it has been created or reused.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier2 = ZIndexModifierKt.materializeModifier(composer, modifier1)
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting, as on first
                    // composition; otherwise the node already in place is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    Updater.set_impl(composer, map, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier2, setModifier)
                    // Children are emitted inside the node group with ColumnScopeInstance as their
                    // receiver, so ColumnScope modifiers such as weight work inside content.
                    content.invoke(ColumnScopeInstance, composer, 6)
                    // end(true) closes the node group opened by startReusableNode, and each start
                    // must be balanced by exactly one end.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val innerAlignment = modifierOrAlignment as Alignment
                val topBarInsets = verticalOrInsets as WindowInsets
                val sheetContent = horizontalOrSheet as ComposableLambdaImpl
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val companion = Modifier.Companion
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // Children stack from the top and align to the start edge, so the top content
                    // always sits above the bottom sheet.
                    val policy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier1 = ZIndexModifierKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    Updater.set_impl(composer, map, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier1, setModifier)
                    val modifier2 = SizeKt.fillMaxWidth(companion, 1.0f)
                    // Both children receive the same topBarInsets, and each gets its own
                    // full-width modifier.
                    IntroStyle.IntroSplitTopContent_PBTpf3Q(elevation, innerAlignment, topBarInsets, modifier2, content, composer, 3072)
                    val modifier3 = SizeKt.fillMaxWidth(companion, 1.0f)
                    IntroStyle.IntroSplitBottomSheet_xbCt2zc(color, shape, false, topBarInsets, modifier3, 0.0f, sheetContent, composer, 24960, 32)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
