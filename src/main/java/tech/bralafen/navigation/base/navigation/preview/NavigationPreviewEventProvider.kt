package tech.bralafen.navigation.base.navigation.preview

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import tech.bralafen.navigation.base.routing.Step

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import tech.bralafen.navigation.base.routing.RoutePlan

/**
 * An event provider that replays the route plan from start to finish.
 */
public class NavigationPreviewEventProvider(
    private val routePlan: RoutePlan,
    public val config: NavigationPreviewConfig,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) {
    private val _state = MutableStateFlow(NavigationPreviewState())

    /** The current replay state. */
    public val state: StateFlow<NavigationPreviewState> = _state.asStateFlow()

    private var playbackJob: Job? = null
    private var timeline: RoutePlanPreviewTimeline? = null

    /**
     * Starts the replay on [scope] with [dispatcher], restarting one already running. The state is
     * Preparing at once; each tick moves the route time on by tickInterval times speedMultiplier.
     * It ends RouteEnded at the route's end, Timeout after maxDuration of playing, and Error when
     * the plan has no usable step.
     */
    public fun start(): Unit = synchronized(this) {
        playbackJob?.cancel()
        _state.value = NavigationPreviewState(lifecycle = NavigationPreviewLifecycle.Preparing)
        playbackJob = scope.launch(dispatcher) {
            val job = coroutineContext[Job]!!
            val preview = preparedTimeline() ?: return@launch finishIfCurrent(job, NavigationPreviewFinishReason.Error)
            var elapsed = Duration.ZERO
            var played = Duration.ZERO
            while (true) {
                if (elapsed >= preview.totalDuration) return@launch finishIfCurrent(job, NavigationPreviewFinishReason.RouteEnded)
                if (played >= config.maxDuration) return@launch finishIfCurrent(job, NavigationPreviewFinishReason.Timeout)
                _state.value = preview.stateAt(elapsed, config, NavigationPreviewLifecycle.Playing, null)
                delay(config.tickInterval)
                played += config.tickInterval
                elapsed += config.tickInterval * config.speedMultiplier
            }
        }
    }

    private fun finishIfCurrent(job: Job, reason: NavigationPreviewFinishReason) {
        synchronized(this) {
            if (playbackJob === job) finish(reason)
        }
    }

    /** Cancels a running replay; the state keeps its last values and returns to Idle. */
    public fun stop() {
        playbackJob?.cancel()
        playbackJob = null
        _state.value = _state.value.copy(lifecycle = NavigationPreviewLifecycle.Idle)
    }

    public fun finish(reason: NavigationPreviewFinishReason) {
        // Stop playback before the final state is written.
        playbackJob?.cancel()
        playbackJob = null
        val preview = timeline
        _state.value = when {
            // A completed replay with a built timeline jumps to the end of the route; other
            // finishes only change lifecycle and reason.
            reason == NavigationPreviewFinishReason.RouteEnded && preview != null -> {
                preview.stateAt(
                    preview.totalDuration,
                    config,
                    NavigationPreviewLifecycle.Finished,
                    reason,
                )
            }
            // An error keeps the last progress, events and instruction.
            reason == NavigationPreviewFinishReason.Error -> {
                _state.value.copy(
                    lifecycle = NavigationPreviewLifecycle.Error,
                    finishReason = reason,
                )
            }
            else -> {
                _state.value.copy(
                    lifecycle = NavigationPreviewLifecycle.Finished,
                    finishReason = reason,
                )
            }
        }
    }

    /**
     * Builds the timeline from all steps of the route plan once and caches it.
     * Steps with fewer than two points or without a positive duration or distance are skipped.
     */
    public fun preparedTimeline(): RoutePlanPreviewTimeline? {
        // Once built, the timeline is reused without rereading the route plan.
        timeline?.let { return it }
        val steps = routePlan.legs.flatMap<_, Step> { it.steps }
        var elapsed = Duration.ZERO
        var travelled = 0.0
        val timelineSteps = steps.mapNotNull { step ->
            val points = listOf(step.start) + step.via + step.end
            // Dropped steps add nothing to the elapsed or travelled totals.
            if (points.size < 2 || step.duration <= 0 || step.distance <= 0.0) {
                return@mapNotNull null
            }
            val stepDuration = step.duration.toDuration(DurationUnit.SECONDS)
            // Each step records its start offsets before they advance. For steps of 30 s/100 m and
            // 20 s/50 m, the second starts at 30 s, 100 m, and the totals are 50 s, 150 m.
            TimelineStep(points, step.instruction, step.distance, stepDuration, elapsed, travelled).also {
                elapsed += stepDuration
                travelled += step.distance
            }
        }
        // Nothing is cached here, so a later call builds again.
        if (timelineSteps.isEmpty()) {
            return null
        }
        return RoutePlanPreviewTimeline(timelineSteps, travelled, elapsed).also { timeline = it }
    }
}
