/*
 * Draws the offline map manager list inside a parent column. With no regions, it shows a centred
 * empty-state picture and message that take up the column's remaining height. Otherwise, it shows
 * a card-styled column with the stored total size and an optional size warning, followed by an
 * itemized card of the regions. The region list, total, warning flag and removal callback are
 * fixed at construction and only read during composition. onRemove is never called here; it is
 * only passed into the card's row content.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.style.TextAlign
import coil.size.Dimension
import coil.util._Collections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.xoi.presentation.CategoryScreenLambda14
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Job

/**
 * Composable body taking the parent ColumnScope. regions is star-typed, so any element type is
 * passed on unchecked to the itemized card.
 */
class OfflineMapManagerListContent(
    val regions: ImmutableList<*>,
    val totalSize: Long,
    val sizeWarning: Boolean,
    val onRemove: (String) -> Job
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * intValue carries the caller's changed bit flags. It is adjusted locally before deciding
     * whether to recompose or skip.
     */
    override fun invoke(columnScope: ColumnScope, composer: Composer, intValue: Int) {
        var intValue = intValue
        // When the caller left bits 2 and 4 unset, the composer is asked whether the scope
        // changed. It records 4 for changed or 2 for unchanged.
        if ((intValue and 6) == 0) {
            intValue = intValue or (if ((composer as ComposerImpl).changed(columnScope)) 4 else 2)
        }
        // Skipping is only possible when the masked bits read exactly 18. For example, an
        // unchanged scope (2) with bit 16 set and bit 1 clear gives 18, so hasChanges is false.
        val hasChanges = (intValue and 0x13) != 18
        val force = intValue and 1
        val composerImpl = composer as ComposerImpl
        // If shouldExecute declines, the else branch skips to the group end and the previous
        // output stays on screen.
        if (composerImpl.shouldExecute(hasChanges, force)) {
            val companion = Modifier.Companion
            // An empty list, and only that, selects the empty-state branch.
            if (regions.isEmpty()) {
                // Empty state
                composerImpl.startReplaceGroup(615211582)
                // weight with fill true claims all leftover height in the parent column. Together
                // with Center arrangement and horizontal centring, this puts the picture and text
                // in the middle of the free space.
                val modifier = SizeKt.fillMaxWidth(columnScope.weight(companion, 1.0f, true), 1.0f)
                val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Center, Alignment.Companion.CenterHorizontally, composerImpl, 54)
                val i = composerImpl.compositeKeyHashCode.hashCode()
                val scope = composerImpl.currentCompositionLocalScope()
                val materializeModifier = ZIndexModifierKt.materializeModifier(composerImpl, modifier)
                val constructor = ComposeUiNode.Companion.Constructor
                // The node is created on first insertion and reused on later recompositions, so
                // the layout node keeps its identity.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                // The measure policy, composition locals, key hash and modifier are written to the
                // node in this order. init_impl applies the hash only when the node is created.
                Updater.set_impl(composerImpl, columnMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                Updater.set_impl(composerImpl, scope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                Updater.init_impl(composerImpl, i, ComposeUiNode.Companion.SetCompositeKeyHash)
                Updater.reconcile_impl(composerImpl, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                Updater.set_impl(composerImpl, materializeModifier, ComposeUiNode.Companion.SetModifier)
                val painter = Dimension.painterResource(R.drawable.empty_box_64, composerImpl, 0)
                val secondaryTextColorForSurface = CoreThemeKt.secondaryTextColorForSurface(composerImpl)
                // A null content description leaves the picture decorative. The colour filter
                // tints it with the theme's secondary text colour.
                ImageKt.Image(painter, null, null, null, null, 0.0f, BlendModeColorFilter(secondaryTextColorForSurface, 5), composerImpl, 56, 60)
                OffsetKt.Spacer(composerImpl, SizeKt.height_3ABfNKs(companion, 8.0f))
                val emptyText = _Collections.stringResource(composerImpl, R.string.offline_map_manage_empty_state)
                val primaryTextColorForSurface = CoreThemeKt.primaryTextColorForSurface(composerImpl)
                val body = (composerImpl.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body
                composerImpl.consume(CoreThemeKt.LocalBikeAppDimensions)
                TextKt.Text_Nvy7gAk(emptyText, OffsetKt.`padding_VpY3zN4$default`(companion, 16.0f, 0.0f, 2), primaryTextColorForSurface, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, body, composerImpl, 0, 0, 130040)
                // end(true) closes the column node and end(false) closes the replace group. They
                // must mirror the earlier starts in reverse order.
                composerImpl.end(true)
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(616395813)
                // The region branch wraps its header column in the shared card modifier.
                val modifier2 = HtmlTextKt.surfaceCardDefaults(composerImpl, companion)
                val columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composerImpl, 0)
                val i2 = composerImpl.compositeKeyHashCode.hashCode()
                val scope2 = composerImpl.currentCompositionLocalScope()
                val materializeModifier2 = ZIndexModifierKt.materializeModifier(composerImpl, modifier2)
                val constructor2 = ComposeUiNode.Companion.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor2)
                } else {
                    composerImpl.useNode()
                }
                Updater.set_impl(composerImpl, columnMeasurePolicy2, ComposeUiNode.Companion.SetMeasurePolicy)
                Updater.set_impl(composerImpl, scope2, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                Updater.init_impl(composerImpl, i2, ComposeUiNode.Companion.SetCompositeKeyHash)
                Updater.reconcile_impl(composerImpl, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                Updater.set_impl(composerImpl, materializeModifier2, ComposeUiNode.Companion.SetModifier)
                // Total size line, only when something is stored
                if (totalSize > 0L) {
                    composerImpl.startReplaceGroup(-305115777)
                    // Formats the byte count for the current Context, giving a short localized
                    // string with a unit suffix.
                    val formatShortFileSize: String = Formatter.formatShortFileSize(composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context, totalSize)
                    TextKt.Text_Nvy7gAk(formatShortFileSize, null, CoreThemeKt.primaryTextColorForSurface(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composerImpl.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body, composerImpl, 0, 0, 131066)
                    composerImpl.end(false)
                } else {
                    // Each empty else branch still opens and closes its own keyed group. This
                    // keeps the group structure matched when the condition flips between
                    // recompositions.
                    composerImpl.startReplaceGroup(-304802491)
                    composerImpl.end(false)
                }
                // The warning uses the important text colour so it stands apart from the size
                // line.
                if (sizeWarning) {
                    composerImpl.startReplaceGroup(-304750845)
                    TextKt.Text_Nvy7gAk(_Collections.stringResource(composerImpl, R.string.offline_map_manage_size_warning), null, CoreThemeKt.importantTextColorForSurface(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composerImpl.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body, composerImpl, 0, 0, 131066)
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(-304441403)
                    composerImpl.end(false)
                }
                // The header column is closed before the card, so the card becomes its sibling
                // below it rather than a child. If both lines are hidden, an empty header column
                // is still emitted.
                composerImpl.end(true)
                // rememberComposableLambda keeps one row-content lambda across recompositions
                // under the key -841020460. onRemove reaches the rows only through this lambda.
                HtmlTextKt.ItemizedSurfaceCard_zSi9XkE(regions, null, LayerSwitchScreenKt.`_lambda$_1810819898`, 0L, 0.0f, Thread_jvmKt.rememberComposableLambda(-841020460, composerImpl, CategoryScreenLambda14(2, onRemove)), composerImpl, 196992)
                composerImpl.end(false)
            }
        } else {
            // Reached only when nothing changed and recomposition is not forced.
            composerImpl.skipToGroupEnd()
        }
    }
}
