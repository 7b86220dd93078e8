/*
 * Draws the parts of the in-ride bottom sheet: action buttons (finish, pause/resume,
 * navigate/search, group ride), rows of ride metrics, a duration cell, a swipe-up hint, an
 * instruction card and a pager dot indicator. The wrapper buttons pick a label, an icon and a
 * click handler and pass them to InRideButton, which lays out one clickable icon-and-text row. The
 * metric rows put two or three InRideMetric or InRideNavigationDuration cells side by side with
 * equal weights, and all of them take their text style from getMetricCommonStyle. Each composable
 * packs per-parameter change state into its changed bit field, skips its body when nothing it
 * tracks has changed, and registers a restart block that calls it again with the force bit set.
 * Callers forward only the bit slots that line up with the callee, shifted into the callee's
 * positions.
 */
@file:JvmName("InRideSheetComponentsKt")

package com.cyrolix.bikeapp.ui.ride.inride

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WithAlignmentLineElement
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.`TextFieldCursorKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.`SliderDefaults$$ExternalSyntheticLambda3`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.AlignmentLineKt
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.room.util.StringUtil
import androidx.sqlite.SQLite
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.core.utils.toTimeString
import com.cyrolix.bikeapp.ui.common.MainComponentsKt
import com.cyrolix.bikeapp.ui.ride.choice.ingress.`RoutePlanDetailScreenKt$$ExternalSyntheticLambda29`
import io.ktor.client.plugins.`HttpRequestRetryConfig$$ExternalSyntheticLambda0`
import kotlin.math.MathKt
import kotlin.time.Instant
import org.slf4j.helpers.Util
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.tracking.RecordingState

/**
 * Composable lambda held at file level, so every use shares this one instance; its body comes from
 * a shared lambda class whose byte argument selects the variant, and the key is the number in the
 * name.
 */
public val _lambda_1033435913: ComposableLambdaImpl =
    ComposableLambdaImpl(-1033435913, `RoutePlanDetailScreenKt$$ExternalSyntheticLambda29`(27.toByte()), false)

public val _lambda_120264978: ComposableLambdaImpl =
    ComposableLambdaImpl(-120264978, `RoutePlanDetailScreenKt$$ExternalSyntheticLambda29`(28.toByte()), false)

public val lambda1389756847: ComposableLambdaImpl =
    ComposableLambdaImpl(1389756847, `RoutePlanDetailScreenKt$$ExternalSyntheticLambda29`(29.toByte()), false)

// Default trailing content of InRideButton.
public val _lambda_1162827612: ComposableLambdaImpl =
    ComposableLambdaImpl(-1162827612, `HttpRequestRetryConfig$$ExternalSyntheticLambda0`(1.toByte()), false)

/**
 * Built from the same lambda class as the InRideButton default content above, with the next
 * selector byte.
 */
public val _lambda_305383439: ComposableLambdaImpl =
    ComposableLambdaImpl(-305383439, `HttpRequestRetryConfig$$ExternalSyntheticLambda0`(2.toByte()), false)

private val _lambda_1483242035: ComposableLambdaImpl =
    ComposableLambdaImpl(-1483242035, `HttpRequestRetryConfig$$ExternalSyntheticLambda0`(3.toByte()), false)

/**
 * Shows the finish-ride action through InRideButton with the close icon; only onClick and modifier
 * are tracked. Example: with a new onClick and the modifier omitted, the flags are 4 or 0x30 =
 * 0x34, and 0x34 and 0x13 = 0x10, which is not 18, so the button is drawn; with an equal onClick
 * the flags are 0x32, masking gives 18 and the body is skipped.
 */
public fun FinishRideButton(
    onClick: Function0<Unit>,
    modifier: Modifier,
    composer: GapComposer,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(1555673880)
    // Bit 0 of changed forces a run. Each parameter then owns three bits starting at bit 1:
    // onClick uses bits 1–3 and modifier uses bits 4–6. When the caller left onClick's slot at
    // zero, the composer compares the value itself: 4 means different and 2 means same.
    val changedFlags: Int = if (changed and 6 == 0) {
        (if (composer.changedInstance(onClick)) 4 else 2) or changed
    } else {
        changed
    }
    // Bit 1 of defaults means the caller omitted modifier. Its slot is then marked static with
    // 0x30, and the empty Modifier is used in its place.
    val modifierDefault = defaults and 2
    val dirtyFlags: Int = if (modifierDefault != 0) {
        changedFlags or 0x30
    } else {
        changedFlags or (if (composer.changed(modifier)) 32 else 16)
    }
    val modifier1: Modifier
    // Mask 0x13 reads bit 0 and the low bit of each slot. The result equals 18 only when both
    // slots say same or static and no run is forced, and that is the one case that skips the body.
    if (composer.shouldExecute(dirtyFlags and 0x13 != 18, dirtyFlags and 1)) {
        modifier1 = if (modifierDefault != 0) {
            Modifier
        } else {
            modifier
        }
        // Shifting by 6 moves onClick from bits 1–3 to InRideButton's onClick slot at bits 7–9,
        // and moves modifier from bits 4–6 to bits 10–12. The text and icon slots stay zero, so
        // InRideButton compares them itself, and defaults 16 leaves its trailing content at the
        // default.
        InRideButton(
            Util.stringResource(R.string.finish_ride_action, composer),
            R.drawable.ic_close,
            onClick,
            modifier1,
            null,
            composer,
            dirtyFlags shl 6 and 0x1f80,
            16,
        )
    } else {
        // Skipping keeps the output from the previous pass, and the restart block then receives
        // the caller's modifier as it was passed.
        composer.skipToGroupEnd()
        modifier1 = modifier
    }
    // A scope comes back when something read during this pass may need a rerun. Its block calls
    // the function again with bit 0 set so the rerun is not skipped, and with the same defaults so
    // an omitted modifier is resolved again.
    val impl: RecomposeScopeImpl? = composer.endRestartGroup()
    if (impl != null) {
        impl.block = { composer2, _ ->
            FinishRideButton(
                onClick,
                modifier1,
                composer2 as GapComposer,
                Updater.updateChangedFlags(changed or 1),
                defaults,
            )
        }
    }
}

/**
 * Puts the group-ride controls inside a SurfaceCard. The outer modifier styles the card, and the
 * inner modifier and the three click handlers are captured by the card's content lambda. Five
 * slots are tracked: modifier (bits 1–3), modifier1 (4–6), onClick (7–9), onClick1 (10–12) and
 * onClick2 (13–15).
 */
public fun GroupRideButtons(
    modifier: Modifier,
    modifier1: Modifier,
    onClick: Function0<Unit>,
    onClick1: Function0<Unit>,
    onClick2: Function0<Unit>,
    composer: GapComposer,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(-378267536)
    // Defaults bit 0 omits the outer modifier and bit 1 omits the inner one. An omitted modifier
    // is marked static and replaced by the empty Modifier before use.
    val modifierDefault = defaults and 1
    var modifier2: Modifier = modifier
    var dirtyFlags: Int
    if (modifierDefault != 0) {
        dirtyFlags = changed or 6
    } else if (changed and 6 == 0) {
        dirtyFlags = (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        dirtyFlags = changed
    }
    val modifier1Default = defaults and 2
    var modifier3: Modifier = modifier1
    if (modifier1Default != 0) {
        dirtyFlags = dirtyFlags or 0x30
    } else {
        dirtyFlags = dirtyFlags or (if (composer.changed(modifier1)) 32 else 16)
    }
    // Handler slots that the caller already filled are kept as given; only slots left at zero are
    // compared here.
    if (changed and 0x180 == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changedInstance(onClick)) 256 else 128)
    }
    if (changed and 0xc00 == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changedInstance(onClick1)) 2048 else 1024)
    }
    if (changed and 0x6000 == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changedInstance(onClick2)) 16384 else 8192)
    }
    // 0x2493 selects bit 0 and the low bit of all five slots. 9362 is the value when every slot
    // reports same or static, so any change or a forced run draws the card.
    if (
        composer.shouldExecute(
            dirtyFlags and 0x2493 != 9362,
            dirtyFlags and 1,
        )
    ) {
        val companion = Modifier.Companion
        if (modifierDefault != 0) {
            modifier2 = companion
        }
        if (modifier1Default != 0) {
            modifier3 = companion
        }
        // Only the outer modifier's slot (mask 0xe) is forwarded. 0x180000 marks the content
        // lambda's slot as static, and 62 flags the card's five optional arguments in between as
        // defaulted. Which handler ends up on which button is decided inside the lambda class,
        // which receives them in the order onClick, modifier1, onClick2, onClick1.
        HtmlTextKt.SurfaceCard_jb_40ds(
            modifier2,
            null,
            0L,
            0.0f,
            null,
            null,
            Expect_jvmKt.rememberComposableLambda(
                -914295660,
                composer,
                `TextFieldCursorKt$$ExternalSyntheticLambda0`(onClick, modifier3, onClick2, onClick1, 13.toByte()),
            ),
            composer,
            dirtyFlags and 0xe or 0x180000,
            62,
        )
    } else {
        composer.skipToGroupEnd()
    }
    val impl: RecomposeScopeImpl? = composer.endRestartGroup()
    if (impl != null) {
        // The resolved modifiers are captured so that a rerun reuses them. The defaults bits still
        // swap in Modifier wherever a modifier was omitted.
        val modifierFinal = modifier2
        val modifier1Final = modifier3
        impl.block = { composer2, _ ->
            GroupRideButtons(
                modifierFinal,
                modifier1Final,
                onClick,
                onClick1,
                onClick2,
                composer2 as GapComposer,
                Updater.updateChangedFlags(changed or 1),
                defaults,
            )
        }
    }
}

/**
 * Lays out one clickable row: a 24 dp icon tinted with the theme's interactive-icon color, a
 * Space8 gap, the label at 18 sp in W500 weight, and then the trailing content inside the row
 * scope. The slots are text 1–3, icon 4–6, onClick 7–9, modifier 10–12 and content 13–15. Defaults
 * bit 4 swaps in the file-level default content.
 */
public fun InRideButton(
    text: String,
    icon: Int,
    onClick: Function0<Unit>,
    modifier: Modifier,
    content: Function3<Any?, Any?, Any?, Any?>?,
    composer: GapComposer,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(1279060392)
    var dirtyFlags: Int = if (changed and 6 == 0) {
        (if (composer.changed(text)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x30 == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changed(icon)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changedInstance(onClick)) 256 else 128)
    }
    if (changed and 0xc00 == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changed(modifier)) 2048 else 1024)
    }
    val contentDefault = defaults and 0x10
    var content2 = content
    if (contentDefault != 0) {
        // An omitted content is marked static (0x6000), so on its own it never causes a redraw.
        dirtyFlags = dirtyFlags or 0x6000
    } else if (changed and 0x6000 == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changedInstance(content)) 16384 else 8192)
    }
    if (
        composer.shouldExecute(
            dirtyFlags and 0x2493 != 9362,
            dirtyFlags and 1,
        )
    ) {
        if (contentDefault != 0) {
            content2 = _lambda_1162827612
        }
        val companion = Modifier.Companion
        // Clickable row at least 48 dp tall.
        val modifier1 = SizeKt.`heightIn_VpY3zN4$default`(
            ImageKt.`clickable_oSLSa3U$default`(companion, false, null, null, onClick, 15).then(
                modifier,
            ),
            48.0f,
            0.0f,
            2,
        )
        val vertical = Alignment.Companion.CenterVertically
        // Row content starts at the left edge and is centered vertically, which lines the icon up
        // with the label.
        val policy = RowKt.rowMeasurePolicy(
            OffsetKt.Start_2,
            vertical,
            composer,
            48,
        )
        val hashCode = composer.compositeKeyHashCode.hashCode()
        val map = composer.currentCompositionLocalScope()
        val modifier2 = ZIndexModifierKt.materializeModifier(composer, modifier1)
        // Node setup follows a fixed order: start a reusable node, create it on first insertion or
        // reuse the existing one, then set the measure policy, the composition locals, the key
        // hash and the modifier. The composer.end(true) further down closes the node, and
        // everything emitted in between becomes a child of this row.
        composer.startReusableNode()
        // inserting is true the first time this spot is composed, when no node exists yet to
        // reuse.
        if (composer.inserting) {
            composer.createNode(LayoutNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
        Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
        Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
        Updater.reconcile_impl(composer)
        Updater.set_impl(composer, modifier2, ComposeUiNode.SetModifier)
        // The icon's slot is shifted from bits 4–6 down to bits 1–3, the first slot of
        // painterResource, so an unchanged icon id can skip reloading.
        val painter: Painter = StringUtil.painterResource(
            icon,
            dirtyFlags shr 3 and 0xe,
            composer,
        )
        // The icon is fixed at 24 dp whatever the drawable's own size is.
        val modifier3 = SizeKt.size_3ABfNKs(companion, 24.0f)
        val interactiveIcon = (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors)
            .interactiveIcon
        // The color filter applies the theme's interactive-icon color to the drawable; no content
        // description is given.
        ImageKt.Image(
            painter,
            null,
            modifier3,
            null,
            null,
            0.0f,
            BlendModeColorFilter(5, interactiveIcon),
            composer,
            440,
            56,
        )
        val instance: RowScopeInstance = RowScopeInstance.INSTANCE
        HtmlTextKt.Space8(instance, composer)
        // The label style starts from the theme's body style, with the size set to 18 sp and the
        // weight to W500. The text slot (mask 0xe) is forwarded so that an unchanged label lets
        // Text skip.
        TextKt.Text_Nvy7gAk(
            text,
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
                0L,
                StringUtil.getSp(18),
                FontWeight.W500,
                null,
                0L,
                null,
                0,
                0L,
                null,
                null,
                0,
                16777209,
            ),
            composer,
            dirtyFlags and 0xe,
            0,
            131070,
        )
        // The content's slot moves from bits 13–15 to bits 4–6 of the lambda's flags, and 6 marks
        // the row-scope receiver as static. content2 holds the default lambda whenever defaults
        // bit 4 was set.
        content2!!.invoke(
            instance,
            composer,
            dirtyFlags shr 9 and 0x70 or 6,
        )
        // Closes the row node opened above; the icon, gap, label and content are its children.
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    val impl: RecomposeScopeImpl? = composer.endRestartGroup()
    if (impl != null) {
        val contentFinal = content2
        impl.block = { composer2, _ ->
            InRideButton(
                text,
                icon,
                onClick,
                modifier,
                contentFinal,
                composer2 as GapComposer,
                Updater.updateChangedFlags(changed or 1),
                defaults,
            )
        }
    }
}

/**
 * Shows one metric as a centered column: the value at 28 sp in W600 weight, cropped at the bottom,
 * with the unit below it at 14 sp in the secondary text color for the surface. The textSize
 * argument is overwritten before use, so callers pass 0L with defaults bit 2 set.
 */
public fun InRideMetric_a5Y__hM(
    unit: ValueAndUnit,
    modifier: Modifier,
    textSize: Long,
    composer: GapComposer,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(1893369185)
    var changedFlags: Int = if (changed and 6 == 0) {
        changed or (if (composer.changed(unit)) 4 else 2)
    } else {
        changed
    }
    // Bit 1 of defaults omits modifier, which then becomes the empty Modifier.
    val modifierDefault = defaults and 2
    var modifier1: Modifier = modifier
    var textSizeValue = textSize
    if (modifierDefault != 0) {
        changedFlags = changedFlags or 0x30
    } else if (changed and 0x30 == 0) {
        changedFlags = changedFlags or (if (composer.changed(modifier)) 32 else 16)
    }
    // The textSize slot is forced to static (0x180) before the check. With mask 0x93, only unit,
    // modifier and bit 0 can make the body run.
    if (
        !composer.shouldExecute(
            changedFlags or 0x180 and 0x93 != 146,
            changedFlags or 0x180 and 1,
        )
    ) {
        composer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            modifier1 = Modifier.Companion
        }
        // The value is always drawn at 28 sp.
        textSizeValue = StringUtil.getSp(28)
        // Value and unit are stacked from the top and centered horizontally.
        val horizontal = Alignment.Companion.CenterHorizontally
        val policy = ColumnKt.columnMeasurePolicy(
            OffsetKt.Top,
            horizontal,
            composer,
            48,
        )
        val hashCode = composer.compositeKeyHashCode.hashCode()
        val map = composer.currentCompositionLocalScope()
        val modifier2 = ZIndexModifierKt.materializeModifier(composer, modifier1)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(LayoutNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
        Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
        Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
        Updater.reconcile_impl(composer)
        Updater.set_impl(composer, modifier2, ComposeUiNode.SetModifier)
        val value = unit.value
        val metricCommonStyle = getMetricCommonStyle(composer)
        val weight = FontWeight.W600
        // Checked on the same size value right before that value is divided below.
        StringUtil.checkArithmetic__R2X_6o(textSizeValue)
        // Crops a quarter of the text size from the bottom: for 28 sp the value is 28 / 4 = 7.
        // Masking with 0xff00000000 keeps the unit-type bits of the packed size, so the result is
        // 7 sp. The forced-static size slot is shifted into Text's flags.
        TextKt.Text_Nvy7gAk(
            value,
            SQLite.cropTextBottom_mpE4wyQ(
                StringUtil.pack(
                    TextUnit.getValue_impl(textSizeValue) / 4.0f,
                    textSizeValue and 0xff00000000L,
                )
            ),
            0L,
            textSizeValue,
            null,
            weight,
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
            metricCommonStyle,
            composer,
            (changedFlags or 0x180) shl 6 and 0xe000 or 0x180000,
            0,
            130988,
        )
        val unit1 = unit.unit
        val metricCommonStyle1 = getMetricCommonStyle(composer)
        val sp = StringUtil.getSp(14)
        // Unit label at 14 sp in the secondary text color, with no bottom crop, so it sits
        // directly under the cropped value.
        TextKt.Text_Nvy7gAk(
            unit1,
            null,
            CoreThemeKt.secondaryTextColorForSurface(composer),
            sp,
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
            metricCommonStyle1,
            composer,
            24576,
            0,
            131050,
        )
        // Closes the column node.
        composer.end(true)
    }
    val impl: RecomposeScopeImpl? = composer.endRestartGroup()
    if (impl != null) {
        val modifierFinal = modifier1
        // The restart block passes the 28 sp size instead of the caller's value; the body
        // overwrites the size again in any case.
        val textSizeFinal = textSizeValue
        impl.block = { composer2, _ ->
            InRideMetric_a5Y__hM(
                unit,
                modifierFinal,
                textSizeFinal,
                composer2 as GapComposer,
                Updater.updateChangedFlags(changed or 1),
                defaults,
            )
        }
    }
}

/**
 * Shows a duration cell: a row holding the value (28 sp, W600) and its unit (18 sp) aligned on
 * their first baselines, and under it either the time formatted from instant or, when there is
 * none, the localized time-remaining label at 14 sp. The slots are unit 1–3, instant 4–6 and
 * modifier 7–9.
 */
public fun InRideNavigationDuration(
    unit: ValueAndUnit,
    instant: Instant?,
    modifier: Modifier,
    composer: GapComposer,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(-1621149057)
    var changedFlags: Int = if (changed and 6 == 0) {
        (if (composer.changed(unit)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x30 == 0) {
        changedFlags = changedFlags or (if (composer.changed(instant)) 32 else 16)
    }
    // Bit 2 of defaults omits modifier; it is then marked static (0x180) and replaced by the empty
    // Modifier.
    val modifierDefault = defaults and 4
    var modifier1: Modifier = modifier
    if (modifierDefault != 0) {
        changedFlags = changedFlags or 0x180
    } else if (changed and 0x180 == 0) {
        changedFlags = changedFlags or (if (composer.changed(modifier)) 256 else 128)
    }
    if (
        !composer.shouldExecute(
            changedFlags and 0x93 != 146,
            changedFlags and 1,
        )
    ) {
        composer.skipToGroupEnd()
    } else {
        val companion = Modifier.Companion
        if (modifierDefault != 0) {
            modifier1 = companion
        }
        // The outer column is centered horizontally and holds the value row and the label. The
        // inner row is built on the empty Modifier, so only the column receives the caller's
        // modifier.
        val horizontal = Alignment.Companion.CenterHorizontally
        val policy = ColumnKt.columnMeasurePolicy(
            OffsetKt.Top,
            horizontal,
            composer,
            48,
        )
        val hashCode = composer.compositeKeyHashCode.hashCode()
        val map = composer.currentCompositionLocalScope()
        val modifier2 = ZIndexModifierKt.materializeModifier(composer, modifier1)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(LayoutNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
        Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
        Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
        Updater.reconcile_impl(composer)
        Updater.set_impl(composer, modifier2, ComposeUiNode.SetModifier)
        // The inner row is top-aligned; the baseline alignment on the two texts below is what
        // actually lines them up.
        val policy1 = RowKt.rowMeasurePolicy(
            OffsetKt.Start_2,
            Alignment.Top,
            composer,
            0,
        )
        val hashCode1 = composer.compositeKeyHashCode.hashCode()
        val map1 = composer.currentCompositionLocalScope()
        val modifier3 = ZIndexModifierKt.materializeModifier(composer, companion)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(LayoutNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, policy1, ComposeUiNode.SetMeasurePolicy)
        Updater.set_impl(composer, map1, ComposeUiNode.SetResolvedCompositionLocals)
        Updater.set_impl(composer, hashCode1, ComposeUiNode.SetCompositeKeyHash)
        Updater.reconcile_impl(composer)
        Updater.set_impl(composer, modifier3, ComposeUiNode.SetModifier)
        val value = unit.value
        val metricCommonStyle = getMetricCommonStyle(composer)
        // Both texts are cropped by a quarter of 28 sp (7 sp), even though the unit is drawn at 18
        // sp, so their bottoms are cut by the same amount.
        val sp = StringUtil.getSp(28)
        val weight = FontWeight.W600
        val sp1 = StringUtil.getSp(28)
        StringUtil.checkArithmetic__R2X_6o(sp1)
        val modifier4 = SQLite.cropTextBottom_mpE4wyQ(
            StringUtil.pack(
                TextUnit.getValue_impl(sp1) / 4.0f,
                sp1 and 0xff00000000L,
            )
        )
        // Aligning both texts by FirstBaseline puts the smaller unit on the value's baseline
        // instead of at the top of the row.
        val line: HorizontalAlignmentLine = AlignmentLineKt.FirstBaseline
        TextKt.Text_Nvy7gAk(
            value,
            modifier4.then(WithAlignmentLineElement(line)),
            0L,
            sp,
            null,
            weight,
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
            metricCommonStyle,
            composer,
            1597440,
            0,
            130988,
        )
        // A 4 dp gap between value and unit.
        OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 4.0f))
        val unit1 = unit.unit
        val metricCommonStyle1 = getMetricCommonStyle(composer)
        val sp2 = StringUtil.getSp(18)
        val sp3 = StringUtil.getSp(28)
        StringUtil.checkArithmetic__R2X_6o(sp3)
        TextKt.Text_Nvy7gAk(
            unit1,
            SQLite.cropTextBottom_mpE4wyQ(
                StringUtil.pack(
                    TextUnit.getValue_impl(sp3) / 4.0f,
                    sp3 and 0xff00000000L,
                )
            ).then(WithAlignmentLineElement(line)),
            0L,
            sp2,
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
            metricCommonStyle1,
            composer,
            24576,
            0,
            131052,
        )
        // Closes the inner row; the label below belongs to the outer column.
        composer.end(true)
        // s is null when instant is null, and also when formatting returns null; both cases fall
        // back to the localized label.
        var s: String? = if (instant != null) toTimeString(instant) else null
        if (s == null) {
            // Each branch gets its own replace-group key, so the slots written by stringResource
            // in one branch are dropped when the other branch runs.
            composer.startReplaceGroup(771023291)
            val stringResource = Util.stringResource(
                R.string.time_remaining_label,
                composer,
            )
            composer.end(false)
            s = stringResource
        } else {
            composer.startReplaceGroup(771022330)
            composer.end(false)
        }
        val metricCommonStyle2 = getMetricCommonStyle(composer)
        TextKt.Text_Nvy7gAk(
            s,
            null,
            0L,
            StringUtil.getSp(14),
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
            metricCommonStyle2,
            composer,
            24576,
            0,
            131054,
        )
        // Closes the outer column.
        composer.end(true)
    }
    val impl: RecomposeScopeImpl? = composer.endRestartGroup()
    if (impl != null) {
        val modifierFinal = modifier1
        impl.block = { composer2, _ ->
            InRideNavigationDuration(
                unit,
                instant,
                modifierFinal,
                composer2 as GapComposer,
                Updater.updateChangedFlags(changed or 1),
                defaults,
            )
        }
    }
}

/**
 * Draws a full-width tappable strip with the sheet's top shape: a chevron, an 8 dp gap and the
 * swipe-up hint text at 16 sp, centered. changed comes first among the parameters. Slot 0 is
 * always marked static (changed or 6) and only onClick, at bits 4–6, is compared, so the caller's
 * modifier never decides whether the strip is redrawn.
 */
public fun InRideSwipeUpHint(
    changed: Int,
    composer: GapComposer,
    modifier: Modifier,
    onClick: Function0<Unit>,
) {
    composer.startRestartGroup(-1201195670)
    var dirtyFlags = changed or 6
    if (changed and 0x30 == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changedInstance(onClick)) 32 else 16)
    }
    val modifier1: Modifier
    if (
        composer.shouldExecute(
            dirtyFlags and 0x13 != 18,
            dirtyFlags and 1,
        )
    ) {
        val companion = Modifier.Companion
        val modifier2 = SizeKt.fillMaxWidth(companion, 1.0f)
        val local: StaticProvidableCompositionLocal<*> = CoreThemeKt.LocalBikeAppShapes
        // The chain runs: full width, clip to sheetTop, clickable, background in the surface color
        // with the same shape, then 4 dp padding. Clipping before the clickable keeps its press
        // feedback inside the rounded top, and putting the padding last insets the content without
        // shrinking the tappable area.
        val modifier3 = OffsetKt.padding_3ABfNKs(
            ImageKt.background_bw27NRU(
                ImageKt.`clickable_oSLSa3U$default`(
                    BlurKt.clip(
                        modifier2,
                        (composer.consume(local) as BikeAppShapes).sheetTop,
                    ),
                    false,
                    null,
                    null,
                    onClick,
                    15,
                ),
                (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).surface,
                (composer.consume(local) as BikeAppShapes).sheetTop,
            ),
            4.0f,
        )
        // Children are centered horizontally across the strip.
        val policy = RowKt.rowMeasurePolicy(
            OffsetKt.Center_2,
            Alignment.Top,
            composer,
            6,
        )
        val hashCode = composer.compositeKeyHashCode.hashCode()
        val map = composer.currentCompositionLocalScope()
        val modifier4 = ZIndexModifierKt.materializeModifier(composer, modifier3)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(LayoutNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
        Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
        Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
        Updater.reconcile_impl(composer)
        Updater.set_impl(composer, modifier4, ComposeUiNode.SetModifier)
        MainComponentsKt.Chevron(true, null, composer, 6)
        OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8.0f))
        val s = Util.stringResource(R.string.navigation_swipe_up_hint, composer)
        val body = (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body
        TextKt.Text_Nvy7gAk(
            s,
            null,
            0L,
            StringUtil.getSp(16),
            null,
            null,
            null,
            0L,
            null,
            TextAlign(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            body,
            composer,
            24576,
            0,
            130030,
        )
        composer.end(true)
        // The strip is always built on the empty Modifier, and that is also what the restart block
        // passes on.
        modifier1 = companion
    } else {
        composer.skipToGroupEnd()
        modifier1 = modifier
    }
    val impl: RecomposeScopeImpl? = composer.endRestartGroup()
    if (impl != null) {
        impl.block = { composer2, _ ->
            InRideSwipeUpHint(
                Updater.updateChangedFlags(changed or 1),
                composer2 as GapComposer,
                modifier1,
                onClick,
            )
        }
    }
}

/**
 * Wraps the instruction in a SurfaceColumn with the theme's medium shape and primary color; the
 * content lambda built around the instruction draws what is inside. instruction is always compared
 * here. The modifier's slot is taken from changed as passed and never compared, so a caller that
 * leaves it at zero makes the body run every time.
 */
public fun InstructionComponent(
    instruction: DisplayableInstruction,
    modifier: Modifier,
    composer: GapComposer,
    changed: Int,
) {
    composer.startRestartGroup(-819471834)
    val dirtyFlags = changed or (if (composer.changed(instruction)) 4 else 2)
    if (
        composer.shouldExecute(
            dirtyFlags and 0x13 != 18,
            dirtyFlags and 1,
        )
    ) {
        val primary = (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors)
            .primary
        val medium: RoundedCornerShape = (
            composer.consume(
                CoreThemeKt.LocalBikeAppShapes,
            ) as BikeAppShapes
        ).medium
        // The padding, 4 dp on the sides and then 3 dp top and bottom, sits outside the surface.
        // 1572864 marks the content slot static, and 56 flags the skipped optional arguments as
        // defaulted.
        HtmlTextKt.SurfaceColumn_jb_40ds(
            OffsetKt.padding_VpY3zN4(
                OffsetKt.padding_VpY3zN4(modifier, 4.0f, 0.0f),
                0.0f,
                3.0f,
            ),
            medium,
            primary,
            0.0f,
            null,
            null,
            Expect_jvmKt.rememberComposableLambda(
                -286016376,
                composer,
                `SliderDefaults$$ExternalSyntheticLambda3`(instruction, 24.toByte()),
            ),
            composer,
            1572864,
            56,
        )
    } else {
        composer.skipToGroupEnd()
    }
    val impl: RecomposeScopeImpl? = composer.endRestartGroup()
    if (impl != null) {
        impl.block = { composer2, _ ->
            InstructionComponent(
                instruction,
                modifier,
                composer2 as GapComposer,
                Updater.updateChangedFlags(changed or 1),
            )
        }
    }
}

/**
 * While navigating, shows stop-navigation with the cancel icon, wired to onClick; otherwise shows
 * search-route with the search icon, wired to onClick1. The slots are isNavigating 1–3, onClick
 * 4–6, onClick1 7–9 and modifier 10–12. Defaults bit 3 omits modifier.
 */
public fun NavigationActionButton(
    isNavigating: Boolean,
    onClick: Function0<Unit>,
    onClick1: Function0<Unit>,
    modifier: Modifier,
    composer: GapComposer,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(-1494469039)
    var changedFlags: Int = if (changed and 6 == 0) {
        (if (composer.changed(isNavigating)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x30 == 0) {
        changedFlags = changedFlags or (if (composer.changedInstance(onClick)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        changedFlags = changedFlags or (if (composer.changedInstance(onClick1)) 256 else 128)
    }
    val modifierDefault = defaults and 8
    val dirtyFlags: Int = if (modifierDefault != 0) {
        changedFlags or 0xc00
    } else {
        changedFlags or (if (composer.changed(modifier)) 2048 else 1024)
    }
    val modifier1: Modifier
    // Mask 0x493 covers bit 0 and all four slots, and 1170 is the value when every slot is
    // unchanged or static.
    if (
        composer.shouldExecute(
            dirtyFlags and 0x493 != 1170,
            dirtyFlags and 1,
        )
    ) {
        modifier1 = if (modifierDefault != 0) {
            Modifier
        } else {
            modifier
        }
        if (isNavigating) {
            // Separate replace groups keep the two branches' slots apart, so flipping isNavigating
            // replaces the button's group instead of reusing the other branch's slots.
            composer.startReplaceGroup(-95952607)
            val stringResource = Util.stringResource(
                R.string.stop_navigation_action,
                composer,
            )
            // onClick's slot moves from bits 4–6 to InRideButton's onClick slot at bits 7–9 (shift
            // 3, mask 0x380). The modifier already sits at bits 10–12 and is kept with mask
            // 0x1c00.
            InRideButton(
                stringResource,
                R.drawable.navigation_cancel,
                onClick,
                modifier1,
                null,
                composer,
                dirtyFlags shl 3 and 0x380 or (dirtyFlags and 0x1c00),
                16,
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(-95708823)
            val stringResource1 = Util.stringResource(
                R.string.search_route_in_ride_action,
                composer,
            )
            // onClick1 already sits at bits 7–9, so mask 0x1f80 passes it and the modifier slot
            // through unchanged.
            InRideButton(
                stringResource1,
                R.drawable.ic_search,
                onClick1,
                modifier1,
                null,
                composer,
                dirtyFlags and 0x1f80,
                16,
            )
            composer.end(false)
        }
    } else {
        composer.skipToGroupEnd()
        modifier1 = modifier
    }
    val impl: RecomposeScopeImpl? = composer.endRestartGroup()
    if (impl != null) {
        impl.block = { composer2, _ ->
            NavigationActionButton(
                isNavigating,
                onClick,
                onClick1,
                modifier1,
                composer2 as GapComposer,
                Updater.updateChangedFlags(changed or 1),
                defaults,
            )
        }
    }
}

/**
 * Places three equal-width cells in a row: a metric for unit, the duration cell for unit1 and
 * instant, and a metric for unit2. The slots are unit 1–3, unit1 4–6, instant 7–9 and unit2 10–12.
 * The modifier slot is forced static (0x6000), and the row is built on the empty Modifier.
 */
public fun NavigationPrimaryMetrics(
    unit: ValueAndUnit,
    unit1: ValueAndUnit,
    instant: Instant?,
    unit2: ValueAndUnit,
    modifier: Modifier,
    composer: GapComposer,
    changed: Int,
) {
    composer.startRestartGroup(1915584121)
    val dirtyFlags = changed or (if (composer.changed(unit)) 4 else 2) or
        (if (composer.changed(unit1)) 32 else 16) or
        (if (composer.changed(instant)) 256 else 128) or
        (if (composer.changed(unit2)) 2048 else 1024) or 0x6000
    val modifier1: Modifier
    if (
        composer.shouldExecute(
            dirtyFlags and 0x2493 != 9362,
            dirtyFlags and 1,
        )
    ) {
        val policy = RowKt.rowMeasurePolicy(
            OffsetKt.Start_2,
            Alignment.Top,
            composer,
            0,
        )
        val hashCode = composer.compositeKeyHashCode.hashCode()
        val map = composer.currentCompositionLocalScope()
        val companion = Modifier.Companion
        val modifier2 = ZIndexModifierKt.materializeModifier(composer, companion)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(LayoutNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
        Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
        Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
        Updater.reconcile_impl(composer)
        Updater.set_impl(composer, modifier2, ComposeUiNode.SetModifier)
        // One weight element is shared by all three cells. Each gets weight 1 with fill, so each
        // takes a third of the row; for example, a 360 dp row gives each cell 120 dp.
        val element = LayoutWeightElement(1.0f, true)
        // Defaults 4 marks textSize as omitted; the metric ignores the 0L and draws at 28 sp.
        InRideMetric_a5Y__hM(
            unit,
            element,
            0L,
            composer,
            dirtyFlags and 0xe,
            4,
        )
        // Shifting by 3 with mask 0x7e moves unit1 and instant from bits 4–9 into the duration
        // cell's first two slots, bits 1–6. Its modifier slot stays zero.
        InRideNavigationDuration(
            unit1,
            instant,
            element,
            composer,
            dirtyFlags shr 3 and 0x7e,
            0,
        )
        // unit2's slot moves from bits 10–12 down to bits 1–3.
        InRideMetric_a5Y__hM(
            unit2,
            element,
            0L,
            composer,
            dirtyFlags shr 9 and 0xe,
            4,
        )
        composer.end(true)
        modifier1 = companion
    } else {
        composer.skipToGroupEnd()
        modifier1 = modifier
    }
    val impl: RecomposeScopeImpl? = composer.endRestartGroup()
    if (impl != null) {
        impl.block = { composer2, _ ->
            NavigationPrimaryMetrics(
                unit,
                unit1,
                instant,
                unit2,
                modifier1,
                composer2 as GapComposer,
                Updater.updateChangedFlags(changed or 1),
            )
        }
    }
}

/**
 * Two equal-width metric cells in a row, one for unit and one for unit1. The modifier slot is
 * forced static (0x180), and the row uses the empty Modifier.
 */
public fun NavigationSecondaryMetrics(
    unit: ValueAndUnit,
    unit1: ValueAndUnit,
    modifier: Modifier,
    composer: GapComposer,
    changed: Int,
) {
    composer.startRestartGroup(1791579006)
    val dirtyFlags = (if (composer.changed(unit)) 4 else 2) or
        changed or (if (composer.changed(unit1)) 32 else 16) or 0x180
    val modifier1: Modifier
    if (
        composer.shouldExecute(
            dirtyFlags and 0x93 != 146,
            dirtyFlags and 1,
        )
    ) {
        val policy = RowKt.rowMeasurePolicy(
            OffsetKt.Start_2,
            Alignment.Top,
            composer,
            0,
        )
        val hashCode = composer.compositeKeyHashCode.hashCode()
        val map = composer.currentCompositionLocalScope()
        modifier1 = Modifier.Companion
        val modifier2 = ZIndexModifierKt.materializeModifier(composer, modifier1)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(LayoutNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
        Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
        Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
        Updater.reconcile_impl(composer)
        Updater.set_impl(composer, modifier2, ComposeUiNode.SetModifier)
        // Weight 1 on both cells splits the row in half.
        val element = LayoutWeightElement(1.0f, true)
        InRideMetric_a5Y__hM(
            unit,
            element,
            0L,
            composer,
            dirtyFlags and 0xe,
            4,
        )
        // unit1's slot moves from bits 4–6 down to bits 1–3.
        InRideMetric_a5Y__hM(
            unit1,
            element,
            0L,
            composer,
            dirtyFlags shr 3 and 0xe,
            4,
        )
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
        modifier1 = modifier
    }
    val impl: RecomposeScopeImpl? = composer.endRestartGroup()
    if (impl != null) {
        impl.block = { composer2, _ ->
            NavigationSecondaryMetrics(
                unit,
                unit1,
                modifier1,
                composer2 as GapComposer,
                Updater.updateChangedFlags(changed or 1),
            )
        }
    }
}

/**
 * Draws a centered, full-width row. When showIndicator is true it holds one circle per pager page;
 * otherwise it holds a 12 dp tall spacer. The modifier argument is not applied: the row starts
 * from the empty Modifier, and that is also what reruns receive.
 */
public fun NavigationTrackingSwipeIndicator(
    state: DefaultPagerState,
    showIndicator: Boolean,
    modifier: Modifier,
    composer: GapComposer,
    changed: Int,
) {
    composer.startRestartGroup(874885359)
    val dirtyFlags = (if (composer.changed(state)) 4 else 2) or changed or
        (if (composer.changed(showIndicator)) 32 else 16) or 0x180
    var pagerModifier: Modifier = modifier
    if (
        composer.shouldExecute(
            dirtyFlags and 0x93 != 146,
            dirtyFlags and 1,
        )
    ) {
        pagerModifier = Modifier.Companion
        val modifier1 = SizeKt.fillMaxWidth(pagerModifier, 1.0f)
        val policy = RowKt.rowMeasurePolicy(
            OffsetKt.Center_2,
            Alignment.Top,
            composer,
            6,
        )
        val hashCode = composer.compositeKeyHashCode.hashCode()
        val map = composer.currentCompositionLocalScope()
        val modifier2 = ZIndexModifierKt.materializeModifier(composer, modifier1)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(LayoutNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
        Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
        Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
        Updater.reconcile_impl(composer)
        Updater.set_impl(composer, modifier2, ComposeUiNode.SetModifier)
        // The two branches use different group keys, so toggling showIndicator swaps the dots and
        // the spacer as separate groups.
        if (showIndicator) {
            composer.startReplaceGroup(1839151920)
            // pageCount and currentPage are read from the pager state on each pass; a count of
            // zero draws no dots.
            val pageCount = state.pageCount
            // One dot per page: filled for the current page, outlined otherwise.
            for (i in 0 until pageCount) {
                val modifier3 = OffsetKt.padding_3ABfNKs(pagerModifier, 4.0f)
                val colorResource: Long
                // Page index 1 uses the recorded-path color and every other page uses the theme
                // primary. For example, with 2 pages and currentPage 0, dot 0 is a filled primary
                // circle and dot 1 is a 1 dp ring in the recorded-path color.
                if (i == 1) {
                    composer.startReplaceGroup(-80356613)
                    colorResource = MathKt.colorResource(R.color.bralafen_sdk_recorded_path, composer)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-80351833)
                    colorResource = (
                        composer.consume(
                            CoreThemeKt.LocalBikeAppColors,
                        ) as BikeAppColors
                    ).primary
                    composer.end(false)
                }
                val modifier4 = if (state.currentPage == i) {
                    val bg = ImageKt.background_bw27NRU(
                        pagerModifier,
                        colorResource,
                        RoundedCornerShapeKt.CircleShape,
                    )
                    bg
                } else {
                    val border = ImageKt.border_xT4_qwU(
                        1.0f,
                        colorResource,
                        pagerModifier,
                        RoundedCornerShapeKt.CircleShape,
                    )
                    border
                }
                // The order is 4 dp padding, then the fill or ring, then 8 dp size, so each dot is
                // 8 dp drawn inside a 16 dp slot.
                val size = SizeKt.size_3ABfNKs(
                    modifier3.then(modifier4),
                    8.0f,
                )
                BoxKt.Box(size, composer, 0)
            }
            composer.end(false)
        } else {
            composer.startReplaceGroup(1840028445)
            val bikeAppDimensions = composer.consume(
                CoreThemeKt.LocalBikeAppDimensions,
            ) as BikeAppDimensions
            val spacerHeight = 12.0f
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(pagerModifier, spacerHeight))
            composer.end(false)
        }
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    val modifier1 = pagerModifier
    val impl: RecomposeScopeImpl? = composer.endRestartGroup()
    if (impl != null) {
        impl.block = { composer2, _ ->
            NavigationTrackingSwipeIndicator(
                state,
                showIndicator,
                modifier1,
                composer2 as GapComposer,
                Updater.updateChangedFlags(changed or 1),
            )
        }
    }
}

/**
 * When state is RUNNING, shows pause with the pause icon, wired to onClick; any other state shows
 * resume, wired to onClick1. The slots are state 1–3, onClick 4–6, onClick1 7–9 and modifier
 * 10–12. Reruns go through InRideSheetDispatch with selector 0 instead of a lambda.
 */
public fun PauseResumeButton(
    state: RecordingState,
    onClick: Function0<Unit>,
    onClick1: Function0<Unit>,
    modifier: Modifier,
    composer: GapComposer,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(-1784437798)
    // state is compared by its ordinal, so any switch to another constant counts as a change.
    var changedFlags: Int = if (changed and 6 == 0) {
        (if (composer.changed(state.ordinal)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x30 == 0) {
        changedFlags = changedFlags or (if (composer.changedInstance(onClick)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        changedFlags = changedFlags or (if (composer.changedInstance(onClick1)) 256 else 128)
    }
    val modifierDefault = defaults and 8
    val dirtyFlags: Int = if (modifierDefault != 0) {
        changedFlags or 0xc00
    } else {
        changedFlags or (if (composer.changed(modifier)) 2048 else 1024)
    }
    val modifier1: Modifier
    if (
        composer.shouldExecute(
            dirtyFlags and 0x493 != 1170,
            dirtyFlags and 1,
        )
    ) {
        modifier1 = if (modifierDefault != 0) {
            Modifier
        } else {
            modifier
        }
        if (state == RecordingState.RUNNING) {
            composer.startReplaceGroup(-1376004623)
            val stringResource = Util.stringResource(
                R.string.pause_ride_action,
                composer,
            )
            // Same slot shift as in NavigationActionButton: onClick moves from bits 4–6 to bits
            // 7–9, and modifier stays at bits 10–12.
            InRideButton(
                stringResource,
                R.drawable.ic_pause,
                onClick,
                modifier1,
                null,
                composer,
                dirtyFlags shl 3 and 0x380 or (dirtyFlags and 0x1c00),
                16,
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(-1375784802)
            val stringResource1 = Util.stringResource(
                R.string.resume_ride_action,
                composer,
            )
            InRideButton(
                stringResource1,
                R.drawable.play_rounded_optic_center,
                onClick1,
                modifier1,
                null,
                composer,
                dirtyFlags and 0x1f80,
                16,
            )
            composer.end(false)
        }
    } else {
        composer.skipToGroupEnd()
        modifier1 = modifier
    }
    val impl: RecomposeScopeImpl? = composer.endRestartGroup()
    if (impl != null) {
        // The dispatch object stores changed and defaults as given, and its invoke adds the force
        // bit when it reruns.
        impl.block = InRideSheetDispatch(
            state,
            onClick,
            onClick1,
            modifier1,
            changed,
            defaults,
            0.toByte(),
        )
    }
}

/**
 * Three equal-width metric cells for unit, unit1 and unit2. The modifier slot is forced static
 * (0xc00), and the row is built on the empty Modifier.
 */
public fun TrackingOnlyMetrics(
    unit: ValueAndUnit,
    unit1: ValueAndUnit,
    unit2: ValueAndUnit,
    modifier: Modifier,
    composer: GapComposer,
    changed: Int,
) {
    composer.startRestartGroup(-629118797)
    val dirtyFlags = changed or (if (composer.changed(unit)) 4 else 2) or
        (if (composer.changed(unit1)) 32 else 16) or
        (if (composer.changed(unit2)) 256 else 128) or 0xc00
    val modifier1: Modifier
    if (
        composer.shouldExecute(
            dirtyFlags and 0x493 != 1170,
            dirtyFlags and 1,
        )
    ) {
        val policy = RowKt.rowMeasurePolicy(
            OffsetKt.Start_2,
            Alignment.Top,
            composer,
            0,
        )
        val hashCode = composer.compositeKeyHashCode.hashCode()
        val map = composer.currentCompositionLocalScope()
        val companion = Modifier.Companion
        val modifier2 = ZIndexModifierKt.materializeModifier(composer, companion)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(LayoutNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
        Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
        Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
        Updater.reconcile_impl(composer)
        Updater.set_impl(composer, modifier2, ComposeUiNode.SetModifier)
        val element = LayoutWeightElement(1.0f, true)
        InRideMetric_a5Y__hM(
            unit,
            element,
            0L,
            composer,
            dirtyFlags and 0xe,
            4,
        )
        // unit1's slot moves from bits 4–6 down to bits 1–3.
        InRideMetric_a5Y__hM(
            unit1,
            element,
            0L,
            composer,
            dirtyFlags shr 3 and 0xe,
            4,
        )
        // unit2's slot moves from bits 7–9 down to bits 1–3.
        InRideMetric_a5Y__hM(
            unit2,
            element,
            0L,
            composer,
            dirtyFlags shr 6 and 0xe,
            4,
        )
        composer.end(true)
        modifier1 = companion
    } else {
        composer.skipToGroupEnd()
        modifier1 = modifier
    }
    val impl: RecomposeScopeImpl? = composer.endRestartGroup()
    if (impl != null) {
        impl.block = { composer2, _ ->
            TrackingOnlyMetrics(
                unit,
                unit1,
                unit2,
                modifier1,
                composer2 as GapComposer,
                Updater.updateChangedFlags(changed or 1),
            )
        }
    }
}

// Shared text style of the ride metrics: main font family and primary text color.
public fun getMetricCommonStyle(composer: GapComposer): TextStyle {
    val style = PlatformTextStyle()
    val family = composer.consume(CoreThemeKt.LocalMainFontFamily) as FontFamily
    val primaryTextColorForSurface = CoreThemeKt.primaryTextColorForSurface(composer)
    // Builds a new TextStyle on every call from the current font family and the primary text color
    // for the surface. Callers set size and weight through Text's own parameters, which take
    // precedence over the style's values.
    return TextStyle(primaryTextColorForSurface, 0L, null, family, 0L, 3, 0L, style, 16220126)
}
