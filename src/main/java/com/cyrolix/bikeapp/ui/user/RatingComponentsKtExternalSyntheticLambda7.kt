/*
 * Draws the rating prompt card: a Box with the stored background colour and the theme's medium
 * shape. Inside it, a Column holds a rating animation, a message, a Later and Rate now row, and an
 * optional Never button. All inputs are captured by the constructor and read only when Compose
 * calls invoke with the untyped composer and changed mask. Layout nodes are opened with
 * startReusableNode and closed with end(true) in reverse order: Row, then Column, then Box.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import org.slf4j.helpers.Util

class RatingComponentsKtExternalSyntheticLambda7 : Function2<Any?, Any?, Any?> {
    /**
     * Packed colour used as the card background.
     */
    @JvmField val backgroundColor: Long
    /**
     * String resource id of the message shown under the animation.
     */
    @JvmField val messageRes: Int
    /**
     * When true, a centred Never button is drawn under the row.
     */
    @JvmField val showNever: Boolean
    /**
     * Click handlers for the three buttons, passed to them as they are.
     */
    @JvmField val onNever: Function0<*>?
    @JvmField val onLater: Function0<*>?
    @JvmField val onRateNow: Function0<*>?

    constructor(backgroundColor: Long, messageRes: Int, showNever: Boolean, onNever: Function0<*>?, onLater: Function0<*>?, onRateNow: Function0<*>?) {
        this.backgroundColor = backgroundColor
        this.messageRes = messageRes
        this.showNever = showNever
        this.onNever = onNever
        this.onLater = onLater
        this.onRateNow = onRateNow
    }

    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        val composer = composerObject as GapComposer
        val changed = changedObject as Int
        // The body runs unless (changed and 3) == 2 lets the composer skip; for example, changed =
        // 2 may skip, while changed = 0 runs.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val medium = (composer.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).medium
            val companion = `Modifier$Companion`.`$$INSTANCE`
            val background = ImageKt.background_bw27NRU(companion, backgroundColor, medium)
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
            val boxKeyHash = composer.compositeKeyHashCode.hashCode()
            val boxLocals = composer.currentCompositionLocalScope()
            val boxModifier = ZIndexModifierKt.materializeModifier(composer, background)
            // Opens the Box node, created on first composition and reused afterwards; the final
            // end(true) closes it.
            composer.startReusableNode()
            val inserting = composer.inserting
            val nodeFactory = LayoutNode.Constructor
            if (inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
            Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
            val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
            Updater.set_impl(composer, boxLocals, setLocals)
            val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
            Updater.set_impl(composer, boxKeyHash, setKeyHash)
            Updater.reconcile_impl(composer)
            val setModifier = `ComposeUiNode$Companion`.SetModifier
            Updater.set_impl(composer, boxModifier, setModifier)
            // Full width with 16 horizontal padding; mask 2 keeps the vertical padding at its
            // default.
            val columnModifier = OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f, 0.0f, 2)
            val horizontal = `Alignment$Companion`.CenterHorizontally
            val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, horizontal, composer, 48)
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalScope()
            val materializedColumn = ZIndexModifierKt.materializeModifier(composer, columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
            Updater.set_impl(composer, columnLocals, setLocals)
            `SurfaceKt$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, setKeyHash, composer)
            Updater.set_impl(composer, materializedColumn, setModifier)
            // Defaults mask 2 sets bit 1, so RatingAnimation uses its default modifier instead of
            // the null passed here; the key path array goes through unchanged.
            FeedUtilsKt.RatingAnimation(R.raw.rating, null, arrayOf("**", "Fill 12"), composer, 0, 2)
            TextKt.Text_Nvy7gAk(Util.stringResource(messageRes, composer), companion, 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, FeedUtilsKt.getMessageTextStyle(composer), composer, 48, 0, 131068)
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
            val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
            // Row in which Later and Rate now each take weight 0.5, with Space8 between them.
            val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Center_2, `Alignment$Companion`.Top, composer, 6)
            val rowKeyHash = composer.compositeKeyHashCode.hashCode()
            val rowLocals = composer.currentCompositionLocalScope()
            val materializedRow = ZIndexModifierKt.materializeModifier(composer, rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
            Updater.set_impl(composer, rowLocals, setLocals)
            `SurfaceKt$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, setKeyHash, composer)
            Updater.set_impl(composer, materializedRow, setModifier)
            val laterText = Util.stringResource(R.string.rating_later, composer)
            val rowScope = RowScopeInstance.INSTANCE
            val laterModifier = rowScope.weight(companion, 0.5f, false)
            val surfaceBackground = CoreThemeKt.LocalSurfaceBackground
            // Later uses the surface background colour; Rate now uses the button text colour.
            val laterColor = (composer.consume(surfaceBackground) as Color).value
            HtmlTextKt.ColorButton_16n5L5U_2(onLater, laterText, laterModifier, laterColor, false, null, 0.0f, composer, 0, 496)
            HtmlTextKt.Space8(rowScope, composer)
            val rateNowText = Util.stringResource(R.string.rating_rate_now, composer)
            val rateNowModifier = rowScope.weight(companion, 0.5f, false)
            val buttonTextColorForSurface = CoreThemeKt.buttonTextColorForSurface(composer)
            HtmlTextKt.ColorButton_16n5L5U_2(onRateNow, rateNowText, rateNowModifier, buttonTextColorForSurface, false, null, 0.0f, composer,
                    0, 496)
            // Closes the Row before the optional Never button, so that button sits below the row
            // inside the column.
            composer.end(true)
            // Each branch opens a replace group with its own key, so the slot layout stays stable
            // when showNever changes.
            if (showNever) {
                composer.startReplaceGroup(2123285459)
                val neverText = Util.stringResource(R.string.rating_never, composer)
                val alignElement = HorizontalAlignElement(horizontal)
                val neverColor = (composer.consume(surfaceBackground) as Color).value
                HtmlTextKt.ColorButton_16n5L5U_2(onNever, neverText, alignElement, neverColor, false, null, 0.0f, composer, 0, 496)
                composer.end(false)
            } else {
                composer.startReplaceGroup(2123670820)
                composer.end(false)
            }
            composer.consume(CoreThemeKt.LocalBikeAppDimensions)
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 12.0f))
            // Closes the Column and then the Box.
            composer.end(true)
            composer.end(true)
        } else {
            // On skip, the earlier card output is kept.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
