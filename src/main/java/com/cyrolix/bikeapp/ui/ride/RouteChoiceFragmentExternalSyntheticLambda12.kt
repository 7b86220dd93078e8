/*
 * Renders the route choice screen's Compose content and handles one pager callback, choosing the
 * branch from the class id given at construction. Ids 0, 1, 2 and 5 wrap a new instance of this
 * class in FlavorTheme, using ids 4, 7, 6 and 9, so each of them pairs a themed entry point with a
 * body. Body 3 collects layer badge, restore discovery and removed plans flows; 4 shows plan
 * detail, the first ride sheet and a detail pager; 6 shows a coloring legend card; 7 drives
 * RouteChoicePager; the else branch pages through plan items. Id 8 is not composable: it reports a
 * settled pager page to the view model and analytics. Every composable body keeps its lambdas in
 * composer slots and rebuilds one only when the fragment or a captured input changes.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.Context

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.`PagerState$scrollToPage$2`
import androidx.compose.foundation.pager.PagerStateKt
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.compose.`LifecycleEffectKt$$ExternalSyntheticLambda9`
import androidx.room.coroutines.FlowUtil
import androidx.room.util.StringUtil

import coil.util._Collections
import coil.util._Lifecycles

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.IntValue
import com.cyrolix.bikeapp.ui.BralafenThemeKt
import com.cyrolix.bikeapp.ui.main.MainActivityOnCreate31
import com.cyrolix.bikeapp.ui.ride.choice.RouteChoicePagerKt
import com.cyrolix.bikeapp.ui.user.BikeAppAuthScreenKtExternalSyntheticLambda3
import com.cyrolix.bikeapp.ui.user.BikeAppAuthScreenKtExternalSyntheticLambda6
import com.cyrolix.bikeapp.ui.user.UserSearchFragmentExternalSyntheticLambda5

import io.ktor.client.engine.okhttp.`OkHttpEngine$clientCache$1`
import io.ktor.http.QueryKt

import kotlin.coroutines.ContinuationKt

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.`FlowKt__DelayKt$sample$2$1$1`
import kotlinx.coroutines.flow.`FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`

import org.slf4j.event.`Level$EnumUnboxingLocalUtility`

import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import tech.bralafen.navigation.ui.utils.ColoringLegend

/**
 * Composable contents and callbacks of the route choice screen; the class id selects which one runs.
 */
class RouteChoiceFragmentExternalSyntheticLambda12(routeChoiceFragment: RouteChoiceFragment, classId: Byte) : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke. Values 0 to 8 each have their own branch, and any other value,
     * including the 9 created by branch 5, falls to the else branch.
     */
    @JvmField
    val `$r8$classId`: Byte = classId

    /**
     * Fragment whose view model, repositories, formatters and logger every branch reads. It is
     * fixed at construction, so a new fragment needs a new instance.
     */
    @JvmField
    val `f$0`: RouteChoiceFragment = routeChoiceFragment

    /**
     * For composable ids, obj must be the GapComposer and obj2 the changed-flags Int; for id 8,
     * obj is the settled page index and obj2 its PlanId. Arguments of any other type fail the
     * casts with ClassCastException. Every branch that returns gives Unit.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // The id is widened to Int only for the when; the byte value itself is never changed.
        return when (`$r8$classId`.toInt()) {
            0 -> {
                val fragment = `f$0`
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                // shouldExecute gets whether the two low flag bits differ from 2, plus the lowest
                // bit; when it returns false the composer skips the whole group and reuses its
                // earlier output. For example, flags 6 give 6 and 3 = 2, so the first argument is
                // false.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Themes the id 4 body, the plan detail and sheet content.
                    // rememberComposableLambda with a fixed key keeps one lambda across
                    // recompositions, so the key must stay unique and stable.
                    BralafenThemeKt.FlavorTheme(Expect_jvmKt.rememberComposableLambda(149962582, composer, RouteChoiceFragmentExternalSyntheticLambda12(fragment, 4)), composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val fragment = `f$0`
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Themes the id 7 body, which feeds RouteChoicePager.
                    BralafenThemeKt.FlavorTheme(Expect_jvmKt.rememberComposableLambda(251823441, composer, RouteChoiceFragmentExternalSyntheticLambda12(fragment, 7)), composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val fragment = `f$0`
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Themes the id 6 body, which shows the coloring legend card.
                    BralafenThemeKt.FlavorTheme(Expect_jvmKt.rememberComposableLambda(928851933, composer, RouteChoiceFragmentExternalSyntheticLambda12(fragment, 6)), composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val fragment = `f$0`
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Slot reads follow call order, so adding, removing or reordering any
                    // rememberedValue call in a branch shifts every slot after it.
                    var layerBadgeSource = composer.rememberedValue()
                    // The combined flow is built only while the slot still holds Empty, so later
                    // recompositions get the same Flow instance back, even when the fragment
                    // changes.
                    if (layerBadgeSource === Composer.Companion.Empty) {
                        val routeChoiceLayersDiscovery = fragment.featureDiscoveryRepository.routeChoiceLayersDiscovery
                        val hasPlusLayers = fragment.routeChoiceViewModel.hasPlusLayers
                        // Merges the layer discovery flow with hasPlusLayers through the
                        // `RouteChoiceFragment$initViews$14$layerBadge$2$1` combiner into one
                        // badge flow.
                        val combined = `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`(routeChoiceLayersDiscovery, hasPlusLayers, `RouteChoiceFragment$initViews$14$layerBadge$2$1`.INSTANCE, 0)
                        composer.updateRememberedValue(combined)
                        layerBadgeSource = combined
                    }
                    val layerBadgeFlow = layerBadgeSource as Flow<*>
                    // The badge and the restore discovery flag both read false until their flows
                    // emit; removedPlans passes no initial value.
                    val layerBadge = _Lifecycles.collectAsStateWithLifecycle(layerBadgeFlow, false, composer, 48)
                    val restoreDiscoveryVisible = _Lifecycles.collectAsStateWithLifecycle(fragment.featureDiscoveryRepository.routeRestoreDiscoveryVisible, false, composer, 48)
                    val removedPlans = _Lifecycles.collectAsStateWithLifecycle(fragment.routeChoiceViewModel.removedPlans, composer)
                    // The three collected states and the fragment go to the LifecycleEffectKt
                    // lambda with tag 23, and FlavorTheme renders it as its content.
                    BralafenThemeKt.FlavorTheme(Expect_jvmKt.rememberComposableLambda(-950896684, composer, `LifecycleEffectKt$$ExternalSyntheticLambda9`(layerBadge, fragment, removedPlans, restoreDiscoveryVisible, 23)), composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val fragment = `f$0`
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                // Empty marks a slot that has never been filled; each remember block below
                // rebuilds its value when it sees it.
                val policy = Composer.Companion.Empty
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // A null detail input means no plan detail is open. It sets detailVisible,
                    // keys the detail LaunchedEffect and picks the final pager-or-empty branch.
                    val planDetailInput = fragment.displayDetail.value as PlanDetailInput?
                    val detailChanged = composer.changedInstance(fragment) or composer.changedInstance(planDetailInput)
                    var sideEffect = composer.rememberedValue()
                    // The side-effect lambda captures the fragment and the detail input, so it is
                    // rebuilt whenever either instance changes. SideEffect runs it after every
                    // composition that reaches this call.
                    if (detailChanged || sideEffect === policy) {
                        sideEffect = UserSearchFragmentExternalSyntheticLambda5(fragment, planDetailInput, 2)
                        composer.updateRememberedValue(sideEffect)
                    }
                    Updater.SideEffect(sideEffect as Function0<*>, composer)
                    // With no sheet state, only an empty replace group is emitted and no sheet
                    // callbacks are remembered.
                    val firstRidePromptSheetState = _Lifecycles.collectAsStateWithLifecycle(fragment.routeChoiceViewModel.presentations.sheet, composer).value as FirstRidePromptSheetState?
                    if (firstRidePromptSheetState == null) {
                        // The two branches use different group keys, so the composer keeps the
                        // sheet's remembered callbacks apart from the empty case.
                        composer.startReplaceGroup(769679310)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(769679311)
                        val changedInstance = composer.changedInstance(fragment)
                        var sheetCallback3 = composer.rememberedValue()
                        // Three of the four sheet callbacks capture only the fragment and are
                        // rebuilt only when it changes.
                        if (changedInstance || sheetCallback3 === policy) {
                            sheetCallback3 = RouteChoiceFragmentExternalSyntheticLambda4(fragment, 3)
                            composer.updateRememberedValue(sheetCallback3)
                        }
                        val firstSheetCallback = sheetCallback3 as Function1<*, *>
                        val changedInstance1 = composer.changedInstance(fragment)
                        var sheetCallback4 = composer.rememberedValue()
                        if (changedInstance1 || sheetCallback4 === policy) {
                            sheetCallback4 = RouteChoiceFragmentExternalSyntheticLambda4(fragment, 4)
                            composer.updateRememberedValue(sheetCallback4)
                        }
                        val secondSheetCallback = sheetCallback4 as Function1<*, *>
                        val changedInstance2 = composer.changedInstance(fragment)
                        var sheetAction2 = composer.rememberedValue()
                        if (changedInstance2 || sheetAction2 === policy) {
                            sheetAction2 = RouteChoiceFragmentExternalSyntheticLambda0(fragment, 2)
                            composer.updateRememberedValue(sheetAction2)
                        }
                        val sheetAction = sheetAction2 as Function0<*>
                        // This action also captures the sheet state, so a new
                        // FirstRidePromptSheetState instance rebuilds it; a stale state would
                        // otherwise reach the sheet's action.
                        val sheetStateChanged = composer.changedInstance(fragment) or composer.changedInstance(firstRidePromptSheetState)
                        var sheetStateAction = composer.rememberedValue()
                        if (sheetStateChanged || sheetStateAction === policy) {
                            sheetStateAction = UserSearchFragmentExternalSyntheticLambda5(fragment, firstRidePromptSheetState, 3)
                            composer.updateRememberedValue(sheetStateAction)
                        }
                        // The four remembered lambdas go in this order: two Function1 callbacks,
                        // then the fragment action, then the state-bound action.
                        FirstRidePromptSheetKt.FirstRidePromptSheet(firstRidePromptSheetState, firstSheetCallback, secondSheetCallback, sheetAction, sheetStateAction as Function0<*>, null, composer, 8)
                        composer.end(false)
                    }
                    // The unlocked plan id list supplies the detail pager's page count, page keys
                    // and starting index.
                    val unlockedPlanIds = _Lifecycles.collectAsStateWithLifecycle(fragment.routeChoiceViewModel.unlockedActiveRoutePlanIds, composer)
                    // Export availability reads true until the flow first emits.
                    val hasPlanExport = _Lifecycles.collectAsStateWithLifecycle(fragment.routeChoiceViewModel.hasPlanExport, true, composer, 48)
                    val detailVisible = planDetailInput != null
                    val changedInstance = composer.changedInstance(fragment)
                    var backAction = composer.rememberedValue()
                    if (changedInstance || backAction === policy) {
                        backAction = RouteChoiceFragmentExternalSyntheticLambda0(fragment, 3)
                        composer.updateRememberedValue(backAction)
                    }
                    // Back presses go to the fragment's lambda 0 (tag 3) only while a detail input
                    // exists; otherwise the handler is disabled and back falls through.
                    _Collections.BackHandler(0, 0, composer, backAction as Function0<*>, detailVisible)
                    val unlockedPlanIdList = unlockedPlanIds.value as List<*>
                    // changed(unlockedPlanIds) compares the State object, not the list it holds.
                    // The effect itself reads the list through the State when it runs.
                    val effectChanged = composer.changedInstance(planDetailInput) or composer.changed(unlockedPlanIds) or composer.changedInstance(fragment)
                    var detailEffect = composer.rememberedValue()
                    if (effectChanged || detailEffect === policy) {
                        val effect = `FlowKt__DelayKt$sample$2$1$1`(planDetailInput, fragment, unlockedPlanIds, null, 11)
                        composer.updateRememberedValue(effect)
                        detailEffect = effect
                    }
                    // Keyed on the detail input and the current id list, so a new detail or any
                    // change to the list cancels the running effect and starts it again.
                    Updater.LaunchedEffect(planDetailInput, unlockedPlanIdList, detailEffect as Function2<*, *, *>, composer)
                    if (planDetailInput != null) {
                        composer.startReplaceGroup(771247229)
                        // Starts the pager on the detail's plan. For example, ids [A, B, C] with
                        // routePlanId B give page 1, while an id not in the list gives -1, which
                        // falls back to page 0.
                        val index = (unlockedPlanIds.value as List<*>).indexOf(planDetailInput.routePlanId)
                        val initialPage = index.takeIf { it >= 0 } ?: 0
                        val pageCountChanged = composer.changed(unlockedPlanIds)
                        var pageCount = composer.rememberedValue()
                        if (pageCountChanged || pageCount === policy) {
                            // The page count is a lambda reading the State, so the pager sees list
                            // size changes without this lambda being rebuilt.
                            pageCount = NavigationFragmentExternalSyntheticLambda46(unlockedPlanIds, 15)
                            composer.updateRememberedValue(pageCount)
                        }
                        // initialPage is used only when the pager state is first created; later
                        // index changes do not move this pager.
                        val pagerState = PagerStateKt.rememberPagerState(initialPage, pageCount as Function0<*>, composer, 0, 2)
                        val settleChanged = composer.changed(pagerState) or composer.changed(unlockedPlanIds) or composer.changedInstance(fragment)
                        var settleEffect = composer.rememberedValue()
                        if (settleChanged || settleEffect === policy) {
                            // The settle effect, tag 0, watches this pager state with the unlocked
                            // ids and the fragment. It restarts when the pager state changes,
                            // because pagerState is its only key.
                            val effect = RouteChoiceFragmentOnViewCreated4151(pagerState, unlockedPlanIds, fragment, null, 0)
                            composer.updateRememberedValue(effect)
                            settleEffect = effect
                        }
                        Updater.LaunchedEffect(composer, pagerState, settleEffect as Function2<*, *, *>)
                        val pageKeyChanged = composer.changed(unlockedPlanIds)
                        var pageKey = composer.rememberedValue()
                        if (pageKeyChanged || pageKey === policy) {
                            // The page key lambda reads plan ids from the State, so pages keep
                            // their identity when the list reorders.
                            pageKey = BikeAppAuthScreenKtExternalSyntheticLambda3(unlockedPlanIds, 2)
                            composer.updateRememberedValue(pageKey)
                        }
                        // The page content lambda captures the detail input, fragment, export
                        // flag, pager state and id list, and renders each detail page.
                        StringUtil.HorizontalPager__8jOkeI(pagerState, null, null, null, 1, 0.0f, null, null, false, pageKey as Function1<*, *>, null, null, null, Expect_jvmKt.rememberComposableLambda(720885874, composer, RouteChoiceFragmentExternalSyntheticLambda43(planDetailInput, fragment, hasPlanExport, pagerState, unlockedPlanIds)), composer, 24576, 24576, 15342)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(774937283)
                        // With no detail open, this Surface helper is called with the plain
                        // Modifier in place of the pager.
                        `SurfaceKt$$ExternalSyntheticOutline0`.m(Modifier.Companion, 0.0f, composer, false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val fragment = `f$0`
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Themes the id 9 body, which falls to the else branch and pages through plan
                    // items.
                    BralafenThemeKt.FlavorTheme(Expect_jvmKt.rememberComposableLambda(-412688661, composer, RouteChoiceFragmentExternalSyntheticLambda12(fragment, 9)), composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val fragment = `f$0`
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // The coloring mode reads ColoringMode.DEFAULT until the view model emits.
                    val coloringMode = _Lifecycles.collectAsStateWithLifecycle(fragment.routeChoiceViewModel.coloringMode, ColoringMode.DEFAULT, composer, 48)
                    val legend: List<*>?
                    when ((coloringMode.value as ColoringMode).ordinal) {
                        0, 1 -> {
                            composer.startReplaceGroup(-726480593)
                            legend = ColoringLegend.createPreferencesMatchLegend(composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context)
                            composer.end(false)
                        }
                        2 -> {
                            composer.startReplaceGroup(-1045377856)
                            composer.end(false)
                            legend = null
                        }
                        3 -> {
                            composer.startReplaceGroup(-726477051)
                            legend = ColoringLegend.createStressLegend(composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context)
                            composer.end(false)
                        }
                        4 -> {
                            composer.startReplaceGroup(-726473757)
                            legend = ColoringLegend.createSurfaceLegend(composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context)
                            composer.end(false)
                        }
                        5 -> {
                            composer.startReplaceGroup(-726467548)
                            legend = ColoringLegend.createSlopeLegend(composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context)
                            composer.end(false)
                        }
                        6 -> {
                            composer.startReplaceGroup(-1045328256)
                            composer.end(false)
                            legend = null
                        }
                        7 -> {
                            composer.startReplaceGroup(-726464216)
                            legend = ColoringLegend.createAirPollutionLegend(composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context)
                            composer.end(false)
                        }
                        else -> throw `SurfaceKt$$ExternalSyntheticOutline0`.m(-726483724, composer, false)
                    }
                    // The legend is copied into an immutable list for LegendCard; a missing legend
                    // stays null.
                    val immutableLegend = if (legend != null) QueryKt.toImmutableList(legend) else null
                    var label: String? = null
                    // This second switch must match the first case by case: a mode with a legend
                    // but no label, or the reverse, shows no card.
                    when ((coloringMode.value as ColoringMode).ordinal) {
                        0, 1 -> label = `Level$EnumUnboxingLocalUtility`.m(composer, -726451772, R.string.is_match_label, composer, false)
                        2 -> {
                            composer.startReplaceGroup(-1045089184)
                            composer.end(false)
                        }
                        3 -> label = `Level$EnumUnboxingLocalUtility`.m(composer, -726447613, R.string.traffic_label, composer, false)
                        4 -> label = `Level$EnumUnboxingLocalUtility`.m(composer, -726444957, R.string.surface_label, composer, false)
                        5 -> label = `Level$EnumUnboxingLocalUtility`.m(composer, -726442239, R.string.slope_label, composer, false)
                        6 -> {
                            composer.startReplaceGroup(-1044706272)
                            composer.end(false)
                        }
                        7 -> label = `Level$EnumUnboxingLocalUtility`.m(composer, -726439579, R.string.pollution_label, composer, false)
                        else -> throw `SurfaceKt$$ExternalSyntheticOutline0`.m(-726454081, composer, false)
                    }
                    // The card shows only when both parts exist. For example, ordinal 3 gives the
                    // stress legend with traffic_label and shows a card, while ordinal 2 leaves
                    // both null and emits an empty group.
                    if (label != null && immutableLegend != null) {
                        composer.startReplaceGroup(-1044627996)
                        _Collections.LegendCard_ww6aTOc(label, immutableLegend, null, 0L, composer, 0)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1044565531)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val fragment = `f$0`
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                val policy = Composer.Companion.Empty
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Pager UI state and the plan id of the ride editor being opened are both
                    // collected with the lifecycle, and each recomposes this body when it emits.
                    val pagerUiState = _Lifecycles.collectAsStateWithLifecycle(fragment.routeChoiceViewModel.routeChoicePagerState, composer)
                    val openingPlanId = _Lifecycles.collectAsStateWithLifecycle(fragment.plannedRideEditorOpeningPlanId, composer)
                    // changed compares the items list by equality, so the plan id list is rebuilt
                    // only when the items actually differ; empty items give an empty list.
                    val itemsChanged = composer.changed((pagerUiState.value as RouteChoicePagerUiState).items)
                    var planIds = composer.rememberedValue()
                    if (itemsChanged || planIds === policy) {
                        val items = (pagerUiState.value as RouteChoicePagerUiState).items
                        val list = ArrayList<PlanId>()
                        planIds = list
                        for (item in items) {
                            // Each plan id comes from ContinuationKt.getPlanId on the item's
                            // routePlan, in item order.
                            list.add(ContinuationKt.getPlanId(item.routePlan))
                        }
                        composer.updateRememberedValue(planIds)
                    }
                    val planIdList = planIds as List<*>
                    // The effect captures the fragment and the id list instance, so a rebuilt list
                    // also rebuilds the effect lambda.
                    val idsChanged = composer.changedInstance(fragment) or composer.changedInstance(planIdList)
                    var idsEffect = composer.rememberedValue()
                    if (idsChanged || idsEffect === policy) {
                        idsEffect = MainActivityOnCreate31(fragment, planIdList, null, 29)
                        composer.updateRememberedValue(idsEffect)
                    }
                    // Keyed on the plan id list, so the MainActivityOnCreate31 coroutine (tag 29)
                    // restarts only when the pager's plans change.
                    Updater.LaunchedEffect(composer, planIdList, idsEffect as Function2<*, *, *>)
                    val routeChoicePagerUiState = pagerUiState.value as RouteChoicePagerUiState
                    val planId = openingPlanId.value as PlanId?
                    val supportedTags = fragment.supportedTags
                    val distanceFormatter = fragment.distanceFormatter
                    val durationFormatter = fragment.durationFormatter
                    // Eight fragment callbacks, lambda 4 tags 5 to 12, are each kept in their own
                    // slot and rebuilt only when the fragment instance changes.
                    val changedInstance = composer.changedInstance(fragment)
                    var pagerCallback5 = composer.rememberedValue()
                    if (changedInstance || pagerCallback5 === policy) {
                        pagerCallback5 = RouteChoiceFragmentExternalSyntheticLambda4(fragment, 5)
                        composer.updateRememberedValue(pagerCallback5)
                    }
                    val changedInstance1 = composer.changedInstance(fragment)
                    var onPageSettled = composer.rememberedValue()
                    if (changedInstance1 || onPageSettled === policy) {
                        // The page-settle callback is this class with id 8, which receives the
                        // page index and PlanId in the branch below.
                        onPageSettled = RouteChoiceFragmentExternalSyntheticLambda12(fragment, 8)
                        composer.updateRememberedValue(onPageSettled)
                    }
                    val changedInstance2 = composer.changedInstance(fragment)
                    var pagerCallback6 = composer.rememberedValue()
                    if (changedInstance2 || pagerCallback6 === policy) {
                        pagerCallback6 = RouteChoiceFragmentExternalSyntheticLambda4(fragment, 6)
                        composer.updateRememberedValue(pagerCallback6)
                    }
                    val changedInstance3 = composer.changedInstance(fragment)
                    var pagerCallback7 = composer.rememberedValue()
                    if (changedInstance3 || pagerCallback7 === policy) {
                        pagerCallback7 = RouteChoiceFragmentExternalSyntheticLambda4(fragment, 7)
                        composer.updateRememberedValue(pagerCallback7)
                    }
                    val changedInstance4 = composer.changedInstance(fragment)
                    var pagerCallback8 = composer.rememberedValue()
                    if (changedInstance4 || pagerCallback8 === policy) {
                        pagerCallback8 = RouteChoiceFragmentExternalSyntheticLambda4(fragment, 8)
                        composer.updateRememberedValue(pagerCallback8)
                    }
                    val changedInstance5 = composer.changedInstance(fragment)
                    var pagerCallback9 = composer.rememberedValue()
                    if (changedInstance5 || pagerCallback9 === policy) {
                        pagerCallback9 = RouteChoiceFragmentExternalSyntheticLambda4(fragment, 9)
                        composer.updateRememberedValue(pagerCallback9)
                    }
                    val changedInstance6 = composer.changedInstance(fragment)
                    var pagerCallback10 = composer.rememberedValue()
                    if (changedInstance6 || pagerCallback10 === policy) {
                        pagerCallback10 = RouteChoiceFragmentExternalSyntheticLambda4(fragment, 10)
                        composer.updateRememberedValue(pagerCallback10)
                    }
                    val changedInstance7 = composer.changedInstance(fragment)
                    var pagerCallback11 = composer.rememberedValue()
                    if (changedInstance7 || pagerCallback11 === policy) {
                        pagerCallback11 = RouteChoiceFragmentExternalSyntheticLambda4(fragment, 11)
                        composer.updateRememberedValue(pagerCallback11)
                    }
                    val changedInstance8 = composer.changedInstance(fragment)
                    var pagerCallback12 = composer.rememberedValue()
                    if (changedInstance8 || pagerCallback12 === policy) {
                        pagerCallback12 = RouteChoiceFragmentExternalSyntheticLambda4(fragment, 12)
                        composer.updateRememberedValue(pagerCallback12)
                    }
                    val routeChoiceViewModel = fragment.routeChoiceViewModel
                    val changedInstance9 = composer.changedInstance(routeChoiceViewModel)
                    var onDiscoveryShown = composer.rememberedValue()
                    if (changedInstance9 || onDiscoveryShown === policy) {
                        // The three discovery callbacks are bound references to view model methods
                        // that take one long argument, as the "(J)V" descriptor shows. They are
                        // rebuilt when the view model instance changes, not the fragment.
                        onDiscoveryShown = `OkHttpEngine$clientCache$1`(1, routeChoiceViewModel, RouteChoiceViewModel::class.java, "onDiscoveryPresentationShown", "onDiscoveryPresentationShown(J)V", 0, 11)
                        composer.updateRememberedValue(onDiscoveryShown)
                    }
                    val routeChoiceViewModel1 = fragment.routeChoiceViewModel
                    val changedInstance10 = composer.changedInstance(routeChoiceViewModel1)
                    var onDiscoveryDismissed = composer.rememberedValue()
                    if (changedInstance10 || onDiscoveryDismissed === policy) {
                        onDiscoveryDismissed = `OkHttpEngine$clientCache$1`(1, routeChoiceViewModel1, RouteChoiceViewModel::class.java, "onDiscoveryPresentationDismissed", "onDiscoveryPresentationDismissed(J)V", 0, 12)
                        composer.updateRememberedValue(onDiscoveryDismissed)
                    }
                    val routeChoiceViewModel2 = fragment.routeChoiceViewModel
                    val changedInstance11 = composer.changedInstance(routeChoiceViewModel2)
                    var onDiscoveryUnavailable = composer.rememberedValue()
                    if (changedInstance11 || onDiscoveryUnavailable === policy) {
                        onDiscoveryUnavailable = `OkHttpEngine$clientCache$1`(1, routeChoiceViewModel2, RouteChoiceViewModel::class.java, "onDiscoveryPresentationUnavailable", "onDiscoveryPresentationUnavailable(J)V", 0, 13)
                        composer.updateRememberedValue(onDiscoveryUnavailable)
                    }
                    var pagerAction = composer.rememberedValue()
                    // This action captures nothing, so it is built once and never rebuilt.
                    if (pagerAction === policy) {
                        pagerAction = NavigationFragmentExternalSyntheticLambda37(14)
                        composer.updateRememberedValue(pagerAction)
                    }
                    val modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)
                    // Argument order must match RouteChoicePager's parameters: state, opening plan
                    // id, tags and formatters, callbacks 5 and the settle callback, callbacks 6 to
                    // 12, the three discovery callbacks, the action, then the full-width modifier.
                    RouteChoicePagerKt.RouteChoicePager(routeChoicePagerUiState, planId, supportedTags, distanceFormatter, durationFormatter, pagerCallback5 as Function1<*, *>, onPageSettled as Function2<*, *, *>, pagerCallback6 as Function1<*, *>, pagerCallback7 as Function1<*, *>, pagerCallback8 as Function1<*, *>, pagerCallback9 as Function1<*, *>, pagerCallback10 as Function1<*, *>, pagerCallback11 as Function1<*, *>, pagerCallback12 as Function1<*, *>, onDiscoveryShown as Function1<*, *>, onDiscoveryDismissed as Function1<*, *>, onDiscoveryUnavailable as Function1<*, *>, pagerAction as Function0<*>, modifier, composer, 64)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                // Called when the route pager settles on a page.
                val fragment = `f$0`
                val page = obj as Int
                val id = obj2 as PlanId
                // The message lambda is passed to the logger, so the text is built only if the
                // logger invokes it.
                fragment.logger.d { "Compose route pager settled page=$page planId=$id" }
                // Only settling past the first page counts as a swipe. For example, page 2 marks
                // the Swipe hint as used, while page 0 does not.
                if (page > 0) {
                    fragment.routeChoiceViewModel.discoveryCoordinator.onFeatureUsed(RouteChoiceDiscoveryHint.Swipe)
                }
                // The settled plan becomes the highlighted route in the view model.
                fragment.routeChoiceViewModel.onRouteHighlighted(id)
                // The plan id is turned into an Int with FlowUtil.planIdToAnalytics and sent as
                // plan_id in a RouteChoiceSwipe event each time a page settles, including page 0.
                val planIdToAnalytics = FlowUtil.planIdToAnalytics(id.planId)
                AnswersUtils.logEvent(GeneratedAnalyticsEvent("RouteChoiceSwipe", mapOf("plan_id" to IntValue(planIdToAnalytics))))
                Unit
            }
            else -> {
                val fragment = `f$0`
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                val policy = Composer.Companion.Empty
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Plan items start as an empty persistent list, so the pager has zero pages
                    // until the flow emits.
                    val planItems = _Lifecycles.collectAsStateWithLifecycle(fragment.routeChoiceViewModel.planItems, persistentListOf<Any?>(), composer, 48)
                    // Starts on the first highlighted item. For example, items with only the third
                    // highlighted give page 2, and none highlighted gives -1, which falls back to
                    // page 0.
                    val highlightedIndex = (planItems.value as ImmutableList<*>).indexOfFirst { (it as RouteChoiceItem).isHighlighted }
                    val initialPage = highlightedIndex.takeIf { it >= 0 } ?: 0
                    val pageCountChanged = composer.changed(planItems)
                    var pageCount = composer.rememberedValue()
                    if (pageCountChanged || pageCount === policy) {
                        // The page count lambda reads planItems through its State and is rebuilt
                        // only when that State object changes.
                        pageCount = NavigationFragmentExternalSyntheticLambda46(planItems, 16)
                        composer.updateRememberedValue(pageCount)
                    }
                    val pagerState = PagerStateKt.rememberPagerState(initialPage, pageCount as Function0<*>, composer, 0, 2)
                    val settleChanged = composer.changed(pagerState) or composer.changed(planItems) or composer.changedInstance(fragment)
                    var settleEffect = composer.rememberedValue()
                    if (settleChanged || settleEffect === policy) {
                        // The settle effect, tag 1, watches this pager state with the plan items
                        // and the fragment.
                        val effect = RouteChoiceFragmentOnViewCreated4151(pagerState, planItems, fragment, null, 1)
                        composer.updateRememberedValue(effect)
                        settleEffect = effect
                    }
                    Updater.LaunchedEffect(composer, pagerState, settleEffect as Function2<*, *, *>)
                    // rememberPagerState ignores later initialPage values, so this effect, keyed
                    // on initialPage, scrolls the pager to the newly highlighted item. For
                    // example, a highlight moving from item 0 to item 2 changes the key and
                    // scrolls to page 2.
                    val scrollChanged = composer.changed(pagerState) or composer.changed(initialPage)
                    var scrollEffect = composer.rememberedValue()
                    if (scrollChanged || scrollEffect === policy) {
                        scrollEffect = `PagerState$scrollToPage$2`(pagerState, initialPage, null, 1)
                        composer.updateRememberedValue(scrollEffect)
                    }
                    Updater.LaunchedEffect(composer, initialPage, scrollEffect as Function2<*, *, *>)
                    // Content padding of 32 is built here, and an 8.0f value is passed with it to
                    // the pager below, so neighbouring plan pages can show at the edges.
                    val contentPadding = OffsetKt.`PaddingValues_YgX7TsA$default`(32.0f, 0.0f, 2)
                    val pageKeyChanged = composer.changed(planItems)
                    var pageKey = composer.rememberedValue()
                    if (pageKeyChanged || pageKey === policy) {
                        // Page keys come from the plan items, so a page keeps its state when items
                        // reorder.
                        pageKey = BikeAppAuthScreenKtExternalSyntheticLambda3(planItems, 3)
                        composer.updateRememberedValue(pageKey)
                    }
                    // Each page's content comes from a lambda capturing the fragment and the plan
                    // items State.
                    StringUtil.HorizontalPager__8jOkeI(pagerState, null, contentPadding, null, 1, 8.0f, null, null, false, pageKey as Function1<*, *>, null, null, null, Expect_jvmKt.rememberComposableLambda(-1872890998, composer, BikeAppAuthScreenKtExternalSyntheticLambda6(fragment, planItems, 2)), composer, 221568, 24576, 15306)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
