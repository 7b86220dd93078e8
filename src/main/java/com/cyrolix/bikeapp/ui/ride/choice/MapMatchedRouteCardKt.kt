/*
 * Compose UI for route choice. MapMatchedRouteCard turns a match percentage, a distance and ride
 * times into three LabeledValues and passes them to RoutePlanCard, which resolves its defaults,
 * picks a text color and hands everything to RoutePlanCardLayout, which draws one SurfaceCard. The
 * other composables draw action-button rows, circular icon buttons, an edit toolbar, a locked-plan
 * banner and a border-and-fill modifier. Each one opens a restart group and packs per-parameter
 * change results into int flags. It skips when nothing changed, otherwise resolves defaults and
 * emits, then stores a restart block holding its arguments.
 */
@file:JvmName("MapMatchedRouteCardKt")

package com.cyrolix.bikeapp.ui.ride.choice

import androidx.collection.`ArraySet$$ExternalSyntheticBUOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.`SegmentedButtonDefaults$$ExternalSyntheticLambda0`
import androidx.compose.material3.`TextFieldDefaults$$ExternalSyntheticLambda1`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.Role
import androidx.room.TransactorKt

import com.firebase.ui.auth.ui.screens.`MfaEnrollmentDefaultsKt$$ExternalSyntheticLambda13`
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.main.explore.views.ButtonRowScopeWrapper
import com.cyrolix.bikeapp.ui.places.`PlaceMapFragmentKt$$ExternalSyntheticLambda6`
import com.cyrolix.bikeapp.ui.ride.`NavigationFragment$$ExternalSyntheticLambda39`
import com.cyrolix.bikeapp.ui.ride.`TrackingSettingsDialogKt$$ExternalSyntheticLambda3`
import com.cyrolix.bikeapp.ui.ride.choice.ingress.`RoutePlanDetailScreenKt$$ExternalSyntheticLambda29`

import io.ktor.http.QueryKt

import kotlinx.collections.immutable.ImmutableList

import org.slf4j.helpers.Util

import tech.bralafen.navigation.android.utils.ValueAndUnit

/**
 * Top-level instances give a slot the same lambda object on every composition, so changedInstance
 * checks on them report no change. lambda942897600, lambda1063312380, lambda1959596050 and
 * lambda1932712708 act as defaults below, and lambda406098623 and lambdaNeg1652780424 act as fixed
 * slot content.
 */
val lambda942897600: ComposableLambdaImpl = ComposableLambdaImpl(942897600, `PlaceMapFragmentKt$$ExternalSyntheticLambda6`(27), false)
val lambdaNeg83092730: ComposableLambdaImpl = ComposableLambdaImpl(-83092730, `PlaceMapFragmentKt$$ExternalSyntheticLambda6`(28), false)
val lambda1580739384: ComposableLambdaImpl = ComposableLambdaImpl(1580739384, `PlaceMapFragmentKt$$ExternalSyntheticLambda6`(29), false)
val lambdaNeg1852111030: ComposableLambdaImpl = ComposableLambdaImpl(-1852111030, `RoutePlanDetailScreenKt$$ExternalSyntheticLambda29`(1), false)
val lambda1063312380: ComposableLambdaImpl = ComposableLambdaImpl(1063312380, `RoutePlanDetailScreenKt$$ExternalSyntheticLambda29`(2), false)
val lambda406098623: ComposableLambdaImpl = ComposableLambdaImpl(406098623, `RoutePlanDetailScreenKt$$ExternalSyntheticLambda29`(3), false)
val lambda1959596050: ComposableLambdaImpl = ComposableLambdaImpl(1959596050, `RoutePlanDetailScreenKt$$ExternalSyntheticLambda29`(4), false)
val lambda1932712708: ComposableLambdaImpl = ComposableLambdaImpl(1932712708, `RoutePlanDetailScreenKt$$ExternalSyntheticLambda29`(5), false)
val lambdaNeg1652780424: ComposableLambdaImpl = ComposableLambdaImpl(-1652780424, `RoutePlanDetailScreenKt$$ExternalSyntheticLambda29`(6), false)
val lambda723332340: ComposableLambdaImpl = ComposableLambdaImpl(723332340, `RoutePlanDetailScreenKt$$ExternalSyntheticLambda29`(7), false)
private val lambda196040828: ComposableLambdaImpl = ComposableLambdaImpl(196040828, `RoutePlanDetailScreenKt$$ExternalSyntheticLambda29`(8), false)
private val lambdaNeg132080422: ComposableLambdaImpl = ComposableLambdaImpl(-132080422, `TrackingSettingsDialogKt$$ExternalSyntheticLambda3`(9), false)
val lambdaNeg486047245: ComposableLambdaImpl = ComposableLambdaImpl(-486047245, `RoutePlanDetailScreenKt$$ExternalSyntheticLambda29`(9), false)

/**
 * Bits of i2 select defaults: bit 16 takes l from the current LocalSurfaceBackground, and bit 64
 * makes z true. i, modifier1, l, z, function and f all go to one remembered content lambda, drawn
 * inside a provider that sets LocalSurfaceBackground to l.
 */
fun CircularIconButton_ZfqMctQ(
    i: Int,
    function: () -> Unit,
    modifier: Modifier,
    l: Long,
    f: Float,
    z: Boolean,
    composer: GapComposer,
    i1: Int,
    i2: Int,
) {
    val modifier1: Modifier
    var l = l
    var z = z
    composer.startRestartGroup(-1897320192)
    // After bit 0, each parameter has a three-bit slot, where 2 means unchanged and 4 means
    // changed. Modifier's slot gets 0xc00 without a comparison, and l is compared only when the
    // caller passed it (bit 16 of i2 clear).
    val i3 =
        i1 or (if (composer.changed(i)) 4 else 2) or (if (composer.changedInstance(function)) 256 else 128) or 0xc00 or (if ((i2 and 16) == 0 && composer.changed(
                l)
        ) 16384 else 8192)
    val i4 = i2 and 64
    val i5: Int =
        if (i4 != 0) i3 or 0x180000 else i3 or (if (composer.changed(z)) 1048576 else 524288)
    // The mask keeps bit 0 and the low bit of each slot. It equals 599186 only when every checked
    // slot holds the unchanged value 2, so any changed argument makes the two differ and the body
    // runs. Otherwise skipToGroupEnd keeps the previous output.
    if (composer.shouldExecute((599187 and i5) != 599186, i5 and 1)) {
        composer.startDefaults()
        // Defaults apply on a normal call (bit 0 of i1 clear) or when the composer reports them
        // invalid. Otherwise the default group is skipped and the passed modifier is kept.
        if ((i1 and 1) == 0 || composer.getDefaultsInvalid()) {
            if ((i2 and 16) != 0) {
                l = (composer.consume(CoreThemeKt.LocalSurfaceBackground) as Color).value
            }
            modifier1 = Modifier
            if (i4 != 0) {
                z = true
            }
        } else {
            composer.skipToGroupEnd()
            modifier1 = modifier
        }
        composer.endDefaults()
        // The value built from l and LocalSurfaceBackground goes to CompositionLocalProvider, so
        // the content lambda reads l through LocalSurfaceBackground. When l was defaulted, this
        // re-provides the surrounding color.
        val defaultProvidableCompositionLocal =
            `SurfaceKt$$ExternalSyntheticOutline0`.m(l, CoreThemeKt.LocalSurfaceBackground)
        Updater.CompositionLocalProvider(defaultProvidableCompositionLocal,
            Expect_jvmKt.rememberComposableLambda(-724732864,
                composer,
                `RouteEditToolbarComponentsKt$$ExternalSyntheticLambda5`(i, modifier1, l, z, function, f)),
            composer,
            56)
    } else {
        composer.skipToGroupEnd()
        modifier1 = modifier
    }
    // The restart block captures the resolved modifier1, l and z together with the original i1 and
    // i2.
    val endRestartGroup: RecomposeScopeImpl? = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block =
            `RouteEditToolbarComponentsKt$$ExternalSyntheticLambda6`(i, function, modifier1, l, f, z, i1, i2)
    }
}

/**
 * s is shown with the percent unit under the match label, unit becomes the distance and list the
 * ride times, and the title is the bike-friendly label. RoutePlanCard receives z fixed to true,
 * function, function1 and function2 unchanged, and a remembered lambda over z, function4 and
 * function3 in its function3 slot. Bit 512 of i2 defaults modifier to Modifier, and bit 1024
 * defaults the trailing lambda to lambda942897600.
 */
fun MapMatchedRouteCard(
    s: String,
    unit: ValueAndUnit,
    list: ImmutableList<ValueAndUnit>,
    function: () -> Unit,
    function1: () -> Unit,
    function2: () -> Unit,
    function3: () -> Unit,
    z: Boolean,
    function4: () -> Unit,
    modifier: Modifier,
    lambda: Function3<Any?, Any?, Any?, Any?>?,
    composer: GapComposer,
    i: Int,
    i1: Int,
    i2: Int,
) {
    var function5: Function3<Any?, Any?, Any?, Any?>? = lambda
    composer.startRestartGroup(1419609938)
    // s is compared only when the caller left its slot empty ((i and 6) == 0); otherwise the
    // caller's known state is reused. unit and list are always compared.
    var i3 =
        ((if ((i and 6) == 0) (if (composer.changed(s)) 4 else 2) or i else i) or (if (composer.changed(
            unit)
        ) 32 else 16) or (if (composer.changed(list)) 256 else 128))
    if ((i and 0xc00) == 0) {
        i3 = i3 or (if (composer.changedInstance(function)) 2048 else 1024)
    }
    if ((i and 0x6000) == 0) {
        i3 = i3 or (if (composer.changedInstance(function1)) 16384 else 8192)
    }
    if ((196608 and i) == 0) {
        i3 = i3 or (if (composer.changedInstance(function2)) 131072 else 65536)
    }
    if ((i and 0x180000) == 0) {
        i3 = i3 or (if (composer.changedInstance(function3)) 1048576 else 524288)
    }
    if ((i and 0xc00000) == 0) {
        i3 = i3 or (if (composer.changed(z)) 8388608 else 4194304)
    }
    if ((i and 0x6000000) == 0) {
        i3 = i3 or (if (composer.changedInstance(function4)) 67108864 else 33554432)
    }
    val i4 = i2 and 512
    val i5: Int
    var modifier2 = modifier
    if (i4 != 0) {
        i5 = i3 or 805306368
    } else {
        i5 = i3 or (if (composer.changed(modifier)) 536870912 else 268435456)
    }
    val i6 = i2 and 1024
    val i7: Int
    if (i6 != 0) {
        i7 = 6
    } else {
        i7 =
            if ((i1 and 6) == 0) i1 or (if (composer.changedInstance(function5)) 4 else 2) else i1
    }
    // 0x12492493 holds bit 0 and the low bit of all ten first-word slots, and it equals 306783378
    // only when all ten report unchanged. The eleventh parameter, the lambda, lives in i7, whose
    // low two bits must read 2 for the body to be skipped.
    if (composer.shouldExecute((i5 and 0x12492493) != 306783378 || (i7 and 3) != 2, i5 and 1)) {
        if (i4 != 0) {
            modifier2 = Modifier
        }
        if (i6 != 0) {
            function5 = lambda942897600
        }
        val s1 = Util.stringResource(R.string.bralafen_sdk_label_bike_friendly, composer)
        // The match value is a one-element list pairing s with the percent unit string. For
        // example, s = "87" shows 87 with that unit under route_choice_is_match_label.
        val value =
            LabeledValue(QueryKt.persistentListOf(
                arrayOf(ValueAndUnit(s, Util.stringResource(R.string.percent_unit, composer)))),
                Util.stringResource(R.string.route_choice_is_match_label, composer))
        val value1 =
            LabeledValue(QueryKt.persistentListOf(arrayOf(unit)),
                Util.stringResource(R.string.route_choice_distance_label, composer))
        val value2 =
            LabeledValue(list, Util.stringResource(R.string.route_choice_ride_time_label, composer))
        // The action lambda captures z, function4 and function3. It is remembered under a fixed
        // key, so RoutePlanCard receives one lambda instance across recompositions.
        val rememberComposableLambda = Expect_jvmKt.rememberComposableLambda(-2113174989,
            composer,
            `SegmentedButtonDefaults$$ExternalSyntheticLambda0`(z, function4, function3, 4.toByte()))
        // Shifting left by 3 moves function, function1 and function2 from slots 3 to 5 here into
        // RoutePlanCard's slots 4 to 6 (0xe000, 0x70000, 0x380000). Shifting right by 6 moves
        // modifier from slot 9 to slot 7 (0x1c00000), so RoutePlanCard reuses these states instead
        // of comparing again. 0x30000000 marks z's slot static, matching the literal true.
        val i8 = i5 shl 3
        // (i7 shl 6) and 896 moves the lambda's state into slot 2 of RoutePlanCard's second word.
        // A changed lambda gives 4 shl 6 = 256, which RoutePlanCard finds through (i1 and 384) and
        // keeps. 25856 sets its default bits 1024 and 16384, so z1 becomes false and the null
        // passed for lambda2 becomes lambda1959596050.
        RoutePlanCard(s1,
            value,
            value1,
            value2,
            function,
            function1,
            function2,
            modifier2,
            true,
            false,
            rememberComposableLambda,
            function5,
            null,
            null,
            composer,
            (i8 and 0x380000) or ((0xe000 and i8) or 0x30000000 or (i8 and 0x70000)) or ((i5 shr 6) and 0x1c00000),
            ((i7 shl 6) and 896) or 48,
            25856)
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup: RecomposeScopeImpl? = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart call reuses the resolved modifier2 and function5. It passes i with bit 0 set
        // through updateChangedFlags(i or 1); that bit is the one handed to shouldExecute.
        endRestartGroup.block =
            { composer1: GapComposer, _: Int ->
                MapMatchedRouteCard(s,
                    unit,
                    list,
                    function,
                    function1,
                    function2,
                    function3,
                    z,
                    function4,
                    modifier2,
                    function5,
                    composer1,
                    Updater.updateChangedFlags(i or 1),
                    Updater.updateChangedFlags(i1.toByte().toInt()),
                    i2.toShort().toInt())
            }
    }
}

/**
 * Draws a SurfaceCard inset 16 dp on each side and 8 dp below; its content lambda gets impl, s,
 * unit, the label s2 and list. On a normal call (bit 0 of i clear, or invalid defaults), s2 is the
 * route_choice_distance_label string. s1 is kept only when bit 0 is set with valid defaults, or
 * when the body is skipped.
 */
fun PlannedRideRouteCard(
    s: String?,
    unit: ValueAndUnit,
    list: ImmutableList<ValueAndUnit>,
    impl: ComposableLambdaImpl,
    modifier: Modifier,
    s1: String?,
    composer: GapComposer,
    i: Int,
) {
    val s2: String?
    composer.startRestartGroup(-1506070225)
    val i1 =
        (if (composer.changed(s)) 4 else 2) or i or (if (composer.changed(unit)) 32 else 16) or (if (composer.changed(
            list)
        ) 256 else 128)
    // impl is compared only if the caller left its slot (3072) empty, and modifier is always
    // compared. 65536 presets s1's slot as unchanged, so s1 never causes a rerun.
    val i2 = ((if ((i and 3072) == 0) i1 or (if (composer.changedInstance(impl)) 2048 else 1024) else i1) or (if (composer.changed(
        modifier)
    ) 16384 else 8192)) or 65536
    if (composer.shouldExecute((i2 and 74899) != 74898, i2 and 1)) {
        composer.startDefaults()
        if ((i and 1) == 0 || composer.getDefaultsInvalid()) {
            s2 = Util.stringResource(R.string.route_choice_distance_label, composer)
        } else {
            composer.skipToGroupEnd()
            s2 = s1
        }
        composer.endDefaults()
        HtmlTextKt.SurfaceCard_jb_40ds(OffsetKt.padding_qDBjuR0(OffsetKt.padding_VpY3zN4(modifier,
            16.0f,
            0.0f),
            0.0f,
            0.0f,
            0.0f,
            8.0f),
            null,
            0L,
            0.0f,
            null,
            null,
            Expect_jvmKt.rememberComposableLambda(-1314028149,
                composer,
                `NavigationFragment$$ExternalSyntheticLambda39`(impl, s, unit, s2, list, 3.toByte())),
            composer,
            1572864,
            62)
    } else {
        composer.skipToGroupEnd()
        s2 = s1
    }
    val endRestartGroup: RecomposeScopeImpl? = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block =
            `PlannedRideRouteCardKt$$ExternalSyntheticLambda1`(s, unit, list, impl, modifier, s2, i)
    }
}

/**
 * Lays out one row with children 8 dp apart, vertically centered, inset 8 dp at the start, end and
 * bottom. It holds a ColorButton that runs function and is enabled by z, then the lambda406098623
 * slot fed a lambda over function1 and z, then function3 fed a lambda over function2 and z. The
 * button is at least 48 dp tall and takes the row's spare width through weight 1.
 */
fun RouteActionButtons(
    z: Boolean,
    function: () -> Unit,
    function1: () -> Unit,
    function2: () -> Unit,
    function3: Function3<Any?, Any?, Any?, Any?>,
    composer: GapComposer,
    i: Int,
) {
    composer.startRestartGroup(1797095187)
    val i1 =
        i or (if (composer.changed(z)) 4 else 2) or (if (composer.changedInstance(function)) 32 else 16) or (if (composer.changedInstance(
            function1)
        ) 256 else 128) or (if (composer.changedInstance(function2)) 2048 else 1024)
    // Fixed content slot placed between the main button and the caller's extra slot
    val impl: ComposableLambdaImpl = lambda406098623
    val i2 = i1 or (if (composer.changedInstance(impl)) 16384 else 8192) or (if (composer.changedInstance(
        function3)
    ) 131072 else 65536)
    if (composer.shouldExecute((i2 and 74899) != 74898, i2 and 1)) {
        val modifier = OffsetKt.padding_qDBjuR0(Modifier, 8.0f, 0.0f, 8.0f, 8.0f)
        val policy: RowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.SpacedAligned(8.0f,
            true,
            `ArraySet$$ExternalSyntheticBUOutline0`(11.toByte())),
            Alignment.CenterVertically,
            composer,
            54)
        val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
        val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
        val modifier1 = ZIndexModifierKt.materializeModifier(composer, modifier)
        // The row's layout node is emitted inline: it is reused, or created when inserting, and
        // then gets its measure policy, composition locals, key hash and modifier.
        // composer.end(true) closes it after all three children.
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
        Updater.set_impl(composer, modifier1, ComposeUiNode.SetModifier)
        val modifier2 = SizeKt.heightIn_VpY3zN4(Modifier, 48.0f).then(LayoutWeightElement(1.0f, true))
        // (i2 shr 3) and 14 moves function from slot 1 to ColorButton's slot 0. (i2 shl 15) and
        // 458752 moves z from slot 0 to slot 5, its sixth argument; for example, a changed z (4)
        // becomes 131072. 48 marks the label slot static.
        HtmlTextKt.ColorButton_16n5L5U(function,
            lambdaNeg1652780424,
            modifier2,
            0L,
            0.0f,
            z,
            null,
            0.0f,
            0.0f,
            composer,
            ((i2 shl 15) and 458752) or 48 or ((i2 shr 3) and 14),
            472)
        // Each slot lambda is remembered under its own key, so the captured callback and z stay
        // paired with the same child across recompositions.
        impl.invoke(Expect_jvmKt.rememberComposableLambda(273112988,
            composer,
            `RouteChoicePagerKt$$ExternalSyntheticLambda5`(function1, z, 2.toByte())),
            composer,
            (((i2 shr 9) and 112) or 6))
        function3.invoke(Expect_jvmKt.rememberComposableLambda(1477439635,
            composer,
            `RouteChoicePagerKt$$ExternalSyntheticLambda5`(function2, z, 3.toByte())),
            composer,
            ((i2 shr 12) and 112) or 6)
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup: RecomposeScopeImpl? = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block =
            `MfaEnrollmentDefaultsKt$$ExternalSyntheticLambda13`(z, function, function1, function2, function3, i)
    }
}

/**
 * Draws a 48 dp circle with a 1 dp border in the theme icon color, clipped to the circle and
 * clickable only when z is true. The 12 dp inner padding leaves 48 − 2·12 = 24 dp for the painter.
 * Because the click modifier comes before the padding in the chain, the whole circle responds, not
 * just the icon.
 */
fun RouteAdditionalButton(
    painter: Painter,
    s: String,
    function: () -> Unit,
    z: Boolean,
    modifier: Modifier,
    composer: GapComposer,
    i: Int,
) {
    val modifier1: Modifier
    composer.startRestartGroup(-618569774)
    val i1 =
        (if (composer.changedInstance(painter)) 4 else 2) or i or (if (composer.changed(s)) 32 else 16) or (if (composer.changedInstance(
            function)
        ) 256 else 128)
    // z is compared only if the caller left its slot empty. 24576 sets modifier's slot to 3
    // without comparing it.
    val i2 = ((if ((i and 3072) == 0) i1 or (if (composer.changed(z)) 2048 else 1024) else i1) or 24576)
    // Mask 9363 covers bit 0 and slots 0 to 4. For example, a changed painter puts 4 in slot 0,
    // clearing bit 1, so the masked value drops to 9360 and the body runs.
    if (composer.shouldExecute((i2 and 9363) != 9362, i2 and 1)) {
        modifier1 = Modifier
        val modifier2 =
            OffsetKt.padding_3ABfNKs(ImageKt.clickable_oSLSa3U(BlurKt.clip(ImageKt.border_xT4_qwU(1.0f,
                (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).icon,
                SizeKt.size_3ABfNKs(modifier1, 48.0f),
                RoundedCornerShapeKt.CircleShape),
                RoundedCornerShapeKt.CircleShape),
                z,
                null,
                Role(0),
                function),
                12.0f)
        val l: Long
        // Enabled icons use interactiveIcon and disabled ones use icon. Each branch has its own
        // replace-group key, so toggling z swaps the group instead of reusing the other branch's
        // slots.
        if (z) {
            composer.startReplaceGroup(-1740047263)
            l =
                (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).interactiveIcon
            composer.end(false)
        } else {
            composer.startReplaceGroup(-1740045962)
            l = (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).icon
            composer.end(false)
        }
        // The chosen color reaches the painter through BlendModeColorFilter. The painter's and s's
        // change states are forwarded through masks 14 and 112, because both keep the same slots
        // in Image.
        ImageKt.Image(painter,
            s,
            modifier2,
            null,
            null,
            0.0f,
            BlendModeColorFilter(5, l),
            composer,
            (i2 and 14) or 8 or (i2 and 112),
            56)
    } else {
        composer.skipToGroupEnd()
        modifier1 = modifier
    }
    val endRestartGroup: RecomposeScopeImpl? = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block =
            `RouteChoiceAdapterComponentsKt$$ExternalSyntheticLambda6`(painter, s, function, z, modifier1, i, 0)
    }
}

/**
 * With no arguments, i carries only flags, and i != 0 is the condition passed to shouldExecute.
 * The body shows a PlusBanner with the bralafen_plus_banner_locked_plan text and an 8 dp spacer
 * below it.
 */
fun RouteLockedButton(i: Int, composer: GapComposer) {
    composer.startRestartGroup(-928814826)
    if (composer.shouldExecute(i != 0, i and 1)) {
        Util.PlusBanner_zSi9XkE(Util.stringResource(R.string.bralafen_plus_banner_locked_plan,
            composer),
            null,
            null,
            0L,
            0.0f,
            0,
            composer,
            0,
            62)
        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, 8.0f))
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup: RecomposeScopeImpl? = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = `TrackingSettingsDialogKt$$ExternalSyntheticLambda3`(i, 10.toByte())
    }
}

/**
 * Resolves defaults from i2: 512 sets z true, 1024 sets z1 false, 2048 sets function3 null, 4096
 * sets lambda to lambda1063312380, and 16384 sets lambda2 to lambda1959596050. Picks tertiaryText
 * when z1 is true and Color.Unspecified otherwise. Passes title, values, modifier and color to
 * RoutePlanCardLayout with no click handler. z1, z, the three callbacks and the resolved lambda2
 * go into a remembered lambda for the layout's impl slot.
 */
fun RoutePlanCard(
    s: String,
    value: LabeledValue,
    value1: LabeledValue,
    value2: LabeledValue,
    function: () -> Unit,
    function1: () -> Unit,
    function2: () -> Unit,
    modifier: Modifier,
    z: Boolean,
    z1: Boolean,
    function3: Function2<Any?, Any?, Any?>?,
    lambda: Function3<Any?, Any?, Any?, Any?>?,
    lambda1: Function3<Any?, Any?, Any?, Any?>?,
    lambda2: Function3<Any?, Any?, Any?, Any?>?,
    composer: GapComposer,
    i: Int,
    i1: Int,
    i2: Int,
) {
    var z = z
    var z1 = z1
    var function4 = function3
    var function5 = lambda
    var function6 = lambda2
    var function7 = lambda1
    composer.startRestartGroup(-1689550166)
    var i3: Int
    if ((i and 6) == 0) {
        i3 = (if (composer.changed(s)) 4 else 2) or i
    } else {
        i3 = i
    }
    if ((i and 48) == 0) {
        i3 = i3 or (if (composer.changed(value)) 32 else 16)
    }
    if ((i and 384) == 0) {
        i3 = i3 or (if (composer.changed(value1)) 256 else 128)
    }
    if ((i and 3072) == 0) {
        i3 = i3 or (if (composer.changed(value2)) 2048 else 1024)
    }
    val i4 = 8192
    if ((i and 24576) == 0) {
        i3 = i3 or (if (composer.changedInstance(function)) 16384 else 8192)
    }
    if ((196608 and i) == 0) {
        i3 = i3 or (if (composer.changedInstance(function1)) 131072 else 65536)
    }
    if ((1572864 and i) == 0) {
        i3 = i3 or (if (composer.changedInstance(function2)) 1048576 else 524288)
    }
    if ((i and 12582912) == 0) {
        i3 = i3 or (if (composer.changed(modifier)) 8388608 else 4194304)
    }
    // 100663296 presets slot 8 as static. When z is defaulted, 905969664 also marks z's slot 9
    // static, so z is then never compared.
    var i5 = i3 or 100663296
    val i6 = i2 and 512
    if (i6 != 0) {
        i5 = i3 or 905969664
    } else if ((i and 805306368) == 0) {
        i5 = i5 or (if (composer.changed(z)) 536870912 else 268435456)
    }
    val i7 = i2 and 1024
    var i8: Int
    if (i7 != 0) {
        i8 = i1 or 6
    } else if ((i1 and 6) == 0) {
        i8 = i1 or (if (composer.changed(z1)) 4 else 2)
    } else {
        i8 = i1
    }
    val i9 = i2 and 2048
    if (i9 != 0) {
        i8 = i8 or 48
    } else if ((i1 and 48) == 0) {
        i8 = i8 or (if (composer.changedInstance(function4)) 32 else 16)
    }
    val i10 = i2 and 4096
    val i11: Int
    if (i10 != 0) {
        i11 = i8 or 384
    } else {
        i11 =
            if ((i1 and 384) == 0) i8 or (if (composer.changedInstance(function5)) 256 else 128) else i8
    }
    // 3072 presets lambda1's slot (slot 3 of the second word) as static, so that argument never
    // causes a rerun. When lambda2 is defaulted, 27648 adds a static slot 4.
    var i12 = (i11 or 3072)
    val i13 = i2 and 16384
    if (i13 != 0) {
        i12 = i11 or 27648
    } else if ((i1 and 24576) == 0) {
        i12 = i12 or (if (composer.changedInstance(function6)) 16384 else i4)
    }
    // The body is skipped only when all ten first-word slots and the five second-word slots
    // checked by 9363 read unchanged.
    if (composer.shouldExecute((i5 and 0x12492493) != 306783378 || (i12 and 9363) != 9362, 1 and i5)) {
        if (i6 != 0) {
            z = true
        }
        if (i7 != 0) {
            z1 = false
        }
        if (i9 != 0) {
            function4 = null
        }
        if (i10 != 0) {
            function5 = lambda1063312380
        }
        if (i13 != 0) {
            function6 = lambda1959596050
        }
        var l: Long
        if (z1) {
            composer.startReplaceGroup(-160045290)
            l = (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).tertiaryText
            composer.end(false)
        } else {
            composer.startReplaceGroup(-160044523)
            composer.end(false)
            l = Color.Unspecified
        }
        // i12 shl 18 carries function4's state (slot 1) to the layout's slot 7 and function5's
        // state (slot 2) to slot 8. A changed function4 gives 32 shl 18 = 8388608, the same value
        // the layout would set itself. (i5 shr 9) and 0xe000 moves modifier from slot 7 to slot 4,
        // while s and the three values keep slots 0 to 3.
        val i14 = i12 shl 18
        RoutePlanCardLayout_Yod850M(s,
            value,
            value1,
            value2,
            modifier,
            l,
            null,
            function4,
            function5,
            Expect_jvmKt.rememberComposableLambda(-1485020510,
                composer,
                `TextFieldDefaults$$ExternalSyntheticLambda1`(z1, z, function, function1, function2, function6)),
            composer,
            (i5 and 0xe) or 0x30000000 or (i5 and 0x70) or (i5 and 0x380) or (i5 and 0x1c00) or ((i5 shr 9) and 0xe000) or (0x380000 and (i5 shr 6)) or (0x1c00000 and i14) or (i14 and 0xe000000),
            0)
        // After a full composition the trailing slot is always recomposed with the fixed content
        function7 = lambda406098623
    } else {
        composer.skipToGroupEnd()
        function6 = lambda2
    }
    val endRestartGroup: RecomposeScopeImpl? = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block =
            `RouteChoiceAdapterComponentsKt$$ExternalSyntheticLambda8`(s,
                value,
                value1,
                value2,
                function,
                function1,
                function2,
                modifier,
                z,
                z1,
                function4,
                function5,
                function7,
                function6,
                i,
                i1,
                i2)
    }
}

/**
 * Wraps a SurfaceCard whose content lambda receives impl, s, the color l, lambda2, function2 and
 * the three LabeledValues. Default bits of i1: 32 sets l to Color.Unspecified, 128 sets function1
 * null, and 256 sets lambda to lambda1932712708. A non-null function makes the whole card
 * clickable, with clickable appended after the caller's modifier; with null, Modifier adds
 * nothing.
 */
fun RoutePlanCardLayout_Yod850M(
    s: String,
    value: LabeledValue,
    value1: LabeledValue,
    value2: LabeledValue,
    modifier: Modifier,
    l: Long,
    function: (() -> Unit)?,
    function1: Function2<Any?, Any?, Any?>?,
    lambda: Function3<Any?, Any?, Any?, Any?>?,
    impl: ComposableLambdaImpl,
    composer: GapComposer,
    i: Int,
    i1: Int,
) {
    var function2: Function3<Any?, Any?, Any?, Any?>? = lambda
    var l = l
    composer.startRestartGroup(-323489742)
    var i2: Int
    if ((i and 6) == 0) {
        i2 = (if (composer.changed(s)) 4 else 2) or i
    } else {
        i2 = i
    }
    if ((i and 48) == 0) {
        i2 = i2 or (if (composer.changed(value)) 32 else 16)
    }
    if ((i and 384) == 0) {
        i2 = i2 or (if (composer.changed(value1)) 256 else 128)
    }
    if ((i and 3072) == 0) {
        i2 = i2 or (if (composer.changed(value2)) 2048 else 1024)
    }
    if ((i and 24576) == 0) {
        i2 = i2 or (if (composer.changed(modifier)) 16384 else 8192)
    }
    val i3 = i1 and 32
    if (i3 != 0) {
        i2 = i2 or 196608
    } else if ((196608 and i) == 0) {
        i2 = i2 or (if (composer.changed(l)) 131072 else 65536)
    }
    if ((1572864 and i) == 0) {
        i2 = i2 or (if (composer.changedInstance(function)) 1048576 else 524288)
    }
    val i4 = i1 and 128
    var lambda2: Function2<Any?, Any?, Any?>? = function1
    if (i4 != 0) {
        i2 = i2 or 12582912
    } else if ((i and 12582912) == 0) {
        i2 = i2 or (if (composer.changedInstance(function1)) 8388608 else 4194304)
    }
    val i5 = i1 and 256
    if (i5 != 0) {
        i2 = i2 or 100663296
    } else if ((i and 100663296) == 0) {
        i2 = i2 or (if (composer.changedInstance(lambda)) 67108864 else 33554432)
    }
    if ((i and 805306368) == 0) {
        i2 = i2 or (if (composer.changedInstance(impl)) 536870912 else 268435456)
    }
    // impl in slot 9 has no default bit, so it is compared unless the caller already filled its
    // slot.
    if (composer.shouldExecute((i2 and 0x12492493) != 306783378, i2 and 1)) {
        if (i3 != 0) {
            l = Color.Unspecified
        }
        if (i4 != 0) {
            lambda2 = null
        }
        if (i5 != 0) {
            function2 = lambda1932712708
        }
        HtmlTextKt.SurfaceCard_jb_40ds(modifier.then(if (function != null) ImageKt.clickable_oSLSa3U(
            Modifier,
            true,
            null,
            Role(0),
            function) else Modifier),
            null,
            0L,
            0.0f,
            null,
            null,
            Expect_jvmKt.rememberComposableLambda(-611330418,
                composer,
                `RouteChoiceAdapterComponentsKt$$ExternalSyntheticLambda3`(impl, s, l, lambda2, function2, value, value1,
                    value2)),
            composer,
            1572864,
            62)
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup: RecomposeScopeImpl? = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block =
            `RouteChoiceAdapterComponentsKt$$ExternalSyntheticLambda4`(s, value, value1, value2, modifier, l, function,
                lambda2, function2, impl, i, i1)
    }
}

/**
 * Draws a full-width SurfaceCard with 8 dp horizontal and 6 dp vertical padding. All six booleans
 * and seven callbacks go, in a different order, into one remembered content lambda. i1 covers z
 * through function5 in slots 0 to 9, and i2 covers function6, z4, modifier (preset 384) and z5.
 */
fun RoutePlanEditToolbar(
    z: Boolean,
    function: () -> Unit,
    z1: Boolean,
    function1: () -> Unit,
    z2: Boolean,
    function2: () -> Unit,
    z3: Boolean,
    function3: () -> Unit,
    function4: () -> Unit,
    function5: () -> Unit,
    function6: () -> Unit,
    z4: Boolean,
    modifier: Modifier,
    z5: Boolean,
    composer: GapComposer,
    i: Int,
) {
    val modifier1: Modifier
    composer.startRestartGroup(1190214902)
    val i1 =
        i or (if (composer.changed(z)) 4 else 2) or (if (composer.changedInstance(function)) 32 else 16) or (if (composer.changed(
            z1)
        ) 256 else 128) or (if (composer.changedInstance(function1)) 2048 else 1024) or (if (composer.changed(
            z2)
        ) 16384 else 8192) or (if (composer.changedInstance(function2)) 131072 else 65536) or (if (composer.changed(
            z3)
        ) 1048576 else 524288) or (if (composer.changedInstance(function3)) 8388608 else 4194304) or (if (composer.changedInstance(
            function4)
        ) 67108864 else 33554432) or (if (composer.changedInstance(function5)) 536870912 else 268435456)
    val i2 =
        (if (composer.changedInstance(function6)) 4 else 2) or (if (composer.changed(z4)) 32 else 16) or 384 or (if (composer.changed(
            z5)
        ) 2048 else 1024)
    // The body is skipped only if every slot in both words reads unchanged. Mask 1171 checks bit 0
    // and slots 0 to 3 of the second word.
    if (composer.shouldExecute((0x12492493 and i1) != 306783378 || (i2 and 1171) != 1170, i1 and 1)) {
        modifier1 = Modifier
        HtmlTextKt.SurfaceCard_jb_40ds(OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(modifier1, 1.0f),
            8.0f,
            6.0f),
            null,
            0L,
            0.0f,
            null,
            null,
            Expect_jvmKt.rememberComposableLambda(-715010790,
                composer,
                `RouteEditToolbarComponentsKt$$ExternalSyntheticLambda0`(function,
                    z,
                    z4,
                    function1,
                    z1,
                    function5,
                    function6,
                    z2,
                    function2,
                    z3,
                    function3,
                    z5,
                    function4)),
            composer,
            1572864,
            62)
    } else {
        composer.skipToGroupEnd()
        modifier1 = modifier
    }
    val endRestartGroup: RecomposeScopeImpl? = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block =
            `RouteEditToolbarComponentsKt$$ExternalSyntheticLambda1`(z,
                function,
                z1,
                function1,
                z2,
                function2,
                z3,
                function3,
                function4,
                function5,
                function6,
                z4,
                modifier1,
                z5,
                i)
    }
}

/**
 * Builds one button's fill and border from theme colors. When z is true it uses a tertiary
 * background plus a 1 dp primary border; otherwise it uses only a 1 dp separator border. The shape
 * comes from TransactorKt.itemShape for wrapper, i and shape, fetched once per modifier it feeds.
 */
fun buttonModifier(
    wrapper: ButtonRowScopeWrapper,
    shape: RoundedCornerShape,
    z: Boolean,
    i: Int,
    composer: GapComposer,
): Modifier {
    val modifier = Modifier
    if (z) {
        composer.startReplaceGroup(-115827672)
        val local = CoreThemeKt.LocalBikeAppColors
        // The background is applied before the border, so the border draws over the fill. The
        // distinct replace-group keys keep the two branches' slots apart when z flips.
        val modifier2 = ImageKt.background_bw27NRU(modifier,
            (composer.consume(local) as BikeAppColors).tertiary,
            TransactorKt.itemShape(wrapper, i, shape, composer))
        val modifier3 = ImageKt.border_xT4_qwU(1.0f,
            (composer.consume(local) as BikeAppColors).primary,
            modifier2,
            TransactorKt.itemShape(wrapper, i, shape, composer))
        composer.end(false)
        return modifier3
    }
    composer.startReplaceGroup(-115379381)
    val modifier4 = ImageKt.border_xT4_qwU(1.0f,
        (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).separator,
        modifier,
        TransactorKt.itemShape(wrapper, i, shape, composer))
    composer.end(false)
    return modifier4
}
