/*
 * Each suspend body here takes the objects it works on as parameters and performs one step for a
 * screen or repository. The steps include syncing an identity, reading or clearing plan cache
 * entries, and feeding flows into Compose state or flow collectors. Others restore dialog
 * selections, upload a photo and resume a waiting continuation, turn a GPX file into a route plan,
 * and send intro events, analytics or rating dialogs. The class holds no fields, so any shared
 * state lives in the passed dialog, fragment or view model; for example, case12 resumes the
 * RideFeedbackDialog.addingPhotoContinuation that case11 and addPhoto rely on. Several bodies
 * collect endless flows, await channel close or loop an animation, so they run until their calling
 * coroutine is cancelled and must be launched in a scope tied to the screen.
 */
package com.cyrolix.bikeapp.support

import android.net.Uri
import android.view.View
import android.widget.NumberPicker
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import androidx.tracing.Trace
import coil3.util.ContextsKt
import com.airbnb.lottie.compose.LottieCompositionResult
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.CameraAnimatorChangeListener
import com.mapbox.maps.plugin.animation.camera
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.CompetitionSignUpInfoWire
import com.cyrolix.bikeapp.appintro.AppIntroSelectedRoutePlanId
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.getString
import com.cyrolix.bikeapp.core.utils.gpx.GpxPlannerInput
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.model.ImageOutputModel
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchStartRouteType
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchStartRoutingProfileId
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchStartSourceId
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.routing.data.PlanRepository
import com.cyrolix.bikeapp.routing.data.RoutePlanTextDetailsLoader
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.ui.achievements.stats.StatsFilterDialog
import com.cyrolix.bikeapp.ui.games.challenges.ChallengesViewModel
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionsFragment
import com.cyrolix.bikeapp.ui.games.disciplines.DisciplineViewModel
import com.cyrolix.bikeapp.ui.games.ranking.LeaderboardFilterDialog
import com.cyrolix.bikeapp.ui.history.RideFeedbackDialog
import com.cyrolix.bikeapp.ui.history.RideIdMapperActivity
import com.cyrolix.bikeapp.ui.history.RidesFragment
import com.cyrolix.bikeapp.ui.history.TrackEditViewModel
import com.cyrolix.bikeapp.ui.history.details.RideDetailsAdapter
import com.cyrolix.bikeapp.ui.history.details.RideDetailsFragment
import com.cyrolix.bikeapp.ui.history.share.SharePictureAdapter
import com.cyrolix.bikeapp.ui.ingress.GpxImportScreenState
import com.cyrolix.bikeapp.ui.ingress.GpxImportViewModel
import com.cyrolix.bikeapp.ui.ingress.GpxIntentParser
import com.cyrolix.bikeapp.ui.intro.IntroEvent
import com.cyrolix.bikeapp.ui.intro.IntroViewModel
import com.cyrolix.bikeapp.ui.intro.RouteLoadingAnimationState
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginBlockedAction
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginCarouselSlide
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginLegalLink
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginProvider
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners
import com.cyrolix.bikeapp.ui.main.explore.ExploreFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePlanningProgress
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackReportFragment
import com.cyrolix.bikeapp.ui.user.feedback.InAppRatingDialogData
import com.cyrolix.bikeapp.ui.user.feedback.NegativeRatingDialogData
import com.cyrolix.bikeapp.ui.user.feedback.PositiveRatingDialogData
import com.cyrolix.bikeapp.ui.user.feedback.PreCheckRatingDialogData
import com.cyrolix.bikeapp.ui.user.feedback.RatingDialogData
import com.cyrolix.bikeapp.views.CheckableBigButton
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.cyrolix.bikeapp.ui.history.share.ShareViewModel.PicturePreview
import org.slf4j.helpers.Util

/**
 * Coroutine bodies of several screens and repositories, one suspend function per case.
 */
class IntercomServiceStart31 {
  suspend fun case0(service: IntercomService, userId: String) {
    service.syncUserIdentityWithRetry(userId)
  }

  suspend fun case1(repository: PlanRepository, specification: PlanSpecification) {
    repository.requestCache.clearProgress(specification)
  }

  /**
   * The cache row is found by the responseId part of the PlanId only, and the result is typed
   * Any?, so the caller must cast it.
   */
  suspend fun case2(repository: PlanRepository, id: PlanId): Any? = repository.planCacheDao.loadByResponseId(id.responseId)

  suspend fun case3(loader: RoutePlanTextDetailsLoader, id: PlanId) {
    loader.refresh(id)
  }

  /**
   * snapshotFlow re-reads firstVisibleItemIndex after each snapshot change and emits only when the
   * value differs from the last one. Copying each value into the produceState value keeps it in
   * step with scrolling. collect never returns on its own, so this runs until the producing scope
   * leaves composition.
   */
  suspend fun case4(scope: ProduceStateScope<Int>, state: LazyListState) {
    snapshotFlow { state.firstVisibleItemIndex }.collect { scope.value = it }
  }

  /**
   * Sets the pickers and the checked button from the current filter before listening for changes.
   * There are three cases: with both year and month set, both pickers get their values and the
   * tvDistance button is checked; with only a year, only the year picker is set and tvDistanceUnit
   * is checked; with no year, the rootView button is checked whatever the month holds.
   */
  suspend fun case5(scope: CoroutineScope, dialog: StatsFilterDialog) {
    dialog.initViews()
    val filter = dialog.statsViewModel.filter.value
    val year = filter.year
    val month = filter.month
    if (year != null && month != null) {
      (dialog.binding.tvPlanTitle as NumberPicker).value = year.value
      (dialog.binding.tvDuration as NumberPicker).value = month.value
      (dialog.binding.tvDistance as MaterialButton).isChecked = true
    } else if (year != null) {
      (dialog.binding.tvPlanTitle as NumberPicker).value = year.value
      (dialog.binding.tvDistanceUnit as MaterialButton).isChecked = true
    } else {
      (dialog.binding.rootView as MaterialButton).isChecked = true
    }

    // Observation runs in its own coroutine, started only after the initial values are written, so
    // this function returns without waiting on it.
    scope.launch { dialog.observeFilterChanges() }
  }

  suspend fun case6(collector: FlowCollector<Any?>, model: ChallengesViewModel) {
    // dropWhile skips only the leading Loading resources; once a non-Loading value arrives, later
    // Loading values still reach toChallengesState. emitAll forwards until the repository flow
    // completes.
    collector.emitAll(model.gameRepository.loadMixedChallenges(true).dropWhile { it is Resource.Loading }.map { model.toChallengesState(it) })
  }

  /**
   * The sign-up check runs only when both competitionToSignIn and competitionUserId are present;
   * if either is missing, the function returns without calling the view model.
   */
  suspend fun case7(fragment: CompetitionsFragment) {
    val competitionToSignIn: String? = fragment.args.competitionToSignIn
    if (competitionToSignIn == null) return
    val competitionUserId: String = fragment.args.competitionUserId ?: return
    val result = fragment.viewModel.checkSignUpCompetition(CompetitionSignUpInfoWire(competitionToSignIn, competitionUserId))
    fragment.handleResult(result)
  }

  /**
   * The same leading-Loading skip applies here as in case6. Without ids, only an error is logged
   * and nothing is loaded.
   */
  suspend fun case8(model: DisciplineViewModel) {
    val ids = model.ids
    if (ids != null) {
      model.gameRepository
        .loadDiscipline(ids.badgeId, ids.leaderboardId, ids.disciplineId, ids.userId, ids.priority)
        .dropWhile { it is Resource.Loading }
        .collect { model.updateDiscipline(it) }
    } else {
      Timber.Forest.e("discipline is not set")
    }
  }

  /**
   * If no area id is stored or no area row is found, the button text stays unchanged.
   */
  suspend fun case9(dialog: LeaderboardFilterDialog) {
    val areaId = dialog.userPreferences.areaId ?: return
    val area = dialog.areaDao.getArea(areaId)
    if (area != null) {
      (dialog.binding.ivAvatar as CheckableBigButton).setText(dialog.getString(R.string.my_region_with_name, area.name))
    }
  }

  /**
   * The add-image icon is swapped for a progress bar while addPhoto suspends, then swapped back.
   * The restore lines run only if addPhoto returns normally.
   */
  suspend fun case10(dialog: RideFeedbackDialog, view: View) {
    dialog._binding!!.ivAddImage.visibility = 4
    dialog._binding!!.pbAddImage.visibility = View.VISIBLE
    dialog.addPhoto(view)
    dialog._binding!!.ivAddImage.visibility = View.VISIBLE
    dialog._binding!!.pbAddImage.visibility = View.GONE
  }

  /**
   * Suspends until the delete prompt is answered. Delete hands the continuation to onDeleteImage
   * to resume, and Cancel resumes with false.
   */
  suspend fun case11(dialog: RideFeedbackDialog, imageUrl: String): Boolean = suspendCancellableCoroutine { continuation ->
    val alertDialog = MaterialAlertDialogBuilder(dialog.requireContext(), 0).setMessage(R.string.remove_photo_dialog_message).setPositiveButton(R.string.delete) { _, _ -> dialog.onDeleteImage(imageUrl, continuation) }.setNeutralButton(R.string.cancel) { _, _ ->
      continuation.resume(false)
    }.setOnCancelListener {
      // Dismissing the dialog by back press or outside tap also counts as no deletion. The
      // isActive check avoids resuming a continuation that a button has already resumed.
      if (continuation.isActive) continuation.resume(false)
    }.show()
    // If the caller is cancelled, the dialog is closed so that no button acts on a finished
    // continuation.
    continuation.invokeOnCancellation { alertDialog.dismiss() }
  }

  /**
   * Uploads the photo and tells the coroutine waiting on addingPhotoContinuation the outcome. It
   * resumes with true only for an ApiSuccess that carries an image URL, and with false for a null
   * URL or an ApiFailure.
   */
  suspend fun case12(dialog: RideFeedbackDialog, uri: Uri) {
    val result = dialog.uploadImage.invoke(uri)
    // takenPhotoUri is cleared before the result is inspected, so it is reset on every outcome.
    dialog.takenPhotoUri = null
    if (result is ApiSuccess) {
      val outputModel = (result as ApiSuccess<ImageOutputModel>).data
      val url = outputModel.imageUrl
      if (url != null) {
        val viewModel: TrackEditViewModel = dialog.viewModel
        val images = viewModel._images
        // Assigning a new list, rather than mutating the old one, gives observers of _images a new
        // value. isChange records that the track was edited.
        images.value = images.value + url
        viewModel.isChange = true
        val it = dialog.addingPhotoContinuation
        // Resuming a continuation twice throws IllegalStateException, so each branch resumes only
        // an active one.
        if (it != null && it.isActive) it.resume(true)
      } else {
        val it = dialog.addingPhotoContinuation
        if (it != null && it.isActive) it.resume(false)
      }
    } else if (result is ApiFailure) {
      val it = dialog.addingPhotoContinuation
      if (it != null && it.isActive) it.resume(false)
    }
  }

  /**
   * repeatOnLifecycle starts onCreateCollect each time the activity reaches CREATED and cancels it
   * when the activity drops below that state. The call itself suspends until the lifecycle is
   * destroyed.
   */
  suspend fun case13(activity: RideIdMapperActivity, rideId: String) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) { activity.onCreateCollect(rideId) }
  }

  /**
   * submitData suspends while this PagingData generation is being presented, and returns once a
   * newer one replaces it or the coroutine is cancelled.
   */
  suspend fun case14(data: PagingData<*>, fragment: RidesFragment) {
    fragment.adapter.submitData(data)
  }

  /**
   * The confirmation snackbar is shown before anything is sent. Without a trackId, an error result
   * is built and no request is made. Otherwise sendUpvote runs on IO under NonCancellable, so
   * cancelling the caller mid-request does not stop the vote.
   */
  suspend fun case15(holder: RideDetailsAdapter.SocialViewHolder, fragment: RideDetailsFragment) {
    val actionButton = holder.binding.actionButton
    Snackbar.make(actionButton, actionButton.context.resources.getText(R.string.ttf_vote_confirm), 0).show()
    val socialViewModel = fragment.socialViewModel
    val trackId = socialViewModel.trackId
    if (trackId == null) {
      ApiResult.Companion.error(null, Resource.ErrorCode.NO_NETWORK)
    } else {
      withContext(Dispatchers.IO + NonCancellable) { socialViewModel.sendUpvote(trackId) }
    }
  }

  /**
   * Uses the same icon and progress swap as case10, around the listener's addImage.
   */
  suspend fun case16(holder: SharePictureAdapter.AddImageViewHolder, view: View) {
    holder.binding.ivAddImage.visibility = View.INVISIBLE
    holder.binding.pbAddImage.visibility = View.VISIBLE
    holder.listener.addImage(view)
    holder.binding.ivAddImage.visibility = View.VISIBLE
    holder.binding.pbAddImage.visibility = View.GONE
  }

  /**
   * Rebinds the holder on every emission of the preview's image flow. The emitted value is
   * ignored, and bind reads the preview again.
   */
  suspend fun case17(preview: PicturePreview, holder: SharePictureAdapter.ImageViewHolder): Any = preview.image.collect { holder.bind(preview) }

  /**
   * Logs a route search start, shows Loading, parses the GPX file and plans a route from it. It
   * ends in one of three states: Close if parsing fails, OpenRoutePlan with the returned string on
   * success, or RoutePlanError with a localized message when planning fails.
   */
  suspend fun case18(model: GpxImportViewModel, uri: Uri) {
    AnswersUtils.logEvent(
      ContextsKt.routeSearchStart(
        RouteSearchStartRouteType.Import,
        RouteSearchStartRoutingProfileId.Unknown,
        false,
        RouteSearchStartSourceId.GpxImport
      )
    )
    val mutableState = model.mutableState
    mutableState.value = GpxImportScreenState.Loading.RoutePlan
    val parser = GpxIntentParser(model.application!!)
    val parseGpx = parser.parseGpx(uri)
    if (parseGpx is Err) {
      model.mutableState.value = GpxImportScreenState.Transition.Close
      return
    }
    if (parseGpx !is Ok) return
    val result = model.routePlanGpxImportUseCase.invoke((parseGpx as Ok<GpxPlannerInput>).value)
    if (result is Ok) {
      // The response event uses the same GpxImport source as the start event logged above.
      AnswersUtils.logEvent(GeneratedAnalyticsEvent("RouteSearchResponseReceive", mapOf("source_id" to "GpxImport")))
      model.mutableState.value = GpxImportScreenState.Transition.OpenRoutePlan((result as Ok<String>).value)
    } else if (result is Err) {
      AnswersUtils.logEvent(GeneratedAnalyticsEvent("GpxImportRoutePlanError", emptyMap()))
      // The planning error code becomes a string resource through Trace.toErrorMessage and is
      // resolved by the view model's getString.
      model.mutableState.value = GpxImportScreenState.Error.RoutePlanError(model.getString(Trace.toErrorMessage((result as Err<RoutePlanningError.ErrorCode>).error)))
    }
  }

  /**
   * Loops the logo with Int.MAX_VALUE iterations at 0.8 speed, so animate suspends until
   * cancelled.
   */
  suspend fun case19(state: RouteLoadingAnimationState, compositionResult: LottieCompositionResult) {
    val composition = compositionResult.value
    val restart = state.restartLogoAnimationOnNextAnimate
    // The restart flag is consumed before animate suspends, so a restart request affects only one
    // call. With the flag set, the animation starts at progress 0; without it, the animation
    // continues from the current progress.
    state.restartLogoAnimationOnNextAnimate = false
    state.logoAnimation.animate(composition, iterations = Int.MAX_VALUE, speed = 0.8f, initialProgress = if (restart) 0.0f else state.logoAnimation.progress, continueFromPreviousAnimation = !restart)
  }

  suspend fun case20(viewModel: IntroViewModel, id: AppIntroSelectedRoutePlanId?) {
    // Both ids are null when no plan was selected; otherwise responseId and planId are sent
    // separately. send suspends if the channel cannot take the event yet.
    viewModel._events.send(IntroEvent.Finish(if (id != null) id.responseId else null, if (id != null) id.planId else null))
  }

  /**
   * This function and the next three only forward intro login actions to introLoginAnalytics. The
   * strings are the action names recorded with the lambdas' values.
   */
  suspend fun case21(viewModel: IntroViewModel, action: IntroLoginBlockedAction) {
    viewModel.introLoginAnalytics.updateWithAction("consent_blocked_attempt", { it }, { action })
  }

  suspend fun case22(viewModel: IntroViewModel, link: IntroLoginLegalLink) {
    viewModel.introLoginAnalytics.updateWithAction("legal_link_open", { link }, { link })
  }

  suspend fun case23(viewModel: IntroViewModel, slide: IntroLoginCarouselSlide) {
    viewModel.introLoginAnalytics.recordCarouselSlide(slide)
  }

  suspend fun case24(viewModel: IntroViewModel, provider: IntroLoginProvider) {
    viewModel.introLoginAnalytics.startLoginAttempt(provider)
  }

  /**
   * The nested fragment and tab.element are both read after the delay, so the selection goes to
   * whatever is current then. If that fragment does not implement SelectTabListener, the request
   * is dropped.
   */
  suspend fun case25(fragment: HomeFragment, tab: Ref.ObjectRef<NestedTabsListeners.InnerTab>) {
    delay(HomeFragment.BOTTOM_NAVIGATION_SWITCH_DELAY)
    Timber.Forest.d("select tab nested fragment %s", fragment.nestedFragment)
    val nested = fragment.nestedFragment
    val listener = if (nested is NestedTabsListeners.SelectTabListener) nested else null
    listener?.selectTab(tab.element)
  }

  /**
   * Turns camera center changes into Unit signals on the producer channel. trySend does not
   * suspend inside the callback, so a signal the channel cannot accept is dropped.
   */
  suspend fun case26(scope: ProducerScope<Unit>, fragment: ExploreFragment) {
    val listener = CameraAnimatorChangeListener<Point> {
      scope.trySend(Unit)
    }
    (fragment._binding!!.twoLinePrimaryText as MapView).camera.addCameraCenterChangeListener(listener)
    // awaitClose keeps the producer alive until the collector cancels, and then unregisters the
    // listener.
    scope.awaitClose { fragment.removeListener(listener) }
  }

  /**
   * A null value does nothing, and in-app data opens the in-app prompt. The negative, positive and
   * pre-check kinds each navigate through the fullscreen nav controller to their own dialog. Any
   * other subtype is ignored.
   */
  suspend fun case27(fragment: ExploreFragment, data: RatingDialogData?) {
    if (data == null) {
      return
    } else {
      if (data is InAppRatingDialogData) {
        fragment.inAppRatingPrompt(data)
        return
      }
      if (data is NegativeRatingDialogData) {
        val controller = Util.findFullscreenNavController(fragment)
        controller.navigate(MainGraphDirections.openFeedbackNegativeDialog(data as NegativeRatingDialogData))
        return
      }
      if (data is PositiveRatingDialogData) {
        val controller = Util.findFullscreenNavController(fragment)
        controller.navigate(MainGraphDirections.openFeedbackPositiveDialog(data as PositiveRatingDialogData))
        return
      }
      if (data is PreCheckRatingDialogData) {
        val controller = Util.findFullscreenNavController(fragment)
        controller.navigate(MainGraphDirections.openFeedbackPreCheckDialog(data as PreCheckRatingDialogData))
        return
      }
    }
  }

  /**
   * The two checks are independent. A concrete planning request starts a route search, and an
   * ad-gated success updates the routing state for that class with an identity transform.
   */
  suspend fun case28(model: PlannerViewModel, progress: RoutePlanningProgress) {
    if (progress is RoutePlanningProgress.ConcretePlanSpecificationPlanningRequest) {
      model.startRouteSearch(progress.planSpecification)
    }
    if (progress is RoutePlanningProgress.AdGatedRoutePlanSuccess) {
      model.updateRoutingState(RoutePlanningProgress.AdGatedRoutePlanSuccess::class) { it }
    }
  }

  /**
   * After a fixed 2.5 second wait, the submit button comes back, the loader hides and a long toast
   * confirms the save. Then the selected place state moves up a level.
   */
  suspend fun case29(fragment: FeedbackReportFragment, view: View) {
    delay(2500L)
    fragment.binding.buttonSubmit.visibility = View.VISIBLE
    fragment.binding.pbLoading.visibility = View.GONE
    Toast.makeText(view.context, R.string.object_saved_for_upload, Toast.LENGTH_LONG).show()
    fragment.selectedPlaceViewModel.moveStateUp()
  }
}
