/*
 * Draws the body shown inside a scaffold's padding for either the route plan detail or the planner
 * settings screen. Each constructor fixes classId and puts its arguments into shared fields whose
 * types differ per screen, so invoke casts them back according to classId. invoke takes the
 * padding, the composer and a changed-flag int, records whether the padding changed, then either
 * emits content or skips the group. The settings branch chooses among error, loading, ready with
 * settings and ready without settings layouts from the planner state.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material3.`SliderDefaults$$ExternalSyntheticLambda3`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.core.SimpleUiState
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerSettingsScreenKt
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerSettingsUiState
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchScreenKt
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState.RoutePlanType
import org.slf4j.helpers.Util
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.network.PlannerApi

// Scaffold content shared by the route plan detail (classId 0) and the planner settings (classId 1) screens.
class RoutePlanDetailScreenLambda57 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke: 0 for route plan details, anything else for planner settings;
     * every Any? field below is cast to the type its matching constructor stored.
     */
    val classId: Byte
    /**
     * Holds DisplayableRoutePlanStats when classId is 0 and PlannerSettingsUiState when it is 1;
     * the casts in invoke depend on this pairing.
     */
    val statsOrPlannerState: Any?
    val uiStateOrUserSettings: Any?
    val planTypeOrFactorProfile: Any?
    val firstFlag: Boolean
    /**
     * Holds the first Function1 callback in branch 0 and the Vehicle in branch 1; the next field
     * likewise pairs the second callback with the PlannerApi.
     */
    val callbackOrVehicle: Any?
    val callbackOrPlannerApi: Any?
    val secondFlag: Boolean
    /**
     * In branch 0 these actions go to RoutePlanDetailContent, and in branch 1 to
     * PlannerFactorSettingsContent.
     */
    val primaryAction: Function0<Unit>?
    val secondaryAction: Function0<Unit>?
    val thirdFlag: Boolean
    /**
     * bottomAction is the evaluate button's click handler in branch 1.
     */
    val tertiaryAction: Function0<Unit>?
    val bottomAction: Function0<Unit>?

    constructor(
        state: PlannerSettingsUiState?,
        settings: RoutingProfileSettings?,
        profile: RoutingFactorProfile?,
        firstFlag: Boolean,
        vehicle: Vehicle?,
        api: PlannerApi?,
        secondFlag: Boolean,
        primaryAction: Function0<Unit>?,
        secondaryAction: Function0<Unit>?,
        thirdFlag: Boolean,
        tertiaryAction: Function0<Unit>?,
        bottomAction: Function0<Unit>?,
    ) {
        // Planner settings variant.
        classId = 1
        statsOrPlannerState = state
        uiStateOrUserSettings = settings
        planTypeOrFactorProfile = profile
        this.firstFlag = firstFlag
        callbackOrVehicle = vehicle
        callbackOrPlannerApi = api
        this.secondFlag = secondFlag
        this.primaryAction = primaryAction
        this.secondaryAction = secondaryAction
        this.thirdFlag = thirdFlag
        this.tertiaryAction = tertiaryAction
        this.bottomAction = bottomAction
    }

    /**
     * Returns Unit in both branches; the composable work is done through the composer passed as
     * the second argument.
     */
    override fun invoke(paddingArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                val stats = statsOrPlannerState as DisplayableRoutePlanStats?
                val uiState = uiStateOrUserSettings as SimpleUiState?
                val type = planTypeOrFactorProfile as RoutePlanType?
                val firstCallback = callbackOrVehicle as Function1<*, *>?
                val secondCallback = callbackOrPlannerApi as Function1<*, *>?
                val values = paddingArg as PaddingValues
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                // The padding's state sits in the low bits of changed; when the caller left it
                // unknown, compare it with the stored slot and record 4 for changed or 2 for
                // unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(values)) 4 else 2)
                }
                // shouldExecute runs the body unless the padding is marked unchanged and no forced
                // recomposition is requested, in which case the group may be skipped.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The detail content gets a single flag that is true only when both secondFlag
                    // and thirdFlag are true.
                    val bothFlags = secondFlag && thirdFlag
                    // Moves the padding's state bits into the slot the callee reads for its values
                    // argument; for example changed = 4 gives 4 shl 9 = 0x800, which the mask
                    // 0x1c00 keeps.
                    val contentChanged = (changed shl 9) and 0x1c00
                    IntermodalComponentsKt.RoutePlanDetailContent(stats, uiState, type, primaryAction,
                            secondaryAction, tertiaryAction, firstCallback, secondCallback, firstFlag, bothFlags,
                            bottomAction, thirdFlag, null, values, composer, 0, contentChanged)
                } else {
                    // Skipping leaves the previously emitted content in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val state = statsOrPlannerState as PlannerSettingsUiState?
                val settings = uiStateOrUserSettings as RoutingProfileSettings?
                val profile = planTypeOrFactorProfile as RoutingFactorProfile?
                val vehicle = callbackOrVehicle as Vehicle?
                val api = callbackOrPlannerApi as PlannerApi?
                val values = paddingArg as PaddingValues
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(values)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Read once before the branches because both the ready-with-settings and
                    // no-settings layouts pad by the bottom app bar height.
                    val bottomBarHeight = LayerSwitchScreenKt.bottomAppBarHeight(composer)
                    // Each branch opens its own replace group and closes it with end(false) so
                    // that switching state replaces the content instead of reusing the previous
                    // branch's slots.
                    if (state is PlannerSettingsUiState.PlanError) {
                        composer.startReplaceGroup(1358584685)
                        // Error sheet fills the padded area, and its content lambda captures the
                        // error state.
                        HtmlTextKt.SurfaceCardSheet_T042LqI(Modifier.fillMaxSize().padding(values),
                                Expect_jvmKt.rememberComposableLambda(-45792300, composer,
                                `SliderDefaults$$ExternalSyntheticLambda3`(state, 8.toByte())), composer, 24576, 14)
                        composer.end(false)
                    } else if (state == PlannerSettingsUiState.PlanLoading) {
                        composer.startReplaceGroup(1358885261)
                        HtmlTextKt.SurfaceCardSheet_T042LqI(Modifier.fillMaxSize().padding(values),
                                PlannerSettingsScreenKt.loadingSheetContent, composer, 24576, 14)
                        composer.end(false)
                    } else {
                        // Any state other than PlanError, PlanLoading or Ready opens and closes an
                        // empty group so the composer stays balanced before the exception is
                        // thrown.
                        if (state != PlannerSettingsUiState.Ready) {
                            composer.startReplaceGroup(736562122)
                            composer.end(false)
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(1359230942)
                        // With settings, the factor controls are shown under a bottom-pinned
                        // evaluate button; without them, only a no-settings sheet is shown.
                        if (settings != null) {
                            composer.startReplaceGroup(1359261229)
                            // Full-size box: the factor settings with the evaluate button pinned to the bottom.
                            val boxModifier = Modifier.fillMaxSize()
                            // Box layout with TopStart alignment; children are placed in the order
                            // emitted, so the bottom column drawn later sits over the settings.
                            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                            val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                            val boxLocals = composer.currentCompositionLocalScope()
                            val boxMaterialized = ZIndexModifierKt.materializeModifier(composer, boxModifier)
                            // On first composition a new LayoutNode is created, and on
                            // recomposition the existing node is reused.
                            composer.startReusableNode()
                            val inserting = composer.inserting
                            val constructor = LayoutNode.Constructor
                            if (inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                            // Applies measure policy, composition locals and key hash before
                            // reconcile_impl, then the modifier, to the node just opened.
                            Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                            Updater.set_impl(composer, boxLocals, setLocals)
                            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                            Updater.set_impl(composer, boxKeyHash, setKeyHash)
                            Updater.reconcile_impl(composer)
                            val setModifier = ComposeUiNode.SetModifier
                            Updater.set_impl(composer, boxMaterialized, setModifier)
                            // The extra bar height and 64 dp bottom padding keep the last settings
                            // rows scrollable clear of the pinned button column.
                            val settingsModifier = Modifier.padding(values)
                                    .padding(bottom = bottomBarHeight.value as Dp)
                                    .padding(bottom = 64.dp)
                            // Passes Vehicle's stability bits in the slot of the vehicle argument
                            // so the callee can decide whether it may skip.
                            val settingsChanged = Vehicle.`$stable` shl 12
                            PlannerSettingsScreenKt.PlannerFactorSettingsContent(profile, firstFlag, settings, vehicle,
                                    api, secondFlag, primaryAction, secondaryAction, settingsModifier, thirdFlag,
                                    tertiaryAction, composer, settingsChanged, 0)
                            // Column anchored to the box's bottom centre, holding the evaluate
                            // button and the spacers under it.
                            val columnModifier = with(BoxScopeInstance) { Modifier.align(Alignment.BottomCenter) }
                            val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                            val columnLocals = composer.currentCompositionLocalScope()
                            val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, columnModifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                            Updater.set_impl(composer, columnLocals, setLocals)
                            Updater.set_impl(composer, columnKeyHash, setKeyHash)
                            Updater.reconcile_impl(composer)
                            Updater.set_impl(composer, columnMaterialized, setModifier)
                            val evaluateLabel = Util.stringResource(R.string.planner_settings_evaluation_action, composer)
                            // bottomAction runs when the evaluate button is pressed.
                            HtmlTextKt.MainButton_uDo3WH8(bottomAction, evaluateLabel, null, 0L, false, composer, 0, 28)
                            OffsetKt.Spacer(composer, Modifier.height(8.dp))
                            // Spacer as tall as the system bars' bottom inset so the button stays
                            // above the navigation bar.
                            OffsetKt.Spacer(composer,
                                    Modifier.windowInsetsBottomHeight(OffsetKt.current(composer).systemBars))
                            // Closes the column node, then the box node, then the settings replace
                            // group, in the reverse of the order they were opened.
                            composer.end(true)
                            composer.end(true)
                            composer.end(false)
                        } else {
                            // No-settings sheet is padded by the scaffold and bottom bar but,
                            // unlike the error and loading sheets, does not fill the whole size.
                            composer.startReplaceGroup(1360808439)
                            HtmlTextKt.SurfaceCardSheet_T042LqI(
                                    Modifier.padding(values).padding(bottom = bottomBarHeight.value as Dp),
                                    PlannerSettingsScreenKt.noSettingsSheetContent, composer, 24576, 14)
                            composer.end(false)
                        }
                        // Closes the Ready replace group opened before the settings check.
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    constructor(
        stats: DisplayableRoutePlanStats?,
        uiState: SimpleUiState?,
        type: RoutePlanType?,
        primaryAction: Function0<Unit>?,
        secondaryAction: Function0<Unit>?,
        tertiaryAction: Function0<Unit>?,
        firstCallback: Function1<*, *>?,
        secondCallback: Function1<*, *>?,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        bottomAction: Function0<Unit>?,
    ) {
        classId = 0
        statsOrPlannerState = stats
        uiStateOrUserSettings = uiState
        planTypeOrFactorProfile = type
        this.primaryAction = primaryAction
        this.secondaryAction = secondaryAction
        this.tertiaryAction = tertiaryAction
        callbackOrVehicle = firstCallback
        callbackOrPlannerApi = secondCallback
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.thirdFlag = thirdFlag
        this.bottomAction = bottomAction
    }
}
