/*
 * Runs many small coroutine bodies for the main activity and for the games, ride history, GPX
 * import, intro, explore, planner, feed, places and route choice screens, all inside one
 * suspend-lambda class whose switch_fields byte picks the body. A caller builds an instance with
 * the owning object in outer. invoke then calls create to get a fresh copy and runs invokeSuspend
 * on that copy with a successful Unit result. Many bodies receive a CoroutineScope as argument and
 * launch further children into it. Others react to one value, such as a load state, location or
 * API result. No body suspends, so each call runs to its end at once and returns Unit, except
 * variant 14.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.main

import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.MutableState
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.room.TransactorKt
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import coil.util._Collections

import com.facebook.`FacebookSdk$$ExternalSyntheticLambda0`
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.google.android.material.snackbar.Snackbar
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.baiker.BaikerLatLon
import com.cyrolix.bikeapp.core.utils.findBoundsForLocations
import com.cyrolix.bikeapp.core.utils.getContext
import com.cyrolix.bikeapp.core.utils.gpx.GpxPlannerInput
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.data.model.Area
import com.cyrolix.bikeapp.manager.promotion.DynamicBanner
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.pojos.UserFeedbackType
import com.cyrolix.bikeapp.support.`IntercomService$start$3`
import com.cyrolix.bikeapp.support.`IntercomService$start$3$1`
import com.cyrolix.bikeapp.ui.activities.`StartActivity$1`
import com.cyrolix.bikeapp.ui.games.challenges.ChallengesFragment
import com.cyrolix.bikeapp.ui.games.challenges.detail.ChallengeDetailFragment
import com.cyrolix.bikeapp.ui.games.disciplines.BadgesFragment
import com.cyrolix.bikeapp.ui.games.ranking.LeaderboardFilterDialog
import com.cyrolix.bikeapp.ui.games.ranking.LeaderboardsFragment
import com.cyrolix.bikeapp.ui.games.ranking.`LeaderboardsFragment$initViews$3`
import com.cyrolix.bikeapp.ui.history.RideFeedbackDialog
import com.cyrolix.bikeapp.ui.history.`RideFeedbackDialog$observeViewModels$1$1`
import com.cyrolix.bikeapp.ui.history.RidesFragment
import com.cyrolix.bikeapp.ui.history.`RidesFragment$startSync$1`
import com.cyrolix.bikeapp.ui.history.SimilarRidesFragment
import com.cyrolix.bikeapp.ui.history.`SimilarRidesFragment$onViewCreated$4$1`
import com.cyrolix.bikeapp.ui.history.share.ShareFragment
import com.cyrolix.bikeapp.ui.history.share.`ShareFragment$observeViewModels$1$1`
import com.cyrolix.bikeapp.ui.ingress.GpxImportFragment
import com.cyrolix.bikeapp.ui.ingress.GpxImportScreenState
import com.cyrolix.bikeapp.ui.ingress.GpxImportViewModel
import com.cyrolix.bikeapp.ui.ingress.GpxIntentParser
import com.cyrolix.bikeapp.ui.intro.AppIntroFirstRideInputStage
import com.cyrolix.bikeapp.ui.intro.FirstRideInputNavigationState
import com.cyrolix.bikeapp.ui.intro.IntroCarouselVariant
import com.cyrolix.bikeapp.ui.intro.IntroRemoteConfigResolution
import com.cyrolix.bikeapp.ui.intro.IntroRemoteConfigResolutionSource
import com.cyrolix.bikeapp.ui.intro.IntroRemoteConfigState
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType
import com.cyrolix.bikeapp.ui.intro.ResolveIntroRemoteConfigUseCase
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAnalyticsStore
import com.cyrolix.bikeapp.ui.main.explore.ExploreFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerIntroFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerMapFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.`PlannerMapFragment$onViewCreated$8`
import com.cyrolix.bikeapp.ui.main.feed.FeedLocalFragment
import com.cyrolix.bikeapp.ui.main.feed.HeaderViewHolder
import com.cyrolix.bikeapp.ui.main.feed.`UserFragment$$ExternalSyntheticLambda16`
import com.cyrolix.bikeapp.ui.main.feed.track.FeedTrackDetailFragment
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchScreenKt
import com.cyrolix.bikeapp.ui.places.AllPlacesFragment
import com.cyrolix.bikeapp.ui.ride.RouteChoiceDiscoveryCapabilities
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment
import com.cyrolix.bikeapp.ui.ride.RouteChoiceMode
import com.cyrolix.bikeapp.views.LoadingErrorView

import dev.chrisbanes.haze.`HazeSourceNode$launchPreDraw$1`

import io.ktor.events.EventDefinition

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive

import org.slf4j.event.`Level$EnumUnboxingLocalUtility`

import tech.bralafen.geo.geojson.DefaultFeature
import tech.bralafen.geo.geojson.FeatureCollection
import tech.bralafen.navigation.base.LatLonLocation

import timber.log.Timber

/**
 * Coroutine bodies of several screens merged into one class; [switch_fields] selects which body runs.
 */
@Suppress("SpellCheckingInspection", "UNCHECKED_CAST")
class `MainActivity$onCreate$3$1` : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Selects the body in both invokeSuspend and create and is fixed at construction, so one
     * instance always runs the same branch. Any value outside 0 to 28 falls through to the route
     * choice branch.
     */
    @JvmField
    val switch_fields: Byte

    /**
     * Holds either the receiver CoroutineScope or the value the body works on. It is mutable so
     * that create can fill it after using the constructor that leaves it null.
     */
    @JvmField
    var argument: Any? = null

    /**
     * The object a body acts on, usually the fragment, dialog or view model behind it, cast to the
     * type each branch expects. A mismatched pairing of switch_fields and outer fails with
     * ClassCastException only when the body runs.
     */
    @JvmField
    val outer: Any?

    constructor(argument: Any?, outer: Any?, continuation: Continuation<*>?, switchFields: Byte) :
        super(2, continuation as Continuation<Any?>?) {
        // Used when the value is known at construction, as when variant 11 starts variant 12 with
        // the view model and the GPX file URI.
        this.switch_fields = switchFields
        this.argument = argument
        this.outer = outer
    }

    /**
     * Used when argument is supplied later; create sets it on the new instance right after
     * building it.
     */
    constructor(outer: Any?, continuation: Continuation<*>?, switchFields: Byte) :
        super(2, continuation as Continuation<Any?>?) {
        this.switch_fields = switchFields
        this.outer = outer
    }

    /**
     * Resumes the chosen body. result is the value handed back on resumption, and every branch
     * rethrows it first if it holds a failure, so a failed resumption stops before any work. No
     * branch suspends, so each completes in one pass.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (switch_fields.toInt()) {
            0 -> {
                // In the scope variants (0 to 6, 8 to 10, 16, 19, 20 and 27), argument is the
                // receiver scope that create set. The body returns as soon as its launches are
                // started and leaves the children running in that scope.
                val scope = argument as CoroutineScope
                result.throwOnFailure()
                val activity = outer as MainActivity
                scope.launch(block = `StartActivity$1`(activity, null, 3) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            1 -> {
                val scope = argument as CoroutineScope
                result.throwOnFailure()
                val fragment = outer as ChallengesFragment
                scope.launch(
                    block = `IntercomService$start$3`(fragment, null, 17) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            2 -> {
                val scope = argument as CoroutineScope
                result.throwOnFailure()
                val fragment = outer as ChallengeDetailFragment
                scope.launch(
                    block = `IntercomService$start$3`(fragment, null, 18) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            3 -> {
                val scope = argument as CoroutineScope
                result.throwOnFailure()
                val fragment = outer as BadgesFragment
                scope.launch(
                    block = `IntercomService$start$3`(fragment, null, 21) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            4 -> {
                val scope = argument as CoroutineScope
                result.throwOnFailure()
                val dialog = outer as LeaderboardFilterDialog
                scope.launch(
                    block = `IntercomService$start$3$1`(dialog, null, 9) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            5 -> {
                val scope = argument as CoroutineScope
                result.throwOnFailure()
                val fragment = outer as LeaderboardsFragment
                // Four children with ids 1 to 4 go into the same scope, so they run side by side
                // instead of one waiting for the next.
                scope.launch(
                    block = `LeaderboardsFragment$initViews$3`(fragment, null, 1) as suspend CoroutineScope.() -> Unit
                )
                scope.launch(
                    block = `LeaderboardsFragment$initViews$3`(fragment, null, 2) as suspend CoroutineScope.() -> Unit
                )
                scope.launch(
                    block = `LeaderboardsFragment$initViews$3`(fragment, null, 3) as suspend CoroutineScope.() -> Unit
                )
                scope.launch(
                    block = `LeaderboardsFragment$initViews$3`(fragment, null, 4) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            6 -> {
                val scope = argument as CoroutineScope
                result.throwOnFailure()
                val dialog = outer as RideFeedbackDialog
                // Launches six children with ids 0 through 5. The range end is exclusive, so id 6
                // is never used.
                for (id in 0 until 6) {
                    scope.launch(
                        block = `RideFeedbackDialog$observeViewModels$1$1`(dialog, null, id.toByte())
                            as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }
            7 -> {
                result.throwOnFailure()
                // Nullable: a null type means no feedback has been chosen.
                val type = argument as UserFeedbackType?
                val dialog = outer as RideFeedbackDialog
                // With no feedback, the rating controls are shown and the rate-again button is
                // hidden (0 and 8 are View.VISIBLE and View.GONE); with a type, the two swap. Each
                // _binding!! throws NullPointerException if the binding has been cleared.
                if (type == null) {
                    dialog._binding!!.ratingLayout.setVisibility(0)
                    dialog._binding!!.rateAgainButton.setVisibility(8)
                    dialog.viewModel
                } else {
                    val viewModel = dialog.viewModel
                    val feedbackState = viewModel._feedback
                    // The type is written only outside change mode or when nothing is stored yet.
                    // For example, with isChange true and feedback already set, the stored value
                    // stays and the incoming type is not applied.
                    if (!viewModel.isChange || feedbackState.value == null) {
                        feedbackState.value = type
                    }
                    dialog._binding!!.ratingLayout.setVisibility(8)
                    dialog._binding!!.rateAgainButton.setVisibility(0)
                    dialog.viewModel
                    dialog.viewModel.feedback.value
                }

                return Unit
            }
            8 -> {
                val scope = argument as CoroutineScope
                result.throwOnFailure()
                val fragment = outer as RidesFragment
                scope.launch(
                    block = `RidesFragment$startSync$1`(fragment, null, 1) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            9 -> {
                val scope = argument as CoroutineScope
                result.throwOnFailure()
                val fragment = outer as SimilarRidesFragment
                // Three children with ids 0, 1 and 2 share the fragment and run independently of
                // each other.
                scope.launch(
                    block = `SimilarRidesFragment$onViewCreated$4$1`(fragment, null, 0)
                        as suspend CoroutineScope.() -> Unit
                )
                scope.launch(
                    block = `SimilarRidesFragment$onViewCreated$4$1`(fragment, null, 1)
                        as suspend CoroutineScope.() -> Unit
                )
                scope.launch(
                    block = `SimilarRidesFragment$onViewCreated$4$1`(fragment, null, 2)
                        as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            10 -> {
                val scope = argument as CoroutineScope
                result.throwOnFailure()
                val fragment = outer as ShareFragment
                // Launches ten children in the listed order, with id 1 started last, after 0 and 2
                // through 9.
                for (id in listOf<Byte>(0, 2, 3, 4, 5, 6, 7, 8, 9, 1)) {
                    scope.launch(
                        block = `ShareFragment$observeViewModels$1$1`(fragment, null, id)
                            as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }
            11 -> {
                result.throwOnFailure()
                // Here argument is the view model, and outer is the fragment whose navigation args
                // supply the file URI.
                val model = argument as GpxImportViewModel
                val gpxFileUri = (outer as GpxImportFragment).args.gpxFileUri
                // Hands the parsing to variant 12 on Dispatchers.IO in the view model's scope.
                // File reading therefore stays off the main thread, and the import is tied to the
                // view model's lifetime, not to this body.
                model.viewModelScope.launch(
                    Dispatchers.IO,
                    block = `MainActivity$onCreate$3$1`(model, gpxFileUri, null, 12)
                        as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            12 -> {
                result.throwOnFailure()
                val model = argument as GpxImportViewModel
                // Reads the GPX file at the URI through a parser built on the view model's
                // context. The result is either Ok with a GpxPlannerInput or Err.
                val parser = GpxIntentParser(model.getContext())
                val uri = outer as Uri
                val gpxResult = parser.parseGpx(uri)
                val mutableState = model.mutableState
                // Starts as the read error. An Err result, or an Ok input with neither a track nor
                // a route, leaves the screen in GpxReadError.
                var state: GpxImportScreenState = GpxImportScreenState.Error.GpxReadError
                when (gpxResult) {
                    is Ok -> {
                        val input = gpxResult.value as GpxPlannerInput
                        // A missing creator is logged as an empty string, so the analytics map
                        // always holds a value.
                        var creator = input.creator
                        if (creator == null) {
                            creator = ""
                        }

                        val track = input.track
                        val route = input.route
                        // A track takes precedence: when a file has both a track and a route, the
                        // route is ignored.
                        if (track != null) {
                            val segments = track.segments
                            // The bounds cover every point of every segment, flattened into one
                            // list.
                            val bounds = segments.flatten().findBoundsForLocations()
                            // A track counts as full when any of its points carries a timestamp
                            if (segments.any { segment -> segment.any { it.iso8601Time != null } }) {
                                AnswersUtils.logEvent(
                                    GeneratedAnalyticsEvent(
                                        "GpxImportFileOpen",
                                        mapOf(
                                            "content_id" to StringValue("track"),
                                            "creator" to StringValue(creator)
                                        )
                                    )
                                )
                                // Both track outcomes use the view model's trackGeoJson; only the
                                // state subtype and the logged content_id differ.
                                state = GpxImportScreenState.Success.Track.Full(uri, model.trackGeoJson(track), bounds)
                            } else {
                                AnswersUtils.logEvent(
                                    GeneratedAnalyticsEvent(
                                        "GpxImportFileOpen",
                                        mapOf(
                                            "content_id" to StringValue("track_no_timestamp"),
                                            "creator" to StringValue(creator)
                                        )
                                    )
                                )
                                state = GpxImportScreenState.Success.Track.NoTimestamps(
                                    uri,
                                    model.trackGeoJson(track),
                                    bounds
                                )
                            }
                        } else if (route != null) {
                            val points = route.points
                            val bounds = points.findBoundsForLocations()
                            AnswersUtils.logEvent(
                                GeneratedAnalyticsEvent(
                                    "GpxImportFileOpen",
                                    mapOf(
                                        "content_id" to StringValue("route"),
                                        "creator" to StringValue(creator)
                                    )
                                )
                            )
                            val geoJsonFactory = model.geoJsonFactory
                            // The origin and destination markers come from the first and last
                            // route points. A one-point route gets both markers on the same point,
                            // and an empty route gets none.
                            val markers = buildList<DefaultFeature> {
                                val origin = points.firstOrNull()
                                if (origin != null) {
                                    add(
                                        DefaultFeature(
                                            TransactorKt.toPoint(origin),
                                            mapOf("gpx-preview-marker-icon" to JsonPrimitive("MARKER_ORIGIN"))
                                        )
                                    )
                                }

                                val destination = points.lastOrNull()
                                if (destination != null) {
                                    add(
                                        DefaultFeature(
                                            TransactorKt.toPoint(destination),
                                            mapOf("gpx-preview-marker-icon" to JsonPrimitive("MARKER_DESTINATION"))
                                        )
                                    )
                                }
                            }
                            // The line string comes first and the markers follow it. A three-point
                            // route therefore encodes as a FeatureCollection of three features:
                            // the line, then the origin, then the destination.
                            val features = listOf(DefaultFeature(TransactorKt.toLineString(points))) + markers
                            val geoJson = geoJsonFactory.json.encodeToString(
                                FeatureCollection.serializer(DefaultFeature.serializer()),
                                FeatureCollection(features)
                            )
                            // A route ends in the same Full state as a timestamped track; only its
                            // GeoJSON and its logged content_id differ.
                            state = GpxImportScreenState.Success.Track.Full(uri, geoJson, bounds)
                        }
                    }
                    is Err -> {
                        `Level$EnumUnboxingLocalUtility`.m("GpxImportFileError", AnswersUtils)
                        // The error text goes to the debug log, and state keeps its GpxReadError
                        // starting value.
                        Timber.Forest.d(gpxResult.error.toString())
                    }
                }

                // The single write at the end means observers see exactly one final state per
                // import. The write happens on the IO dispatcher that variant 11 chose.
                mutableState.value = state
                return Unit
            }
            13 -> {
                result.throwOnFailure()
                // Logs the first-ride input stage, which may be null, together with the navigation
                // history; nothing else changes.
                Timber.Forest.d(
                    "IntroLifecycle firstRideInput stage=%s history=%s",
                    argument as AppIntroFirstRideInputStage?,
                    (outer as FirstRideInputNavigationState).history
                )
                return Unit
            }
            14 -> {
                result.throwOnFailure()
                (argument as Deferred<*>).cancel(null)
                // The deferred in argument is cancelled first. The body then returns a Fallback
                // resolution built only from local values, with source DEFAULTS.
                val loadingThreshold = ResolveIntroRemoteConfigUseCase.LoadingThreshold
                // Maps the remote signup consents type by ordinal: 0 gives CHECKBOX and 1 gives
                // IMPLICIT. Any other ordinal takes the else branch, whose return value is null.
                val type = when (RemoteConfigManager.signupConsentsType.ordinal) {
                    0 -> IntroSignupConsentsType.CHECKBOX
                    1 -> IntroSignupConsentsType.IMPLICIT
                    else -> {
                        `FacebookSdk$$ExternalSyntheticLambda0`.m()
                        return null
                    }
                }
                // Guest login stays enabled unless remote config sets disable_guest_login to true.
                val guestLoginEnabled = !RemoteConfigManager.remoteConfig.getBoolean("disable_guest_login")
                val carouselVariant: IntroCarouselVariant = EventDefinition.getCarouselVariant()
                // This is the only variant whose return value is used; invoke passes it back to
                // the caller.
                return IntroRemoteConfigResolution(
                    IntroRemoteConfigState.Fallback,
                    type,
                    guestLoginEnabled,
                    carouselVariant,
                    IntroRemoteConfigResolutionSource.DEFAULTS,
                    loadingThreshold
                )
            }
            15 -> {
                // argument is the preference set being edited, and the entry under the store's
                // sessionKey is removed from it.
                val preferences = argument as MutablePreferences
                result.throwOnFailure()
                preferences.remove((outer as IntroLoginAnalyticsStore).sessionKey)
                return Unit
            }
            16 -> {
                val scope = argument as CoroutineScope
                result.throwOnFailure()
                // Same three-way fan-out as variant 9, here for HomeFragment with ids 0 to 2.
                val fragment = outer as HomeFragment
                scope.launch(
                    block = `HomeFragment$onViewCreated$4$1`(fragment, null, 0) as suspend CoroutineScope.() -> Unit
                )
                scope.launch(
                    block = `HomeFragment$onViewCreated$4$1`(fragment, null, 1) as suspend CoroutineScope.() -> Unit
                )
                scope.launch(
                    block = `HomeFragment$onViewCreated$4$1`(fragment, null, 2) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            17 -> {
                result.throwOnFailure()
                // Logs a PlusAdView only when a real banner is present; DynamicBanner.None logs
                // nothing.
                if (argument !is DynamicBanner.None) {
                    val screenId = (outer as ExploreFragment).screenId
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "PlusAdView",
                            mapOf(
                                "content_id" to StringValue("map_banner"),
                                "screen_id" to StringValue(screenId)
                            )
                        )
                    )
                }

                return Unit
            }
            18 -> {
                result.throwOnFailure()
                // A null location is ignored, so the planner chat keeps the last location it was
                // given.
                val location = argument as BaikerLatLon?
                if (location != null) {
                    (outer as PlannerFragment).plannerChatViewModel.updateUserLocation(location)
                }

                return Unit
            }
            19 -> {
                val scope = argument as CoroutineScope
                result.throwOnFailure()
                val fragment = outer as PlannerIntroFragment
                scope.launch(
                    block = `HazeSourceNode$launchPreDraw$1`(fragment, null, 2) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            20 -> {
                val scope = argument as CoroutineScope
                result.throwOnFailure()
                val fragment = outer as PlannerMapFragment
                // Only the children with ids 4 and 5 are launched from this body.
                scope.launch(
                    block = `PlannerMapFragment$onViewCreated$8`(fragment, null, 4)
                        as suspend CoroutineScope.() -> Unit
                )
                scope.launch(
                    block = `PlannerMapFragment$onViewCreated$8`(fragment, null, 5)
                        as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            21 -> {
                result.throwOnFailure()
                // Logs the ad view only while the state holds false; argument carries the screen
                // id string.
                if (!(outer as MutableState<Boolean>).value) {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "PlusAdView",
                            mapOf(
                                "content_id" to StringValue("advance_route_settings"),
                                "screen_id" to StringValue(argument as String)
                            )
                        )
                    )
                }

                return Unit
            }
            22 -> {
                // argument is the latest combined paging load state, and outer is the feed
                // fragment.
                val states = argument as CombinedLoadStates
                result.throwOnFailure()
                val fragment = outer as FeedLocalFragment
                // Any loaded item wins: the list is shown and the loader hidden, whatever the
                // refresh state says.
                if (fragment.feedAdapter.itemCount > 0) {
                    (fragment.binding.loading as LoadingErrorView).hide()
                    (fragment.binding.list as RecyclerView).setVisibility(0)
                } else {
                    // With an empty adapter, the refresh state picks the view. NotLoading with the
                    // pagination end reached shows the empty-feed message, Loading shows the
                    // spinner, and Error checks connectivity. NotLoading without the end reached
                    // changes nothing.
                    val refresh = states.source.refresh
                    if (refresh is LoadState.NotLoading && states.append.endOfPaginationReached) {
                        (fragment.binding.swipeLayout as SwipeRefreshLayout).setRefreshing(false)
                        (fragment.binding.list as RecyclerView).setVisibility(8)
                        (fragment.binding.loading as LoadingErrorView)
                            .showError(R.drawable.lightbulb_on, R.string.empty_feed)
                    } else if (refresh is LoadState.Loading) {
                        (fragment.binding.list as RecyclerView).setVisibility(8)
                        (fragment.binding.loading as LoadingErrorView).showLoading()
                    } else if (refresh is LoadState.Error) {
                        // On an error while the active network reports either capability, the body
                        // returns without touching the views. Only a missing network, or one
                        // lacking both capabilities, leads to the no-connection screen.
                        val manager = fragment.requireContext().getSystemService("connectivity") as ConnectivityManager
                        val activeNetwork = manager.activeNetwork
                        if (activeNetwork != null) {
                            val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
                            // 16 = NET_CAPABILITY_VALIDATED, 12 = NET_CAPABILITY_INTERNET
                            if (networkCapabilities != null
                                && (networkCapabilities.hasCapability(16) || networkCapabilities.hasCapability(12))
                            ) {
                                return Unit
                            }
                        }

                        val networkStateReceiver = fragment.networkStateReceiver
                        (fragment.binding.swipeLayout as SwipeRefreshLayout).setRefreshing(false)
                        (fragment.binding.list as RecyclerView).setVisibility(8)
                        (fragment.binding.loading as LoadingErrorView)
                            .showError(R.drawable.cloud_off_outline_64, R.string.plan_no_connetion)
                        // Clearing the listeners before adding one means repeated errors do not
                        // stack on-available actions on the receiver.
                        networkStateReceiver.clearListeners()
                        networkStateReceiver.addOnAvailableAction(`UserFragment$$ExternalSyntheticLambda16`(fragment, 6))
                    }
                }

                return Unit
            }
            23 -> {
                result.throwOnFailure()
                // argument is the header holder and outer is the Area. The region name is set
                // before the box is made visible.
                val binding = (argument as HeaderViewHolder).binding
                (binding.regionName as TextView).setText((outer as Area).name)
                (binding.regionBox as LinearLayout).setVisibility(0)
                return Unit
            }
            24 -> {
                val fragment = outer as FeedTrackDetailFragment
                result.throwOnFailure()
                // Picks one of three string resources: success gives report_spam_result, a
                // no-network error gives no_connection, and any other result gives error_general.
                // Each is passed along with the checkboxAvgSpeed view and -1.
                val apiResult = argument as ApiResult
                if (apiResult is ApiSuccess) {
                    val checkboxAvgSpeed = fragment.binding.checkboxAvgSpeed as CoordinatorLayout
                    `Level$EnumUnboxingLocalUtility`.m(checkboxAvgSpeed, R.string.report_spam_result, checkboxAvgSpeed, -1)
                } else if (_Collections.isNoNetworkError(apiResult)) {
                    val checkboxAvgSpeed = fragment.binding.checkboxAvgSpeed as CoordinatorLayout
                    `Level$EnumUnboxingLocalUtility`.m(checkboxAvgSpeed, R.string.no_connection, checkboxAvgSpeed, -1)
                } else {
                    val checkboxAvgSpeed = fragment.binding.checkboxAvgSpeed as CoordinatorLayout
                    `Level$EnumUnboxingLocalUtility`.m(checkboxAvgSpeed, R.string.error_general, checkboxAvgSpeed, -1)
                }

                return Unit
            }
            25 -> {
                result.throwOnFailure()
                // A null location leaves the camera unchanged. Otherwise the viewport is centred
                // on the location at zoom 12.0.
                val location = argument as LatLonLocation?
                if (location != null) {
                    val state = outer as MapViewportState
                    val builder = CameraOptions.Builder()
                    builder.center(TransactorKt.toMapboxPoint(location))
                    builder.zoom(12.0)
                    val options = builder.build()
                    state.setCameraOptions(options)
                }

                return Unit
            }
            26 -> {
                // The download polygon is computed from the map view in outer and handed to the
                // callback in argument.
                result.throwOnFailure()
                (argument as Function1<Any?, *>).invoke(LayerSwitchScreenKt.computeDownloadPolygon(outer as MapView))
                return Unit
            }
            27 -> {
                val scope = argument as CoroutineScope
                result.throwOnFailure()
                val fragment = outer as AllPlacesFragment
                // Launches a single child with id 7 for the places fragment.
                scope.launch(
                    block = `HazeSourceNode$launchPreDraw$1`(fragment, null, 7) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            28 -> {
                result.throwOnFailure()
                // String concatenation turns a null exception into the text "Import failed null".
                // -1 is Snackbar.LENGTH_SHORT, and argument is the view the snackbar attaches to.
                Snackbar.make(argument as View, "Import failed " + (outer as Exception?), -1).show()
                return Unit
            }
            else -> {
                // This branch is reached by 29 and by any switch value outside 0 to 28. Here outer
                // is the list and argument is the fragment, the reverse of most branches.
                val list = outer as List<*>
                result.throwOnFailure()
                val fragment = argument as RouteChoiceFragment
                // Acts only in Default mode with a non-empty list. hasAlternatives is set when the
                // list has more than one entry: a size of 1 gives false and a size of 3 gives
                // true. The coordinator then prepares its queue if it is ready.
                if (fragment.args.mode is RouteChoiceMode.Default && !list.isEmpty()) {
                    val routeChoiceViewModel = fragment.routeChoiceViewModel
                    val hasAlternatives = list.size > 1
                    val discoveryCoordinator = routeChoiceViewModel.discoveryCoordinator
                    discoveryCoordinator.capabilities = RouteChoiceDiscoveryCapabilities(hasAlternatives)
                    discoveryCoordinator.prepareQueueIfReady()
                }

                return Unit
            }
        }
    }

    /**
     * Builds the instance that actually runs. Scope and value variants give the new instance value
     * as its argument. Variants 7, 11 to 14, 17, 18, 21, 23 to 26, 28 and the default copy this
     * instance's argument and outer and leave value unused.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (switch_fields.toInt()) {
            0 -> {
                // Uses the constructor without argument and then sets it, so each run gets its own
                // scope while sharing outer.
                val lambda = `MainActivity$onCreate$3$1`(outer, completion, 0)
                lambda.argument = value
                return lambda as Continuation<Unit>
            }
            1 -> {
                val lambda = `MainActivity$onCreate$3$1`(outer, completion, 1)
                lambda.argument = value
                return lambda as Continuation<Unit>
            }
            2 -> {
                val lambda = `MainActivity$onCreate$3$1`(outer, completion, 2)
                lambda.argument = value
                return lambda as Continuation<Unit>
            }
            3 -> {
                val lambda = `MainActivity$onCreate$3$1`(outer, completion, 3)
                lambda.argument = value
                return lambda as Continuation<Unit>
            }
            4 -> {
                val lambda = `MainActivity$onCreate$3$1`(outer, completion, 4)
                lambda.argument = value
                return lambda as Continuation<Unit>
            }
            5 -> {
                val lambda = `MainActivity$onCreate$3$1`(outer, completion, 5)
                lambda.argument = value
                return lambda as Continuation<Unit>
            }
            6 -> {
                val lambda = `MainActivity$onCreate$3$1`(outer, completion, 6)
                lambda.argument = value
                return lambda as Continuation<Unit>
            }
            // Copies the stored argument; the value passed to create is not used here.
            7 -> return `MainActivity$onCreate$3$1`(argument, outer, completion, 7) as Continuation<Unit>
            8 -> {
                val lambda = `MainActivity$onCreate$3$1`(outer, completion, 8)
                lambda.argument = value
                return lambda as Continuation<Unit>
            }
            9 -> {
                val lambda = `MainActivity$onCreate$3$1`(outer, completion, 9)
                lambda.argument = value
                return lambda as Continuation<Unit>
            }
            10 -> {
                val lambda = `MainActivity$onCreate$3$1`(outer, completion, 10)
                lambda.argument = value
                return lambda as Continuation<Unit>
            }
            11 -> return `MainActivity$onCreate$3$1`(argument, outer, completion, 11) as Continuation<Unit>
            12 -> return `MainActivity$onCreate$3$1`(argument, outer, completion, 12) as Continuation<Unit>
            13 -> return `MainActivity$onCreate$3$1`(argument, outer, completion, 13) as Continuation<Unit>
            14 -> return `MainActivity$onCreate$3$1`(argument, outer, completion, 14) as Continuation<Unit>
            15 -> {
                val lambda = `MainActivity$onCreate$3$1`(outer, completion, 15)
                lambda.argument = value
                return lambda as Continuation<Unit>
            }
            16 -> {
                val lambda = `MainActivity$onCreate$3$1`(outer, completion, 16)
                lambda.argument = value
                return lambda as Continuation<Unit>
            }
            17 -> return `MainActivity$onCreate$3$1`(argument, outer, completion, 17) as Continuation<Unit>
            18 -> return `MainActivity$onCreate$3$1`(argument, outer, completion, 18) as Continuation<Unit>
            19 -> {
                val lambda = `MainActivity$onCreate$3$1`(outer, completion, 19)
                lambda.argument = value
                return lambda as Continuation<Unit>
            }
            20 -> {
                val lambda = `MainActivity$onCreate$3$1`(outer, completion, 20)
                lambda.argument = value
                return lambda as Continuation<Unit>
            }
            21 -> return `MainActivity$onCreate$3$1`(argument, outer, completion, 21) as Continuation<Unit>
            22 -> {
                val lambda = `MainActivity$onCreate$3$1`(outer, completion, 22)
                lambda.argument = value
                return lambda as Continuation<Unit>
            }
            23 -> return `MainActivity$onCreate$3$1`(argument, outer, completion, 23) as Continuation<Unit>
            24 -> return `MainActivity$onCreate$3$1`(argument, outer, completion, 24) as Continuation<Unit>
            25 -> return `MainActivity$onCreate$3$1`(argument, outer, completion, 25) as Continuation<Unit>
            26 -> return `MainActivity$onCreate$3$1`(argument, outer, completion, 26) as Continuation<Unit>
            27 -> {
                val lambda = `MainActivity$onCreate$3$1`(outer, completion, 27)
                lambda.argument = value
                return lambda as Continuation<Unit>
            }
            // Case 28 copies its argument. The else after it maps every other value to 29, which
            // lands in the else branch of invokeSuspend.
            28 -> return `MainActivity$onCreate$3$1`(argument, outer, completion, 28) as Continuation<Unit>
            else -> return `MainActivity$onCreate$3$1`(argument, outer, completion, 29) as Continuation<Unit>
        }
    }

    /**
     * Always creates a fresh instance and runs it with a successful Unit result, so calling this
     * lambda never overwrites the receiver's own argument.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        when (switch_fields.toInt()) {
            // Only variant 14 hands back the result of its body, an IntroRemoteConfigResolution or
            // null. Every other variant discards its result and returns Unit.
            14 -> return (create(value, completion as Continuation<*>) as `MainActivity$onCreate$3$1`)
                .invokeSuspend(Result.success(Unit))
            else -> {
                (create(value, completion as Continuation<*>) as `MainActivity$onCreate$3$1`)
                    .invokeSuspend(Result.success(Unit))
                return Unit
            }
        }
    }
}
