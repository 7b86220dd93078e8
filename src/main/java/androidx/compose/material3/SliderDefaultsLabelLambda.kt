/*
 * Builds a composable label row. The given modifier is clipped to the theme's medium shape, made
 * clickable only when onClick is set, filled with color and padded. A Row-measured layout node is
 * then emitted, holding an optional 16 dp tinted icon with a 4 dp spacer, followed by the text in
 * the theme's body style. Theme shapes and text styles are read from composition locals on each
 * call, so the label follows whatever theme encloses it.
 */
package androidx.compose.material3

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`BiasAlignment$Vertical`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.room.util.StringUtil

import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt

import io.intercom.android.sdk.m5.shapes.CutIconWithIndicatorShape

/**
 * invoke expects a GapComposer as its first argument and the changed flags as an Int as its
 * second; any other types make the casts throw ClassCastException.
 */
class SliderDefaultsLabelLambda(
    private val modifier: Modifier,
    private val onClick: (() -> Unit)?,
    private val enabled: Boolean,
    private val color: Long,
    private val icon: Painter?,
    private val text: String,
) : (Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o2: Any?): Any? {
        val composer = o as GapComposer
        val changed = o2 as Int
        // The body runs unless the low two bits of changed are 2 and the composer allows skipping;
        // a skipped call jumps to the group end and keeps the earlier output.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val medium: RoundedCornerShape = (composer.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).medium
            val clipped = BlurKt.clip(modifier, medium)
            val companion: `Modifier$Companion` = `Modifier$Companion`.`$$INSTANCE`
            // When onClick is null the chain gets the bare companion, which adds nothing, so the
            // label is not clickable and enabled has no effect.
            val clickableModifier = clipped.then(
                if (onClick != null) {
                    ImageKt.`clickable_oSLSa3U$default`(companion, enabled, null, null, onClick, 14)
                } else {
                    companion
                }
            )
            val shape: CutIconWithIndicatorShape = ColorKt.RectangleShape
            // Background comes after the clip and clickable, so the fill is drawn inside the
            // clipped shape; padding of 8 and 1 comes last, so the content is inset within the
            // colored area.
            val padded = OffsetKt.padding_VpY3zN4(ImageKt.background_bw27NRU(clickableModifier, color, shape), 8.0f, 1.0f)
            val vertical: `BiasAlignment$Vertical` = `Alignment$Companion`.CenterVertically
            val policy: RowMeasurePolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, vertical, composer, 48)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
            val materialized = ZIndexModifierKt.materializeModifier(composer, padded)
            // The layout node is created on first composition and reused on later ones. The
            // measure policy, composition locals, key hash and modifier must be set after this
            // step, and end(true) closes the node.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, policy, `ComposeUiNode$Companion`.SetMeasurePolicy)
            Updater.set_impl(composer, map, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
            Updater.set_impl(composer, hashCode, `ComposeUiNode$Companion`.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
            if (icon != null) {
                // Both branches open and close a replace group, so the slot structure stays
                // balanced whether or not an icon is present.
                composer.startReplaceGroup(2111721022)
                // Icon tinted with the primary text colour
                val iconColor = CoreThemeKt.primaryTextColorForSurface(composer)
                val filter = BlendModeColorFilter(5, iconColor)
                ImageKt.Image(icon, null, SizeKt.size_3ABfNKs(companion, 16.0f), null, null, 0.0f, filter, composer, 440, 56)
                OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 4.0f))
                composer.end(false)
            } else {
                composer.startReplaceGroup(2112015088)
                composer.end(false)
            }
            // Text color comes from the same surface-based helper as the icon tint, so the icon
            // and the text match.
            val textColor = CoreThemeKt.primaryTextColorForSurface(composer)
            val body: TextStyle = (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body
            TextKt.Text_Nvy7gAk(
                text, null, textColor, StringUtil.getSp(15), null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, body, composer, 24576, 0, 131050
            )
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
