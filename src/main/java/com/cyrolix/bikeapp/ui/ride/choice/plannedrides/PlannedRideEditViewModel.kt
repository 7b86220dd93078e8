/*
 * Backs a screen that either creates a planned ride from a routing plan or edits a stored one,
 * holding the form fields in state flows. createPlannedRide or loadPlannedRide must run first.
 * createPlannedRide clears originalTrip and caches the plan's id and stats, while loadPlannedRide
 * sets originalTrip and fills the fields from the stored trip. saveNewTrip then works only in the
 * create path, and saveChanges only after a trip was loaded. Date and time are edited in the
 * device's zone and saved together with that zone.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.getString
import com.cyrolix.bikeapp.cyclenow.profile.GetCurrentUserUseCase
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.data.repository.PlannedRideMutationResult
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository
import com.cyrolix.bikeapp.dbtasks.PlaceRepository
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.routing.data.PlanRepository
import com.cyrolix.bikeapp.routing.data.RoutePlanTextDetailsLoader
import com.cyrolix.bikeapp.routing.domain.RoutePlanningSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.ui.utils.bikeFriendlyRoutesPercentage
import timber.log.Timber

@OptIn(ExperimentalTime::class)
class PlannedRideEditViewModel(
    application: Application,
    private val plannedRideRepository: PlannedRideRepository,
    private val planRepository: PlanRepository,
    private val getCurrentUser: GetCurrentUserUseCase,
    private val placeRepository: PlaceRepository,
    private val routePlanTextDetailsLoader: RoutePlanTextDetailsLoader,
) : AndroidViewModel(application) {

    /**
     * Writable name field, filled by createPlannedRide or loadPlannedRide and read by both save
     * methods.
     */
    val _name = MutableStateFlow("")
    val name = _name.asStateFlow()

    val _description = MutableStateFlow("")
    val description = _description.asStateFlow()

    // Streams for date/time inputs
    private val _plannedDate = MutableStateFlow<LocalDate?>(null)
    val plannedDate = _plannedDate.asStateFlow()

    private val _plannedTime = MutableStateFlow<LocalTime?>(null)
    val plannedTime = _plannedTime.asStateFlow()

    /**
     * Saved unchanged as plannedAvgSpeedMps; null means no speed was set.
     */
    val expectedSpeedMps = MutableStateFlow<Double?>(null)
    val isPublic = MutableStateFlow(false)
    /**
     * Set only by loadPlannedRide, and true only when the loaded trip has both a date and a time
     * zone; neither save method reads it.
     */
    val sectionDateTimeEnabled = MutableStateFlow(false)

    /**
     * Non-null means edit mode: saveNewTrip refuses to run while it is set, and saveChanges
     * returns null without it.
     */
    private var originalTrip: PlannedRide? = null

    /**
     * Set only by createPlannedRide; saveNewTrip needs it to build the new ride.
     */
    private var newTripPlanId: PlanId? = null

    /**
     * Plan stats cached by createPlannedRide; saveChanges also falls back to newPlanMatch when the
     * stored trip has no userSettingsMatch.
     */
    private var newPlanMatch: Double? = null
    private var newPlanDistance: Double? = null
    private var newPlanDuration: Int? = null
    private var newPlanElevationGain: Double? = null

    suspend fun createPlannedRide(planId: PlanId): Boolean {
        originalTrip = null
        newTripPlanId = planId
        // Plans are fetched by response id, then the matching RoutePlan is picked by plan id; if
        // none matches, the method returns false before any stats are cached.
        val result = planRepository.requestPlansById(planId.responseId)
        if (result is RoutePlanningSuccess) {
            val plan = result.plans.filterIsInstance<RoutePlan>().firstOrNull { it.id == planId.planId } ?: return false

            newPlanMatch = plan.bikeFriendlyRoutesPercentage
            newPlanDistance = plan.distance
            newPlanDuration = plan.duration
            // The stat is stored as a string, so a missing or non-numeric value leaves the
            // elevation gain null.
            newPlanElevationGain = plan.stats["elevationGainMeters"]?.toDoubleOrNull()
            val planDetails = routePlanTextDetailsLoader.loadCached(planId)

            // A non-blank cached title wins; otherwise the name is built from the start and end
            // place names.
            _name.value = planDetails?.title.takeIf { !it.isNullOrBlank() } ?: getGeocodedRouteName(plan)

        } else {
            Timber.w("could not load plan")
            return false
        }
        return true
    }
    /**
     * Needs both place names; if either lookup returns null, the generic placeholder name is used
     * instead.
     */
    private suspend fun getGeocodedRouteName(plan: RoutePlan): String {
        val startName = placeRepository.getPlaceName(plan.start)
        val endName = placeRepository.getPlaceName(plan.end)
        return if (startName != null && endName != null)
            this.getString(R.string.saved_plan_title, startName, endName)
        else
            this.getString(R.string.scheduled_trip_name_placeholder)
    }

    /**
     * Returns the stored trip, or null when no row matches, in which case the fields are reset to
     * empty or default values.
     */
    suspend fun loadPlannedRide(id: Long): PlannedRide? {
        val trip = plannedRideRepository.plannedRideDao.loadById(id)
        originalTrip = trip
        newTripPlanId = null
        newPlanDistance = null
        newPlanDuration = null
        newPlanMatch = null
        _name.value = trip?.name ?: ""
        _description.value = trip?.description ?: ""

        // Older trips without a stored zone are read as if in the device zone, so no shift happens
        // for them.
        val tz = trip?.timeZone ?: TimeZone.currentSystemDefault()
        // Stored date and time are in the trip's own zone; when both are set they are shifted
        // together to the device's current zone for editing.
        val startInstant = trip?.plannedTime?.let { t -> trip?.plannedDate?.let { LocalDateTime(it, t).toInstant(tz) } }
        // Example: date D at 01:00 stored in a zone two hours ahead of a device on UTC becomes
        // 23:00 on the day before D, so the date moves too. With no stored time, the stored date
        // is kept as is.
        val startLocal = startInstant?.toLocalDateTime(TimeZone.currentSystemDefault())?.date ?: trip?.plannedDate
        _plannedDate.value = startLocal
        // A stored time without a date cannot be placed on the timeline, so plannedTime stays null
        // in that case.
        val startDateTime = if (trip?.plannedTime != null && trip.plannedDate != null) {
            LocalDateTime(
                date = trip.plannedDate!!,
                time = trip.plannedTime!!,
            )
        } else {
            null
        }
        val startTimeLocal =
            startDateTime?.toInstant(tz)?.toLocalDateTime(TimeZone.currentSystemDefault())?.time
        _plannedTime.value = startTimeLocal

        expectedSpeedMps.value = trip?.plannedAvgSpeedMps
        isPublic.value = trip?.isPublic ?: false
        sectionDateTimeEnabled.value = trip != null && (trip.plannedDate != null && trip.timeZone != null)
        return trip
    }

    /**
     * Keeps ids, stats, members and creator from the loaded trip and overwrites only the editable
     * fields. Returns null when no trip was loaded.
     */
    suspend fun saveChanges(): PlannedRideSaveChangesResult? {
        val isPublic = isPublic
        val originalTrip = originalTrip ?: return null
        val updated = PlannedRide(
            remoteId = originalTrip.remoteId,
            responseId = originalTrip.responseId,
            planId = originalTrip.planId,
            name = _name.value,
            description = _description.value,
            userSettingsMatch = originalTrip.userSettingsMatch ?: newPlanMatch,
            distanceMeters = originalTrip.distanceMeters,
            durationSeconds = originalTrip.durationSeconds,
            elevationGainMeters = originalTrip.elevationGainMeters,
            plannedDate = _plannedDate.value,
            plannedTime = _plannedTime.value,
            timeZone = if (_plannedDate.value != null) TimeZone.currentSystemDefault() else null,
            plannedAvgSpeedMps = expectedSpeedMps.value,
            isPublic = isPublic.value,
            members = originalTrip.members,
            createdBy = originalTrip.createdBy,
            createdAt = originalTrip.createdAt,
            updatedAt = Clock.System.now(),
        )
        // The id is assigned after construction so that the update targets the existing row.
        updated.id = originalTrip.id
        val updatedTrip = plannedRideRepository.updatePlannedRide(updated)
        // The changelog pairs the visibility before the edit with the chosen one, letting the
        // caller react to a change.
        return PlannedRideSaveChangesResult(updatedTrip, this.isPublic.let { PlannedRideChangelog(originalTrip.isPublic, it.value) })
    }

    /**
     * Returns null in edit mode, without a signed-in user, without a plan from createPlannedRide,
     * or when that plan id lacks either part.
     */
    suspend fun saveNewTrip(): PlannedRideMutationResult? {
        if (originalTrip != null) return null
        val updatedAt = Clock.System.now()
        val user = getCurrentUser() ?: return null
        val planId = newTripPlanId ?: return null
        val trip = PlannedRide(
            remoteId = null,
            responseId = planId.responseId ?: return null,
            planId = planId.planId ?: return null,
            name = _name.value,
            description = _description.value,
            userSettingsMatch = newPlanMatch,
            distanceMeters = newPlanDistance ?: 0.0,
            durationSeconds = newPlanDuration ?: 0,
            elevationGainMeters = newPlanElevationGain,
            plannedDate = _plannedDate.value,
            plannedTime = _plannedTime.value,
            timeZone = if (_plannedDate.value != null) TimeZone.currentSystemDefault() else null,
            plannedAvgSpeedMps = expectedSpeedMps.value,
            isPublic = isPublic.value,
            members = listOf(user),
            createdBy = user,
            createdAt = updatedAt,
            updatedAt = updatedAt,
        )
        return plannedRideRepository.createPlannedRide(trip)
    }

    /**
     * A null value clears the date.
     */
    fun setPlannedDate(epochMillis: Long?) {
        // Example: UTC midnight of the chosen day read in a zone west of UTC would give the
        // previous day, so reading it in UTC keeps the date the user picked.
        val date = epochMillis?.let {
            // The picker's selection is UTC midnight of the chosen date, so it is read in UTC.
            Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.UTC).date
        }
        _plannedDate.value = date
    }

    /**
     * Both hour and minute are needed, otherwise the time is cleared; clearing the time leaves any
     * date in place.
     */
    fun setPlannedTime(hour: Int?, minute: Int?) {
        val time = if (hour != null && minute != null) LocalTime(hour, minute) else null
        _plannedTime.value = time
        // A time without a date would not be placed on the timeline when loaded again, so today's
        // date in the device zone is filled in.
        if (time != null && _plannedDate.value == null) {
            _plannedDate.value = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
        }
    }
}
