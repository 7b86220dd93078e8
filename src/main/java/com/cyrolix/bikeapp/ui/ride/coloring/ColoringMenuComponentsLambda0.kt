/*
 * Draws a coloring-mode picker inside a column: a right-aligned row of round icon buttons, one for
 * every mode in modes when expanded, or only the current mode (or fallbackMode when mode is null)
 * when collapsed. Below the row it adds a centered column with the mode's title and legend, but
 * only when a mode is set, showLegend is true and the menu is expanded. invoke builds the row and
 * column layout nodes by hand and gives each node its measure policy, composition locals, key hash
 * and modifier in the same order. Each branch of every condition opens and closes its own replace
 * group, so the group structure stays steady as modes appear or vanish. Icon clicks go through a
 * remembered handler built from expanded, onSelect, that icon's mode and onClick.
 */
package com.cyrolix.bikeapp.ui.ride.coloring

import android.content.Context
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.`Updater$$ExternalSyntheticLambda0`
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.`LayoutNode$$ExternalSyntheticLambda3`
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.`SaversKt$$ExternalSyntheticLambda0`
import androidx.room.util.StringUtil
import coil.util._Collections
import coil.util._FileSystems
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import io.intercom.android.sdk.survey.block.`BlockViewKt$$ExternalSyntheticLambda1`
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlinx.collections.immutable.ImmutableList
import org.slf4j.helpers.Util
import tech.bralafen.navigation.ui.mapadapter.ColoringMode

/**
 * Holds the menu state captured when the column content is created; invoke reads these fields each
 * time the enclosing column calls it with its scope, composer and change bits.
 */
class ColoringMenuComponentsLambda0(
    val mode: ColoringMode?,
    val showLegend: Boolean,
    val expanded: Boolean,
    val modes: ImmutableList<ColoringMode>,
    val fallbackMode: ColoringMode?,
    val iconSize: Float,
    val onSelect: Function1<ColoringMode, Unit>,
    val onClick: Function0<Unit>,
) : Function3<ColumnScope, GapComposer, Int, Unit?> {


    override fun invoke(
        columnScope: ColumnScope,
        `$composer`: GapComposer,
        `$changed`: Int,
    ): Unit? {
        var `$dirty`: Int
        `$dirty` = `$changed`
        // When the low two bits are zero, the caller has not said whether columnScope changed, so
        // the composer is asked and 4 (changed) or 2 (same) is merged in.
        if (`$changed` and 6 == 0) {
           `$dirty` = `$changed` or if (`$composer`.changed(columnScope)) 4 else 2
        }
        // The mask 19 keeps bits 0, 1 and 4, and the body is forced to run unless they equal
        // exactly 18. For example, a dirty value of 4 masks to 4, so the body runs; with 18 the
        // composer may skip, and the else branch jumps to the group end.
        if (`$composer`.shouldExecute(`$dirty` and 19 != 18, `$dirty` and 1)) {
            val end: BiasAlignment.Horizontal = Alignment.Companion.End
            val companion = Modifier.Companion
            // align is only reachable through ColumnScope, which pins the whole row to the
            // column's end edge.
            val rowModifier: Modifier = with(columnScope) { companion.align(end) }
            // The row's children are packed by OffsetKt.End_2 and aligned to the top.
            val rowPolicy: RowMeasurePolicy =
                RowKt.rowMeasurePolicy(OffsetKt.End_2, Alignment.Companion.Top, `$composer`, 6)
            val rowKeyHash = `$composer`.compositeKeyHashCode.hashCode()
            val rowLocals: PersistentCompositionLocalHashMap = `$composer`.currentCompositionLocalScope()
            val rowMaterialized: Modifier = ZIndexModifierKt.materializeModifier(`$composer`, rowModifier)
            // The node must be started, then either created on first composition or reused on
            // recomposition, before the Updater calls, which write into whichever node is now
            // current.
            `$composer`.startReusableNode()
            val inserting = `$composer`.inserting
            val nodeConstructor: `LayoutNode$$ExternalSyntheticLambda3` = LayoutNode.Constructor
            if (inserting) {
                `$composer`.createNode(nodeConstructor)
            } else {
                `$composer`.useNode()
            }
            val setMeasurePolicy: `SaversKt$$ExternalSyntheticLambda0` = ComposeUiNode.Companion.SetMeasurePolicy
            // These four setters run in the same order here and again for the legend column, so
            // both nodes are configured alike.
            Updater.set_impl(`$composer`, rowPolicy, setMeasurePolicy)
            val setLocals: `SaversKt$$ExternalSyntheticLambda0` =
                ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set_impl(`$composer`, rowLocals, setLocals)
            val setKeyHash: `SaversKt$$ExternalSyntheticLambda0` = ComposeUiNode.Companion.SetCompositeKeyHash
            `SurfaceKt$$ExternalSyntheticOutline0`.m(rowKeyHash, `$composer`, setKeyHash, `$composer`)
            val setModifier: `Updater$$ExternalSyntheticLambda0` = ComposeUiNode.Companion.SetModifier
            Updater.set_impl(`$composer`, rowMaterialized, setModifier)
            // This group wraps the whole loop, so adding or removing modes only changes groups
            // inside it.
            `$composer`.startReplaceGroup(-1617675619)
            for (coloringMode in modes) {
                // Collapsed, only the current mode (or the fallback when none is set) is shown.
                if (expanded || (mode == coloringMode) || (mode == null && coloringMode == fallbackMode)) {
                    `$composer`.startReplaceGroup(-2103650333)
                    // Selection needs expanded, so the single icon shown while collapsed never
                    // gets the border or the primary tint, even though it is the current mode.
                    val isSelected = expanded && (mode == coloringMode)
                    // The icon is chosen by enum position, not by name, so reordering ColoringMode
                    // changes which drawable each mode gets.
                    val iconRes = when (coloringMode.ordinal) {
                        0 -> R.drawable.layers_24
                        1 -> R.drawable.ic_is_match
                        2 -> R.drawable.plan_outlines
                        3 -> R.drawable.plan_traffic
                        4 -> R.drawable.plan_surface
                        5 -> R.drawable.plan_elevation
                        6 -> R.drawable.line_arrow_right
                        7 -> R.drawable.ic_pollution
                        else -> {
                            // Any ordinal above 7 reaches this call, and invoke then returns null
                            // without drawing that icon or the rest of the menu.
                            `FacebookSdk$$ExternalSyntheticLambda0`.m()
                            return null
                        }
                    }
                    val painter: Painter = StringUtil.painterResource(iconRes, 0, `$composer`)
                    // getTitle yields a string resource id or null; a null id leaves the image
                    // without a content description.
                    val title: Number? = _FileSystems.getTitle(coloringMode)
                    val contentDescription: String?
                    if (title == null) {
                        `$composer`.startReplaceGroup(-2103459033)
                        `$composer`.end(false)
                        contentDescription = null
                    } else {
                        `$composer`.startReplaceGroup(-2103459032)
                        contentDescription = Util.stringResource(title.toInt(), `$composer`)
                        `$composer`.end(false)
                    }
                    // The box is iconSize square with 4 padding inside. For example, iconSize 40
                    // leaves 32 for the border and clip, and the extra 8 padding added after
                    // clickable leaves 16 for the painted image.
                    val paddedModifier = OffsetKt.padding_3ABfNKs(SizeKt.size_3ABfNKs(companion, iconSize), 4.0f)
                    val borderColor: Long
                    if (isSelected) {
                        `$composer`.startReplaceGroup(-899127612)
                        borderColor =
                            (`$composer`.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).separator
                        `$composer`.end(false)
                    } else {
                        `$composer`.startReplaceGroup(-899126938)
                        `$composer`.end(false)
                        borderColor = Color.Transparent
                    }
                    val circleShape: RoundedCornerShape = RoundedCornerShapeKt.CircleShape
                    // A 1-wide border is always drawn, transparent when unselected, so selecting
                    // an icon changes only colors and never shifts the layout.
                    val clippedModifier =
                        BlurKt.clip(ImageKt.border_xT4_qwU(1.0f, borderColor, paddedModifier, circleShape), circleShape)
                    // The non-short-circuit or makes every changed call run each time, so the
                    // composer records all four current values even when an earlier one already
                    // differs.
                    val invalid = `$composer`.changed(expanded) or `$composer`.changed(onSelect) or
                        `$composer`.changed(coloringMode.ordinal) or `$composer`.changed(onClick)
                    // The click handler is remembered until one of its inputs changes.
                    var onIconClick: Any? = `$composer`.rememberedValue()
                    if (invalid || onIconClick === Composer.Companion.Empty) {
                        onIconClick = `BlockViewKt$$ExternalSyntheticLambda1`(
                            expanded, onSelect, coloringMode, onClick, 3.toByte()
                        )
                        `$composer`.updateRememberedValue(onIconClick)
                    }
                    // The clickable area covers the clipped circle, and the 8 padding applied
                    // afterwards shrinks only the image, not the touch target.
                    val iconModifier = OffsetKt.padding_3ABfNKs(
                        ImageKt.`clickable_oSLSa3U$default`(
                            clippedModifier, false, null, null, onIconClick as Function0<*>, 15
                        ),
                        8.0f
                    )
                    // Selected icons take the theme's primary color, others interactiveIcon;
                    // either branch's group is closed by the single end call after it.
                    val tint: Long
                    if (isSelected) {
                        `$composer`.startReplaceGroup(-899108702)
                        tint = (`$composer`.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).primary
                    } else {
                        `$composer`.startReplaceGroup(-899107638)
                        tint = (`$composer`.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).interactiveIcon
                    }
                    `$composer`.end(false)
                    // The tint reaches the painter as a blend-mode color filter, so the drawable's
                    // own colors are replaced by the theme color.
                    ImageKt.Image(
                        painter, contentDescription, iconModifier, null, null, 0.0f,
                        BlendModeColorFilter(5, tint), `$composer`, 8, 56
                    )
                    // Closes the group opened for this shown mode.
                    `$composer`.end(false)
                } else {
                    // Hidden modes still open and close an empty group of their own, keeping their
                    // slot apart from the shown-mode group.
                    `$composer`.startReplaceGroup(-2102477913)
                    `$composer`.end(false)
                }
            }
            // Closes the loop group, then end(true) closes the row node itself.
            `$composer`.end(false)
            `$composer`.end(true)

            // The legend block needs all three: a real current mode (fallbackMode is not enough),
            // showLegend, and an expanded menu.
            if (mode != null && showLegend && expanded) {
                `$composer`.startReplaceGroup(1684042518)
                `$composer`.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions
                val legendPadding = OffsetKt.`padding_VpY3zN4$default`(companion, 16.0f, 0.0f, 2)
                val centerHorizontally: BiasAlignment.Horizontal = Alignment.Companion.CenterHorizontally
                // The legend column is padded, centered within the parent column, and sized to its
                // content width rather than filling it.
                val columnModifier = SizeKt.`wrapContentWidth$default`(
                    with(columnScope) { legendPadding.align(centerHorizontally) }, null, 3
                )
                val columnPolicy: ColumnMeasurePolicy =
                    ColumnKt.columnMeasurePolicy(OffsetKt.Top, centerHorizontally, `$composer`, 48)
                val columnKeyHash = `$composer`.compositeKeyHashCode.hashCode()
                val columnLocals: PersistentCompositionLocalHashMap = `$composer`.currentCompositionLocalScope()
                val columnMaterialized: Modifier = ZIndexModifierKt.materializeModifier(`$composer`, columnModifier)
                `$composer`.startReusableNode()
                if (`$composer`.inserting) {
                    `$composer`.createNode(nodeConstructor)
                } else {
                    `$composer`.useNode()
                }
                Updater.set_impl(`$composer`, columnPolicy, setMeasurePolicy)
                Updater.set_impl(`$composer`, columnLocals, setLocals)
                `SurfaceKt$$ExternalSyntheticOutline0`.m(columnKeyHash, `$composer`, setKeyHash, `$composer`)
                Updater.set_impl(`$composer`, columnMaterialized, setModifier)
                // The title line is drawn in the theme's body text style only when getTitle gives
                // a resource id.
                val modeTitle: Number? = _FileSystems.getTitle(mode)
                if (modeTitle == null) {
                    `$composer`.startReplaceGroup(1871778851)
                    `$composer`.end(false)
                } else {
                    `$composer`.startReplaceGroup(1871778852)
                    TextKt.Text_Nvy7gAk(
                        Util.stringResource(modeTitle.toInt(), `$composer`), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null,
                        (`$composer`.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body,
                        `$composer`, 0, 0, 131070
                    )
                    `$composer`.end(false)
                }
                // getLegend needs the Android Context from the composition; when it returns null,
                // no legend and no spacing after it are drawn.
                val legend = _FileSystems.getLegend(
                    mode,
                    `$composer`.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
                )
                if (legend == null) {
                    `$composer`.startReplaceGroup(1871952823)
                    `$composer`.end(false)
                } else {
                    `$composer`.startReplaceGroup(1871952824)
                    _Collections.Legend(legend, null, `$composer`, 0)
                    `SurfaceKt$$ExternalSyntheticOutline0`.m(companion, 8.0f, `$composer`, false)
                }
                // end(true) closes the legend column node, then end(false) closes the group that
                // holds it.
                `$composer`.end(true)
                `$composer`.end(false)
            } else {
                `$composer`.startReplaceGroup(1684669090)
                `$composer`.end(false)
            }
        } else {
            // Skipping keeps the row and legend from the last composition unchanged.
            `$composer`.skipToGroupEnd()
        }
        // Every path except an unmapped ordinal ends here.
        return Unit
    }
}
