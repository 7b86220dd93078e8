/*
 * Draws the rating prompt card when Compose invokes it with a composer and changed flags, using
 * the six values captured at construction. It opens a Box painted with backgroundColor on the
 * theme's medium shape. Inside is a full-width, horizontally centered Column holding the rating
 * animation, the message from messageRes, a Row of two equally weighted buttons, a third button
 * when showNever is true, and a bottom spacer. Nodes are opened with startReusableNode and closed
 * with end(true) in reverse order: Row, then Column, then Box. When the flags mark inputs
 * unchanged and the composer allows it, the whole body is skipped.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import coil.util._Collections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt

/** Rating prompt card: animation, message, "later" / "rate now" buttons and an optional "never" button. */
class RatingComponentsKtLambda7(
    val backgroundColor: Long,
    val messageRes: Int,
    val showNever: Boolean,
    val onNever: Function0<Unit>,
    val onLater: Function0<Unit>,
    val onRateNow: Function0<Unit>
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val changedFlags = changed as Int
        val impl = composer as ComposerImpl
        // Low two bits equal to 2 mean the caller reports no changes. If shouldExecute then
        // returns false, skipToGroupEnd keeps the earlier output.
        if (impl.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
            val medium = (impl.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).medium
            val companion = Modifier.Companion
            val boxModifier = ImageKt.background_bw27NRU(companion, backgroundColor, medium)
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
            val boxKeyHash = impl.compositeKeyHashCode.hashCode()
            val boxLocals = impl.currentCompositionLocalScope()
            val boxMaterialized = ZIndexModifierKt.materializeModifier(impl, boxModifier)
            val constructor = ComposeUiNode.Companion.Constructor
            // The node is created on first composition and reused afterwards. Policy, locals, key
            // hash and modifier are written only after the node is opened, because each write
            // targets the current node.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set_impl(impl, boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set_impl(impl, boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.init_impl(impl, boxKeyHash, setKeyHash)
            val deactivatedAssertion = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
            Updater.reconcile_impl(impl, deactivatedAssertion)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Updater.set_impl(impl, boxMaterialized, setModifier)

            // The Column uses 16 of horizontal padding on the full width and centers every child
            // horizontally. The never button additionally carries HorizontalAlignElement.
            val columnModifier = OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f, 0.0f, 2)
            val horizontal = Alignment.Companion.CenterHorizontally
            val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, horizontal, impl, 48)
            val columnKeyHash = impl.compositeKeyHashCode.hashCode()
            val columnLocals = impl.currentCompositionLocalScope()
            val columnMaterialized = ZIndexModifierKt.materializeModifier(impl, columnModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            Updater.set_impl(impl, columnPolicy, setMeasurePolicy)
            Updater.set_impl(impl, columnLocals, setLocals)
            `IntIntPair$$ExternalSyntheticOutline0`.m(columnKeyHash, impl, setKeyHash, impl, deactivatedAssertion)
            Updater.set_impl(impl, columnMaterialized, setModifier)
            // The animation comes first, directly above the message text, with no spacer between
            // them. The string array is passed as-is to RatingAnimation together with the raw
            // resource.
            FeedUtilsKt.RatingAnimation(R.raw.rating, null, arrayOf("**", "Fill 12"), impl, 0, 2)
            // messageRes is resolved on each composition, so one card type can show different
            // rating messages depending on what the caller captured.
            TextKt.Text_Nvy7gAk(
                _Collections.stringResource(impl, messageRes), companion, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, FeedUtilsKt.getMessageTextStyle(impl), impl, 48, 0, 131068
            )
            OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 16.0f))

            val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
            val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Center, Alignment.Companion.Top, impl, 6)
            val rowKeyHash = impl.compositeKeyHashCode.hashCode()
            val rowLocals = impl.currentCompositionLocalScope()
            val rowMaterialized = ZIndexModifierKt.materializeModifier(impl, rowModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            Updater.set_impl(impl, rowPolicy, setMeasurePolicy)
            Updater.set_impl(impl, rowLocals, setLocals)
            `IntIntPair$$ExternalSyntheticOutline0`.m(rowKeyHash, impl, setKeyHash, impl, deactivatedAssertion)
            Updater.set_impl(impl, rowMaterialized, setModifier)
            val laterText = _Collections.stringResource(impl, R.string.rating_later)
            val rowScope = RowScopeInstance
            // Both buttons get weight 0.5 without fill, so they split the Row's remaining width
            // evenly on either side of the Space8 gap.
            val laterModifier = rowScope.weight(companion, 0.5f, false)
            val surfaceBackground = CoreThemeKt.LocalSurfaceBackground
            // Later reads LocalSurfaceBackground, while rate-now uses buttonTextColorForSurface,
            // so rate-now gets a different color value than the later and never buttons.
            val laterColor = (impl.consume(surfaceBackground) as Color).value
            HtmlTextKt.ColorButton_zSi9XkE_2(onLater, laterText, laterModifier, laterColor, impl, 0, 48)
            HtmlTextKt.Space8(rowScope, impl)
            val rateNowText = _Collections.stringResource(impl, R.string.rating_rate_now)
            val rateNowModifier = rowScope.weight(companion, 0.5f, false)
            val rateNowColor = CoreThemeKt.buttonTextColorForSurface(impl)
            HtmlTextKt.ColorButton_zSi9XkE_2(onRateNow, rateNowText, rateNowModifier, rateNowColor, impl, 0, 48)
            // This closes the Row, so the never button below is a direct Column child.
            impl.end(true)
            // Both branches open a replace group under distinct keys. Switching showNever between
            // compositions therefore swaps a whole group rather than shifting the slots of the
            // spacer after it.
            if (showNever) {
                impl.startReplaceGroup(2123285459)
                val neverText = _Collections.stringResource(impl, R.string.rating_never)
                val neverAlign = HorizontalAlignElement(horizontal)
                val neverColor = (impl.consume(surfaceBackground) as Color).value
                HtmlTextKt.ColorButton_zSi9XkE_2(onNever, neverText, neverAlign, neverColor, impl, 0, 48)
                impl.end(false)
            } else {
                impl.startReplaceGroup(2123670820)
                impl.end(false)
            }
            impl.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions
            OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 12.0f))
            // Closes the Column and then the Box, balancing the two startReusableNode calls still
            // open from above.
            impl.end(true)
            impl.end(true)
        } else {
            impl.skipToGroupEnd()
        }
        return Unit
    }
}
