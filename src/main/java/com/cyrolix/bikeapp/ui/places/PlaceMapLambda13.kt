/*
 * Draws four pieces of map-screen UI from one Function3, chosen by classId. Value 0 puts an add
 * button and a minus button into a button column. Value 1 builds a weighted promotional column
 * with a bottom surface. Value 2 lays out a battery-saver message with a button row, and any other
 * value draws that row's two buttons. The stored callbacks change roles per branch: onPlus is the
 * add, paywall or negative action, and onMinus is the minus, surface-content or OK action. Branch
 * 2 builds a second instance with classId 3 that carries the same callbacks, so its buttons fire
 * the outer alert's callbacks.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.FlowRowScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.LimitInsets
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.internal.`TextFieldImplKt$$ExternalSyntheticLambda10`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import coil.size.Dimension
import coil.util._Collections
import coil3.util.FileSystemsKt
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.main.explore.views.ButtonColumnScopeWrapper
import kotlin.random.RandomKt

/**
 * Takes its arguments in the order receiver scope, composer, changed-flag word. Each branch casts
 * them itself, so the caller must pass the receiver type that the chosen branch expects.
 */
class PlaceMapLambda13(
    val onPlus: () -> Unit,
    val onMinus: () -> Unit,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The casts to ComposerImpl and Int are unconditional, so any other argument type throws
     * ClassCastException before anything is drawn.
     */
    override final fun invoke(receiver: Any?, composer: Any?, changed: Any?) {
        when (classId) {
            0 -> {
                // Zoom buttons
                val wrapper = receiver as ButtonColumnScopeWrapper
                val impl = composer as ComposerImpl
                var flags = changed as Int
                // Zero in the bits masked by 6 means the caller gave no change information for the
                // receiver, so the composer is asked and 4 (changed) or 2 (unchanged) is recorded
                // there.
                if ((flags and 6) == 0) {
                    flags = flags or (if (impl.changed(wrapper)) 4 else 2)
                }
                // The body runs unless the flags masked with 0x13 equal exactly 18, meaning the
                // receiver is recorded unchanged with the 16 bit set and bit 1 clear. For example,
                // flags 18 skip and flags 20 run; on skip, skipToGroupEnd keeps the earlier
                // output.
                if (impl.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    // Keeps only the receiver-change bits (mask 0xe) and adds 0x180, so both
                    // buttons get the same flag word.
                    val buttonFlags = (flags and 0xe) or 0x180
                    // The add icon calls onPlus and the minus icon, emitted second, calls onMinus;
                    // both are placed through the wrapper receiver.
                    FileSystemsKt.NestedButton_WH_ejsw(wrapper, R.drawable.add_24dp, null, 0.0f, onPlus, impl, buttonFlags)
                    FileSystemsKt.NestedButton_WH_ejsw(wrapper, R.drawable.minus_24, null, 0.0f, onMinus, impl, buttonFlags)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            1 -> {
                // Bralafen Plus pre-ride sheet
                val scope = receiver as ColumnScope
                val impl = composer as ComposerImpl
                var flags = changed as Int
                // Same receiver-change check as branch 0, here on the ColumnScope receiver.
                if ((flags and 6) == 0) {
                    flags = flags or (if (impl.changed(scope)) 4 else 2)
                }
                if (impl.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    // In the outer ColumnScope, weight 1 with fill makes this column take all the
                    // height left after the surface emitted below it. The surface therefore keeps
                    // its natural height at the bottom.
                    val contentModifier = with(scope) { SizeKt.fillMaxWidth(Modifier, 1.0f).weight(1.0f, true) }
                    HtmlTextKt.getDimensions(impl)
                    // Adds 16 of horizontal padding and no vertical padding to the weighted
                    // modifier.
                    val paddedModifier = OffsetKt.`padding_VpY3zN4$default`(contentModifier, 16.0f, 0.0f, 2)
                    // Children stack from the top and are centred horizontally.
                    val measurePolicy =
                        ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.CenterHorizontally, impl, 48)
                    val keyHash = impl.compositeKeyHashCode.hashCode()
                    val localMap = impl.currentCompositionLocalScope()
                    val materializedModifier = ZIndexModifierKt.materializeModifier(impl, paddedModifier)
                    // Emits the inner column layout node
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(ComposeUiNode.Companion.Constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set_impl(impl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(impl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(impl, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(impl, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(impl, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    if (!(1.0f > 0.0f)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // First of two weight-1 spacers. Together with the one after the button, they
                    // split the leftover height equally, so the title, image, body and button sit
                    // vertically centred.
                    OffsetKt.Spacer(
                        impl,
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    )
                    val title = _Collections.stringResource(impl, R.string.bralafen_plus_ad_pre_ride_title)
                    val titleStyle: TextStyle = HtmlTextKt.getTextStyles(impl).title
                    // The title uses the theme title style, the primary text colour for the
                    // surface and the same alignment value as the body text.
                    TextKt.Text_Nvy7gAk(
                        title, null, CoreThemeKt.primaryTextColorForSurface(impl), 0L, null, null, null,
                        0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, titleStyle, impl, 0, 0, 130042
                    )
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(Modifier, 32.0f))
                    // The image spans 70% of the column width, and FillWidth scales it to that
                    // width while keeping its aspect ratio.
                    ImageKt.Image(
                        Dimension.painterResource(R.drawable.be_a_hero_premium_navigation, impl, 0), null,
                        SizeKt.fillMaxWidth(Modifier, 0.7f), null, ContentScale.FillWidth, 0.0f,
                        null, impl, 25016, 104
                    )
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(Modifier, 32.0f))
                    val body = _Collections.stringResource(impl, R.string.bralafen_plus_ad_pre_ride_body)
                    val bodyStyle: TextStyle = HtmlTextKt.getTextStyles(impl).body
                    TextKt.Text_Nvy7gAk(
                        body, null, CoreThemeKt.primaryTextColorForSurface(impl), 0L, null, null,
                        null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, bodyStyle, impl, 0, 0, 130042
                    )
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(Modifier, 32.0f))
                    val paywallAction = _Collections.stringResource(impl, R.string.bralafen_plus_ad_pre_ride_action_paywall)
                    val accent = HtmlTextKt.getColors(impl).accent
                    // widthIn caps the maximum width at 360 before fillMaxWidth takes 80% of that
                    // maximum. A 400-wide column gives a 288-wide button, and a 300-wide column
                    // gives 240.
                    val buttonModifier = SizeKt.fillMaxWidth(
                        SizeKt.`widthIn_VpY3zN4$default`(Modifier, 0.0f, 360.0f, 1), 0.8f
                    )
                    // The paywall label button uses the accent colour and calls onPlus.
                    HtmlTextKt.ColorButton_zSi9XkE_2(onPlus, paywallAction, buttonModifier, accent, impl, 384, 48)
                    if (!(1.0f > 0.0f)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    OffsetKt.Spacer(
                        impl,
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    )
                    // Closes the column node started above, so the surface that follows becomes
                    // its sibling in the outer ColumnScope.
                    impl.end(true)
                    val surfaceModifier = SizeKt.fillMaxWidth(Modifier, 1.0f)
                    HtmlTextKt.getDimensions(impl)
                    HtmlTextKt.getDimensions(impl)
                    // Puts 16 of horizontal and 12 of vertical padding around the full-width
                    // surface.
                    val surfacePadded = OffsetKt.padding_VpY3zN4(surfaceModifier, 16.0f, 12.0f)
                    val safeDrawing = FlowRowOverflow.current(impl).safeDrawing
                    // Adds padding for the safe-drawing insets as filtered by LimitInsets, inside
                    // the 16/12 padding.
                    val insetsModifier = OffsetKt.windowInsetsPadding(surfacePadded, LimitInsets(safeDrawing, 32))
                    val primary = HtmlTextKt.getColors(impl).primary
                    // The surface uses the theme's sheetTop shape and the primary colour. Its
                    // content is a remembered composable lambda built around onMinus, so onMinus
                    // is handled inside that content and not by this branch directly.
                    HtmlTextKt.SurfaceColumn_FU0evQE(
                        insetsModifier,
                        (impl.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).sheetTop, primary, null,
                        null,
                        Thread_jvmKt.rememberComposableLambda(
                            -81360815, impl,
                            `TextFieldImplKt$$ExternalSyntheticLambda10`(1, onMinus)
                        ),
                        impl, 196608, 24
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            2 -> {
                // Battery saver alert
                val impl = composer as ComposerImpl
                val flags = changed as Int
                // This branch has no receiver, so there is no receiver check; the body runs unless
                // the flags masked with 0x11 equal 16.
                if (impl.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val title = _Collections.stringResource(impl, R.string.battery_saver_alert_title)
                    val titleModifier = SizeKt.fillMaxWidth(Modifier, 1.0f)
                    val textStyles = CoreThemeKt.LocalBikeAppTextStyles
                    // The full-width title takes the theme title style, recoloured to the primary
                    // surface text colour, with its size overridden to 22 sp.
                    TextKt.Text_Nvy7gAk(
                        title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null,
                        TextStyle.`copy_p1EtxEg$default`(
                            (impl.consume(textStyles) as BikeAppTextStyles).title,
                            CoreThemeKt.primaryTextColorForSurface(impl), RandomKt.getSp(22), null, null, 0L, 0L,
                            null, null, 0, 16744444
                        ),
                        impl, 48, 0, 131068
                    )
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(Modifier, 16.0f))
                    // The illustration fills the full width and scales with its aspect ratio kept.
                    ImageKt.Image(
                        Dimension.painterResource(R.drawable.be_a_hero_battery_saver, impl, 0), null,
                        SizeKt.fillMaxWidth(Modifier, 1.0f), null, ContentScale.FillWidth, 0.0f,
                        null, impl, 25016, 104
                    )
                    // The message uses the theme body style, changed only in colour.
                    TextKt.Text_Nvy7gAk(
                        _Collections.stringResource(impl, R.string.battery_saver_alert_message),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle.`copy_p1EtxEg$default`(
                            (impl.consume(textStyles) as BikeAppTextStyles).body,
                            CoreThemeKt.primaryTextColorForSurface(impl), 0L, null, null, 0L, 0L, null, null, 0,
                            16777214
                        ),
                        impl, 0, 0, 131070
                    )
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(Modifier, 16.0f))
                    val endArrangement = OffsetKt.End_2
                    // A full-width FlowRow places the buttons at the end side and wraps them onto
                    // a new line when they don't fit. Its content is a new instance with classId 3
                    // that shares this instance's onPlus and onMinus.
                    OffsetKt.FlowRow(
                        SizeKt.fillMaxWidth(Modifier, 1.0f), endArrangement, null, null, 0, 0,
                        Thread_jvmKt.rememberComposableLambda(
                            621862412, impl,
                            PlaceMapLambda13(onPlus, onMinus, 3)
                        ),
                        impl, 1572918, 60
                    )
                    impl.consume(CoreThemeKt.LocalBikeAppDimensions)
                    // Adds 12 of spacing below the button row.
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(Modifier, 12.0f))
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                // Battery saver alert buttons
                val instance = receiver as FlowRowScopeInstance
                val impl = composer as ComposerImpl
                var flags = changed as Int
                if ((flags and 6) == 0) {
                    flags = flags or (if (impl.changed(instance)) 4 else 2)
                }
                if (impl.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    val negative = _Collections.stringResource(impl, R.string.battery_saver_alert_negative)
                    val negativeColor = CoreThemeKt.buttonTextColorForSurface(impl)
                    // The negative label is an outline button that calls onPlus, followed by a
                    // Space8 gap in the flow row. Within the alert, onPlus answers the negative
                    // choice and onMinus the OK choice.
                    HtmlTextKt.OutlineButton_ww6aTOc(onPlus, negative, null, negativeColor, impl, 0, 4)
                    HtmlTextKt.Space8(instance, impl)
                    val ok = _Collections.stringResource(impl, R.string.ok)
                    val okColor = CoreThemeKt.buttonTextColorForSurface(impl)
                    // OK is a filled colour button that calls onMinus, coloured with the same
                    // button text colour as the negative button.
                    HtmlTextKt.ColorButton_zSi9XkE_2(onMinus, ok, null, okColor, impl, 0, 52)
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
