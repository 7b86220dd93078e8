/*
 * Draws the planner factor settings screen body for a given inner padding, choosing what to show
 * from the captured PlannerSettingsUiState. An error or loading state shows a full-size
 * SurfaceCardSheet_T042LqI. The Ready state shows PlannerFactorSettingsContent with an evaluate
 * button column laid over its bottom edge when settings are present, and a padded sheet when they
 * are null. Compose invokes the instance with the padding, the composer and the changed flags.
 * Each branch closes every group and node it opens, so the composer's group stack stays balanced.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.material3.SliderDefaultsLambda3
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.RememberEventDispatcher
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import coil.util._Collections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchScreenKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import tech.bralafen.navigation.routing.RoutingFactorProfile

/**
 * Holds the screen state, settings and callbacks captured at construction. Settings may be null,
 * and the Ready branch handles that case with a separate sheet.
 */
class PlannerFactorSettingsScreenLambda1(
    val state: PlannerSettingsUiState,
    val settings: RoutingProfileSettings?,
    val profile: RoutingFactorProfile,
    val isPlanning: Boolean,
    val vehicle: Vehicle,
    val dispatcher: RememberEventDispatcher,
    val isSelected: Boolean,
    val onSettingsClick: Function0<Unit>,
    val onProfileClick: Function0<Unit>,
    val isEnabled: Boolean,
    val onVehicleClick: Function0<Unit>,
    val onEvaluateClick: Function0<Unit>,
) : Function3<PaddingValues, Composer, Int, Unit> {

    /**
     * innerPadding goes on the outer modifier of every branch. i carries the caller's change state
     * for it, plus the force bit 1.
     */
    override fun invoke(innerPadding: PaddingValues, composer2: Composer, i: Int) {
        var i2 = i
        val composerImpl = composer2 as ComposerImpl
        // If the caller left innerPadding's change state undetermined (bits 2 and 4 both clear),
        // it is compared with the previous composition and recorded as changed (4) or same (2).
        if ((i2 and 6) == 0) {
            i2 = i2 or (if (composerImpl.changed(innerPadding)) 4 else 2)
        }
        // The flags decide whether the body must run. When it need not, skipToGroupEnd at the
        // bottom keeps the previous output.
        if (composerImpl.shouldExecute((i2 and 19) != 18, i2 and 1)) {
            // The bottom app bar height is read once and added as bottom padding in both Ready
            // branches, so their content ends above the bar's height.
            val safeAreaBottomPadding = LayerSwitchScreenKt.bottomAppBarHeight(composerImpl)
            val state2 = state
            // The error sheet's content lambda is built around this PlanError instance and
            // remembered under a fixed key.
            if (state2 is PlannerSettingsUiState.PlanError) {
                // Each branch opens a replace group with its own key. Switching state therefore
                // discards the previous branch's slots instead of matching against them.
                composerImpl.startReplaceGroup(1358584685)
                HtmlTextKt.SurfaceCardSheet_T042LqI(
                    OffsetKt.padding(SizeKt.FillWholeMaxSize, innerPadding),
                    Thread_jvmKt.rememberComposableLambda(-45792300, composerImpl, SliderDefaultsLambda3(state2, 8)),
                    composerImpl,
                    24576,
                    14,
                )
                composerImpl.end(false)
            } else if (state2 == PlannerSettingsUiState.PlanLoading) {
                composerImpl.startReplaceGroup(1358885261)
                HtmlTextKt.SurfaceCardSheet_T042LqI(
                    OffsetKt.padding(SizeKt.FillWholeMaxSize, innerPadding),
                    PlannerSettingsScreenKt.`_lambda$_2121901187`,
                    composerImpl,
                    24576,
                    14,
                )
                composerImpl.end(false)
            } else if (state2 == PlannerSettingsUiState.Ready) {
                composerImpl.startReplaceGroup(1359235964)
                val modifier = Modifier
                val routingProfileSettings = settings
                // With settings present, the content is drawn with the evaluate button over it.
                // Null settings fall through to the sheet in the else branch.
                if (routingProfileSettings != null) {
                    composerImpl.startReplaceGroup(1359266251)
                    // Box holding the settings content with the evaluate action column at its bottom
                    val modifierFillWholeMaxSize = SizeKt.FillWholeMaxSize
                    // This is the Box layout. Children are placed at top-start, and
                    // propagateMinConstraints is off.
                    val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(
                        Alignment.Companion.TopStart,
                        false,
                    )
                    // The key hash, local scope and materialized modifier are gathered before the
                    // node starts, because the updates below write them into it.
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope = composerImpl.currentCompositionLocalScope()
                    val viewComposeAccessibilityDelegate =
                        ZIndexModifierKt.materializeModifier(composerImpl, modifierFillWholeMaxSize)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composerImpl.startReusableNode()
                    // A new layout node is created on first composition. On recomposition the
                    // existing node is reused, and set_impl only writes values that differ from
                    // what it holds.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set_impl(composerImpl, boxMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(
                        composerImpl,
                        currentCompositionLocalScope,
                        ComposeUiNode.Companion.SetResolvedCompositionLocals,
                    )
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // init_impl writes the key hash only when the node is first created.
                    Updater.init_impl(composerImpl, hashCode, setCompositeKeyHash)
                    // This reconcile step runs against the node on every composition, not only on
                    // insertion.
                    Updater.reconcile_impl(composerImpl, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(
                        composerImpl,
                        viewComposeAccessibilityDelegate,
                        ComposeUiNode.Companion.SetModifier,
                    )
                    // Bottom padding is applied on top of innerPadding: first the bar height, then
                    // a further 64dp reserved for the button column. Mask 7 leaves start, top and
                    // end at their defaults. Example: with innerPadding bottom 16dp and a 56dp
                    // bar, the content's bottom inset is 16 + 56 + 64 = 136dp.
                    val modifierPaddingQDBjuR02 = OffsetKt.`padding_qDBjuR0$default`(
                        OffsetKt.`padding_qDBjuR0$default`(
                            OffsetKt.padding(modifier, innerPadding),
                            0.0f,
                            0.0f,
                            0.0f,
                            (safeAreaBottomPadding.value as Dp).value,
                            7,
                        ),
                        0.0f,
                        0.0f,
                        0.0f,
                        64.0f,
                        7,
                    )
                    // The enabled flag and vehicle callback are passed through here.
                    // PlannerFactorSettingsScreenLambda4 passes false and null in the same
                    // positions.
                    PlannerSettingsScreenKt.PlannerFactorSettingsContent(
                        profile,
                        isPlanning,
                        routingProfileSettings,
                        vehicle,
                        dispatcher,
                        isSelected,
                        onSettingsClick,
                        onProfileClick,
                        modifierPaddingQDBjuR02,
                        isEnabled,
                        onVehicleClick,
                        composerImpl,
                        0,
                        0,
                    )
                    // The column is the box's second child, aligned bottom-centre, so it is drawn
                    // over the 64dp strip the content left free.
                    val alignment = Alignment.Companion.BottomCenter
                    val modifierAlign = BoxScopeInstance.INSTANCE.align(modifier, alignment)
                    // Children stack from the top and are start-aligned.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        OffsetKt.Top,
                        Alignment.Companion.Start,
                        composerImpl,
                        0,
                    )
                    val hashCode2 = composerImpl.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope2 = composerImpl.currentCompositionLocalScope()
                    val viewComposeAccessibilityDelegate2 =
                        ZIndexModifierKt.materializeModifier(composerImpl, modifierAlign)
                    // This follows the same node-emission sequence as the box, reusing its
                    // constructor and key-hash setter.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set_impl(composerImpl, columnMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(
                        composerImpl,
                        currentCompositionLocalScope2,
                        ComposeUiNode.Companion.SetResolvedCompositionLocals,
                    )
                    Updater.init_impl(composerImpl, hashCode2, setCompositeKeyHash)
                    Updater.reconcile_impl(composerImpl, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(
                        composerImpl,
                        viewComposeAccessibilityDelegate2,
                        ComposeUiNode.Companion.SetModifier,
                    )
                    // The button label comes from a string resource, so it follows the device
                    // locale.
                    val stringResource = _Collections.stringResource(
                        composerImpl,
                        R.string.planner_settings_evaluation_action,
                    )
                    val modifierRequiredWidthIn = SizeKt.`requiredWidthIn_VpY3zN4$default`()
                    // The button colour is the theme's primary, read from LocalBikeAppColors at
                    // this point in the tree.
                    val objConsume = composerImpl.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors
                    val colorPrimary = objConsume.primary
                    HtmlTextKt.MainButton_uDo3WH8(
                        onEvaluateClick,
                        stringResource,
                        modifierRequiredWidthIn,
                        colorPrimary,
                        false,
                        composerImpl,
                        0x180,
                        16,
                    )
                    // An 8dp gap follows the button, then a spacer as tall as the bottom
                    // system-bar insets. Together they keep the button above the system navigation
                    // area.
                    OffsetKt.Spacer(composerImpl, SizeKt.height_3ABfNKs(modifier, 8.0f))
                    val viewMap = WindowInsetsHolder.viewMap
                    OffsetKt.Spacer(
                        composerImpl,
                        OffsetKt.windowInsetsBottomHeight(
                            modifier,
                            FlowRowOverflow.current(composerImpl).systemBars,
                        ),
                    )
                    // The column node, the box node and the settings replace group are closed in
                    // the reverse of the order they were opened.
                    composerImpl.end(true)
                    composerImpl.end(true)
                    composerImpl.end(false)
                } else {
                    // In Ready without settings, the sheet is padded only by innerPadding and the
                    // bar height, since no button needs room here.
                    composerImpl.startReplaceGroup(1360969143)
                    HtmlTextKt.SurfaceCardSheet_T042LqI(
                        OffsetKt.`padding_qDBjuR0$default`(
                            OffsetKt.padding(modifier, innerPadding),
                            0.0f,
                            0.0f,
                            0.0f,
                            (safeAreaBottomPadding.value as Dp).value,
                            7,
                        ),
                        PlannerSettingsScreenKt.`lambda$488169984`,
                        composerImpl,
                        24576,
                        14,
                    )
                    composerImpl.end(false)
                }
                // Closes the Ready group opened at the start of this branch.
                composerImpl.end(false)
            } else {
                // Any state other than the three matched above throws
                // NoWhenBranchMatchedException. An empty group is opened and closed first, so the
                // groups stay paired.
                composerImpl.startReplaceGroup(736562284)
                composerImpl.end(false)
                throw NoWhenBranchMatchedException()
            }
        } else {
            // Nothing relevant changed, so the slots from the previous composition are kept as
            // they are.
            composerImpl.skipToGroupEnd()
        }
    }
}
