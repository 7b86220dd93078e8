/*
 * Builds the settings sheet for ambient ride layouts from one class, whose classId picks which
 * body runs. With classId 0, it takes the scaffold padding, adds display cutout insets and shows a
 * surface card sheet. The sheet's content is a new instance of the same class with classId 1. That
 * second body draws a segmented button row for the ride mode. When a configuration exists, it also
 * draws a layout card, plus a stats card for layout types with stat slots. Callbacks and the
 * mutable state pass unchanged from the outer instance into each nested lambda.
 */
package com.cyrolix.bikeapp.ui.ride.ambient.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.LimitInsets
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.SegmentedButtonColors
import androidx.compose.material3.tokens.ListTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import coil3.decode.ImageSourceKt
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.ride.NavigationFragmentLambda
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutConfiguration
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda1`
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda2`

/**
 * classId 0 renders the outer sheet, and any other value renders the column inside it. The casts
 * only succeed if value is a PaddingValues or a ColumnScope respectively, composerValue is a
 * Composer and flagsValue is an Int.
 */
class AmbientRideLayoutSettingsPanel(val configuration: AmbientRideLayoutConfiguration?, val mode: AmbientRideMode, val onModeSelected: Function1<*, *>, val onLayoutCardAction: Function1<*, *>, val onLayoutCardSecondaryAction: Function1<*, *>, val state: MutableState<*>, val classId: Int) : (Any?, Any?, Any?) -> Any {
    override fun invoke(value: Any?, composerValue: Any?, flagsValue: Any?): Any {
        val unit = Unit
        when (classId) {
            0 -> {
                val values = value as PaddingValues
                val composer = composerValue as Composer
                var intValue = flagsValue as Int
                // When the caller left the change state of the padding unknown, it is worked out
                // here: 4 if the padding changed since the last pass, 2 if not.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if ((composer as ComposerImpl).changed(values)) 4 else 2)
                }
                // Rendering may be skipped only when the masked flags equal 18. For example, flags
                // of 18 (padding unchanged, lowest bit clear) mask to 18 and allow a skip. Flags
                // of 20 (padding changed) mask to 16 and force a render.
                val shouldRender = (intValue and 0x13) != 18
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldRender, 1 and intValue)) {
                    val paddedModifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, values)
                    val viewMap = WindowInsetsHolder.viewMap
                    val displayCutout = FlowRowOverflow.current(impl).displayCutout
                    val horizontalSides = OffsetKt.Horizontal
                    // The padding combines the scaffold padding with insets taken from the display
                    // cutout, so the sheet stays clear of both.
                    val sheetModifier = OffsetKt.padding(paddedModifier, OffsetKt.asPaddingValues(LimitInsets(displayCutout, 15), impl))
                    val ambientRideLayoutConfiguration = configuration
                    val ambientRideMode = mode
                    val modeCallback = onModeSelected
                    val cardCallback = onLayoutCardAction
                    val cardSecondaryCallback = onLayoutCardSecondaryAction
                    val mutableState = state
                    // The sheet content is this same class with classId 1. It is handed every
                    // constructor value, so the nested body sees the same configuration, mode,
                    // callbacks and state.
                    HtmlTextKt.SurfaceCardSheet_T042LqI(sheetModifier, Thread_jvmKt.rememberComposableLambda(-1093430524, impl, AmbientRideLayoutSettingsPanel(ambientRideLayoutConfiguration, ambientRideMode, modeCallback, cardCallback, cardSecondaryCallback, mutableState, 1)), impl, 24576, 14)
                } else {
                    // Nothing changed, so the whole sheet is skipped and its previous output is
                    // kept.
                    impl.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val scope = value as ColumnScope
                val composer = composerValue as Composer
                val intValue = flagsValue as Int
                // Same skip rule as the outer body but with a different mask: masked flags of 16
                // allow a skip, and any other value renders.
                val shouldRender = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldRender, skipFlag)) {
                    val local = CoreThemeKt.LocalBikeAppColors
                    val tertiary = (impl.consume(local) as BikeAppColors).tertiary
                    val container = (impl.consume(local) as BikeAppColors).container
                    val unspecified = Color.Unspecified
                    val scheme = impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme
                    // Default segmented button colors are built once per color scheme and stored
                    // back on it, so later compositions with the same scheme reuse them instead of
                    // resolving every token again.
                    var defaultSegmentedButtonColorsCached = scheme.defaultSegmentedButtonColorsCached
                    if (defaultSegmentedButtonColorsCached == null) {
                        val selectedContainerToken = ListTokens.SelectedContainerColor
                        val activeContainer = ColorSchemeKt.fromToken(scheme, selectedContainerToken)
                        val activeContent = ColorSchemeKt.fromToken(scheme, ListTokens.SelectedLabelTextColor)
                        val outlineToken = ListTokens.`OutlineColor$1`
                        val activeBorder = ColorSchemeKt.fromToken(scheme, outlineToken)
                        val transparent = Color.Transparent
                        val inactiveContent = ColorSchemeKt.fromToken(scheme, ListTokens.UnselectedLabelTextColor)
                        val inactiveBorder = ColorSchemeKt.fromToken(scheme, outlineToken)
                        val disabledActiveContainer = ColorSchemeKt.fromToken(scheme, selectedContainerToken)
                        val disabledLabelToken = ListTokens.`DisabledLabelTextColor$2`
                        val disabledLabel = ColorSchemeKt.fromToken(scheme, disabledLabelToken)
                        val disabledLabelOpacity = ListTokens.`DisabledLabelTextOpacity$2`
                        // Disabled colors reuse the enabled tokens with their alpha lowered by the
                        // disabled label and disabled outline opacity tokens.
                        val disabledActiveContent = Color.`copy_wmQWz5c$default`(disabledLabelOpacity, disabledLabel)
                        val disabledOutline = ColorSchemeKt.fromToken(scheme, outlineToken)
                        val disabledOutlineOpacity = ListTokens.DisabledOutlineOpacity
                        val disabledActiveBorder = Color.`copy_wmQWz5c$default`(disabledOutlineOpacity, disabledOutline)
                        val disabledInactiveContent = Color.`copy_wmQWz5c$default`(disabledLabelOpacity, ColorSchemeKt.fromToken(scheme, disabledLabelToken))
                        val disabledInactiveBorder = Color.`copy_wmQWz5c$default`(disabledOutlineOpacity, ColorSchemeKt.fromToken(scheme, outlineToken))
                        // The inactive and disabled inactive containers are transparent in these
                        // defaults.
                        defaultSegmentedButtonColorsCached = SegmentedButtonColors(activeContainer, activeContent, activeBorder, transparent, inactiveContent, inactiveBorder, disabledActiveContainer, disabledActiveContent, disabledActiveBorder, transparent, disabledInactiveContent, disabledInactiveBorder)
                        scheme.defaultSegmentedButtonColorsCached = defaultSegmentedButtonColorsCached
                    }
                    // 16L is the unspecified color; such colors fall back to the theme defaults
                    val activeContainerColor = if (tertiary == 16L) defaultSegmentedButtonColorsCached.activeContainerColor else tertiary
                    val activeContentColor = if (unspecified != 16L) unspecified else defaultSegmentedButtonColorsCached.activeContentColor
                    val activeBorderColor = if (unspecified != 16L) unspecified else defaultSegmentedButtonColorsCached.activeBorderColor
                    val inactiveContainerColor = if (container == 16L) defaultSegmentedButtonColorsCached.inactiveContainerColor else container
                    val inactiveContentColor = if (unspecified != 16L) unspecified else defaultSegmentedButtonColorsCached.inactiveContentColor
                    val inactiveBorderColor = if (unspecified != 16L) unspecified else defaultSegmentedButtonColorsCached.inactiveBorderColor
                    val disabledActiveContainerColor = if (unspecified != 16L) unspecified else defaultSegmentedButtonColorsCached.disabledActiveContainerColor
                    val disabledActiveContentColor = if (unspecified != 16L) unspecified else defaultSegmentedButtonColorsCached.disabledActiveContentColor
                    val disabledActiveBorderColor = if (unspecified != 16L) unspecified else defaultSegmentedButtonColorsCached.disabledActiveBorderColor
                    val disabledInactiveContainerColor = if (unspecified != 16L) unspecified else defaultSegmentedButtonColorsCached.disabledInactiveContainerColor
                    val disabledInactiveContentColor = if (unspecified != 16L) unspecified else defaultSegmentedButtonColorsCached.disabledInactiveContentColor
                    val disabledInactiveBorderColor = if (unspecified == 16L) defaultSegmentedButtonColorsCached.disabledInactiveBorderColor else unspecified
                    // Only the two container slots take app palette colors: tertiary when active,
                    // container when inactive. Each remaining slot is given Color.Unspecified and
                    // so resolves to its cached default.
                    val segmentedButtonColors = SegmentedButtonColors(activeContainerColor, activeContentColor, activeBorderColor, inactiveContainerColor, inactiveContentColor, inactiveBorderColor, disabledActiveContainerColor, disabledActiveContentColor, disabledActiveBorderColor, disabledInactiveContainerColor, disabledInactiveContentColor, disabledInactiveBorderColor)
                    val companion = Modifier.Companion
                    // Full width with 16 of horizontal padding; the row below adds 12 of top
                    // padding on top of this.
                    val wrapContentHeight = OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1f), 16f, 0f, 2)
                    val dimensionsLocal = CoreThemeKt.LocalBikeAppDimensions
                    impl.consume(dimensionsLocal) as BikeAppDimensions
                    val rowModifier = OffsetKt.`padding_qDBjuR0$default`(wrapContentHeight, 0f, 12f, 0f, 0f, 13)
                    val ambientRideMode = mode
                    val modeCallback = onModeSelected
                    // The segmented row receives the current mode, the mode callback and the
                    // merged colors. Its content lambda is remembered under a fixed key, so it is
                    // reused across recompositions.
                    CardKt.SingleChoiceSegmentedButtonRow_uFdPcIQ(rowModifier, 0f, Thread_jvmKt.rememberComposableLambda(-1589609137, impl, `BufferedChannel$$ExternalSyntheticLambda2`(ambientRideMode, modeCallback, segmentedButtonColors, 13)), impl, 384)
                    val ambientRideLayoutConfiguration = configuration
                    // Without a configuration, only the mode selector is shown. The empty group in
                    // the else branch keeps both branches the same shape for the composer.
                    if (ambientRideLayoutConfiguration != null) {
                        impl.startReplaceGroup(-1354980840)
                        impl.consume(dimensionsLocal) as BikeAppDimensions
                        val contentPadding = OffsetKt.`padding_VpY3zN4$default`(companion, 16f, 0f, 2)
                        val fullWidth = SizeKt.fillMaxWidth(companion, 1f)
                        impl.consume(dimensionsLocal) as BikeAppDimensions
                        val cardModifier = OffsetKt.`padding_VpY3zN4$default`(fullWidth, 0f, 12f, 1)
                        val cardCallback = onLayoutCardAction
                        val cardSecondaryCallback = onLayoutCardSecondaryAction
                        // The layout card is given its content padding, the mode, the
                        // configuration and both card callbacks.
                        HtmlTextKt.SurfaceCard_FU0evQE(cardModifier, null, 0L, null, null, Thread_jvmKt.rememberComposableLambda(-1717959572, impl, NavigationFragmentLambda(contentPadding, ambientRideMode, ambientRideLayoutConfiguration, cardCallback, cardSecondaryCallback, 3)), impl, 196608, 30)
                        // A stats card appears only for layout types whose stat slot count is
                        // above zero. A type with 0 slots shows just the layout card, followed by
                        // an empty group.
                        if (ImageSourceKt.getStatSlotCount(ambientRideLayoutConfiguration.layoutType) > 0) {
                            impl.startReplaceGroup(-1348184245)
                            val statsCardModifier = HtmlTextKt.surfaceCardDefaults(impl, companion)
                            val mutableState = state
                            // The stats card receives the configuration and the mutable state
                            // shared with the outer instance.
                            HtmlTextKt.SurfaceCard_FU0evQE(statsCardModifier, null, 0L, null, null, Thread_jvmKt.rememberComposableLambda(371707889, impl, `BufferedChannel$$ExternalSyntheticLambda1`(11, ambientRideLayoutConfiguration, mutableState)), impl, 196608, 30)
                            impl.end(false)
                        } else {
                            impl.startReplaceGroup(-1347458690)
                            impl.end(false)
                        }
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(-1347440834)
                        impl.end(false)
                    }
                } else {
                    // On a skipped pass, the previous column content is kept.
                    impl.skipToGroupEnd()
                }
                // Both bodies return Unit, whether they rendered or skipped.
                return unit
            }
        }
    }
}
