/*
 * Draws a small media icon button directly on the composer. It skips when nothing changed;
 * otherwise it emits one layout node with a circular background and a tinted icon inside. Node
 * setup runs in order: start, create or reuse, set properties, add the child, then end.
 */
package io.intercom.android.sdk.m5.conversation.ui.components.composer

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.room.util.StringUtil

public class MediaIconButtonContent(
    val iconRes: Int,
    val backgroundColor: Long,
    val iconColor: Long,
) : (GapComposer, Int) -> Unit {
    override fun invoke(composer: GapComposer, changed: Int) {
        // Skips the whole group only when the low two bits of changed are 2 and the composer
        // allows skipping: changed 6 gives 2 and may skip, while changed 1 gives 1 and redraws.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A 24dp circular box with a centered 12dp icon.
            val companion = Modifier
            val modifier = ImageKt.background_bw27NRU(
                SizeKt.size_3ABfNKs(companion, 24.0f),
                backgroundColor,
                RoundedCornerShapeKt.CircleShape,
            )
            val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
            // The modifier is resolved against the composer before the node starts, so the
            // materialized result can be set on it below.
            val materializedModifier = ZIndexModifierKt.materializeModifier(composer, modifier)
            composer.startReusableNode()
            // A new node is built only while inserting; on recomposition the existing node is
            // reused and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
            val iconModifier = SizeKt.size_3ABfNKs(companion, 12.0f)
            IconKt.Icon_ww6aTOc(
                StringUtil.painterResource(iconRes, 0, composer),
                null,
                iconModifier,
                iconColor,
                composer,
                440,
                0,
            )
            // Closes the node that startReusableNode opened.
            composer.end(true)
        }
    }
}
