/*
 * Renders five Compose bodies from one Function3 class, picked by classId: two icon buttons, a
 * centered prompt with two texts and two buttons, a weighted content column followed by a surface
 * sheet, a titled alert with image and message, and that alert's two-button row. Each body takes a
 * GapComposer in p2 and change flags in p3, and most read a scope from p1. Each either emits
 * content or skips to the group end. The only state is primaryAction and secondaryAction, captured
 * at construction and bound to buttons. Branch 3 creates a nested instance with classId 4 that
 * shares both actions.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.compose.foundation.`ClickableKt$$ExternalSyntheticLambda1`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.LimitInsets
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.room.TransactorKt
import androidx.room.util.StringUtil

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.intro.IntroStyle
import com.cyrolix.bikeapp.ui.main.explore.views.ButtonColumnScopeWrapper

import org.slf4j.event.`Level$EnumUnboxingLocalUtility`
import org.slf4j.helpers.Util

/**
 * Only classId 0 to 3 has its own branch. Every other value, including the 4 used by the nested
 * row, falls into the last branch, which needs p1 to be a FlowRowScopeInstance or throws
 * ClassCastException.
 */
class PlaceMapContentLambda(
    val primaryAction: Function0<Unit>,
    val secondaryAction: Function0<Unit>,
    private val classId: Byte
) : Function3<Any?, Any?, Any?, Any?> {

    // classId selects which composable body this instance renders.
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val primaryAction = primaryAction
        val secondaryAction = secondaryAction

        when (classId.toInt()) {
            0 -> {
                // Every branch casts its arguments unchecked, so a wrong scope, composer or flags
                // type throws ClassCastException before anything is emitted.
                val wrapper = p1 as ButtonColumnScopeWrapper
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // When bits 6 of the flags are zero, nothing has been recorded for the wrapper
                // yet. The composer then compares it and records 4 for changed or 2 for unchanged.
                // Bits that are already set are kept as given.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(wrapper)) 4 else 2
                }
                // Masking with 19 keeps the low bit, the wrapper's bits and bit 16. Example: flags
                // 16 with an unchanged wrapper become 18, the first argument is false, and the
                // choice rests with shouldExecute and the low bit. A changed wrapper gives 20, and
                // 20 and 19 is 16, so the first argument is true.
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    // Hands only the wrapper's recorded bits (changed and 14) to both buttons,
                    // with 384 added. For example, changed 20 gives 4 or 384, which is 388.
                    val buttonFlags = (changed and 14) or 384
                    // The add icon runs primaryAction and the minus icon below runs
                    // secondaryAction. Both are emitted into the same wrapper in this order.
                    TransactorKt.NestedButton_WH_ejsw(
                        wrapper,
                        R.drawable.add_24dp,
                        null,
                        0f,
                        primaryAction,
                        composer,
                        buttonFlags
                    )
                    TransactorKt.NestedButton_WH_ejsw(
                        wrapper,
                        R.drawable.minus_24,
                        null,
                        0f,
                        secondaryAction,
                        composer,
                        buttonFlags
                    )
                } else {
                    // Leaves the previously emitted buttons in place when shouldExecute declines
                    // to run the body.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                // The PaddingValues are both the compared scope argument and the column's outer
                // padding, so different padding values can make the body run again.
                val paddingValues = p1 as PaddingValues
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    // In chain order, the width is capped at 640 with the minimum left at its
                    // default (mask 1), then filled, then the passed padding applies, then 32
                    // horizontal and 28 vertical. On a 1000-wide window the node is 640 wide; on a
                    // 360-wide one it takes the full 360, and both paddings shrink the content
                    // inside.
                    val columnModifier = OffsetKt.padding_VpY3zN4(
                        OffsetKt.padding(
                            SizeKt.fillMaxWidth(
                                SizeKt.`widthIn_VpY3zN4$default`(
                                    Modifier.Companion,
                                    0f,
                                    640f,
                                    1
                                ),
                                1f
                            ),
                            paddingValues
                        ),
                        32f,
                        28f
                    )
                    // Children are arranged with OffsetKt.Center_2 and centered horizontally. This
                    // policy is written into the node by the first Updater call below.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        OffsetKt.Center_2,
                        Alignment.Companion.CenterHorizontally,
                        composer,
                        54
                    )
                    // The key hash, the current composition locals and the materialized modifier
                    // are collected here. The Updater calls store them on the node once it has
                    // been started.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val materializedModifier =
                        ZIndexModifierKt.materializeModifier(composer, columnModifier)
                    // On first composition (inserting) a new LayoutNode is created; otherwise the
                    // existing node is reused. The Updater writes must follow this, and the node
                    // stays open until composer.end(true), so every child emitted in between
                    // becomes a child of this column.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    // The title uses the primary surface text colour and the title style from
                    // LocalBikeAppTextStyles, centered.
                    TextKt.Text_Nvy7gAk(
                        Util.stringResource(R.string.intro_notification_title, composer),
                        null,
                        CoreThemeKt.primaryTextColorForSurface(composer),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.Center,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).title,
                        composer,
                        0,
                        0,
                        130042
                    )
                    // The description uses the secondary text colour and the body style, centered.
                    // Its text is what `Level$EnumUnboxingLocalUtility`.m returns for
                    // Modifier.Companion, 12f and the description resource.
                    TextKt.Text_Nvy7gAk(
                        `Level$EnumUnboxingLocalUtility`.m(
                            Modifier.Companion,
                            12f,
                            composer,
                            R.string.intro_notification_description,
                            composer
                        ),
                        null,
                        CoreThemeKt.secondaryTextColorForSurface(composer),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.Center,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body,
                        composer,
                        0,
                        0,
                        130042
                    )
                    // The main button runs primaryAction. Its label comes from the same m call
                    // with 32f and the allow resource.
                    HtmlTextKt.MainButton_uDo3WH8(
                        primaryAction,
                        `Level$EnumUnboxingLocalUtility`.m(
                            Modifier.Companion,
                            32f,
                            composer,
                            R.string.allow,
                            composer
                        ),
                        null,
                        0L,
                        false,
                        composer,
                        0,
                        28
                    )
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier.Companion, 18f))
                    // The outline button sits below an 18-high spacer and runs secondaryAction.
                    // With default mask 2, only the 200 minimum width is set and the maximum stays
                    // at its default.
                    HtmlTextKt.OutlineButton_T042LqI(
                        secondaryAction,
                        SizeKt.`widthIn_VpY3zN4$default`(
                            Modifier.Companion,
                            200f,
                            0f,
                            2
                        ),
                        0L,
                        false,
                        IntroStyle.`_lambda$_1854193010`,
                        composer,
                        24576,
                        12
                    )
                    // Closes the node opened by startReusableNode, so the two calls must stay
                    // paired in this branch. The skip path needs no end because it starts no node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                // Here p1 is the caller's ColumnScope, which supplies weight for the content
                // column.
                val columnScope = p1 as ColumnScope
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(columnScope)) 4 else 2
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    // Weight 1 with fill true makes the content column take the height the parent
                    // column has left after its unweighted children are measured. This includes
                    // the sheet emitted after it.
                    val weightedModifier =
                        columnScope.weight(SizeKt.fillMaxWidth(Modifier.Companion, 1f), 1f, true)
                    composer.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions
                    // Adds 16 horizontal padding, and default mask 2 leaves the vertical padding
                    // at its default.
                    val contentModifier = OffsetKt.`padding_VpY3zN4$default`(
                        weightedModifier,
                        16f,
                        0f,
                        2
                    )
                    // Children start at the top and are centered horizontally. The two weighted
                    // spacers then decide where the content sits vertically.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        OffsetKt.Top,
                        Alignment.Companion.CenterHorizontally,
                        composer,
                        48
                    )
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val materializedModifier =
                        ZIndexModifierKt.materializeModifier(composer, contentModifier)
                    // Uses the same node sequence as branch 1: create or reuse the node, write
                    // policy, locals, key hash and modifier, then emit children until end(true).
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    // Weights must be positive. With the constant 1 this check passes, and the
                    // clamp to Float.MAX_VALUE leaves the spacer weight at 1.
                    if (!(1f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    val maxWeight = Float.MAX_VALUE
                    // The spacers above and below the content both have weight 1, so spare height
                    // splits evenly. With 200 to spare, each gets 100 and the content sits in the
                    // vertical middle.
                    OffsetKt.Spacer(
                        composer,
                        LayoutWeightElement(if (1f > Float.MAX_VALUE) Float.MAX_VALUE else 1f, true)
                    )
                    // The title and body both use the primary text colour and styles from
                    // HtmlTextKt.getTextStyles, centered.
                    TextKt.Text_Nvy7gAk(
                        Util.stringResource(
                            R.string.bralafen_plus_ad_pre_ride_title,
                            composer
                        ),
                        null,
                        CoreThemeKt.primaryTextColorForSurface(composer),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.Center,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        HtmlTextKt.getTextStyles(composer).title,
                        composer,
                        0,
                        0,
                        130042
                    )
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier.Companion, 32f))
                    // The image spans 70% of the column width and FillWidth scales it to that
                    // width. In a 300-wide column it is 210 wide.
                    ImageKt.Image(
                        StringUtil.painterResource(
                            R.drawable.be_a_hero_premium_navigation,
                            0,
                            composer
                        ),
                        null,
                        SizeKt.fillMaxWidth(Modifier.Companion, 0.7f),
                        null,
                        ContentScale.Companion.FillWidth,
                        0f,
                        null,
                        composer,
                        25016,
                        104
                    )
                    TextKt.Text_Nvy7gAk(
                        `Level$EnumUnboxingLocalUtility`.m(
                            Modifier.Companion,
                            32f,
                            composer,
                            R.string.bralafen_plus_ad_pre_ride_body,
                            composer
                        ),
                        null,
                        CoreThemeKt.primaryTextColorForSurface(composer),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.Center,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        HtmlTextKt.getTextStyles(composer).body,
                        composer,
                        0,
                        0,
                        130042
                    )
                    val paywallLabel = `Level$EnumUnboxingLocalUtility`.m(
                        Modifier.Companion,
                        32f,
                        composer,
                        R.string.bralafen_plus_ad_pre_ride_action_paywall,
                        composer
                    )
                    // Runs primaryAction in the accent colour. The width is capped at 360, then
                    // takes 80% of the cap or of the available width if smaller: 600 available
                    // gives 288, and 300 available gives 240.
                    HtmlTextKt.ColorButton_16n5L5U_2(
                        primaryAction,
                        paywallLabel,
                        SizeKt.fillMaxWidth(
                            SizeKt.`widthIn_VpY3zN4$default`(
                                Modifier.Companion,
                                0f,
                                360f,
                                1
                            ),
                            0.8f
                        ),
                        HtmlTextKt.getColors(composer).accent,
                        false,
                        null,
                        0f,
                        composer,
                        384,
                        496
                    )
                    if (!(1f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // This second weight-1 spacer balances the first one above the title.
                    OffsetKt.Spacer(
                        composer,
                        LayoutWeightElement(if (!(1f > Float.MAX_VALUE)) 1f else maxWeight, true)
                    )
                    // Closes the content column, so the sheet below is emitted after it in the
                    // caller's column rather than inside it.
                    composer.end(true)
                    val sheetModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1f)
                    composer.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions
                    composer.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions
                    // The sheet fills the width with 16 horizontal and 12 vertical padding, then
                    // gets inset padding from the safe-drawing insets passed through LimitInsets
                    // with 32.
                    val paddedSheetModifier = OffsetKt.padding_VpY3zN4(sheetModifier, 16f, 12f)
                    val safeDrawing = OffsetKt.current(composer).safeDrawing
                    // The surface uses the sheetTop shape and the primary colour. Its content is a
                    // composable lambda holding secondaryAction, which this branch uses nowhere
                    // else. The fixed key lets rememberComposableLambda keep that lambda across
                    // recompositions.
                    HtmlTextKt.SurfaceColumn_jb_40ds(
                        OffsetKt.windowInsetsPadding(
                            paddedSheetModifier,
                            LimitInsets(safeDrawing, 32)
                        ),
                        (composer.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).sheetTop,
                        HtmlTextKt.getColors(composer).primary,
                        0f,
                        null,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            1988516081,
                            composer,
                            `ClickableKt$$ExternalSyntheticLambda1`(secondaryAction, 2)
                        ),
                        composer,
                        1572864,
                        56
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                // This branch never reads p1, so there is no argument to compare, and masking with
                // 17 tests only the low bit and bit 16. Flags 16 give a false first argument and
                // leave the choice to shouldExecute; flags 17 or 0 make it true.
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    // A full-width title whose title style is copied with the primary text colour
                    // and a 22 sp font size. The remaining copy arguments are governed by the
                    // $default mask.
                    TextKt.Text_Nvy7gAk(
                        Util.stringResource(R.string.battery_saver_alert_title, composer),
                        SizeKt.fillMaxWidth(Modifier.Companion, 1f),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TextStyle.`copy_p1EtxEg$default`(
                            (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).title,
                            CoreThemeKt.primaryTextColorForSurface(composer),
                            StringUtil.getSp(22),
                            null,
                            null,
                            0L,
                            null,
                            3,
                            0L,
                            null,
                            null,
                            0,
                            16744444
                        ),
                        composer,
                        48,
                        0,
                        131068
                    )
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier.Companion, 16f))
                    // The image fills the full width, and FillWidth scales it to that width.
                    ImageKt.Image(
                        StringUtil.painterResource(
                            R.drawable.be_a_hero_battery_saver,
                            0,
                            composer
                        ),
                        null,
                        SizeKt.fillMaxWidth(Modifier.Companion, 1f),
                        null,
                        ContentScale.Companion.FillWidth,
                        0f,
                        null,
                        composer,
                        25016,
                        104
                    )
                    // The message takes the body style, copied with only the primary text colour
                    // changed.
                    TextKt.Text_Nvy7gAk(
                        Util.stringResource(R.string.battery_saver_alert_message, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TextStyle.`copy_p1EtxEg$default`(
                            (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body,
                            CoreThemeKt.primaryTextColorForSurface(composer),
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0,
                            0L,
                            null,
                            null,
                            0,
                            16777214
                        ),
                        composer,
                        0,
                        0,
                        131070
                    )
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier.Companion, 16f))
                    // A full-width flow row arranged with OffsetKt.End_2. Its content is a nested
                    // instance with classId 4 that reuses both actions, kept across recompositions
                    // by the fixed rememberComposableLambda key.
                    OffsetKt.FlowRow(
                        SizeKt.fillMaxWidth(Modifier.Companion, 1f),
                        OffsetKt.End_2,
                        null,
                        null,
                        0,
                        0,
                        Expect_jvmKt.rememberComposableLambda(
                            -826144435,
                            composer, PlaceMapContentLambda(
                                primaryAction,
                                secondaryAction,
                                4
                            )
                        ),
                        composer,
                        1572918,
                        60
                    )
                    composer.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions
                    // A trailing 12-high spacer closes the alert after the button row.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier.Companion, 12f))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Reached with classId 4 from the flow row in branch 3. p1 must be the
                // FlowRowScopeInstance that Space8 is called on.
                val flowRowScope = p1 as FlowRowScopeInstance
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(flowRowScope)) 4 else 2
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    // The outline button with the negative label runs primaryAction, and the
                    // ColorButton labelled ok runs secondaryAction. Callers must therefore pass
                    // the actions in that order.
                    HtmlTextKt.OutlineButton_uDo3WH8(
                        primaryAction,
                        Util.stringResource(R.string.battery_saver_alert_negative, composer),
                        null,
                        CoreThemeKt.buttonTextColorForSurface(composer),
                        false,
                        composer,
                        0,
                        20
                    )
                    // Space8 is called on the row scope between the two buttons.
                    HtmlTextKt.Space8(flowRowScope, composer)
                    HtmlTextKt.ColorButton_16n5L5U_2(
                        secondaryAction,
                        Util.stringResource(R.string.ok, composer),
                        null,
                        CoreThemeKt.buttonTextColorForSurface(composer),
                        false,
                        null,
                        0f,
                        composer,
                        0,
                        500
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
