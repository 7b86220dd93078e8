/*
 * Picks which route-card discovery hints to show on the route-choice screen and publishes the
 * active one, or noMoreHints, through state. initialize loads the visit count and stored usage
 * flags in screenScope, then prepareQueueIfReady builds an ordered queue of hints. Once
 * onSurfaceStarted has been called, schedulePendingPresentation waits pendingDelay and shows the
 * queue head under a fresh id. advance, onFeatureUsed and the passive timer move to the next hint,
 * while finish cancels both jobs and ends discovery; all of these share the plain vars below.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Shows route-card discovery hints one at a time, after short delays.
 */
internal class RouteChoiceDiscoveryCoordinator(
    private val repository: FeatureDiscoveryRepository,
    private val screenScope: CoroutineScope,
) {
  val _state = MutableStateFlow(RouteChoiceDiscoveryState())
  val state: StateFlow<RouteChoiceDiscoveryState> = _state.asStateFlow()

  private var initialized = false
  var finished = false
  private var visit: Int? = null
  private var progress: RouteChoiceDiscoveryProgress? = null
  private var capabilities: RouteChoiceDiscoveryCapabilities? = null
  private val hintsUsedBeforeInitialization = linkedSetOf<RouteChoiceDiscoveryHint>()
  private var queue: List<RouteChoiceDiscoveryHint> = emptyList()
  private var queuePrepared = false
  var surfaceStarted = false
  /** Milliseconds to wait before the next hint. */
  private var pendingDelay: Long? = null
  var delayJob: Job? = null
  var presentationJob: Job? = null
  private var nextPresentationId = 0L

  fun initialize(
      capabilities: RouteChoiceDiscoveryCapabilities,
      postIntroRouteReadySnackbarShown: Boolean,
  ) {
    // Initialization runs at most once, and not at all after finish.
    if (initialized || finished) return
    initialized = true
    this.capabilities = capabilities

    screenScope.launch {
      val visitCount = repository.dataStore.countRouteChoiceVisit()
      // finish may run while the count loads; returning here keeps a queue from being built after
      // that.
      if (finished) return@launch
      visit = visitCount
      val loadedProgress =
          RouteChoiceDiscoveryProgress(
              swipeUsed = !repository.isEligibleForRouteSwipeDiscovery(),
              coloringUsed = repository.isRouteColoringDiscoveryUsed(),
              editUsed = !repository.isEligibleForRouteEditDiscovery(),
              detailsUsed = !repository.isEligibleForRouteDetailDiscovery(),
              saveUsed = !repository.isEligibleForRouteSaveDiscovery(),
          )
      // Hints reported through onFeatureUsed while loading are applied over the stored flags, so a
      // feature used early is not hinted later.
      progress = hintsUsedBeforeInitialization.fold(loadedProgress) { current, usedHint ->
        current.withUsedHint(usedHint)
      }
      // Visit 1 waits the post-intro or default delay, depending on the snackbar flag; every other
      // count uses laterVisitDelay.
      pendingDelay =
          if (visitCount == 1) {
            if (postIntroRouteReadySnackbarShown) {
              RouteChoiceDiscoveryTiming.postIntroInitialDelay
            } else {
              RouteChoiceDiscoveryTiming.defaultInitialDelay
            }
          } else {
            RouteChoiceDiscoveryTiming.laterVisitDelay
          }
      prepareQueueIfReady()
    }
  }

  fun onSurfaceStarted() {
    surfaceStarted = true
    schedulePendingPresentation()
  }

  fun onFeatureUsed(hint: RouteChoiceDiscoveryHint) {
    // Storing the use runs in the background, but the in-memory updates below take effect at once.
    screenScope.launch { repository.markRouteChoiceDiscoveryUsed(hint) }
    hintsUsedBeforeInitialization += hint
    progress = progress?.withUsedHint(hint)
    queue = queue.filterNot { it == hint }
    val presentation = _state.value.activePresentation
    // If the used feature's hint is on screen, it is ended through advance; otherwise an empty
    // prepared queue with nothing showing reports noMoreHints.
    if (presentation?.hint == hint) {
      advance(presentation.id)
    } else if (queuePrepared && queue.isEmpty() && presentation == null) {
      _state.value = RouteChoiceDiscoveryState(noMoreHints = true)
    }
  }

  fun onPresentationShown(presentationId: Long) {
    val presentation = _state.value.activePresentation ?: return
    // RouteMatch gets no timer, so it stays until advance is called with its id or finish clears
    // it.
    if (presentation.id != presentationId || presentation.hint == RouteChoiceDiscoveryHint.RouteMatch) {
      return
    }
    // A repeated shown call restarts the passive timer instead of leaving the earlier one running.
    presentationJob?.cancel()
    presentationJob = screenScope.launch {
      delay(RouteChoiceDiscoveryTiming.passiveHintDuration)
      advance(presentationId)
    }
  }

  fun finish() {
    if (finished) return
    finished = true
    delayJob?.cancel()
    presentationJob?.cancel()
    _state.value = RouteChoiceDiscoveryState(noMoreHints = true)
  }

  fun advance(presentationId: Long) {
    val active = _state.value.activePresentation
    // Stale ids from old timers or repeated calls are ignored, so each presentation advances once.
    if (active == null || active.id != presentationId) return
    presentationJob?.cancel()
    val activeHint = active.hint
    // Drops only the leading entries matching the finished hint.
    queue = queue.dropWhile { it == activeHint }
    _state.value = RouteChoiceDiscoveryState(noMoreHints = queue.isEmpty())
    // After RouteMatch the next hint waits matchToSwipeDelay; after any other hint it follows with
    // no delay.
    pendingDelay =
        if (activeHint == RouteChoiceDiscoveryHint.RouteMatch) {
          RouteChoiceDiscoveryTiming.matchToSwipeDelay
        } else {
          0L
        }
    schedulePendingPresentation()
  }

  private fun prepareQueueIfReady() {
    if (queuePrepared || finished) return
    // Runs only once visit, progress and capabilities are all set, which is first true inside the
    // load coroutine.
    val currentVisit = visit ?: return
    val loadedProgress = progress ?: return
    val loadedCapabilities = capabilities ?: return
    queue =
        buildList {
          if (currentVisit <= 0) return@buildList
          val useful = buildList {
            if (loadedCapabilities.hasMultipleRoutes && !loadedProgress.swipeUsed) {
              add(RouteChoiceDiscoveryHint.Swipe)
            }
            if (!loadedProgress.coloringUsed) add(RouteChoiceDiscoveryHint.Coloring)
          }
          when {
            // For example, visit 1 with multiple routes and nothing used gives RouteMatch, Swipe,
            // Coloring.
            currentVisit == 1 -> addAll(listOf(RouteChoiceDiscoveryHint.RouteMatch) + useful)
            // Visits 2, 3, 6, 9 and so on show the unused Swipe or Coloring hints, or failing
            // those a single hint from Edit, Details, Save; for example visit 4 matches no branch
            // and gets an empty queue.
            currentVisit == 2 || (currentVisit > 0 && currentVisit % 3 == 0) -> {
              addAll(useful)
              if (isNotEmpty()) return@buildList
              add(
                  when {
                    !loadedProgress.editUsed -> RouteChoiceDiscoveryHint.Edit
                    !loadedProgress.detailsUsed -> RouteChoiceDiscoveryHint.Details
                    !loadedProgress.saveUsed -> RouteChoiceDiscoveryHint.Save
                    else -> null
                  } ?: return@buildList
              )
            }
          }
        }
    queuePrepared = true
    if (queue.isEmpty()) {
      _state.value = RouteChoiceDiscoveryState(noMoreHints = true)
    }
    schedulePendingPresentation()
  }

  fun schedulePendingPresentation() {
    if (finished || !surfaceStarted || _state.value.activePresentation != null || queue.isEmpty()) return
    // A delay job still running already covers the next hint, so a second one is not started.
    if (delayJob?.isActive == true) return
    val delayDuration = pendingDelay ?: 0L
    delayJob = screenScope.launch {
      delay(delayDuration)
      // If the job is cancelled during delay, this line is skipped and the pending delay stays for
      // the next schedule.
      pendingDelay = null
      // The queue head is read only when the delay ends, so hints removed while waiting are
      // skipped.
      if (!surfaceStarted || _state.value.activePresentation != null) return@launch
      val hint = queue.firstOrNull() ?: return@launch
      // Pre-increment gives ids starting at 1, unique within this coordinator.
      _state.value = RouteChoiceDiscoveryState(
          activePresentation = RouteChoiceDiscoveryPresentation(++nextPresentationId, hint)
      )
    }
  }
}
