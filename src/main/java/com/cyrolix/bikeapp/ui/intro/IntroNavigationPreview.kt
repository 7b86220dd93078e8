/*
 * Plays a short, sped-up simulated ride over a route plan as an intro preview. It drives an
 * ambient ride screen and the map camera from the states of a navigation preview event provider.
 * The provider is created once per plan, started when it enters composition and stopped when it
 * leaves. Its state flow feeds the on-screen figures and the camera animations. Until the provider
 * leaves Idle, a state computed at time zero from the prepared timeline is shown instead, so the
 * screen and map have content at once. Each switch of the lifecycle to Idle reports the finish
 * flag through onFinished.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.MainButton
import com.cyrolix.bikeapp.core.utils.toTimeString
import com.cyrolix.bikeapp.ui.ride.ambient.AmbientRideScreen
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideData
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayout
import com.cyrolix.bikeapp.ui.ride.ambient.model.InstructionUiState
import android.view.animation.LinearInterpolator
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.Dispatchers
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormat
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.Manoeuvre
import tech.bralafen.navigation.base.navigation.preview.NavigationPreviewConfig
import tech.bralafen.navigation.base.navigation.preview.NavigationPreviewEventProvider
import tech.bralafen.navigation.base.navigation.preview.NavigationPreviewLifecycle
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.ui.utils.DirectionInstructionUtils

@OptIn(ExperimentalTime::class)
@Composable
fun IntroNavigationPreview(
    plan: RoutePlan,
    formatter: DistanceFormatter,
    onFinished: (Boolean) -> Unit,
    modifier: Modifier,
) {
    val scope = rememberCoroutineScope()
    // Remembered per plan, so a new plan builds a new provider. The config runs the preview at
    // triple speed with a tick every 500 ms, capped at 15 seconds, plus two further positional
    // durations of 500 ms each.
    val introNavigationPreviewEventProvider =
        remember(plan) {
            NavigationPreviewEventProvider(
                plan,
                NavigationPreviewConfig(
                    speedMultiplier = 3.0,
                    tickInterval = 500.milliseconds,
                    maxDuration = 15.seconds,
                    500.milliseconds,
                    500.milliseconds,
                ),
                scope,
                Dispatchers.Main,
            )
        }
    val navigationPreviewState by
    introNavigationPreviewEventProvider.state.collectAsState()
    val loadingState =
        remember(introNavigationPreviewEventProvider) {
            // Yields null when there is no prepared timeline; then only the live provider state is
            // used. Otherwise it evaluates the timeline at time zero with the same speed, tick and
            // cap, the two trailing durations set to zero and the lifecycle forced to Preparing.
            introNavigationPreviewEventProvider.preparedTimeline()?.stateAt(
                Duration.ZERO,
                NavigationPreviewConfig(
                    introNavigationPreviewEventProvider.config.speedMultiplier,
                    introNavigationPreviewEventProvider.config.tickInterval,
                    introNavigationPreviewEventProvider.config.maxDuration,
                    Duration.ZERO,
                    Duration.ZERO,
                ),
                NavigationPreviewLifecycle.Preparing,
                null,
            )
        }

    // For example, before start() takes effect the provider reports Idle, so the time-zero state
    // is shown. While running, the live state wins. Once the preview returns to Idle, the
    // time-zero state is shown again.
    val effectiveState =
        when {
            loadingState == null -> navigationPreviewState
            navigationPreviewState.lifecycle != NavigationPreviewLifecycle.Idle -> navigationPreviewState
            else -> loadingState
        }
    // Start the map at the camera position of the prepared preview
    val mapViewportState = rememberMapViewportState {
        // Sets the initial camera only when the time-zero state carries a camera event. It uses
        // the same zoom and pitch as the animated eases below, so the first ease does not jump.
        // The bearing is left unset when the event has none.
        loadingState?.cameraEvent?.let { event ->
            setCameraOptions {
                center(Point.fromLngLat(event.lon, event.lat))
                zoom(18.0)
                pitch(50.0)
                event.bearing?.toDouble()?.let { bearing(it) }
            }
        }
    }
    val context = LocalContext.current
    // Rebuilt only when the context changes.
    val durationFormatter = remember(context) { DurationFormatter(context) }

    // Recreated with the provider, so a new plan starts with the flag cleared.
    val finishPressed = remember(introNavigationPreviewEventProvider) { mutableStateOf(false) }

    // Ties start and stop to the provider's presence in composition. Changing the plan stops the
    // old provider before the new one starts.
    DisposableEffect(introNavigationPreviewEventProvider) {
        introNavigationPreviewEventProvider.start()
        onDispose { introNavigationPreviewEventProvider.stop() }
    }

    // Handle action when intro navigation finishes
    LaunchedEffect(navigationPreviewState.lifecycle) {
        // Reruns on every lifecycle change but acts only on Idle. It reports false for a run that
        // ends naturally, and true if the finish button was pressed first.
        if (navigationPreviewState.lifecycle == NavigationPreviewLifecycle.Idle) {
            onFinished(finishPressed.value)
        }
    }

    // Animate map camera
    LaunchedEffect(navigationPreviewState.cameraEvent) {
        // Restarts whenever the provider emits a new camera event. The event's transition sets the
        // ease length, and linear interpolation keeps the speed even across back-to-back eases
        // instead of slowing at each tick.
        navigationPreviewState.cameraEvent?.let { event ->
            mapViewportState.easeTo(
                cameraOptions = CameraOptions.Builder()
                    .center(Point.fromLngLat(event.lon, event.lat))
                    .zoom(18.0)
                    .pitch(50.0)
                    .apply {
                        event.bearing?.toDouble()?.let { bearing(it) }
                    }
                    .build(),
                animationOptions = MapAnimationOptions.mapAnimationOptions {
                    duration(event.transition.inWholeMilliseconds)
                    interpolator(LinearInterpolator())
                }
            )
        }
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .windowInsetsPadding(WindowInsets.safeDrawing),
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(16.dp))
        val eta = stringResource(R.string.estimated_time_of_arrival_label_short)
        // The arrival time is the current wall-clock time plus the remaining duration. For
        // example, 9 minutes remaining at 12:00 gives 12:09.
        val time = toTimeString(Clock.System
            .now()
            .plus(effectiveState.remainingDuration))
        val distance =
            formatter.distance(
                effectiveState.remainingDistance,
                DistanceRounding.BEST_UNIT,
            )
        // Remaining duration is truncated to whole seconds and narrowed to Int before formatting.
        val duration =
            durationFormatter.formatDurationSingleValue(effectiveState.remainingDuration.inWholeSeconds.toInt(), DurationFormat.COMPOUND)

        // The arrival time is paired with its label as a value and unit, followed by the remaining
        // duration and distance.
        AmbientRideScreen(
            AmbientRideData(
                AmbientRideLayout.OnePlusTwo(
                    ValueAndUnit(time, eta),
                    duration,
                    distance,
                ),
                true,
            ),
            effectiveState.currentInstruction?.let
            { instruction ->
                val manoeuvreIcon = instruction.instruction.manoeuvre

                // The distance to the next instruction uses PRETTY rounding, while the total
                // remaining distance uses BEST_UNIT.
                val distance = formatter.distance(
                    instruction.distanceToInstruction,
                    DistanceRounding.PRETTY,
                )

                // No icon is shown when there is no manoeuvre
                val manoeuvreIconDrawableId = DirectionInstructionUtils.getInstructionDrawableId(manoeuvreIcon)
                    .takeIf { manoeuvreIcon != Manoeuvre.NONE }

                // When there is no current instruction, an all-null InstructionUiState is passed
                // instead.
                InstructionUiState(
                    distance,
                    null,
                    manoeuvreIconDrawableId,
                )
            } ?: InstructionUiState(null, null, null),
            mapViewportState,
            plan.featureCollectionData.featureCollection,
            effectiveState.markerEvent,
            null,
            Modifier.weight(1f),
            {},
        )

        // Sets the flag before calling onFinished(true), so a later switch to Idle also reports
        // true rather than false.
        MainButton(
            text = stringResource(R.string.intro_finish_preview_action),
            onClick = {
                finishPressed.value = true
                onFinished(true)
            },
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
        )
        Spacer(Modifier.height(16.dp))
    }
}
