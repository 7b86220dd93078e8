/*
 * Renders the ride's pause card as composable content in two roles picked by classId. Role 0 runs
 * in an AnimatedVisibility scope and emits a column holding a padded SurfaceCard, whose body is a
 * second instance with classId 1 and the same state and function, then a 12 dp spacer. Role 1 runs
 * in the card's ColumnScope and switches on the RecordingState ordinal: 1 shows a paused title row
 * with a continue button, 2 adds auto-pause title and body text, anything else emits nothing.
 * function is the continue button's click handler in both visible cases.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.room.util.StringUtil

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

import org.slf4j.helpers.Util

import tech.bralafen.tracking.RecordingState

class ProgressModalContent(
    private val state: RecordingState,
    private val function: Function0<Unit>,
    private val classId: Byte,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Each branch casts receiver, composerArg and changedArg for itself, and a wrong type throws
     * ClassCastException; companion is the empty Modifier that every modifier chain here starts
     * from.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Unit {
        val companion = Modifier
        when (classId) {
            0.toByte() -> {
                val scope = receiver as AnimatedVisibilityScope
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // The first argument is false only when changed and 0x11 equals exactly 0x10, for
                // example changed 0x12 gives 0x10, which lets the composer skip; a value such as
                // 0x11 gives true plus bit 1, so the body runs.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The column node is built by hand: measure policy, composition locals, key
                    // hash and modifier are captured first, then a node is created while inserting
                    // or the existing one is reused.
                    val policy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val modifier = ZIndexModifierKt.materializeModifier(composer, companion)
                    val nodeFactory = LayoutNode.Constructor
                    // startReusableNode pairs with composer.end(true) further down; everything
                    // emitted in between becomes a child of this column.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, locals and key hash are written before reconcile_impl and
                    // the modifier after it; new setters should keep this order.
                    Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier, ComposeUiNode.SetModifier)
                    val cardModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val local: StaticProvidableCompositionLocal<BikeAppDimensions> = CoreThemeKt.LocalBikeAppDimensions
                    composer.consume(local) as BikeAppDimensions
                    // The card fills the width with 16 dp horizontal and 8 dp vertical padding;
                    // its content lambda is remembered under key -702575614 at this call position,
                    // and the nested instance is the classId 1 branch below.
                    HtmlTextKt.SurfaceCard_jb_40ds(
                        OffsetKt.padding_VpY3zN4(cardModifier, 16.0f, 8.0f), null, 0L, 0.0f,
                        null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            -702575614, composer,
                            ProgressModalContent(state, function, 1.toByte())
                        ),
                        composer,
                        1572864, 62
                    )
                    composer.consume(local) as BikeAppDimensions
                    // The 12 dp spacer is emitted after the card and before the column node is
                    // closed, so it sits below the card inside the same column.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 12.0f))
                    composer.end(true)
                } else {
                    // When skipped, the previously emitted column, card and spacer are kept
                    // unchanged.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Role 1 receives the card's ColumnScope, so the row and any text emitted after it
                // stack vertically inside the card.
                val scope = receiver as ColumnScope
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Both visible branches lay out a full-width row with Start arrangement and
                // vertically centred children.
                val arrangement = OffsetKt.Start_2
                val vertical = Alignment.CenterVertically
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The switch depends on RecordingState's declaration order: ordinal 1 gives
                    // the paused row, 2 the auto-pause row with body, and 0 or any later constant
                    // an empty group.
                    val ordinal = state.ordinal
                    val function = this.function
                    val instance = RowScopeInstance
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Even with nothing to show, a replace group with its own key is
                            // opened and closed, so the composer can tell this branch from the
                            // other two when the state changes.
                            composer.startReplaceGroup(-1052186722)
                            composer.end(false)
                        } else {
                            // Each branch uses a distinct group key, so a change of state replaces
                            // the previous branch's content instead of reconciling it with the new
                            // one.
                            composer.startReplaceGroup(-1053386329)
                            val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                            val policy = RowKt.rowMeasurePolicy(arrangement, vertical, composer, 48)
                            val hashCode = composer.compositeKeyHashCode.hashCode()
                            val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                            val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
                            val nodeFactory = LayoutNode.Constructor
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                            Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
                            Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                            Updater.reconcile_impl(composer)
                            Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                            val titleText = Util.stringResource(R.string.auto_pause_modal_title, composer)
                            val local: StaticProvidableCompositionLocal<BikeAppTextStyles> = CoreThemeKt.LocalBikeAppTextStyles
                            val title: TextStyle = (composer.consume(local) as BikeAppTextStyles).title
                            // The title takes weight 1 with fill, so it uses all the width the
                            // button leaves, and a long title wraps instead of pushing the button
                            // out of the row.
                            TextKt.Text_Nvy7gAk(
                                titleText, instance.weight(companion, 1.0f, true), 0L, 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, title, composer, 0, 0, 131068
                            )
                            // Space8 puts a fixed gap between the title and the button inside the
                            // row.
                            HtmlTextKt.Space8(instance, composer)
                            HtmlTextKt.ColorButton_16n5L5U_2(
                                function,
                                Util.stringResource(R.string.continue_label, composer), null, 0L, false, null,
                                0.0f, composer, 0, 508
                            )
                            // Closes the row node before the body text, so the body appears below
                            // the row in the card's column rather than beside the button.
                            composer.end(true)
                            val bodyText = Util.stringResource(R.string.auto_pause_modal_body, composer)
                            val body: TextStyle = (composer.consume(local) as BikeAppTextStyles).body
                            // Unlike the titles, the body passes StringUtil.getSp(16) in Text's
                            // fourth argument, the font size, which takes precedence over the size
                            // in the body style.
                            TextKt.Text_Nvy7gAk(
                                bodyText, null, 0L, StringUtil.getSp(16), null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, body, composer, 24576, 0, 131054
                            )
                            // Closes the replace group opened for ordinal 2.
                            composer.end(false)
                        }
                    } else {
                        // Ordinal 1 builds the same row as ordinal 2, but with R.string.paused as
                        // the title and no body text.
                        composer.startReplaceGroup(-1054321289)
                        val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                        val policy = RowKt.rowMeasurePolicy(arrangement, vertical, composer, 48)
                        val hashCode = composer.compositeKeyHashCode.hashCode()
                        val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                        val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
                        val nodeFactory = LayoutNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer)
                        Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                        val titleText = Util.stringResource(R.string.paused, composer)
                        val title: TextStyle = (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).title
                        TextKt.Text_Nvy7gAk(
                            titleText, instance.weight(companion, 1.0f, true), 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, title, composer, 0, 0, 131068
                        )
                        HtmlTextKt.Space8(instance, composer)
                        HtmlTextKt.ColorButton_16n5L5U_2(
                            function,
                            Util.stringResource(R.string.continue_label, composer), null, 0L, false, null, 0.0f,
                            composer, 0, 508
                        )
                        // The first end closes the row node and the second closes the replace
                        // group; both must match the starts above.
                        composer.end(true)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
