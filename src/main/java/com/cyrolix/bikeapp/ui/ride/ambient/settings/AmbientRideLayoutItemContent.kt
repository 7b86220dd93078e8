/*
 * Renders one page of a pager of ambient ride layouts as a selectable card. The card is a
 * fixed-size column holding a clickable black preview, framed in the primary color when the page's
 * layout type is the configured one and in the separator color otherwise. Inside the preview, an
 * optional map image sits above the stats schematic for the type, and a check badge appears under
 * the selected card. Clicks go through a remembered lambda built from onTypeClick and the page's
 * type. Composer groups and layout nodes are opened and closed in strict nested order.
 */
package com.cyrolix.bikeapp.ui.ride.ambient.settings

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.ui.ride.ambient.AmbientStatDisplaysKt
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutConfiguration
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutType
import com.cyrolix.bikeapp.ui.user.UserSearchFragmentLambda
import coil.size.Dimension
import kotlin.random.RandomKt
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList

/**
 * Pager page content. list supplies one layout type per page index, configuration says which type
 * is selected and whether the map is enabled, and mode chooses which map image is shown.
 */
class AmbientRideLayoutItemContent(val list: AbstractPersistentList<AmbientRideLayoutType>, val configuration: AmbientRideLayoutConfiguration, val onTypeClick: (AmbientRideLayoutType) -> Unit, val mode: AmbientRideMode) : (PagerScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: PagerScope, page: Int, composer: Composer, changed: Int) {
        // The page index must lie within list, or the lookup throws.
        val type = list[page]
        val impl: ComposerImpl
        val primary: Long
        // The selected layout is framed in the primary color, the others in the separator color
        if (type === configuration.layoutType) {
            impl = composer as ComposerImpl
            impl.startReplaceGroup(1137002004)
            primary = (impl.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).primary
        } else {
            impl = composer as ComposerImpl
            impl.startReplaceGroup(1137003062)
            primary = (impl.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).separator
        }
        // Closes whichever replace group the branch above opened; both branches differ only in the
        // frame color they pick.
        impl.end(false)
        val companion = Modifier.Companion
        // The outer column is 100 wide and 230 tall. On a selected card, the 200-tall preview plus
        // the 4 spacer and the 24 badge take 228, so the badge fits.
        val modifier = SizeKt.width_3ABfNKs(SizeKt.height_3ABfNKs(companion, 230f), 100f)
        val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
        val composerImpl = composer as ComposerImpl
        val compoundHashKey = composerImpl.compositeKeyHashCode.hashCode()
        val currentCompositionLocalScope = composerImpl.currentCompositionLocalScope()
        val materialize = ZIndexModifierKt.materializeModifier(composer, modifier)
        val constructor = ComposeUiNode.Companion.Constructor
        // The node must be started before it is created on first insertion or reused on
        // recomposition. Only then are the measure policy, locals, key hash and modifier written
        // onto it, in this order.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        Updater.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
        val setCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        Updater.set_impl(composer, currentCompositionLocalScope, setCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        Updater.init_impl(composer, compoundHashKey, setCompositeKeyHash)
        val applyOnDeactivated = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
        Updater.reconcile_impl(composer, applyOnDeactivated)
        val setModifier = ComposeUiNode.Companion.SetModifier
        Updater.set_impl(composer, materialize, setModifier)
        val previewSize = SizeKt.width_3ABfNKs(SizeKt.height_3ABfNKs(companion, 200f), 100f)
        val bikeAppShapes = composerImpl.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes
        // Border and background share the small shape from the theme, so the 2-wide frame follows
        // the same corners as the black fill.
        val previewFrame = ImageKt.background_bw27NRU(ImageKt.border_xT4_qwU(2f, primary, previewSize, bikeAppShapes.small), Color.Black, (composerImpl.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).small)
        val function = onTypeClick
        // The non-short-circuit or runs both checks on every pass, so the callback and the type
        // ordinal are recorded each time and the composer's slots stay aligned.
        val shouldUpdate = composerImpl.changed(function) or composerImpl.changed(type.ordinal)
        var onClick = composerImpl.rememberedValue()
        // Empty means nothing was remembered yet, which happens on the first composition of this
        // page.
        if (shouldUpdate || onClick === Composer.Companion.Empty) {
            onClick = UserSearchFragmentLambda(10, function, type)
            composerImpl.updateRememberedValue(onClick)
        }
        val modifierClickable = ImageKt.`clickable_oSLSa3U$default`(previewFrame, false, null, null, onClick as () -> Unit, 15)
        val spaceEvenly = OffsetKt.SpaceEvenly_2
        val centerHorizontally = Alignment.Companion.CenterHorizontally
        // Inside the frame, the map and the schematic are spread evenly and centered horizontally.
        val innerMeasurePolicy = ColumnKt.columnMeasurePolicy(spaceEvenly, centerHorizontally, composer, 54)
        val innerHashKey = composerImpl.compositeKeyHashCode.hashCode()
        val innerCompositionLocalScope = composerImpl.currentCompositionLocalScope()
        val innerMaterialize = ZIndexModifierKt.materializeModifier(composer, modifierClickable)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater.set_impl(composer, innerMeasurePolicy, setMeasurePolicy)
        Updater.set_impl(composer, innerCompositionLocalScope, setCompositionLocals)
        Updater.init_impl(composer, innerHashKey, setCompositeKeyHash)
        Updater.reconcile_impl(composer, applyOnDeactivated)
        Updater.set_impl(composer, innerMaterialize, setModifier)
        val navigation = AmbientRideMode.NAVIGATION
        val rideMode = this.mode
        // Navigation mode always shows the navigation map image. Other modes show the tracking
        // image only when the map is enabled; otherwise they open an empty group so both branches
        // keep the same group shape.
        if (rideMode != navigation && !configuration.isMapEnabled) {
            composerImpl.startReplaceGroup(-1237522743)
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(-1238097421)
            ImageKt.Image(Dimension.painterResource(if (rideMode == navigation) R.drawable.ambient_map_navigation else R.drawable.ambient_map_tracking, composer, 0), null, SizeKt.size_3ABfNKs(companion, 90f), null, null, 0f, null, composer, 440, 120)
            composerImpl.end(false)
        }
        // The schematic for the page's type is drawn below the optional map in every mode.
        AmbientStatDisplaysKt.AmbientRideStatsLayoutSchematic_gsYa7WM(type, 30f, 0f, 0f, RandomKt.getSp(14), composer, 197040)
        // Ends the inner clickable column node before the badge, which belongs to the outer
        // column.
        composerImpl.end(true)
        // Only the selected card gets a badge: a 24-wide circle in the frame color, padded by 2,
        // holding the check icon tinted with the color buttonTextColorFor derives from that frame
        // color.
        if (type === configuration.layoutType) {
            composerImpl.startReplaceGroup(-1729774723)
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4f))
            val painter = Dimension.painterResource(R.drawable.check_24, composer, 0)
            val checkModifier = OffsetKt.padding_3ABfNKs(ImageKt.background_bw27NRU(SizeKt.size_3ABfNKs(companion, 24f).then(HorizontalAlignElement(centerHorizontally)), primary, RoundedCornerShapeKt.CircleShape), 2f)
            val buttonTextColor = CoreThemeKt.buttonTextColorFor_ek8zF_U(primary, composer)
            ImageKt.Image(painter, null, checkModifier, null, null, 0f, BlendModeColorFilter(buttonTextColor, 5), composer, 56, 56)
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(-1729034753)
            composerImpl.end(false)
        }
        // Ends the outer column node opened at the top.
        composerImpl.end(true)
    }
}
