/*
 * Emits one of three Compose UI bodies, chosen by the classId byte given at construction, from
 * eight untyped captured values plus the receiver, composer and change mask passed to invoke. Each
 * branch first casts the captured slots to the types it expects, so the order in which a caller
 * fills the slots must match that branch's reads. Branch 0 wraps a padded Box around a
 * MapMatchedRouteCard built from a route plan. Branch 1 lays out a padded scrolling column and may
 * add a modal bottom sheet for the ambient ride layout, and any other value draws a toolbar over a
 * group ride surface column. Every branch returns Unit.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LimitInsets
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.room.util.StringUtil

import com.fenralin.lib.showcase.IntroShowcaseScope
import com.firebase.ui.auth.ui.components.`CountrySelectorKt$$ExternalSyntheticLambda3`
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.core.PaddingValuesHorizontal
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.places.PlaceMapFragmentLambda10
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutConfiguration
import com.cyrolix.bikeapp.ui.ride.ambient.settings.AmbientRideLayoutSettingsScreenKt
import com.cyrolix.bikeapp.ui.ride.ambient.settings.AmbientRideLayoutSettingsScreenLambda6
import com.cyrolix.bikeapp.ui.ride.ambient.settings.AmbientRideMode
import com.cyrolix.bikeapp.ui.ride.choice.MapMatchedRouteCardKt
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideFragmentKt
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideOverviewState

import io.ktor.http.QueryKt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda1`

import org.slf4j.helpers.Util

import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.base.routing.RoutePlan

/**
 * Shared composable body for several screens; [classId] selects which content is emitted
 * and how the captured values are interpreted.
 */
class RouteChoiceFragmentComposables(
    private val captured0: Any?,
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val captured4: Any?,
    private val captured5: Any?,
    private val captured6: Any?,
    private val captured7: Any?,
    private val classId: Byte,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds an instance for branch 1 by fixing classId at 1. sheetState is stored in captured5
     * and openSheetState in captured6, the reverse of their parameter order, and that is the
     * layout branch 1 reads back.
     */
    constructor(
        configuration: AmbientRideLayoutConfiguration?,
        mode: AmbientRideMode?,
        routeChoiceViewModel: Function1<*, *>?,
        firebaseEvent: Function1<*, *>?,
        onDismiss: Function1<*, *>?,
        openSheetState: MutableState<*>?,
        sheetState: SheetState?,
        onEvent: Function2<*, *, *>?,
    ) : this(
        configuration,
        mode,
        routeChoiceViewModel,
        firebaseEvent,
        onDismiss,
        sheetState,
        openSheetState,
        onEvent,
        1
    )

    /**
     * Runs as a composable body. p1 is the branch's receiver (an IntroShowcaseScope, PaddingValues
     * or ColumnScope), p2 is the composer and p3 is the change bitmask, and a wrong runtime type
     * in any of them makes its cast throw.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // Node setters shared by the layout nodes the branches create. They are applied through
        // Updater in a fixed order after the node is created or reused.
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        val unit = Unit
        when (classId) {
            0.toByte() -> {
                // Branch 0 slots: a nullable text, the owning fragment, the route plan, its
                // optional id, a coroutine scope, two boolean states and the showcase index. The
                // fragment, plan and both states are non-null casts and throw if null.
                val text = captured0 as String?
                val fragment = captured1 as RouteChoiceFragment
                val plan = captured2 as RoutePlan
                val planId = captured3 as PlanId?
                val scope = captured4 as CoroutineScope?
                val state = captured5 as State<*>
                val mutableState = captured6 as MutableState<*>
                val showcaseIndex = captured7 as Int?
                val showcaseScope = p1 as IntroShowcaseScope
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // When the caller has not said whether the showcase scope changed, the scope is
                // compared here and the answer is recorded in its bits as 4 (changed) or 2 (same).
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(showcaseScope)) 4 else 2
                }
                // Hands shouldExecute whether any input may have changed, together with the force
                // bit. When it returns false, skipToGroupEnd keeps the earlier output instead.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    composer.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions
                    val companion = Modifier.Companion
                    // Gives 16 dp of horizontal padding and then 8 dp of bottom padding. The masks
                    // 2 and 7 mark which arguments take their defaults, so vertical, start, top
                    // and end stay at their defaults.
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(
                        OffsetKt.`padding_VpY3zN4$default`(companion, 16.0F, 0.0F, 2),
                        0.0F, 0.0F, 0.0F, 8.0F, 7
                    )
                    // Children stack at the top start corner, and false keeps the Box from passing
                    // its minimum constraints on to them.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val compositionLocalMap = composer.currentCompositionLocalScope()
                    val materializeModifier = ZIndexModifierKt.materializeModifier(composer, modifier)
                    // Creates the layout node on first insertion and reuses the existing one on
                    // recomposition. The setters below must run between this call and the matching
                    // composer.end(true).
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, compositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializeModifier, setModifier)
                    // Distance is formatted with PRETTY rounding. The duration comes from
                    // formatRideDuration and is turned into an immutable list before it is handed
                    // to the card.
                    val distance = fragment.distanceFormatter
                        .distance(plan.distance, DistanceRounding.PRETTY)
                    val durationParts = QueryKt.toImmutableList(
                        fragment.durationFormatter.formatRideDuration(plan.duration)
                    )
                    val empty = Composer.Companion.Empty
                    // rememberedValue reads the slots in order, one slot per remembered action, so
                    // these blocks must keep their sequence. Each action is rebuilt only when
                    // planId or the fragment instance changes, or on first composition, when its
                    // slot still holds Empty.
                    val firstChanged = composer.changedInstance(planId) or composer.changedInstance(fragment)
                    var firstRemembered = composer.rememberedValue()
                    if (firstChanged || firstRemembered === empty) {
                        // The trailing codes 4, 5, 6 and 7 select which fragment action each
                        // lambda runs, and the four results reach the card in that order.
                        firstRemembered = `RouteChoiceFragment$$ExternalSyntheticLambda72`(planId, fragment, 4)
                        composer.updateRememberedValue(firstRemembered)
                    }
                    val firstPlanAction = firstRemembered as Function0<*>
                    val secondChanged = composer.changedInstance(planId) or composer.changedInstance(fragment)
                    var secondRemembered = composer.rememberedValue()
                    if (secondChanged || secondRemembered === empty) {
                        secondRemembered = `RouteChoiceFragment$$ExternalSyntheticLambda72`(planId, fragment, 5)
                        composer.updateRememberedValue(secondRemembered)
                    }
                    val secondPlanAction = secondRemembered as Function0<*>
                    val thirdChanged = composer.changedInstance(planId) or composer.changedInstance(fragment)
                    var thirdRemembered = composer.rememberedValue()
                    if (thirdChanged || thirdRemembered === empty) {
                        thirdRemembered = `RouteChoiceFragment$$ExternalSyntheticLambda72`(planId, fragment, 6)
                        composer.updateRememberedValue(thirdRemembered)
                    }
                    val thirdPlanAction = thirdRemembered as Function0<*>
                    val fourthChanged = composer.changedInstance(planId) or composer.changedInstance(fragment)
                    var fourthRemembered = composer.rememberedValue()
                    if (fourthChanged || fourthRemembered === empty) {
                        fourthRemembered = `RouteChoiceFragment$$ExternalSyntheticLambda72`(planId, fragment, 7)
                        composer.updateRememberedValue(fourthRemembered)
                    }
                    val fourthPlanAction = fourthRemembered as Function0<*>
                    // True only when state is true and mutableState is false. For example, true
                    // and true gives false. Either cast throws if its value is null or not a
                    // Boolean.
                    val isActive = (state.value as Boolean) && !(mutableState.value as Boolean)
                    // Keyed on the coroutine scope instead of planId, so changing only the plan
                    // does not rebuild this action.
                    val scopeChanged = composer.changedInstance(scope) or composer.changedInstance(fragment)
                    var scopeRemembered = composer.rememberedValue()
                    if (scopeChanged || scopeRemembered === empty) {
                        scopeRemembered = `RouteChoiceFragment$$ExternalSyntheticLambda99`(scope, fragment, 1)
                        composer.updateRememberedValue(scopeRemembered)
                    }
                    val scopedAction = scopeRemembered as Function0<*>
                    // Action for tapping the whole card. It is built with code 8 and wrapped in a
                    // clickable modifier when the card is called.
                    val clickChanged = composer.changedInstance(planId) or composer.changedInstance(fragment)
                    var clickRemembered = composer.rememberedValue()
                    if (clickChanged || clickRemembered === empty) {
                        clickRemembered = `RouteChoiceFragment$$ExternalSyntheticLambda72`(planId, fragment, 8)
                        composer.updateRememberedValue(clickRemembered)
                    }
                    // Passes the text, the formatted distance and duration, the four plan actions,
                    // the active flag and the scoped action. It also passes a composable lambda
                    // that carries the showcase scope and index into the card's content.
                    MapMatchedRouteCardKt.MapMatchedRouteCard(
                        text, distance, durationParts, firstPlanAction, secondPlanAction, thirdPlanAction,
                        fourthPlanAction, isActive, scopedAction,
                        ImageKt.`clickable_oSLSa3U$default`(
                            companion, false, null, null, clickRemembered as Function0<*>, 15
                        ),
                        Expect_jvmKt.rememberComposableLambda(
                            -103065225, composer,
                            `BufferedChannel$$ExternalSyntheticLambda1`(showcaseScope, showcaseIndex, 17)
                        ), composer, 0, 6, 0
                    )
                    // Closes the Box node opened by startReusableNode, with the card as its only
                    // child.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1.toByte() -> {
                // Branch 1 slots, in the order the secondary constructor stores them.
                // openSheetState comes from slot 6 and must be non-null, or the cast throws.
                val configuration = captured0 as AmbientRideLayoutConfiguration?
                val mode = captured1 as AmbientRideMode?
                val routeChoiceViewModel = captured2 as Function1<*, *>?
                val firebaseEvent = captured3 as Function1<*, *>?
                val onDismiss = captured4 as Function1<*, *>?
                val openSheetState = captured6 as MutableState<*>
                val sheetState = captured5 as SheetState?
                val onEvent = captured7 as Function2<*, *, *>?
                val paddingValues = p1 as PaddingValues
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // Same change check as branch 0, applied here to the scaffold padding.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val fillModifier = SizeKt.FillWholeMaxSize
                    // Fills the available space. The top and bottom of paddingValues are applied
                    // separately below, by the Spacer and by the sheet's bottom padding.
                    val modifier = OffsetKt.padding(fillModifier, PaddingValuesHorizontal(paddingValues, 0))
                    // Column stacking children from the top, aligned to the start edge.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        OffsetKt.Top,
                        Alignment.Companion.Start, composer, 0
                    )
                    val compositeKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val compositionLocalMap = composer.currentCompositionLocalScope()
                    val materializeModifier = ZIndexModifierKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, compositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializeModifier, setModifier)
                    // A Spacer as tall as the top padding pushes the sheet below the top inset.
                    // For example, 24 dp of top padding yields a 24 dp gap.
                    val calculateTopPadding = paddingValues.calculateTopPadding_D9Ej5fM()
                    val companion = Modifier.Companion
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, calculateTopPadding))
                    // The sheet fills the space and scrolls with a remembered scroll state. Its
                    // bottom is padded by the scaffold's bottom padding, so the last content
                    // clears the bottom inset.
                    HtmlTextKt.SurfaceCardSheet_T042LqI(
                        OffsetKt.`padding_qDBjuR0$default`(
                            ImageKt.`scroll$default`(fillModifier, ImageKt.rememberScrollState(composer), true, true),
                            0.0F, 0.0F, 0.0F, paddingValues.calculateBottomPadding_D9Ej5fM(), 7
                        ),
                        Expect_jvmKt.rememberComposableLambda(
                            1657458850, composer,
                            PlaceMapFragmentLambda10(
                                configuration,
                                mode,
                                routeChoiceViewModel,
                                firebaseEvent, onDismiss, openSheetState, 2
                            )
                        ), composer, 24576, 14
                    )
                    // Closes the Column node here, so the bottom sheet below is emitted outside
                    // the column.
                    composer.end(true)
                    // Every path through these checks opens a replace group with its own key and
                    // then closes it. This lets the composer tell the sheet-shown and sheet-hidden
                    // structures apart between recompositions.
                    if (configuration != null) {
                        composer.startReplaceGroup(-574347202)
                        // The sheet appears only while openSheetState holds a non-null Int, and
                        // null means no sheet. The same value is passed into the sheet content.
                        val value = openSheetState.value as Int?
                        if (value == null) {
                            composer.startReplaceGroup(-624894077)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-624894076)
                            // Keeps the sheet clear of the safe drawing insets.
                            val safeDrawing = OffsetKt.current(composer).safeDrawing
                            val sheetModifier = OffsetKt.windowInsetsPadding(
                                companion,
                                LimitInsets(safeDrawing, 15)
                            )
                            val cardSheet = (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).cardSheet
                            // Remembered with no keys, so the dismiss lambda is built from
                            // openSheetState on first composition and then reused while this group
                            // stays in composition.
                            var dismissRemembered = composer.rememberedValue()
                            if (dismissRemembered === Composer.Companion.Empty) {
                                dismissRemembered = `NavigationFragment$$ExternalSyntheticLambda46`(openSheetState, 19)
                                composer.updateRememberedValue(dismissRemembered)
                            }
                            val onDismissRequest = dismissRemembered as Function0<*>
                            val dragHandle = `TrackingSettingsDialogKt$$ExternalSyntheticLambda3`(5)
                            val content = Expect_jvmKt.rememberComposableLambda(
                                -1780545352, composer,
                                AmbientRideLayoutSettingsScreenLambda6(
                                    value, configuration, onEvent, mode, openSheetState
                                )
                            )
                            // Uses the theme's cardSheet container color, the given sheetState and
                            // the remembered dismiss handler. The content closure receives the
                            // open value, the configuration, onEvent, the mode and openSheetState.
                            ModalBottomSheetKt.ModalBottomSheet_YbuCTN8(
                                onDismissRequest, sheetModifier, sheetState, 0.0F, false,
                                null, cardSheet, 0L, 0L, AmbientRideLayoutSettingsScreenKt.`lambda$589479499`,
                                dragHandle, null, content, composer, 6, 3078, 5048
                            )
                            composer.end(false)
                        }
                        // Closes the outer replace group that was opened because configuration was
                        // non-null.
                        composer.end(false)
                    } else {
                        // An empty group keeps the slot structure consistent when there is no
                        // configuration.
                        composer.startReplaceGroup(-623528185)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // Any other classId: the slots hold a close handler, the group ride overview
                // state, a map style and five callbacks, all of them nullable.
                val onClose = captured0 as Function0<*>?
                val overviewState = captured1 as GroupRideOverviewState?
                val mapStyle = captured2 as MapStyleUri?
                val onItemAction = captured3 as Function1<*, *>?
                val onPrimaryClick = captured4 as Function0<*>?
                val onSecondaryClick = captured5 as Function0<*>?
                val onTertiaryClick = captured6 as Function0<*>?
                val onResult = captured7 as Function1<*, *>?
                val scope = p1 as ColumnScope
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // Unlike the other branches, this one never compares its receiver, so only the
                // incoming mask and force bit decide whether it runs.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Toolbar with a close icon and its localized content description, given
                    // onClose as its handler.
                    HtmlTextKt.BasicToolbar(
                        onClose,
                        StringUtil.painterResource(R.drawable.close_material_24, 0, composer),
                        Util.stringResource(R.string.action_bar_close_description, composer), null, false,
                        GroupRideFragmentKt.`lambda$1021553115`, composer, 196672, 24
                    )
                    // The theme's cardSheet color and sheetTop shape style a full-size surface
                    // column.
                    val fillModifier = SizeKt.FillWholeMaxSize
                    val cardSheet = (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).cardSheet
                    // The column's content receives the overview state, the map style and every
                    // callback except onClose.
                    HtmlTextKt.SurfaceColumn_jb_40ds(
                        fillModifier,
                        (composer.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).sheetTop, cardSheet,
                        0.0F, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            258718656, composer,
                            `CountrySelectorKt$$ExternalSyntheticLambda3`(
                                overviewState, mapStyle, onItemAction, onPrimaryClick,
                                onSecondaryClick, onTertiaryClick, onResult, 3
                            )
                        ), composer, 1572870, 56
                    )
                } else {
                    // When composition is skipped, the earlier toolbar and surface are kept.
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
