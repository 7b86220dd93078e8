/*
 * Lays out a header inside a column as a single row: a round badge image, a fixed gap and the
 * title text. The row node is emitted by hand. It creates a LayoutNode on first composition and
 * reuses it afterwards, then sets its measure policy, composition locals, key hash and modifier
 * before the children are added. Colours and font come from the theme composition locals, and the
 * title wraps to at most maxLines lines.
 */
package com.cyrolix.bikeapp.ui.premium

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.LineBreak
import androidx.room.util.StringUtil
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt
import org.slf4j.helpers.Util

class PlusPromotionComponentsLambda4(
    @JvmField val title: String,
    @JvmField val maxLines: Int,
) : Function3<ColumnScope, GapComposer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: GapComposer, intValue: Int) {
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            // Row node: badge image, spacer and title text
            val vertical = `Alignment$Companion`.CenterVertically
            // Children are placed from the start and centred vertically, so the 48 dp badge and
            // the text line up on their midlines.
            val policy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, vertical, composer, 48)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val map = composer.currentCompositionLocalScope()
            val companion = `Modifier$Companion`.`$$INSTANCE`
            val modifier = ZIndexModifierKt.materializeModifier(composer, companion)
            composer.startReusableNode()
            // inserting is true only while this node has no slot yet, so the node is created once
            // and later passes attach to the existing one through useNode.
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, policy, `ComposeUiNode$Companion`.SetMeasurePolicy)
            Updater.set_impl(composer, map, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
            Updater.set_impl(composer, hashCode, `ComposeUiNode$Companion`.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, modifier, `ComposeUiNode$Companion`.SetModifier)
            // The badge is 48 dp square with a circular background in the container colour; the 6
            // dp padding inside it leaves 36 dp for the drawable.
            ImageKt.Image(
                StringUtil.painterResource(R.drawable.bralafen_plus_badge, 0, composer),
                Util.stringResource(R.string.bralafen_plus_title, composer),
                OffsetKt.padding_3ABfNKs(
                    ImageKt.background_bw27NRU(
                        SizeKt.size_3ABfNKs(companion, 48.0f),
                        (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).container,
                        RoundedCornerShapeKt.CircleShape
                    ), 6.0f
                ), null, null, 0.0f, null, composer, 8, 120
            )
            OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 16.0f))
            val sp = StringUtil.getSp(16)
            val family = composer.consume(CoreThemeKt.LocalMainFontFamily) as FontFamily
            // A weight of 1 with fill set gives the title all the width left after the 48 dp badge
            // and the 16 dp spacer, so a long title wraps instead of widening the row.
            val element = LayoutWeightElement(1.0f, true)
            val primaryTextColorForSurface = CoreThemeKt.primaryTextColorForSurface(composer)
            // Starts from the surrounding LocalTextStyle and changes only line breaking, to
            // LineBreak.Heading, which balances line lengths for short headings.
            val style = TextStyle.`copy_p1EtxEg$default`(
                composer.consume(TextKt.LocalTextStyle) as TextStyle, 0L,
                0L, null, null, 0L, null, 0, 0L, null, null, LineBreak.Heading, 14680063
            )
            TextKt.Text_Nvy7gAk(
                title, element, primaryTextColorForSurface, sp, null, null, family, 0L, null, null, 0L, 2,
                false, maxLines, 0, null, style, composer, 24576, 384, 110440
            )
            // end(true) closes the node opened by startReusableNode, after both children and the
            // spacer have been emitted.
            composer.end(true)
        } else {
            // When shouldExecute refuses, the row from the previous composition is kept unchanged.
            composer.skipToGroupEnd()
        }
    }
}
