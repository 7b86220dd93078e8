/*
 * Draws one of three composables, chosen by the lambdaId each constructor fixes. Case 0 is a
 * feedback prompt card, case 1 is a composable lambda run under a provided ViewConfiguration, and
 * the last case is a bottom sheet wrapper. packedValue and flag are used by every case but mean
 * different things: in case 0 they are the card background colour and the switch for the Never
 * button, while the other cases pass them on. Case 0 builds its Box, Column and Row layout nodes
 * directly through the composer, so each startReusableNode must be closed by an end(true) in
 * reverse order.
 */
package com.cyrolix.bikeapp.ui.user

import android.view.ViewGroup
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.selection.`AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda0`
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.room.util.StringUtil
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import org.slf4j.helpers.Util

class RatingComponentsKtExternalSyntheticLambda6 : Function2<Any?, Any?, Any?> {
    /**
     * Fixed by the constructor used; 0 and 1 have their own case, and any other value runs the
     * bottom sheet case.
     */
    @JvmField val lambdaId: Byte
    /**
     * A packed Long: the background colour in case 0, passed on unchanged in the other cases.
     */
    @JvmField val packedValue: Long
    /**
     * In case 0 decides whether the Never button is drawn; elsewhere it is passed on.
     */
    @JvmField val flag: Boolean
    /**
     * first to third hold the object arguments of the chosen case, in the order set by its
     * constructor.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(value: Long, flag: Boolean, onNever: Function0<*>?, onLater: Function0<*>?, onWriteUs: Function0<*>?) {
        // Feedback card: the Never, Later and Write us callbacks go to first, second and third.
        lambdaId = 0
        packedValue = value
        this.flag = flag
        first = onNever
        second = onLater
        third = onWriteUs
    }

    constructor(viewConfiguration: ViewConfiguration?, value: Long, flag: Boolean, modifier: Modifier?, offsetProvider: OffsetProvider?) {
        // View configuration in first, modifier in second and offset provider in third.
        lambdaId = 1
        first = viewConfiguration
        packedValue = value
        this.flag = flag
        second = modifier
        third = offsetProvider
    }

    constructor(layout: ViewGroup?, inputView: ComposeView?, content: ComposableLambdaImpl?, value: Long, flag: Boolean, changed: Int) {
        // Bottom sheet case; invoke supplies its own changed mask of updateChangedFlags(65).
        lambdaId = 2
        first = layout
        second = inputView
        third = content
        packedValue = value
        this.flag = flag
    }

    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        when (lambdaId.toInt()) {
            0 -> {
                val onNever = first as Function0<*>?
                val onLater = second as Function0<*>?
                val onWriteUs = third as Function0<*>?
                val composer = composerObject as GapComposer
                val changed = changedObject as Int
                // The body runs unless (changed and 3) == 2 lets the composer skip; for example,
                // changed = 2 may skip, while changed = 0 always runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The card background is packedValue drawn in the medium shape from the
                    // theme's LocalBikeAppShapes.
                    val medium = (composer.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).medium
                    val companion = `Modifier$Companion`.`$$INSTANCE`
                    val background = ImageKt.background_bw27NRU(companion, packedValue, medium)
                    // Measure policy, composition locals and key hash are computed first because
                    // they are written into the node right after it is created or reused.
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalScope()
                    val boxModifier = ZIndexModifierKt.materializeModifier(composer, background)
                    // Opens the Box node; the last end(true) below closes it.
                    composer.startReusableNode()
                    val inserting = composer.inserting
                    val nodeFactory = LayoutNode.Constructor
                    // inserting is true on first composition, when a new LayoutNode is created;
                    // later passes reuse the existing node.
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
                    // The column fills the width with 16 horizontal padding; the 0.0f with mask 2
                    // leaves the vertical padding at its default.
                    val columnModifier = OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f),
                            16.0f, 0.0f, 2)
                    val horizontal = `Alignment$Companion`.CenterHorizontally
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, horizontal, composer, 48)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val materializedColumn = ZIndexModifierKt.materializeModifier(composer, columnModifier)
                    // Opens the Column node, closed by the second-to-last end(true).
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
                    // The column draws a 16 spacer, an 88-size icon tinted with the button text
                    // colour, the message text and another 16 spacer.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
                    val painter = StringUtil.painterResource(R.drawable.message_text_outline, 0, composer)
                    val iconModifier = SizeKt.size_3ABfNKs(companion, 88.0f)
                    val buttonTextColorForSurface = CoreThemeKt.buttonTextColorForSurface(composer)
                    ImageKt.Image(painter, null, iconModifier, null, null, 0.0f,
                            BlendModeColorFilter(5, buttonTextColorForSurface), composer, 440, 56)
                    TextKt.Text_Nvy7gAk(Util.stringResource(R.string.smart_feedback_give_us_feedback, composer),
                            companion, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            FeedUtilsKt.getMessageTextStyle(composer), composer, 48, 0, 131068)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
                    val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // The Row is closed by the end(true) right after its buttons; each button
                    // takes weight 0.5 so they split the width equally, with Space8 between them.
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
                    // Later uses the surface background colour, while Write us uses the button
                    // text colour.
                    HtmlTextKt.ColorButton_16n5L5U_2(onLater, laterText, laterModifier,
                            (composer.consume(surfaceBackground) as Color).value, false, null, 0.0f, composer, 0, 496)
                    HtmlTextKt.Space8(rowScope, composer)
                    HtmlTextKt.ColorButton_16n5L5U_2(onWriteUs,
                            Util.stringResource(R.string.rating_write_us, composer),
                            rowScope.weight(companion, 0.5f, false),
                            CoreThemeKt.buttonTextColorForSurface(composer), false, null, 0.0f, composer, 0, 496)
                    composer.end(true)
                    // Both branches open a replace group with its own key, so the slot table keeps
                    // the same shape whether or not Never is shown.
                    if (flag) {
                        composer.startReplaceGroup(-654714292)
                        // Never is centred using the same CenterHorizontally alignment as the
                        // column.
                        HtmlTextKt.ColorButton_16n5L5U_2(onNever,
                                Util.stringResource(R.string.rating_never, composer),
                                HorizontalAlignElement(horizontal), (composer.consume(surfaceBackground) as Color).value,
                                false, null, 0.0f, composer, 0, 496)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-654328931)
                        composer.end(false)
                    }
                    composer.consume(CoreThemeKt.LocalBikeAppDimensions)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 12.0f))
                    // Closes the Column and then the Box; this order must mirror the
                    // startReusableNode calls.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val viewConfiguration = first as ViewConfiguration?
                val modifier = second as Modifier?
                val offsetProvider = third as OffsetProvider?
                val composer = composerObject as GapComposer
                val changed = changedObject as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Provides viewConfiguration as LocalViewConfiguration around a remembered
                    // composable lambda, keyed 1260045569, that captures packedValue, flag,
                    // modifier and offsetProvider.
                    Updater.CompositionLocalProvider(CompositionLocalsKt.LocalViewConfiguration.`defaultProvidedValue$runtime`(viewConfiguration),
                            Expect_jvmKt.rememberComposableLambda(1260045569, composer,
                            `AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda0`(packedValue, flag, modifier,
                            offsetProvider)), composer, 56)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val layout = first as ViewGroup?
                val inputView = second as ComposeView?
                val content = third as ComposableLambdaImpl?
                val composer = composerObject as GapComposer?
                val changedFlags = Updater.updateChangedFlags(65)
                // Forwards layout, view, content, packedValue and flag; changedObject is ignored.
                ViewUtils.BottomSheetWrapper_fWhpE4E(layout, inputView, content, packedValue, flag, composer, changedFlags)
                return Unit
            }
        }
    }
}
