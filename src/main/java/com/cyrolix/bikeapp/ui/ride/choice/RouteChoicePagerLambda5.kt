/*
 * Holds one composable lambda with four renderings, picked by a variant byte, that share one click
 * callback and one boolean. Each branch casts the composer and the changed mask, and draws only
 * when composer.shouldExecute allows it; otherwise it skips to the end of the group. Variant 0
 * wraps a badged action. Variant 1 builds a column layout node holding an accent-coloured padded
 * button and a spacer. Variant 2 draws a bookmark "save plan" route button, and every other value
 * draws a pencil "edit plan" button.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.`ClickableKt$$ExternalSyntheticLambda1`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.room.util.StringUtil
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.user.ProfileComponentsLambda0
import org.slf4j.helpers.Util

class RouteChoicePagerLambda5 : (Any?, Any?) -> Any? {
    /**
     * Chooses the branch in invoke: 0, 1 and 2 each have their own branch, and any other value,
     * including negatives, falls through to the edit-plan button.
     */
    val variant: Byte
    val onClick: () -> Unit
    /**
     * Passed unchanged to DiscoveryBadgedAction and RouteAdditionalButton, while variant 1 gives
     * it to the button content and passes its negation to ColorButton.
     */
    val flag: Boolean

    constructor(onClick: () -> Unit, flag: Boolean, variant: Byte) {
        this.variant = variant
        this.onClick = onClick
        this.flag = flag
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        when (variant.toInt()) {
            0 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                // A changed mask whose low two bits equal 2 gives false for "parameters changed",
                // and bit 0 is passed as the second argument; for example, mask 2 passes (false,
                // 0) and lets the composer skip this group.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // rememberComposableLambda with the fixed key 1413667712 keeps one inner
                    // lambda instance across recompositions, so the badged action gets a stable
                    // content parameter.
                    RouteChoicePagerKt.DiscoveryBadgedAction(flag, null, Expect_jvmKt.rememberComposableLambda(1413667712, composer, `ClickableKt$$ExternalSyntheticLambda1`(onClick, 10.toByte())), composer, 384)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Column layout node holding the button and a spacer below it
                    val columnMeasurePolicy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    // The key hash and the composition locals are read before the node starts
                    // because they are written into that node below.
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val companion = Modifier
                    val materializeModifier = ZIndexModifierKt.materializeModifier(composer, companion)
                    // On first composition (inserting) a fresh LayoutNode is created; on
                    // recomposition the node already in this slot is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, locals and key hash are set first, then reconcile runs,
                    // and only after that is the materialized modifier applied.
                    Updater.set_impl(composer, columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializeModifier, ComposeUiNode.SetModifier)
                    // The cast assumes the theme's LocalBikeAppColors provides a BikeAppColors
                    // instance; accent becomes the button colour.
                    val accent = (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).accent
                    val paddingValuesImpl = PaddingValuesImpl(16.0f, 16.0f, 16.0f, 16.0f)
                    val content: ComposableLambdaImpl = Expect_jvmKt.rememberComposableLambda(169211299, composer, ProfileComponentsLambda0(1.toByte(), flag))
                    // Here flag reaches the button negated, unlike the direct use in the other
                    // branches, and it is also captured by the content lambda kept under key
                    // 169211299.
                    HtmlTextKt.ColorButton_16n5L5U(onClick, content, null, accent, 4.0f, !flag, paddingValuesImpl, 200.0f, 0.0f, composer, 1572912, 260)
                    `SurfaceKt$$ExternalSyntheticOutline0`.m(companion, 8.0f, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // The icon and label are resolved through the composer from app resources,
                    // with the same click callback and flag as the other branches.
                    MapMatchedRouteCardKt.RouteAdditionalButton(StringUtil.painterResource(R.drawable.ic_bookmark_add, 0, composer), Util.stringResource(R.string.save_plan, composer), onClick, flag, null, composer, 8)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    MapMatchedRouteCardKt.RouteAdditionalButton(StringUtil.painterResource(R.drawable.ic_edit_24, 0, composer), Util.stringResource(R.string.edit_plan, composer), onClick, flag, null, composer, 8)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch, skipped or not, returns Unit.
        return unit
    }

    /**
     * Builds the same three fields as the first constructor, only with the callback and flag
     * arguments swapped.
     */
    constructor(flag: Boolean, onClick: () -> Unit, variant: Byte) {
        this.variant = variant
        this.flag = flag
        this.onClick = onClick
    }
}
