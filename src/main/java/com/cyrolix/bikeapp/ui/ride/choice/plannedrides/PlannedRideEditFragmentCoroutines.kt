/*
 * Supplies the suspend bodies that PlannedRideEditFragment runs in coroutines: seven collectors
 * that feed view-model flows into one shared collector, a loader and a creator for the ride, and
 * the save path. Saving disables the login button, updates the ride if a local id was passed or
 * creates a new one otherwise, then passes the ApiResult to a handler. On success the handler logs
 * an analytics event and leaves the screen; failures show a Snackbar or are ignored. All state
 * lives on the fragment and its view model, and this class holds only the fragment reference.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.network.isNoNetworkError
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.BooleanValue
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.generated.PlannedRideEditedPermissionChanged
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Coroutine bodies launched by [PlannedRideEditFragment].
 */
class PlannedRideEditFragmentCoroutines(private val fragment: PlannedRideEditFragment) {

    suspend fun CoroutineScope.collectName() {
        // Each of the seven collectors passes its own index, from 0 to 6, to the same
        // observeViewModelsCollector.
        fragment.viewModel.name.collect(observeViewModelsCollector(fragment, 0))
    }

    suspend fun CoroutineScope.collectDescription() {
        fragment.viewModel.description.collect(observeViewModelsCollector(fragment, 1))
    }

    suspend fun CoroutineScope.collectPlannedDate() {
        fragment.viewModel.plannedDate.collect(observeViewModelsCollector(fragment, 2))
    }

    suspend fun CoroutineScope.collectPlannedTime() {
        fragment.viewModel.plannedTime.collect(observeViewModelsCollector(fragment, 3))
    }

    suspend fun CoroutineScope.collectExpectedSpeed() {
        fragment.viewModel.expectedSpeedMps.collect(observeViewModelsCollector(fragment, 4))
    }

    suspend fun CoroutineScope.collectIsPublic() {
        fragment.viewModel.isPublic.collect(observeViewModelsCollector(fragment, 5))
    }

    suspend fun CoroutineScope.collectSectionDateTimeEnabled() {
        fragment.viewModel
            .sectionDateTimeEnabled.collect(observeViewModelsCollector(fragment, 6))
    }

    suspend fun CoroutineScope.loadPlannedRide() {
        // The non-null assertion throws if no local id was passed, so this should only be launched
        // when editing an existing ride.
        fragment.viewModel
            .loadPlannedRide(fragment.args.plannedRideLocalId!!.value)
    }

    suspend fun CoroutineScope.createPlannedRide() {
        val result: Boolean =
            fragment.viewModel
                .createPlannedRide(fragment.args.planId!!)
        // A false result records the failure on the fragment and pops the back stack. A true
        // result leaves the screen open.
        if (!result) {
            fragment.setPlannedRideSaveFailure()
            fragment.findNavController().popBackStack()
        }
    }

    /**
     * Handles the result of saving edits to an existing planned ride.
     */
    private fun handlePermissionChange(resource: ApiResult<PlannedRideChangelog>) {
        // Compares the changelog's old and new visibility. For example, oldIsPublic=false and
        // newIsPublic=true logs ToPublic, and equal values log No.
        if (resource is ApiSuccess) {
            val data = resource.data
            val permissionChanged: PlannedRideEditedPermissionChanged =
                if (data.oldIsPublic != data.newIsPublic) {
                    if (data.newIsPublic) PlannedRideEditedPermissionChanged.ToPublic else PlannedRideEditedPermissionChanged.ToPrivate
                } else PlannedRideEditedPermissionChanged.No
            AnswersUtils.logEvent(
                GeneratedAnalyticsEvent(
                    "PlannedRideEdited",
                    mapOf("permission_changed" to permissionChanged.propertyValue)
                )
            )
            // navigateUp returns false when there is no destination to go up to. Finishing the
            // activity then still closes the screen.
            if (!fragment.findNavController().navigateUp()) {
                val activity: Activity? = fragment.activity
                activity?.finish()
            }
        } else if (resource is ApiFailure) {
            // A no-network failure is checked first, then DATA_NOT_EXIST, and anything else gets
            // the general error. The duration -1 is Snackbar.LENGTH_SHORT.
            Snackbar.make(
                fragment.binding.title,
                if (resource.isNoNetworkError)
                    R.string.no_connection
                else if (resource.errorCode == Resource.ErrorCode.DATA_NOT_EXIST
                )
                    R.string.schedule_trip_no_synced_error
                else
                    R.string.error_general,
                -1
            )
                .show()
        }
    }

    suspend fun saveTripAndFinish() {
        // The button stays disabled while the suspending save runs, which blocks a second tap. It
        // is re-enabled after either handler returns, even if the handler has already navigated
        // away.
        val loginViewMaterialButton = fragment.binding.login as MaterialButton
        loginViewMaterialButton.isEnabled = false
        // Existing rides are updated, new ones are created.
        if ((fragment.args.plannedRideLocalId != null)) {
            handlePermissionChange(fragment.viewModel.saveChanges())
        } else {
            handleSaveResult(fragment.viewModel.saveNewTrip())
        }
        (fragment.binding.login as MaterialButton).isEnabled = true
    }

    private fun handleSaveResult(resource: ApiResult<*>) {
        // Any result except an ApiFailure with INVALID_REQUEST counts as saved. For example, a
        // no-network failure still logs the event and shows the saved-offline message.
        // INVALID_REQUEST does nothing and leaves the screen open.
        if (resource !is ApiFailure ||
            resource.errorCode != Resource.ErrorCode.INVALID_REQUEST
        ) {
            AnswersUtils.logEvent(
                GeneratedAnalyticsEvent(
                    "PlannedRideCreated",
                    mapOf(
                        "is_public" to BooleanValue(fragment.viewModel.isPublic.value)
                    )
                )
            )
            val messageResource: String =
                if (resource is ApiSuccess)
                    fragment.getString(
                        R.string.schedule_trip_success, fragment.viewModel.name.value
                    )
                else
                    fragment.getString(
                        R.string.schedule_trip_saved_offline, fragment.viewModel.name.value
                    )
            Timber.v("setPlannedRideSaveSuccess")
            // The message is posted under PLANNED_RIDE_SAVE_EVENT before popping, so a listener on
            // that key can show it after this screen closes.
            fragment.setFragmentResult(
                "PLANNED_RIDE_SAVE_EVENT",
                bundleOf("PLANNED_RIDE_SAVE_MESSAGE" to messageResource)
            )
            fragment.findNavController().popBackStack()
        }
    }
}
