/*
 * Composes the routing profile picker inside the caller's column: a header row with a title and a
 * clickable info icon, an animated-visibility block, the e-bike toggle row, and a scrolling column
 * holding one RoutingProfileSelectorRow per entry of profiles. invoke first works out from the
 * changed bits whether it may skip. Otherwise it opens the header row node, fills it and closes
 * it, then does the same for the scrolling column. Every startReusableNode and startReplaceGroup
 * must be closed by a matching end in reverse order, or the composer's group structure falls out
 * of step.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.animation.CrossfadeKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.internal.`TextFieldImplKt$$ExternalSyntheticLambda10`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.paging.`AsyncPagingDataDiffer$loadStateFlow$1$1`
import coil.size.Dimension
import coil.util._Collections
import coil3.gif.`AnimatedImageDecoder$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerSettingsScreenKt
import kotlin.random.RandomKt
import kotlin.text.RegexKt
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.routing.RoutingFactorProfile

/**
 * Callbacks are handed on to the child rows. profiles, selectedProfile, restrictToSelection and
 * unavailableProfiles decide how each profile row is drawn.
 */
class RoutingProfileSelectorSheetContent(
    val visible: Boolean,
    val toggleChecked: Boolean,
    val onToggleChanged: (Boolean) -> Unit,
    val toggleEnabled: Boolean,
    val onInfoClick: () -> Unit,
    val onAnimatedClick: () -> Unit,
    val profiles: ImmutableList<RoutingFactorProfile>,
    val selectedProfile: RoutingFactorProfile,
    val restrictToSelection: Boolean,
    val unavailableProfiles: ImmutableList<RoutingFactorProfile>,
    val onProfileSelected: (RoutingFactorProfile) -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope,
                        composer: Composer,
                        changed: Int) {
        // Bits 2 and 4 (mask 6) describe scope. When neither is set, the composer is asked and
        // gives 4 if scope changed or 2 if not, so a changed of 0 with an unchanged scope becomes
        // 2.
        var intValue = changed
        if ((intValue and 6) == 0) {
            intValue =
                intValue or if ((composer as ComposerImpl).changed(scope)) 4 else 2
        }
        // Masking with 0x13 keeps bits 16, 2 and 1. Only the result 18 (16 plus 2, with bit 1
        // clear) allows skipping, so an intValue of 18 skips while 4 or 19 does not.
        val notSkippable = (intValue and 0x13) != 18
        val forceFlag = intValue and 1
        val composerImpl = composer as ComposerImpl
        // When shouldExecute declines, the whole body is bypassed and skipToGroupEnd in the else
        // branch moves past this group.
        if (composerImpl.shouldExecute(notSkippable, forceFlag)) {
            val companion = Modifier.Companion
            val headerWidth = SizeKt.fillMaxWidth(companion, 1.0f)
            val dimensionsLocal = CoreThemeKt.LocalBikeAppDimensions
            (composerImpl.consume(dimensionsLocal) as BikeAppDimensions)
            // The header is full width with 16 given as the first padding value; the other padding
            // value is left at its default.
            val headerModifier = OffsetKt.`padding_VpY3zN4$default`(
                headerWidth,
                16.0f,
                0.0f,
                2)
            val vertical = Alignment.Companion.CenterVertically
            // Children start at the leading edge and are centred vertically in the header row.
            val rowMeasurePolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, vertical, composerImpl, 48)
            val hashCode = composerImpl.compositeKeyHashCode.hashCode()
            val localMap = composerImpl.currentCompositionLocalScope()
            val materializeModifier = ZIndexModifierKt.materializeModifier(
                composerImpl,
                headerModifier)
            val constructor = ComposeUiNode.Companion.Constructor
            // Opens the header row's layout node. A new node is created while inserting (first
            // composition), and the existing one is reused on later passes; end(true) further down
            // closes it.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            // The measure policy, composition locals, key hash and modifier are written onto the
            // node in this order, before any child is emitted into it.
            Updater.set_impl(composerImpl, rowMeasurePolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set_impl(composerImpl, localMap, setLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.init_impl(composerImpl, hashCode, setCompositeKeyHash)
            val applyOnDeactivated = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
            Updater.reconcile_impl(composerImpl, applyOnDeactivated)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Updater.set_impl(composerImpl,
                materializeModifier,
                setModifier)
            // Header row: title and info icon
            val stringResource2 = _Collections.stringResource(
                composerImpl,
                R.string.activity_type_selector_title)
            val toolbarTitle =
                (composerImpl.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).toolbarTitle
            // The title text uses size 20 sp and takes its style from the theme's toolbarTitle.
            TextKt.Text_Nvy7gAk(stringResource2, null, 0L, RandomKt.getSp(20), null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, toolbarTitle, composerImpl, 24576, 0, 131054)
            val painter = Dimension.painterResource(R.drawable.information_outline_24, composerImpl, 0)
            val iconColor = CoreThemeKt.interactiveIconColorForSurface(composerImpl)
            val filter = BlendModeColorFilter(iconColor, 5)
            // The clickable box is 36 across with 8 of padding inside it, which leaves 20 for the
            // drawn icon (36 minus 2 times 8). A click calls onInfoClick.
            ImageKt.Image(painter, null,
                OffsetKt.padding_3ABfNKs(ImageKt.`clickable_oSLSa3U$default`(SizeKt.size_3ABfNKs(companion, 36.0f),
                    false, null, null, onInfoClick, 15), 8.0f), null, null, 0.0f, filter, composerImpl, 56, 56)
            // Closes the header row node, so the next children go straight into the caller's
            // column.
            composerImpl.end(true)
            val isVisible = visible
            // The effect object is rebuilt only when visible differs from the last composition, or
            // when nothing is remembered yet (the slot holds Empty). Otherwise the remembered
            // instance is reused.
            val visibleChanged = composerImpl.changed(isVisible)
            var effect = composerImpl.rememberedValue()
            val empty = Composer.Companion.Empty
            if (visibleChanged || effect === empty) {
                effect = `AsyncPagingDataDiffer$loadStateFlow$1$1`(isVisible, null, 2)
                composerImpl.updateRememberedValue(effect)
            }
            // The LaunchedEffect is keyed on isVisible, so its work restarts each time visibility
            // flips.
            Updater.LaunchedEffect(composerImpl, isVisible, effect as Function2<Any?, Any?, Any?>)
            // (intValue and 0xe) forwards this call's change bits for scope to AnimatedVisibility.
            // Its content is a remembered composable lambda that wraps onAnimatedClick.
            CrossfadeKt.AnimatedVisibility(scope, isVisible, null, null, null, null,
                Thread_jvmKt.rememberComposableLambda(73889068, composerImpl,
                    `TextFieldImplKt$$ExternalSyntheticLambda10`(2, onAnimatedClick)),
                composerImpl, (intValue and 0xe) or 0x180000, 30)
            val toggleWidth = SizeKt.fillMaxWidth(companion, 1.0f)
            (composerImpl.consume(dimensionsLocal) as BikeAppDimensions)
            val toggleModifier = OffsetKt.`padding_VpY3zN4$default`(
                toggleWidth,
                16.0f,
                0.0f,
                2)
            // The toggle row gets the same full-width, 16-padded layout as the header and receives
            // 0 as its changed flags.
            RegexKt.EBikeToggleRow(
                toggleChecked,
                onToggleChanged,
                toggleEnabled,
                toggleModifier,
                composerImpl,
                0)
            // Scrollable list of routing profiles
            val state = ImageKt.rememberScrollState(composerImpl)
            val scroll = ImageKt.`scroll$default`(
                companion,
                state,
                true)
            val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                OffsetKt.Top,
                Alignment.Companion.Start,
                composerImpl,
                0)
            val hashCode2 = composerImpl.compositeKeyHashCode.hashCode()
            val localMap2 = composerImpl.currentCompositionLocalScope()
            val materializeModifier2 = ZIndexModifierKt.materializeModifier(
                composerImpl,
                scroll)
            // The same node sequence as the header row, this time for the scrolling column; it
            // stays open until the loop has emitted every profile row.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater.set_impl(composerImpl, columnMeasurePolicy, setMeasurePolicy)
            Updater.set_impl(composerImpl, localMap2, setLocals)
            `IntIntPair$$ExternalSyntheticOutline0`.m(hashCode2, composerImpl, setCompositeKeyHash, composerImpl,
                applyOnDeactivated)
            Updater.set_impl(composerImpl,
                materializeModifier2,
                setModifier)
            // The rows emitted by the loop sit in their own group, which end(false) closes after
            // the loop.
            composerImpl.startReplaceGroup(-1237957046)
            for (profile in profiles) {
                val iconRes = PlannerSettingsScreenKt.routingProfileIcon(profile)
                val stringResource = _Collections.stringResource(
                    composerImpl,
                    PlannerSettingsScreenKt.routingProfileTitle(profile))
                // Selection uses equality, so only entries equal to selectedProfile are drawn
                // selected. The font weight below repeats the same test to choose Medium.
                val selected = selectedProfile == profile
                val enabled = !restrictToSelection && unavailableProfiles.contains(profile)
                val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                val fontWeight = if (selectedProfile == profile) FontWeight.Medium else FontWeight.Normal
                // contains2 is passed as the row's highlighted argument.
                val contains2 = unavailableProfiles.contains(profile)
                val onSelected = onProfileSelected
                val ordinal = profile.ordinal
                // The non-short-circuit or runs both changed checks every time. Each check reads
                // its own slot, so stopping after the first true would leave the second slot
                // unread and misalign the reads that follow.
                val clickChanged = composerImpl.changed(onSelected) or composerImpl.changed(
                    ordinal)
                var onClick = composerImpl.rememberedValue()
                // The click lambda capturing onSelected and profile is recreated only when the
                // callback or the profile's ordinal changed. With the same callback and the same
                // ordinal, the remembered lambda is reused.
                if (clickChanged || onClick === empty) {
                    onClick = `AnimatedImageDecoder$$ExternalSyntheticLambda0`(18, onSelected, profile)
                    composerImpl.updateRememberedValue(onClick)
                }
                RegexKt.RoutingProfileSelectorRow(iconRes, stringResource, "", selected, onClick as () -> Unit,
                    rowModifier, enabled, fontWeight, contains2, composerImpl, 196992, 0)
            }
            // end(false) closes the loop's group and end(true) then closes the scrolling column
            // node, matching the opens in reverse order.
            composerImpl.end(false)
            composerImpl.end(true)
        } else {
            // Skipping leaves the header, toggle and profile rows as they were last composed.
            composerImpl.skipToGroupEnd()
        }
    }
}
