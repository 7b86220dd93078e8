/*
 * Implements one FlowCollector whose emit switches on classId across many unrelated collecting
 * jobs. Many branches transform the incoming value and re-emit it to the downstream collector held
 * in flow. Others drive views, fragments, map state or a ProducerScope directly. The started and
 * flow fields are untyped and are cast inside each branch, so whoever builds an instance must pair
 * each classId with objects of the types that branch casts to; otherwise the first emit fails with
 * ClassCastException. The Int, MapLayerData and smart-feedback branches hand off to their own
 * methods, and parseTriggers serves only the smart-feedback method.
 */
package kotlinx.coroutines.flow

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.compose.ui.focus.FocusRequester
import androidx.constraintlayout.widget.Group
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.BlockRunner
import androidx.lifecycle.coroutineScope
import androidx.navigation.findNavController
import coil3.load
import coil3.request.crossfade
import coil3.request.error
import coil3.request.placeholder
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.location
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.survey.PostTripSurveyContext
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.data.config.BooleanKey
import com.cyrolix.bikeapp.data.config.LongKey
import com.cyrolix.bikeapp.data.config.StringKey
import com.cyrolix.bikeapp.data.local.Filter
import com.cyrolix.bikeapp.data.remote.Survey
import com.cyrolix.bikeapp.data.remote.getPostTripSurvey
import com.cyrolix.bikeapp.ops.feedback.SmartFeedbackStatus
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.preferences.FeedbackDataStore
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.preferences.UserStatusDataStore
import com.cyrolix.bikeapp.ucapp.data.local.preferences.PromotionDataStore
import com.cyrolix.bikeapp.ui.games.challenges.ChallengesViewModel
import com.cyrolix.bikeapp.ui.history.details.RideDetailsDataViewModel
import com.cyrolix.bikeapp.ui.history.share.SharePictureAdapter
import com.cyrolix.bikeapp.ui.history.share.ShareViewModel
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.MapLayerViewModel
import com.cyrolix.bikeapp.ui.main.explore.ExploreFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.ChatPlanningState
import com.cyrolix.bikeapp.ui.main.explore.actions.LabelledAdditionalDistance
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackReportFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackViewModel
import com.cyrolix.bikeapp.ui.main.home.MessageViewModel
import com.cyrolix.bikeapp.ui.main.home.MessageViewStateInput
import com.cyrolix.bikeapp.ui.map.GetAirPollutionHourUseCase
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase
import com.cyrolix.bikeapp.ui.map.MapLayerData
import com.cyrolix.bikeapp.ui.map.MapStyleId
import com.cyrolix.bikeapp.ui.map.enableStyled
import com.cyrolix.bikeapp.ui.map.transform.SavedPlaceFeature
import com.cyrolix.bikeapp.ui.map.transform.SavedPlaceProperties
import com.cyrolix.bikeapp.ui.places.PlaceChooserViewModel
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModel
import com.cyrolix.bikeapp.ui.user.RatingTrigger
import com.cyrolix.bikeapp.ui.user.SmartFeedbackDialogs
import com.cyrolix.bikeapp.ui.user.feedback.InAppRatingDialogData
import com.cyrolix.bikeapp.ui.user.feedback.PositiveRatingDialogData
import com.cyrolix.bikeapp.ui.user.feedback.PreCheckRatingDialogData
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.time.toDuration
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import tech.bralafen.geo.geojson.FeatureCollection
import tech.bralafen.navigation.android.utils.DistanceRounding
import timber.log.Timber

/**
 * classId picks the branch of emit. started and flow are the two context objects each branch casts
 * to its own types: flow is usually the downstream collector, but in some branches it is a
 * FocusRequester, a picture preview, a fragment, a View or a ProducerScope.
 */
@OptIn(ExperimentalTime::class)
@Suppress("UNCHECKED_CAST")
class `StartedLazily$command$1$1`(
    @JvmField val classId: Int,
    @JvmField val started: Any?,
    @JvmField val flow: Any?,
) : FlowCollector<Any?> {

    /**
     * Takes the collector first and reorders the arguments, so the collector lands in flow and
     * started stays in started.
     */
    constructor(collector: FlowCollector<*>, started: Any?, classId: Int) : this(classId, started, collector)

    // One collector shared by several flows; classId selects the behaviour.
    override suspend fun emit(value: Any?) {
        // Each branch casts value, started and flow to the types its caller supplied; a classId
        // paired with the wrong objects throws ClassCastException before anything is emitted.
        when (classId) {
            0 -> {
                // Goes to the Int overload, which turns a subscriber count into a one-time START
                // command.
                emit(value as Int)
            }
            1 -> {
                val self = started as UserStatusDataStore
                val collector = flow as FlowCollector<Any?>
                val prefs = value as MutablePreferences
                // A missing id falls back to a fixed placeholder string, so UserStatusData
                // receives a non-null id even for empty preferences.
                val statusId = prefs[self.statusIdKey] ?: "default-status"
                val rawStatus = prefs[self.statusKey]
                // An absent key yields null from the let. A stored name that matches no UserStatus
                // constant makes enumValueOf throw IllegalArgumentException, which is caught and
                // also yields null. Both cases end as FREE.
                val status = try {
                    rawStatus?.let { enumValueOf<UserStatus>(it) }
                } catch (_: IllegalArgumentException) {
                    null
                } ?: UserStatus.FREE
                // The expiry and last-change values are passed through exactly as read and may be
                // null.
                val statusUntil = prefs[self.statusUntilKey]
                val statusChange = prefs[self.latestStatusChangeKey]
                collector.emit(UserStatusData(statusId, status, statusUntil, statusChange))
            }
            2 -> {
                // Focus is requested only when the emitted flag is true and the planning state is
                // Default or Error; any other state leaves focus untouched.
                if (value as Boolean) {
                    val transitionState = started as ChatPlanningState
                    if (transitionState is ChatPlanningState.Default || transitionState is ChatPlanningState.Error) {
                        // requestFocus can throw IllegalStateException when the requester is not
                        // attached to a focusable node. The exception is only logged, so
                        // collection keeps running.
                        try {
                            (flow as FocusRequester).requestFocus()
                        } catch (e: IllegalStateException) {
                            Timber.i(e)
                        }
                    }
                }
            }
            3 -> {
                val self = started as PromotionDataStore
                val collector = flow as FlowCollector<Any?>
                val prefs = value as MutablePreferences
                // Reading the active promotion is left to the data store, and whatever it returns,
                // including null, is emitted.
                val promotion = self.readActiveLifecyclePromotion(prefs)
                collector.emit(promotion)
            }
            4 -> {
                val collector = flow as FlowCollector<Any?>
                // A filter with no bike type is treated as if UNKNOWN were selected.
                val selected = (started as Filter).bikeType ?: ModeOfTransport.UNKNOWN
                // UNKNOWN is placed first even when the upstream list lacks it, and UNKNOWN
                // entries from upstream are dropped, so it appears exactly once. Example: bikeType
                // null and upstream [A, UNKNOWN, B] emit [(UNKNOWN, true), (A, false), (B,
                // false)].
                val unknownOption = listOf(ModeOfTransport.UNKNOWN to (selected == ModeOfTransport.UNKNOWN))
                val regularOptions = (value as List<ModeOfTransport>)
                    .filter { it != ModeOfTransport.UNKNOWN }
                    .map { it to (it == selected) }
                collector.emit(unknownOption + regularOptions)
            }
            5 -> {
                val collector = flow as FlowCollector<Any?>
                val apiStatus = value as Resource<Any?>
                val teamRepository = (started as ChallengesViewModel).teamRepository
                // Team membership is queried again for every emitted status, so each API update
                // reflects the membership at that moment.
                val inTeam = teamRepository.isInTeam()
                val challengesStatus = if (inTeam) {
                    apiStatus
                } else {
                    apiStatus.map { it }
                }
                collector.emit(challengesStatus)
            }
            6 -> {
                val self = started as RideDetailsDataViewModel
                val collector = flow as FlowCollector<Any?>
                val ride = value as FullRecord
                // The survey request is built from the ride. Distance is converted with toInt, and
                // duration becomes whole seconds with the fraction dropped: a ride of 754.9 s is
                // sent as 754.
                val response = self.surveyApi.getPostTripSurvey(
                    PostTripSurveyContext(
                        ride.distance.toInt(),
                        ride.duration.toLong(DurationUnit.SECONDS).toInt(),
                        ride.originalResponseId,
                        ride.originalPlanId,
                        ride.remoteAuthTrackId,
                    )
                )
                // When get() gives no survey, requestSurvey is set to false before null is still
                // emitted downstream, so collectors see the empty result either way.
                val survey: Survey? = response.get()
                if (survey == null) {
                    self.requestSurvey.value = false
                }
                collector.emit(survey)
            }
            7 -> {
                val status = value as Resource<*>
                // The preview's background is the fallback image whenever a Loading or Error
                // status carries no Uri.
                val background = (flow as ShareViewModel.PicturePreview).background
                val holder = started as SharePictureAdapter.ImageViewHolder
                val binding = holder.binding
                // Success shows the generated image with a 500 ms crossfade and hides the
                // actionFab group. Loading shows the partial or background image with the group
                // visible. Error shows the fallback, hides the group and reports the error code.
                when (status) {
                    is Success -> {
                        val shareImage = binding.actionFabAnimation as ImageView
                        shareImage.load(status.data) {
                            crossfade(500)
                            error(R.drawable.image_error_inverse_padding)
                        }
                        (binding.actionFab as Group).visibility = View.GONE
                    }
                    is Loading -> {
                        val shareImage = binding.actionFabAnimation as ImageView
                        // status.data is cast to a nullable Uri, and null falls back to the
                        // background.
                        val uri = status.data as Uri? ?: background
                        shareImage.load(uri) {
                            error(R.drawable.image_error_inverse_padding)
                        }
                        (binding.actionFab as Group).visibility = View.VISIBLE
                    }
                    is com.cyrolix.bikeapp.core.data.repository.common.Error -> {
                        val shareImage = binding.actionFabAnimation as ImageView
                        val uri = status.data as Uri? ?: background
                        shareImage.load(uri) {
                            // The error drawable is also the placeholder, so it is visible while
                            // the fallback image loads.
                            placeholder(R.drawable.image_error_inverse_padding)
                            error(R.drawable.image_error_inverse_padding)
                        }
                        (binding.actionFab as Group).visibility = View.GONE

                        // The listener is optional; with none set, the error code is dropped.
                        holder.errorListener?.invoke(status.errorCode)
                    }
                }
            }
            8 -> {
                val collector = flow as FlowCollector<Any?>
                // The upstream value itself is ignored. Each arrival emits whether the main
                // navigation host has an entry below the current one, read at that moment.
                val hasPreviousEntry = (started as MainActivity)
                    .findNavController(R.id.main_nav_host_fragment)
                    .previousBackStackEntry != null
                collector.emit(hasPreviousEntry)
            }
            9 -> {
                // Goes to the MapLayerData overload, which sends into a ProducerScope instead of
                // emitting to a collector.
                emit(value as MapLayerData)
            }
            10 -> {
                val result = value as GetCurrentLocationFlowUseCase.Result
                val fragment = flow as ExploreFragment
                when (result) {
                    is GetCurrentLocationFlowUseCase.Result.Success -> {
                        // The location component is set up only on the first location.
                        val locationEnabled = started as Ref.BooleanRef
                        // started is a BooleanRef shared across all emissions of this collector.
                        // The flag is flipped before the MapView's location component is wired and
                        // styled, so that setup runs once per collector.
                        if (!locationEnabled.element) {
                            locationEnabled.element = true
                            (fragment.binding.twoLinePrimaryText as MapView).location
                                .setLocationProvider(fragment.locationProvider)
                            (fragment.binding.twoLinePrimaryText as MapView).location
                                .enableStyled(fragment.requireContext(), true)
                        }
                        val loc = result.location
                        // Each success pushes the new location into the provider and also moves
                        // the isochrone center to the same point.
                        fragment.locationProvider.updateLocation(loc)
                        fragment.mapLayerViewModel.isochroneCenter.value = loc
                    }
                    is GetCurrentLocationFlowUseCase.Result.Error -> {
                        // Location errors are only logged at debug level and do not end the
                        // collection.
                        Timber.d(result.exception)
                    }
                }
            }
            11 -> {
                val collector = flow as FlowCollector<Any?>
                val places = value as List<Place>
                val json = started as Json
                val feature = FeatureCollection(
                    places.map { place ->
                        val icon = when (place.placeType) {
                            1 -> "SAVED_HOME_ICON"
                            2 -> "SAVED_WORK_ICON"
                            3 -> "SAVED_SCHOOL_ICON"
                            else -> "SAVED_CUSTOM_ICON"
                        }
                        // Each place becomes a point feature carrying its id, custom name and icon
                        // key.
                        SavedPlaceFeature(
                            place.location.toPoint(),
                            SavedPlaceProperties(place.id, place.customName, icon)
                        )
                    }
                )
                // Serialised with the Json instance passed in started, so that instance's
                // configuration shapes the output. An empty place list still produces a
                // FeatureCollection with no features.
                val geoJson = json.encodeToString(
                    FeatureCollection.serializer(SavedPlaceFeature.serializer()),
                    feature
                )
                Timber.v("geojson %s", geoJson)
                collector.emit(geoJson)
            }
            12 -> {
                val collector = flow as FlowCollector<Any?>
                val values = value as List<Number>
                val fragment = started as PlannerFragment
                // Each distance is turned into a Float, formatted with SHORT rounding and paired
                // with its label. The persistent list keeps the input order.
                collector.emit(values.map { distance ->
                    val floatVal = distance.toFloat()
                    val text = fragment.distanceFormatter.distance(floatVal, DistanceRounding.SHORT).toSimpleString()
                    LabelledAdditionalDistance(floatVal, text)
                }.toPersistentList())
            }
            13 -> {
                val feedbackResult = value as FeedbackViewModel.FeedbackResult
                val root = flow as View
                val frag = started as FeedbackReportFragment
                // The result is matched by ordinal, so reordering the FeedbackResult constants
                // changes which UI state each result shows. Ordinal 0 starts the delayed exit, 1
                // reports success, 2 shows progress, and any higher ordinal is treated as a
                // failure.
                when (feedbackResult.ordinal) {
                    0 -> {
                        frag.binding.buttonSubmit.visibility = View.GONE
                        frag.binding.pbLoading.visibility = View.VISIBLE
                        // Launched in the view lifecycle scope so it ends with the view. The job
                        // is stored in finishJob so a later result can cancel the pending back
                        // navigation.
                        frag.finishJob = frag.viewLifecycleOwner.lifecycle.coroutineScope.launch {
                            frag.navigateBackWithDelay(root)
                        }
                    }
                    1 -> {
                        // Cancels a pending delayed navigation, if one was started, before
                        // restoring the submit button and moving the selected-place state up.
                        frag.finishJob?.cancel()
                        frag.binding.buttonSubmit.visibility = View.VISIBLE
                        frag.binding.pbLoading.visibility = View.GONE
                        Toast.makeText(root.context, R.string.object_uploaded, Toast.LENGTH_LONG).show()
                        frag.selectedPlaceViewModel.moveStateUp()
                    }
                    2 -> {
                        // INVISIBLE, unlike GONE, keeps the button's space in the layout while the
                        // progress bar shows.
                        frag.binding.buttonSubmit.visibility = View.INVISIBLE
                        frag.binding.pbLoading.visibility = View.VISIBLE
                    }
                    else -> {
                        // Cancels any pending delayed navigation, restores the button and shows
                        // the general error toast.
                        frag.finishJob?.cancel()
                        frag.binding.buttonSubmit.visibility = View.VISIBLE
                        frag.binding.pbLoading.visibility = View.GONE
                        Toast.makeText(root.context, R.string.error_general, Toast.LENGTH_LONG).show()
                    }
                }
            }
            14 -> {
                val collector = flow as FlowCollector<Any?>
                val input = value as MessageViewStateInput.MessageId
                val repo = (started as MessageViewModel).messageRepository
                // The message is looked up by the id carried in the input, and the DAO's result
                // for that id is emitted as is.
                val message = repo.messageDao.getMessage(input.id)
                collector.emit(message)
            }
            15 -> {
                val collector = flow as FlowCollector<Any?>
                val hour = value as HourInDay?
                val airQualityRouting =
                    (started as GetAirPollutionHourUseCase).configManager.get(BooleanKey("air_quality_routing"))
                collector.emit(
                    if (airQualityRouting) hour else null
                )
            }
            16 -> {
                val collector = flow as FlowCollector<Any?>
                val (mapStyleId, styleAvailable) = value as Pair<MapStyleId, Boolean>
                // When the requested style is unavailable, Surface is used instead. The chosen
                // style is then resolved to a Uri with the use case's context.
                val style = if (!styleAvailable) MapStyleId.Surface else mapStyleId
                collector.emit(style.toUri((started as GetMapStyleUseCase).context))
            }
            17 -> {
                val collector = flow as FlowCollector<Any?>
                val key = value as RouteTarget?
                collector.emit(
                    key?.let { (started as PlaceChooserViewModel).placeRepository.getPlace(it) }
                )
            }
            18 -> {
                val collector = flow as FlowCollector<Any?>
                val planSet = value as RouteChoiceViewModel.RoutePlanSelectedSet?
                val fragment = started as RouteChoiceFragment
                // A null selected set or a null plan set gives null plans, which are passed to
                // getPlanCameraBounds unchanged.
                val plans = planSet?.routePlanSet?.plans
                collector.emit(fragment.getPlanCameraBounds(plans))
            }
            19 -> {
                // The feedback status is evaluated by emitSmartFeedbackDialog, which emits once
                // per status: either dialog data or null.
                emitSmartFeedbackDialog(value as FeedbackDataStore.Status)
            }
            20 -> {
                val collector = flow as FlowCollector<Any?>
                try {
                    collector.emit(value)
                } catch (t: Throwable) {
                    // Remembers a downstream failure so it is not treated as an upstream one.
                    (started as Ref.ObjectRef<Throwable?>).element = t
                    // The throwable is rethrown after being recorded, so the downstream failure
                    // still propagates.
                    throw t
                }
            }
            else -> {
                // A value equal to the runner's scope is filtered out; every other value is
                // forwarded unchanged.
                if (value != (started as BlockRunner).scope) {
                    (flow as FlowCollector<Any?>).emit(value)
                }
            }
        }
    }

    // Sends START once the first subscriber appears.
    suspend fun emit(count: Int) {
        // Counts of zero or less do nothing, and later drops back to zero emit nothing. Only the
        // first positive count emits START. Example: counts 0, 1, 0, 2 produce a single START at
        // 1.
        if (count > 0) {
            val startedRef = started as Ref.BooleanRef
            if (!startedRef.element) {
                startedRef.element = true
                (flow as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }

    suspend fun emit(data: MapLayerData) {
        val scope = flow as ProducerScope<MapLayerData>
        val iconRepository = (started as MapLayerViewModel).iconRepository
        val geoJson = data.data
        // Data with no GeoJSON, or with images already attached, is sent unchanged. Only GeoJSON
        // without images triggers the icon lookup.
        if (geoJson == null || data.images.isNotEmpty()) {
            scope.send(data)
            return
        }
        // Icon keys named in the GeoJSON are resolved to bitmaps and attached through a copy, so
        // the incoming MapLayerData instance is not modified.
        val iconKeys = iconRepository.extractIconsFromGeoJson(geoJson)
        val images = iconRepository.getBitmaps(iconKeys)
        scope.send(data.copy(images = images))
    }

    /**
     * Decides whether to prompt for a rating and with which dialog, in stages. It first requires
     * ENABLED status, then the minimum time since the last prompt, then enough activity since that
     * prompt. It finally picks a dialog type from the configured trigger lists. Each early exit
     * emits null, so downstream always receives a value for every status.
     */
    private suspend fun emitSmartFeedbackDialog(status: FeedbackDataStore.Status) {
        val self = started as SmartFeedbackDialogs
        val collector = flow as FlowCollector<Any?>
        val configManager = self.configManager
        val userStatsDataStore = self.userStatsDataStore
        // Any status other than ENABLED emits null at once, without reading config or counters.
        if (status.status != SmartFeedbackStatus.ENABLED) {
            Timber.v("Feedback given or rejected %s", status.status)
            collector.emit(null)
            return
        }
        // Negative configured minutes are clamped to zero, which lets the time gate pass for any
        // elapsed time that is not negative.
        val minimalTimeFromLastRequestMinutes = configManager
            .get(LongKey("feedback_minimal_minutes_from_last_prompt"))
            .coerceAtLeast(0L)
        val minimalTimeFromLastRequest = minimalTimeFromLastRequestMinutes.toDuration(DurationUnit.MINUTES)

        val now = self.clock.now()
        // A status that was never seen falls back to the epoch, making the elapsed time span
        // decades. Example: with a minimum of 1440 minutes and seenAtTime null, the gate passes.
        val from = status.seenAtTime ?: Instant.fromEpochMilliseconds(0L)
        val timeFromLastRequest = now - from

        // Example: last seen 30 minutes ago with a 60-minute minimum gives 30 min < 60 min, so
        // null is emitted and counters are never checked.
        if (timeFromLastRequest < minimalTimeFromLastRequest) {
            Timber.v(
                "Only %s elapsed from required %s",
                timeFromLastRequest, minimalTimeFromLastRequest
            )
            collector.emit(null)
            return
        }

        // Checks run in order and the first match wins: one new positive rating, two new rides,
        // three new plans for a user never prompted, or ten new plans otherwise. Each check
        // re-reads its counter with first(). Example: seenAtPlanningCount 4 and planningCount 8
        // with seenAtTime null match the third check; with seenAtTime set, 14 plans are needed.
        val trigger: RatingTrigger? = when {
            userStatsDataStore.positiveRideRatingCount.first() >= status.seenAtPositiveRatingCount + 1 -> {
                Timber.v("triggered by %s new positive ratings", 1)
                RatingTrigger.POSITIVE_RIDE_RATING
            }
            userStatsDataStore.trackingCount.first() >= status.seenAtTrackingCount + 2 -> {
                // The log prints the total ride count, not the number of new rides.
                Timber.v("triggered by %s new rides", userStatsDataStore.trackingCount.first())
                RatingTrigger.RIDE_COUNT
            }
            // Users never prompted before need fewer plans.
            status.seenAtTime == null &&
                userStatsDataStore.planningCount.first() >= status.seenAtPlanningCount + 3 -> {
                Timber.v("triggered by %s new plans", userStatsDataStore.planningCount.first())
                RatingTrigger.ROUTING_COUNT
            }
            userStatsDataStore.planningCount.first() >= status.seenAtPlanningCount + 10 -> {
                Timber.v("triggered by %s new plans", userStatsDataStore.planningCount.first())
                RatingTrigger.ROUTING_COUNT
            }
            else -> null
        }
        if (trigger == null) {
            Timber.v("not triggered")
            collector.emit(null)
            return
        }

        // seenCount is read fresh from the data store rather than taken from the status passed in.
        // More than two sightings marks the dialog as multi-feedback.
        val isMultiFeedback = self.feedbackDataStore.status.first().seenCount > 2
        // A trigger in the short-flow list gets the in-app rating dialog. Failing that, one in the
        // medium-flow list gets the positive-rating dialog, and any other trigger gets the
        // pre-check dialog. The medium list is parsed only when the short list has no match.
        val shortFlowAllowedTriggers = parseTriggers(configManager.get(StringKey("feedback_short_flow_triggers")))
        val dialogData = if (shortFlowAllowedTriggers.contains(trigger)) {
            InAppRatingDialogData(trigger)
        } else {
            val mediumFlowAllowedTriggers =
                parseTriggers(configManager.get(StringKey("feedback_medium_flow_triggers")))
            if (mediumFlowAllowedTriggers.contains(trigger)) {
                PositiveRatingDialogData(trigger, isMultiFeedback, true)
            } else {
                PreCheckRatingDialogData(trigger, isMultiFeedback)
            }
        }
        Timber.v("Selected dialog data %s", dialogData)
        collector.emit(dialogData)
    }

    // Reads a JSON array of trigger names; unknown names are skipped.
    private fun parseTriggers(value: String): HashSet<RatingTrigger> {
        // A blank config string is read as an empty array. Malformed JSON or a non-array value is
        // logged as a warning and treated as no triggers.
        val names: List<String> = try {
            Json.decodeFromString(ListSerializer(String.serializer()), value.ifBlank { "[]" })
        } catch (e: SerializationException) {
            Timber.w(e)
            emptyList()
        } catch (e: IllegalArgumentException) {
            Timber.w(e)
            emptyList()
        }
        val triggers = HashSet<RatingTrigger>()
        for (name in names) {
            val trigger = try {
                // Names are upper-cased with Locale.ROOT, so matching ignores case without
                // depending on the device locale; for example "ride_count" matches RIDE_COUNT.
                RatingTrigger.valueOf(name.uppercase(Locale.ROOT))
            } catch (_: IllegalArgumentException) {
                null
            }
            if (trigger != null) {
                triggers.add(trigger)
            }
        }
        // Duplicate names collapse in the set. An empty or all-unknown list returns an empty set,
        // so that flow tier matches no trigger.
        return triggers
    }
}
