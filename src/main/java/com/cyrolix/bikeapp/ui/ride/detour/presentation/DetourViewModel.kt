/*
 * Holds the state of a detour request form during navigation and turns the filled form into a
 * detour request. Form edits, photo picks and error clearing change the input only while the state
 * is Filling. Picked photos enter the list as Loading and are later swapped for Uploaded or
 * dropped. findDetourResponseId reads the input, moves to Progress, gathers the running plan id
 * and the last tracked position, logs an analytics event and asks the plan repository for a
 * detour. It ends in Found, or back in Filling with the same input and an error string resource.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation

import com.cyrolix.bikeapp.di.module.router.SavedStateViewModelCreator
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import kotlin.time.Instant
import kotlinx.coroutines.launch
import tech.bralafen.navigation.routing.AvoidSegmentDuration
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.UploadImageUseCase
import com.cyrolix.bikeapp.location.RideServices
import com.cyrolix.bikeapp.location.singleBralafenResponseIdOrNull
import com.cyrolix.bikeapp.routing.data.requestDetour
import com.cyrolix.bikeapp.ui.main.explore.actions.toErrorMessage
import com.cyrolix.bikeapp.location.SessionTrackingApi
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.DetourSearchStartReason
import com.cyrolix.bikeapp.routing.data.PlanRepository
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.routing.domain.RoutePlanningSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import tech.bralafen.navigation.core.LocationSessionState
import tech.bralafen.navigation.routing.AvoidSegmentDetails
import tech.bralafen.navigation.routing.AvoidSegmentReason

@HiltViewModel
class DetourViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val uploadImage: UploadImageUseCase,
    private val planRepository: PlanRepository,
    private val rideServices: RideServices,
) : ViewModel() {

    /**
     * Starts as an empty form, with no reason, no duration, no photos and a blank comment, and
     * with no error.
     */
    private val _state: MutableStateFlow<DetourState> =
        MutableStateFlow(DetourState.Filling(AvoidSegmentInput(null, null, persistentListOf(), ""), null))
    val state: StateFlow<DetourState> = _state.asStateFlow()

    /**
     * Returns at once unless the state is Filling, so a call made while in Progress or Found does
     * nothing. Every failure path restores the captured input with an error resource, so the form
     * keeps what the user entered.
     */
    suspend fun findDetourResponseId() {
        val initialFilling = (_state.value as? DetourState.Filling)?.input ?: return
        _state.update {
            // Progress carries the input so that each later failure can put it back into Filling.
            DetourState.Progress(initialFilling)
        }
        // first() takes the current navigation value. A null navigation or a null plan id means no
        // navigation is running.
        val planId =
            rideServices.datastore.getCurrentNavigation().first()?.planId ?: run {
                _state.update {
                    DetourState.Filling(initialFilling, R.string.navigation_not_running)
                }
                return
            }
        // Maps the current tracking value to its session tracking API and takes the first result,
        // which may be null.
        val sessionTrackingApi: SessionTrackingApi? = rideServices.datastore.getCurrentTracking()
            .transformLatest { tracking -> emit(rideServices.getSessionTrackingApi(tracking)) }
            .first()
        // Uses the progress of the first tracking history value. A null at any step of the chain
        // ends with the general error.
        val lastState: LocationSessionState =
            sessionTrackingApi?.trackingHistoryInput?.asSharedFlow()?.first()?.progress ?: run {
                _state.update {
                    DetourState.Filling(initialFilling, R.string.error_general)
                }
                return
            }
        // The user location is the last point of the last segment. An empty segment list or an
        // empty last segment ends with the general error.
        val lastPoint = lastState.segments.lastOrNull()?.lastOrNull() ?: run {
            _state.update { DetourState.Filling(initialFilling, R.string.error_general) }
            return
        }
        val segments = lastState.segments
        val avoidSegmentInput = initialFilling
        // Details are sent only if at least one field is set. For example, a comment alone yields
        // details with a null reason, a null duration, an empty photo list and that comment.
        // Photos that are still Loading are left out, because only Uploaded entries pass the
        // filter.
        val reason =
            if (avoidSegmentInput.reason != null || avoidSegmentInput.duration != null || avoidSegmentInput.photoUrls.isNotEmpty() || avoidSegmentInput.comment.isNotBlank()) {
                AvoidSegmentDetails(
                    when (avoidSegmentInput.reason) {
                        null -> null
                        AvoidSegmentDisplayableReason.MISSING_PATH -> AvoidSegmentReason.MISSING_PATH
                        AvoidSegmentDisplayableReason.PHYSICAL_BARRIER -> AvoidSegmentReason.PHYSICAL_BARRIER
                        AvoidSegmentDisplayableReason.CONSTRUCTION_WORK -> AvoidSegmentReason.CONSTRUCTION_WORK
                        AvoidSegmentDisplayableReason.LEGAL_RESTRICTION -> AvoidSegmentReason.LEGAL_RESTRICTION
                        AvoidSegmentDisplayableReason.BAD_SURFACE -> AvoidSegmentReason.BAD_SURFACE
                        AvoidSegmentDisplayableReason.STEEP_SLOPE -> AvoidSegmentReason.STEEP_SLOPE
                        AvoidSegmentDisplayableReason.OVERGROWN_PATH -> AvoidSegmentReason.OVERGROWN_PATH
                        AvoidSegmentDisplayableReason.OTHER -> AvoidSegmentReason.OTHER
                    },
                    avoidSegmentInput.duration,
                    avoidSegmentInput.photoUrls.filterIsInstance<PhotoState.Uploaded>()
                        .mapTo(ArrayList()) { it.url },
                    avoidSegmentInput.comment,
                )
            } else {
                null
            }
        // Analytics uses its own reason values; a missing reason is logged as NotProvided.
        val searchStartReason = when (initialFilling.reason) {
            null -> DetourSearchStartReason.NotProvided
            AvoidSegmentDisplayableReason.MISSING_PATH -> DetourSearchStartReason.MissingPath
            AvoidSegmentDisplayableReason.PHYSICAL_BARRIER -> DetourSearchStartReason.PhysicalBarrier
            AvoidSegmentDisplayableReason.CONSTRUCTION_WORK -> DetourSearchStartReason.ConstructionWork
            AvoidSegmentDisplayableReason.LEGAL_RESTRICTION -> DetourSearchStartReason.LegalRestriction
            AvoidSegmentDisplayableReason.BAD_SURFACE -> DetourSearchStartReason.BadSurface
            AvoidSegmentDisplayableReason.STEEP_SLOPE -> DetourSearchStartReason.SteepSlope
            AvoidSegmentDisplayableReason.OVERGROWN_PATH -> DetourSearchStartReason.OvergrownPath
            AvoidSegmentDisplayableReason.OTHER -> DetourSearchStartReason.Other
        }
        AnswersUtils.logEvent(
            GeneratedAnalyticsEvent(
                "DetourSearchStart",
                mapOf("reason" to StringValue(searchStartReason.propertyValue)),
            )
        )
        // The history is every tracked segment flattened in order into one list of points.
        val response = planRepository.requestDetour(
            planId = planId,
            userLocation = lastPoint,
            history = segments.flatMapTo(ArrayList()) { it },
            avoidSegmentDetails = reason,
        )
        when (response) {
            is RoutePlanningError -> {
                val domainError = response.errorCode
                // The domain error code becomes a string resource, which the form shows as its
                // error.
                val errorMessage = domainError.toErrorMessage()
                _state.value = DetourState.Filling(initialFilling, errorMessage)
            }

            is RoutePlanningSuccess -> {
                // Success counts only when singleBralafenResponseIdOrNull returns an id for the
                // plans. Otherwise the form gets the general error.
                response.plans.singleBralafenResponseIdOrNull()?.let {
                    _state.value = DetourState.Found(it)
                } ?: run {
                    _state.value = DetourState.Filling(initialFilling, R.string.error_general)
                }
            }
        }
    }

    fun removePhotoState(photoState: PhotoState) {
        // Removes the photo through the persistent list's remove, and only while the state is
        // Filling.
        _state.update { detourState ->
            if (detourState is DetourState.Filling) {
                detourState.copy(
                    input = detourState.input.copy(
                        photoUrls = detourState.input.photoUrls.remove(photoState),
                    ),
                )
            } else {
                detourState
            }
        }
    }

    /**
     * All form edits go through here. An edit made while in Progress or Found is dropped and the
     * state is left unchanged.
     */
    private fun updateInput(change: (AvoidSegmentInput) -> AvoidSegmentInput) {
        _state.update { if (it is DetourState.Filling) it.copy(input = change(it.input)) else it }
    }

    /**
     * Replaces the whole input, including its photo list.
     */
    fun onInputChange(input: AvoidSegmentInput) = updateInput { input }

    fun onReasonSelected(reason: AvoidSegmentDisplayableReason) = updateInput { it.copy(reason = reason) }

    /**
     * A null instant clears the duration. Otherwise the duration lasts until that instant.
     */
    fun onValidUntilChange(until: Instant?) = updateInput { it.copy(duration = until?.let { AvoidSegmentDuration.Until(it) }) }

    /** The snackbar showed the error: clear it so it is not shown again. */
    fun markErrorSeen() {
        // The error is cleared only in Filling, the only state that carries one.
        _state.update { if (it is DetourState.Filling) it.copy(error = null) else it }
    }

    /** Adds the picked photo as Loading, uploads it and swaps it for Uploaded (or drops it with an error). */
    fun onPhotoPicked(result: ActivityResult, photoState: MutableState<PhotoState?>) {
        // A result without a data URI leaves both the list and photoState unchanged.
        val uri = result.data?.data ?: return
        val loading = PhotoState.Loading(uri)
        // photoState is set to Loading now. It becomes Uploaded, or null on failure, once the
        // upload finishes.
        photoState.value = loading
        updateInput { it.copy(photoUrls = it.photoUrls.add(loading)) }
        // The upload runs in viewModelScope, so it stops if the view model is cleared.
        viewModelScope.launch {
            // Any result that is not an ApiSuccess, or one without an image URL, counts as a
            // failed upload.
            val url = (uploadImage(uri) as? ApiSuccess)?.data?.imageUrl
            val uploaded = url?.let { PhotoState.Uploaded(uri, it) }
            photoState.value = uploaded
            _state.update { state ->
                val index = (state as? DetourState.Filling)?.input?.photoUrls?.indexOf(loading) ?: -1
                when {
                    state !is DetourState.Filling || index < 0 -> state
                    uploaded != null -> state.copy(input = state.input.copy(photoUrls = state.input.photoUrls.set(index, uploaded)))
                    else -> state.copy(input = state.input.copy(photoUrls = state.input.photoUrls.removeAt(index)), error = R.string.error_general)
                }
            }
        }
    }

    /** Builds this view model with the SavedStateHandle of its screen (assisted injection). */
    interface Factory : SavedStateViewModelCreator
}
