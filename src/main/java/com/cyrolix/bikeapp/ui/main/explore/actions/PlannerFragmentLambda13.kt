/*
 * Supplies the composable bodies, and one plain callback, that PlannerFragment gives to Compose,
 * with a byte tag choosing which one runs. Tags 0 to 3 wrap other tags in FlavorTheme. Tag 0 shows
 * the progress layer of tag 4 and the chat dialog, tag 1 the waypoints header of the default
 * branch, tag 2 the routing profile card of tag 7, and tag 3 the additional distance card of tag
 * 6. The bodies read state by collecting PlannerViewModel, PlannerChatViewModel and data store
 * flows with collectAsStateWithLifecycle, so a new emission recomposes them. Tag 5 takes the
 * chat's offered routes and the picked route and opens RideActivity, and tag 8 is the content of
 * the factor routing dialog that tag 4 opens.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.content.Intent

import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.UnionInsets
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.AndroidDialog_androidKt
import androidx.compose.ui.window.DialogProperties
import androidx.room.`RoomDatabase$closeBarrier$1`

import coil.util._Collections
import coil.util._Lifecycles

import com.facebook.`FacebookSdk$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ads.UcInterstitial
import com.cyrolix.bikeapp.baiker.BaikerChatRoute
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatSheetKt
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatUiState
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatViewModel
import com.cyrolix.bikeapp.ui.BralafenThemeKt
import com.cyrolix.bikeapp.ui.BralafenThemeKtLambda0
import com.cyrolix.bikeapp.ui.main.MainActivity3Lambda1
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.components.ActivitySelectorComponentsKt
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchScreenKt
import com.cyrolix.bikeapp.ui.ride.RideActivity
import com.cyrolix.bikeapp.ui.ride.RouteChoiceMode
import com.cyrolix.bikeapp.ui.user.team.TeamFragmentLeaveTeamLambda1

import kotlin.math.roundToInt

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.implementations.immutableList.SmallPersistentVector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.`FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.SafeFlow
import kotlinx.coroutines.flow.asStateFlow

import org.slf4j.event.`Level$EnumUnboxingLocalUtility`
import org.slf4j.helpers.Util

import tech.bralafen.navigation.android.utils.DistanceUnits
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.routing.RoutingFactorProfile

/**
 * One class serves every tag, and the fragment is captured so each body reads its view models and
 * helpers from it. A tag has to match one of the branches in invoke. Any tag above 8 runs the
 * waypoints header branch.
 */
class PlannerFragmentLambda13(
    val fragment: PlannerFragment,
    val classId: Byte
) : Function2<Any?, Any?, Any?> {
    /**
     * For every tag except 5, o is the GapComposer and o1 is the Int flags word that Compose
     * passes to a composable lambda, and the result is Unit. For tag 5, o is the list of offered
     * chat routes and o1 is the chosen route. Some tag 6 paths return null instead of Unit.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Modifier's companion is the empty starting modifier that the padding and size chains
        // below build on.
        val companion = Modifier
        // Composer.Empty is the sentinel that rememberedValue returns on first composition.
        // Comparing against it makes each cached lambda below be created at least once.
        val policy = Composer.Empty
        val fragment = this.fragment
        // Each branch is an independent body. Tags 0 to 3 create fresh PlannerFragmentLambda13
        // instances for tags 4, 9, 7 and 6 so those bodies run inside the theme.
        when (classId.toInt()) {
            0 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                // shouldExecute decides from the flags whether this body has to run. When it says
                // no, the else branch skips the whole group and the previous output is kept.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Only the tag 4 progress layer is themed here. The chat effects and dialog
                    // below are emitted after it, outside FlavorTheme.
                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(
                            881355465,
                            composer,
                            PlannerFragmentLambda13(fragment, 4)
                        ), composer, 6
                    )
                    // Collecting the chat state here makes any PlannerChatUiState change recompose
                    // this body. This includes opening, closing and reaching the usage limit.
                    val state = _Lifecycles.collectAsStateWithLifecycle(
                        fragment.plannerChatViewModel.state,
                        composer
                    )
                    // A null user location is passed to toBaikerLatLon as null, so lon can change
                    // from null to a value once the location arrives.
                    val lon = PlannerFragmentKt.toBaikerLatLon(
                        _Lifecycles.collectAsStateWithLifecycle(
                            fragment.plannerViewModel.userLocation,
                            null,
                            composer,
                            48
                        ).value as MarkerEvent?
                    )
                    // Remember pattern used throughout: the lambda is rebuilt only when one of the
                    // captured inputs changed or nothing is stored yet. Otherwise the same
                    // instance is reused, so effects and child composables see a stable callback.
                    val z1 = composer.changedInstance(lon) or composer.changedInstance(fragment)
                    var o2 = composer.rememberedValue()
                    if (z1 || o2 === policy) {
                        o2 = MainActivity3Lambda1(lon, fragment, null, 18)
                        composer.updateRememberedValue(o2)
                    }
                    // The effect is keyed on lon, so it is cancelled and restarted each time the
                    // converted user location changes.
                    Updater.LaunchedEffect(composer, lon, o2 as Function2<*, *, *>)
                    val isOpen = (state.value as PlannerChatUiState).isOpen
                    val usageLimitReached = (state.value as PlannerChatUiState).usageLimitReached
                    // The effect lambda captures the State object rather than a snapshot value, so
                    // it can read the latest chat state when it runs.
                    val z2 = composer.changed(state) or composer.changedInstance(fragment)
                    var o3 = composer.rememberedValue()
                    if (z2 || o3 === policy) {
                        o3 = PlannerFragmentInitViews14Lambda31(fragment, state, null, 0)
                        composer.updateRememberedValue(o3)
                    }
                    // Keyed on both flags, this effect restarts whenever the chat opens or closes
                    // or the usage limit flag flips. A change to any other chat field does not
                    // restart it.
                    Updater.LaunchedEffect(isOpen, usageLimitReached, o3 as Function2<*, *, *>, composer)
                    // The dialog exists only while the chat state reports open. Closing the chat
                    // removes the whole group and with it every callback cached inside it.
                    if ((state.value as PlannerChatUiState).isOpen) {
                        // The open and closed branches use different replace group keys. Switching
                        // between them replaces the group instead of reusing slots from the other
                        // branch.
                        composer.startReplaceGroup(183798982)
                        val plannerChatViewModel: PlannerChatViewModel = fragment.plannerChatViewModel
                        val routePreviewRenderer = fragment.routePreviewRenderer
                        val z3 = composer.changedInstance(fragment) or composer.changed(state)
                        var o4 = composer.rememberedValue()
                        if (z3 || o4 === policy) {
                            // Passed as the dialog's first callback. It captures the State so it
                            // sees the current chat state when invoked.
                            o4 = PlannerFragmentLambda24(fragment, state, 0)
                            composer.updateRememberedValue(o4)
                        }
                        val function0 = o4 as Function0<*>
                        val chatViewModel = fragment.plannerChatViewModel
                        val changedInstance = composer.changedInstance(chatViewModel)
                        var o5 = composer.rememberedValue()
                        if (changedInstance || o5 === policy) {
                            // Built from the chat view model, its class, the closeAndRequestSurvey
                            // name and its signature. It is cached until a different view model
                            // instance is seen.
                            o5 = `RoomDatabase$closeBarrier$1`(
                                0,
                                chatViewModel,
                                PlannerChatViewModel::class.java,
                                "closeAndRequestSurvey",
                                "closeAndRequestSurvey()V",
                                0,
                                26
                            )
                            composer.updateRememberedValue(o5)
                        }
                        val function01 = o5 as Function0<*>
                        val z4 = composer.changedInstance(fragment) or composer.changedInstance(lon)
                        var o6 = composer.rememberedValue()
                        if (z4 || o6 === policy) {
                            // PlannerFragmentLambda25 with tag 0 and tag 1 both capture lon, so
                            // both are rebuilt when the user location changes.
                            o6 = PlannerFragmentLambda25(fragment, lon, 0)
                            composer.updateRememberedValue(o6)
                        }
                        val function02 = o6 as Function0<*>
                        val z5 = composer.changedInstance(fragment) or composer.changedInstance(lon)
                        var o7 = composer.rememberedValue()
                        if (z5 || o7 === policy) {
                            o7 = PlannerFragmentLambda25(fragment, lon, 1)
                            composer.updateRememberedValue(o7)
                        }
                        val function03 = o7 as Function0<*>
                        val changedInstance1 = composer.changedInstance(fragment)
                        var o8 = composer.rememberedValue()
                        if (changedInstance1 || o8 === policy) {
                            // Same construction, naming startBaikerLocationAcquisition on the
                            // fragment itself. It is rebuilt only if the fragment instance
                            // changes.
                            o8 = `RoomDatabase$closeBarrier$1`(
                                0,
                                fragment,
                                PlannerFragment::class.java,
                                "startBaikerLocationAcquisition",
                                "startBaikerLocationAcquisition()V",
                                0,
                                27
                            )
                            composer.updateRememberedValue(o8)
                        }
                        val function04 = o8 as Function0<*>
                        val changedInstance2 = composer.changedInstance(fragment)
                        var o9 = composer.rememberedValue()
                        if (changedInstance2 || o9 === policy) {
                            // The tag 5 instance is handed to the dialog as its two argument
                            // callback. The dialog calls it with the offered routes and the chosen
                            // route to open RideActivity.
                            o9 = PlannerFragmentLambda13(fragment, 5)
                            composer.updateRememberedValue(o9)
                        }
                        // The trailing composable lambda captures the chat State and the fragment
                        // through BralafenThemeKtLambda0 with tag 8.
                        PlannerChatSheetKt.PlannerChatFullscreenDialog(
                            plannerChatViewModel, routePreviewRenderer, function0, function01, function02, function03, function04, o9 as Function2<*, *, *>, null,
                            Expect_jvmKt.rememberComposableLambda(536437181, composer, BralafenThemeKtLambda0(state, fragment, 8)),
                            composer,
                            805306440
                        )
                        composer.end(false)
                    } else {
                        // The empty group for the closed case keeps the group structure the same
                        // shape on both paths.
                        composer.startReplaceGroup(186277401)
                        composer.end(false)
                    }
                } else {
                    // Skipping keeps everything emitted by the last run, including the running
                    // LaunchedEffects.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Themed wrapper only: the waypoints header body lives in the default branch
                    // at the end of invoke.
                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(
                            11792886,
                            composer,
                            PlannerFragmentLambda13(fragment, 9)
                        ), composer, 6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Themed wrapper around the tag 7 routing profile card.
                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(
                            862483005,
                            composer,
                            PlannerFragmentLambda13(fragment, 7)
                        ), composer, 6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Themed wrapper around the tag 6 additional distance card.
                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(
                            -956736818,
                            composer,
                            PlannerFragmentLambda13(fragment, 6)
                        ), composer, 6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // A null routing state counts as no progress, like RoutePlanningProgress.None.
                    val value = _Lifecycles.collectAsStateWithLifecycle(
                        fragment.plannerViewModel.routingState,
                        null,
                        composer,
                        48
                    ).value as RoutePlanningProgress?
                    // Progress text shown while planning; null hides the progress overlay
                    val s: String?
                    if (value is RoutePlanningProgress.ConcretePlanSpecificationPlanningRequest) {
                        // The text is looked up through the composer for the string resource, so
                        // it follows the current configuration.
                        s = `Level$EnumUnboxingLocalUtility`.m(composer, 874052689, R.string.searching_route, composer, false)
                    } else if (value is RoutePlanningProgress.FillLocationCoordinateRequest) {
                        s = `Level$EnumUnboxingLocalUtility`.m(composer, 874056498, R.string.searching_origin, composer, false)
                    } else if (value is RoutePlanningProgress.AdGatedRoutePlanSuccess) {
                        // AdGatedRoutePlanSuccess maps to the empty string resource, not to null.
                        // The overlay therefore stays up, with the interstitial state below, even
                        // though it shows no planning text.
                        s = `Level$EnumUnboxingLocalUtility`.m(composer, 874060142, R.string.empty_string, composer, false)
                    } else {
                        // Every RoutePlanningProgress type listed here, plus None and null, hides
                        // the overlay. Any type not listed and not matched above falls into the
                        // throw.
                        if (value !is RoutePlanningProgress.FillLocationPermissionRequest
                            && value !is RoutePlanningProgress.FillLocationSettingRequest
                            && value !is RoutePlanningProgress.FillLocationSettingResolutionRequest
                            && value !is RoutePlanningProgress.RoutePlanError
                            && value !is RoutePlanningProgress.RoutePlanSuccess
                            && value != RoutePlanningProgress.None && value != null
                        ) {
                            // Throws from inside composition, so adding a RoutePlanningProgress
                            // subtype without mapping it here crashes this screen.
                            throw `SurfaceKt$$ExternalSyntheticOutline0`.m(874049921, composer, false)
                        }
                        // The no-text path still opens and closes its own group, so the group
                        // layout stays consistent with the text paths.
                        composer.startReplaceGroup(1326513940)
                        composer.end(false)
                        s = null
                    }
                    val changedInstance = composer.changedInstance(fragment)
                    var o2 = composer.rememberedValue()
                    if (changedInstance || o2 === policy) {
                        o2 = TeamFragmentLeaveTeamLambda1(fragment, null, 8)
                        composer.updateRememberedValue(o2)
                    }
                    // produceState starts at null and is filled by the cached producer, which
                    // captures the fragment. Its value is read below as a UcInterstitial.
                    val state = Updater.produceState(composer, null, o2 as Function2<*, *, *>)
                    val z1 = s != null
                    val changedInstance1 = composer.changedInstance(fragment)
                    var o3 = composer.rememberedValue()
                    if (changedInstance1 || o3 === policy) {
                        o3 = PlannerFragmentLambda4(fragment, 2)
                        composer.updateRememberedValue(o3)
                    }
                    // The back handler is enabled only while progress text exists. Back presses
                    // are intercepted only while the overlay is visible and reach the normal
                    // handling otherwise.
                    _Collections.BackHandler(0, 0, composer, o3 as Function0<*>, z1)
                    // The overlay is built only when there is text. For example,
                    // FillLocationCoordinateRequest shows searching_origin, and RoutePlanError
                    // removes the overlay.
                    if (s != null) {
                        composer.startReplaceGroup(1326866163)
                        val value1 = state.value as UcInterstitial?
                        val z2 = composer.changed(state) or composer.changedInstance(fragment)
                        var o4 = composer.rememberedValue()
                        if (z2 || o4 === policy) {
                            o4 = PlannerFragmentInitViews14Lambda31(fragment, state, null, 1)
                            composer.updateRememberedValue(o4)
                        }
                        // Keyed on the interstitial value, so the effect restarts when
                        // produceState replaces it, for example when it goes from null to a loaded
                        // instance.
                        Updater.LaunchedEffect(composer, value1, o4 as Function2<*, *, *>)
                        val value2 = state.value as UcInterstitial?
                        val systemBars = OffsetKt.current(composer).systemBars
                        val displayCutout = OffsetKt.current(composer).displayCutout
                        // The union of system bar and display cutout insets pads the overlay by
                        // whichever inset is larger on each side.
                        val modifier = OffsetKt.windowInsetsPadding(
                            companion,
                            UnionInsets(systemBars, displayCutout)
                        )
                        val changedInstance2 = composer.changedInstance(fragment)
                        var o5 = composer.rememberedValue()
                        if (changedInstance2 || o5 === policy) {
                            o5 = PlannerFragmentLambda4(fragment, 3)
                            composer.updateRememberedValue(o5)
                        }
                        // The overlay receives the text, the current interstitial (possibly null),
                        // the inset padding and the PlannerFragmentLambda4 tag 3 callback.
                        PlannerFragmentKt.PlannerProgressContent(s, value2, modifier, o5 as Function0<*>, composer, 0)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1327732985)
                        composer.end(false)
                    }
                    // The factor routing popup is shown while the feature discovery flag is true.
                    // It starts hidden, with false as the initial value.
                    if (_Lifecycles.collectAsStateWithLifecycle(
                            fragment.plannerViewModel.featureDiscoveryRepository.factorRoutingPopupVisible,
                            false,
                            composer,
                            48
                        ).value as Boolean
                    ) {
                        composer.startReplaceGroup(1327896882)
                        val plannerViewModel = fragment.plannerViewModel
                        val changedInstance2 = composer.changedInstance(plannerViewModel)
                        var o4 = composer.rememberedValue()
                        if (changedInstance2 || o4 === policy) {
                            o4 = `RoomDatabase$closeBarrier$1`(
                                0,
                                plannerViewModel,
                                PlannerViewModel::class.java,
                                "setFactorRoutingPopupSeen",
                                "setFactorRoutingPopupSeen()V",
                                0,
                                24
                            )
                            composer.updateRememberedValue(o4)
                        }
                        // The dismiss request calls setFactorRoutingPopupSeen on the view model,
                        // which is expected to clear the flag that keeps this dialog composed. The
                        // dialog body is the tag 8 branch.
                        AndroidDialog_androidKt.Dialog(
                            o4 as Function0<*>,
                            DialogProperties(3, true),
                            Expect_jvmKt.rememberComposableLambda(-1810724352, composer, PlannerFragmentLambda13(fragment, 8)),
                            composer,
                            432,
                            0
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1328364889)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                // Non-composable branch: the two arguments are the route list and the route the
                // user picked in the chat.
                val routes = o as ImmutableList<BaikerChatRoute>
                val route = o1 as BaikerChatRoute
                // The analytics event is logged before any of the intent is built, so it is
                // recorded even if starting the activity fails.
                AnswersUtils.logEvent(GeneratedAnalyticsEvent("BaikerRouteChoiceOpen"))
                // Each route becomes a PlanId made of its responseId and routeId. These are the
                // fields that decide whether two routes count as the same plan.
                val list = routes.map { PlanId(it.responseId, it.routeId) }
                var id: PlanId? = PlanId(route.responseId, route.routeId)
                val context = fragment.requireContext()
                val intent = Intent(context, RideActivity::class.java)
                // toMutableSet removes duplicate PlanIds while keeping first occurrence order.
                // Routes A, B, A give [A, B].
                val planIds = list.toMutableSet().toList()
                // The VIEW extra is always set to 1 before the route choice extra is added.
                intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 1)
                // A chosen route whose PlanId is not among the offered ones is dropped here. The
                // first offered plan is used instead, and the selection is null only when the list
                // is empty.
                if (!planIds.contains(id)) {
                    id = null
                }
                // Fall back to the first route when the chosen one is not among the offered routes
                val selected = id ?: planIds.firstOrNull()
                // For example, offered [A, B] with chosen C gives RouteChoiceMode.Chat([A, B], A),
                // and chosen B gives Chat([A, B], B).
                intent.putExtra(
                    "com.cyrolix.bikeapp.ui.ride.RideActivity.CHAT_ROUTE_CHOICE",
                    RouteChoiceMode.Chat(planIds, selected)
                )
                // The activity is started from the fragment, so the fragment has to be attached.
                // requireContext above also needs an attached fragment.
                fragment.startActivity(intent)
                return Unit
            }
            6 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // All inputs of the card are collected as lifecycle-aware states. A change to
                    // any one of them recomposes the whole card.
                    val additionalDistanceEnabled = fragment.plannerViewModel.additionalDistanceEnabled
                    val state = _Lifecycles.collectAsStateWithLifecycle(additionalDistanceEnabled, false, composer, 48)
                    val state1 = _Lifecycles.collectAsStateWithLifecycle(
                        fragment.plannerViewModel.isDistanceHintAvailable,
                        false,
                        composer,
                        48
                    )
                    val state2 = _Lifecycles.collectAsStateWithLifecycle(
                        fragment.plannerViewModel.additionalDistance,
                        0.0f,
                        composer,
                        48
                    )
                    // The round trip flag decides below whether the slider has a non-zero lower
                    // bound.
                    val state3 = _Lifecycles.collectAsStateWithLifecycle(fragment.plannerViewModel._isRoundTrip.asStateFlow(), composer)
                    val state4 = _Lifecycles.collectAsStateWithLifecycle(fragment.uiDataStore.distanceUnit, DistanceUnits.METRIC, composer, 48)
                    // Additional distance in metres converted to km or miles
                    val distance = when ((state4.value as DistanceUnits).ordinal) {
                        // Ordinal 0 is treated as kilometres: 2500 m gives 2.5.
                        0 -> (state2.value as Number).toFloat() / 1000.0f
                        // Ordinal 1 is treated as miles: 8046.72 m / 1609.344 gives 5.0.
                        1 -> ((state2.value as Number).toFloat() / 1609.344).toFloat()
                        else -> {
                            `FacebookSdk$$ExternalSyntheticLambda0`.m()
                            return null
                        }
                    }
                    // roundToInt rounds halves up, so 2.5 km gives 3.0 and 2.4 km gives 2.0. This
                    // whole number is passed to the card as a separate value next to the raw
                    // distance.
                    val roundValue = distance.roundToInt().toFloat()
                    // Upper bound of the slider in the displayed unit: 150 for ordinal 0 and 100
                    // for ordinal 1.
                    val maxDistance = when ((state4.value as DistanceUnits).ordinal) {
                        0 -> 150.0f
                        1 -> 100.0f
                        else -> {
                            `FacebookSdk$$ExternalSyntheticLambda0`.m()
                            return null
                        }
                    }
                    val state5 = _Lifecycles.collectAsStateWithLifecycle(fragment.plannerViewModel.hasAdditionalDistanceSlider, composer)
                    val kmString = Util.stringResource(R.string.bralafen_sdk_km_unit, composer)
                    val miString = Util.stringResource(R.string.bralafen_sdk_mi_unit, composer)
                    // The hint flow is rebuilt only when either unit label string changes.
                    // Otherwise the same combined flow is collected across recompositions.
                    val z1 = composer.changed(kmString) or composer.changed(miString)
                    var o2 = composer.rememberedValue()
                    if (z1 || o2 === policy) {
                        val distanceUnit = fragment.plannerViewModel.uiDataStore.distanceUnit
                        // The combined flow mixes the data store's distance unit with both unit
                        // labels. Collecting it below yields the hint list, starting from an empty
                        // persistent list.
                        val flow = SafeFlow(distanceUnit, 5)
                        o2 = `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`(flow, kmString, miString, 5)
                        composer.updateRememberedValue(o2)
                    }
                    val additionalDistanceHint = _Lifecycles.collectAsStateWithLifecycle(o2 as Flow<*>, SmallPersistentVector.EMPTY, composer, 48)
                    // Without a round trip the slider starts at 0. With one it starts at 5 for
                    // ordinal 0 and 3 for ordinal 1.
                    val minDistance = if (!(state3.value as Boolean)) {
                        0.0f
                    } else {
                        when ((state4.value as DistanceUnits).ordinal) {
                            0 -> 5.0f
                            1 -> 3.0f
                            else -> {
                                `FacebookSdk$$ExternalSyntheticLambda0`.m()
                                return null
                            }
                        }
                    }
                    val value = state4.value as DistanceUnits
                    val changedInstance = composer.changedInstance(fragment)
                    var o3 = composer.rememberedValue()
                    if (changedInstance || o3 === policy) {
                        o3 = PlannerFragmentLambda6(fragment, 1)
                        composer.updateRememberedValue(o3)
                    }
                    val function1 = o3 as Function1<*, *>
                    val booleanValue = state.value as Boolean
                    val booleanValue1 = state3.value as Boolean
                    val booleanValue2 = state5.value as Boolean
                    val booleanValue3 = state1.value as Boolean
                    val changedInstance1 = composer.changedInstance(fragment)
                    var o4 = composer.rememberedValue()
                    if (changedInstance1 || o4 === policy) {
                        o4 = PlannerFragmentLambda4(fragment, 6)
                        composer.updateRememberedValue(o4)
                    }
                    val function0 = o4 as Function0<*>
                    val floatValue = (state2.value as Number).toFloat()
                    val hint = additionalDistanceHint.value
                    val changedInstance2 = composer.changedInstance(fragment)
                    var o5 = composer.rememberedValue()
                    if (changedInstance2 || o5 === policy) {
                        o5 = PlannerFragmentLambda6(fragment, 2)
                        composer.updateRememberedValue(o5)
                    }
                    val function12 = o5 as Function1<*, *>
                    val changedInstance3 = composer.changedInstance(fragment)
                    var o6 = composer.rememberedValue()
                    if (changedInstance3 || o6 === policy) {
                        o6 = PlannerFragmentLambda6(fragment, 3)
                        composer.updateRememberedValue(o6)
                    }
                    val function13 = o6 as Function1<*, *>
                    val changedInstance4 = composer.changedInstance(fragment)
                    var o7 = composer.rememberedValue()
                    if (changedInstance4 || o7 === policy) {
                        o7 = PlannerFragmentLambda4(fragment, 7)
                        composer.updateRememberedValue(o7)
                    }
                    // The card receives the raw distance and the rounded one, the bounds in the
                    // displayed unit, and separate cached callbacks from PlannerFragmentLambda4
                    // and PlannerFragmentLambda6.
                    ActivitySelectorComponentsKt.AdditionalDistanceCard(
                        value, function1, booleanValue, booleanValue1, booleanValue2, booleanValue3,
                        function0, floatValue, roundValue, minDistance, maxDistance, hint,
                        function12, function13, o7 as Function0<*>, null, composer, 0, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // The discovery flag is passed to the card as its last boolean and starts as
                    // false.
                    val featureDiscoveryRepository = fragment.featureDiscoveryRepository
                    val plannerSettingsDiscovery = featureDiscoveryRepository.plannerSettingsDiscovery
                    val state = _Lifecycles.collectAsStateWithLifecycle(plannerSettingsDiscovery, false, composer, 48)
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val local = CoreThemeKt.LocalBikeAppDimensions
                    composer.consume(local) as BikeAppDimensions
                    // The card's modifier gets 16 dp horizontal padding, then 12 dp top and 4 dp
                    // bottom.
                    val modifier1 = OffsetKt.`padding_VpY3zN4$default`(modifier, 16.0f, 0.0f, 2)
                    composer.consume(local) as BikeAppDimensions
                    val modifier2 = OffsetKt.`padding_qDBjuR0$default`(
                        OffsetKt.`padding_qDBjuR0$default`(modifier1, 0.0f, 12.0f, 0.0f, 0.0f, 13),
                        0.0f, 0.0f, 0.0f, 4.0f, 7
                    )
                    val changedInstance = composer.changedInstance(fragment)
                    var o2 = composer.rememberedValue()
                    if (changedInstance || o2 === policy) {
                        o2 = PlannerFragmentLambda4(fragment, 4)
                        composer.updateRememberedValue(o2)
                    }
                    val function0 = o2 as Function0<*>
                    val modifier3 = SizeKt.fillMaxWidth(companion, 1.0f)
                    // The column stacks children from the top and aligns them at the start. Its
                    // measure policy is set on the layout node below.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val modifier4 = ZIndexModifierKt.materializeModifier(composer, modifier3)
                    // Column layout node
                    composer.startReusableNode()
                    // On first composition a new LayoutNode is created. On later passes the
                    // existing node is reused and only changed properties are updated.
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, composition locals, composite key hash and modifier are
                    // written to the node before any child is emitted. These children are the card
                    // and the trailing element sized from the bottom app bar height.
                    Updater.set_impl(composer, columnPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    // reconcile_impl runs between the hash update and the modifier update, so the
                    // node is settled before its modifier is applied.
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier4, ComposeUiNode.Companion.SetModifier)
                    val state1 = _Lifecycles.collectAsStateWithLifecycle(fragment.plannerViewModel.routingProfileId, composer)
                    val state2 = _Lifecycles.collectAsStateWithLifecycle(
                        fragment.plannerViewModel.isRoutingProfileModifier,
                        false,
                        composer,
                        48
                    )
                    // The routing profile and the modifier flag come from the view model. The card
                    // gets PlannerFragmentLambda4 with tags 5 and 4 as its two callbacks.
                    val value = state1.value as RoutingFactorProfile
                    val booleanValue = state2.value as Boolean
                    val booleanValue1 = state.value as Boolean
                    val changedInstance1 = composer.changedInstance(fragment)
                    var o3 = composer.rememberedValue()
                    if (changedInstance1 || o3 === policy) {
                        o3 = PlannerFragmentLambda4(fragment, 5)
                        composer.updateRememberedValue(o3)
                    }
                    ActivitySelectorComponentsKt.RoutingProfileSelectorCard(
                        value, booleanValue, o3 as Function0<*>, function0, modifier2, booleanValue1, composer, 0
                    )
                    // The bottom app bar height is read in composition, so a change to it
                    // recomposes this body.
                    `SurfaceKt$$ExternalSyntheticOutline0`.m(
                        companion,
                        (LayerSwitchScreenKt.bottomAppBarHeight(composer).value as Dp).value,
                        composer,
                        true
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // The popup's only callback is the same setFactorRoutingPopupSeen call used as
                    // the dialog's dismiss request in tag 4. Both ways of leaving the popup mark
                    // it as seen.
                    val plannerViewModel = fragment.plannerViewModel
                    val changedInstance = composer.changedInstance(plannerViewModel)
                    var o2 = composer.rememberedValue()
                    if (changedInstance || o2 === policy) {
                        o2 = `RoomDatabase$closeBarrier$1`(
                            0,
                            plannerViewModel,
                            PlannerViewModel::class.java,
                            "setFactorRoutingPopupSeen",
                            "setFactorRoutingPopupSeen()V",
                            0,
                            25
                        )
                        composer.updateRememberedValue(o2)
                    }
                    ActivitySelectorComponentsKt.PlannerVersionPopupContent(0, composer, null, o2 as Function0<*>)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // The waypoints enabled flag drives the header's expanded state.
                    val state = _Lifecycles.collectAsStateWithLifecycle(
                        fragment.plannerViewModel._waypointsEnabled.asStateFlow(),
                        composer
                    )
                    val booleanValue = state.value as Boolean
                    val z1 = composer.changedInstance(fragment) or composer.changed(state)
                    var o2 = composer.rememberedValue()
                    if (z1 || o2 === policy) {
                        // The toggle captures the State, so it reads the current flag when tapped
                        // and not the value from this composition.
                        o2 = PlannerFragmentLambda24(fragment, state, 1)
                        composer.updateRememberedValue(o2)
                    }
                    val function0 = o2 as Function0<*>
                    val titleContent = PlannerFragmentKt.`_lambda$_1199950226`
                    val iconContent = PlannerFragmentKt.`_lambda$_552566001`
                    composer.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions
                    // The header gets the flag, the toggle, the title and icon composables from
                    // PlannerFragmentKt, and padding of 16 dp horizontal with 8 dp top and bottom.
                    HtmlTextKt.ExpandableCardHeader(
                        booleanValue, function0, titleContent, iconContent,
                        OffsetKt.`padding_qDBjuR0$default`(
                            OffsetKt.`padding_qDBjuR0$default`(
                                OffsetKt.`padding_VpY3zN4$default`(companion, 16.0f, 0.0f, 2),
                                0.0f, 8.0f, 0.0f, 0.0f, 13
                            ),
                            0.0f, 0.0f, 0.0f, 8.0f, 7
                        ),
                        composer,
                        3456,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
