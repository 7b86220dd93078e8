/*
 * Draws one tappable price card for the multi-price paywall as a Compose column. A modifier chain
 * builds its padding, background, clip, click handling, border and inner padding. A column layout
 * node is then created or reused with that modifier. The card's text comes from a nested
 * composable lambda run inside a text style that carries the theme font. Groups open and close in
 * strict nesting order on the one composer.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.ComposableLambdaImplInvokeClosure3
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import coil.util._Contexts

import androidx.compose.ui.Alignment
import com.facebook.internal.Validate
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.CoreThemeKt

import kotlin.jvm.internal.Lambda

import okio.Okio__OkioKt
import okio.Utf8
import okio._UtilKt
import okio.internal.ZipKt

/**
 * The captured values are fixed for this closure. backgroundColor and backgroundShape style the
 * card and onClick fires on tap. name, dirty, originalPrice, price and body are passed unchanged
 * to the text closure.
 */
class PaywallMultipriceSkusSkuClosure1x1(
        val backgroundColor: Long,
        val backgroundShape: CornerBasedShape,
        val onClick: Function0<Unit>,
        val name: String,
        val dirty: Int,
        val originalPrice: String,
        val price: String,
        val body: String
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer

        val compositionKey = (p2 as Number).toInt()
        // Skips the whole card when the flags masked with 0xb equal 2 and the composer is
        // skipping. For example, 6 and 0xb gives 2, so the card may skip, while 3 and 0xb gives 3,
        // so it recomposes.
        if (compositionKey and 0xb == 2 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
            return Unit
        }

        var helper = SizeKt.`fillMaxHeight$default`(Modifier.Companion)
        // This padding comes before the background, so its 12 stays outside the coloured area.
        helper = _Contexts.`padding_qDBjuR0$default`(helper,  0F, 12F, 0F, 0F, 13)
        helper = ZipKt.background_bw27NRU(helper, backgroundColor,  backgroundShape)

        // clip background
        helper = ClipKt.clip(helper,  backgroundShape)
        helper = Okio__OkioKt.`clickable_XHw0xAI$default`(helper,  null, onClick, 7)

        val bikeColors: BikeAppColors = composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors
        val bikeShapes: BikeAppShapes = composer.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes

        var StrokeAlign = 2F
        // The border is 2 wide and uses the theme's container colour and small shape. The 12 of
        // padding that follows keeps the content inside the border.
        helper = Utf8.border_xT4_qwU(helper, StrokeAlign, bikeColors.container, bikeShapes.small)
        helper = _Contexts.padding_3ABfNKs(helper,  12F)

        val centerHorizontally = Alignment.CenterHorizontally
        composer.startReplaceableGroup(-483455358)
        // Column children stack from the top and are centred horizontally.
        val measurePolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top,// mainAxisAlignment
                centerHorizontally, composer
        )
        composer.startReplaceableGroup(-1323940314)
        val density: Density = composer.consume(CompositionLocalsKt.LocalDensity) as Density
        val layoutDirection: LayoutDirection = composer.consume(CompositionLocalsKt.LocalLayoutDirection) as LayoutDirection
        val viewConfiguration: ViewConfiguration = composer.consume(CompositionLocalsKt.LocalViewConfiguration) as ViewConfiguration

        val nodeConstructor = ComposeUiNode.Companion.Constructor
        val materializerOf = LayoutKt.materializerOf(helper)
        val composerImpl = composer as ComposerImpl
        // If the applier is not an Applier, invalidApplier is called and a NullPointerException is
        // thrown, so no node is emitted.
        if (composerImpl.applier !is Applier<*>) {
            Validate.invalidApplier()
            throw NullPointerException()
        }

        composerImpl.startReusableNode()

        // While inserting, a fresh node is created; otherwise the node already in the slot table
        // is used.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        composerImpl.reusing = false

        // Measure policy, density, layout direction and view configuration go into the node before
        // the modifier is materialized below.
        Validate.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
        Validate.set_impl(composer, density, ComposeUiNode.Companion.SetDensity)
        Validate.set_impl(composer, layoutDirection, ComposeUiNode.Companion.SetLayoutDirection)
        Validate.set_impl(composer, viewConfiguration, ComposeUiNode.Companion.SetViewConfiguration)

        composerImpl.enableReusing()
        materializerOf.invoke(SkippableUpdater(composer), composer, 0)

        composerImpl.startReplaceableGroup(2058660585)

        // The font family is read from the theme here so ProvideTextStyle below can apply it to
        // the text drawn by the closure.
        val fontFamily = composerImpl.consume(CoreThemeKt.LocalMainFontFamily) as FontFamily

        TextKt.ProvideTextStyle(
                TextStyle(0L, 0L, null, null, fontFamily, 0L, null,
                        TextAlign(3), 0L, 4177887), _UtilKt.composableLambda(composer, 1033719519,
                                                                             ComposableLambdaImplInvokeClosure3(name, dirty, originalPrice, price, body, 3)),
                composer, 48
        )

        // These calls close, innermost first, the group opened before the font lookup, the
        // reusable node, and the two groups opened around the locals and the measure policy.
        // Dropping or reordering any of them unbalances the composer.
        composerImpl.end(false)
        composerImpl.end(true)
        composerImpl.end(false)
        composerImpl.end(false)
        return Unit
    }

}
