/*
 * Runs one of 29 small actions chosen by classId and returns that action's result, or Unit for
 * actions that only cause side effects. Before acting, each branch casts first and second back to
 * the types it expects, and casts the argument o the same way. The actions cover several areas:
 * Room writes and one message query on an SQLite connection, route-planning progress results,
 * distance and analytics callbacks, Mapbox style updates, LiveData relays, Compose state updates,
 * a crop-overlay drawing, handler cleanup, date-time field filling and disk-cache editor
 * detaching. Instances hold no state besides the three constructor values, but branch 15 builds a
 * branch-16 instance that shares a MediatorLiveData with it.
 */
package io.ktor.client

import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import coil.size.Dimension
import coil.util._Collections
import coil.util._Lifecycles
import coil3.util.IntPair
import coil3.util.findNavController
import coil3.util.toErrorMessage
import com.facebook.login.PKCEUtil
import com.google.android.material.snackbar.Snackbar
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.layers.properties.PropertyValue
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.user.UserInfo
import com.cyrolix.bikeapp.core.data.model.MapLayer
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.getString
import com.cyrolix.bikeapp.data.local.DataTypeConverters
import com.cyrolix.bikeapp.data.model.Area
import com.cyrolix.bikeapp.data.model.WaypointLocation
import com.cyrolix.bikeapp.data.repository.LayersRepository
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.BooleanValue
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.ExactDistanceSelectContentId
import com.cyrolix.bikeapp.ops.analytics.generated.NavigationColoringSelectedContentId
import com.cyrolix.bikeapp.persistence.dao.BadgeDao
import com.cyrolix.bikeapp.persistence.dao.BadgeDao_Impl
import com.cyrolix.bikeapp.persistence.dao.CacheDao_Impl
import com.cyrolix.bikeapp.persistence.dao.MessageDao_Impl
import com.cyrolix.bikeapp.persistence.dao.PlaceDao_Impl
import com.cyrolix.bikeapp.persistence.model.CacheEntity
import com.cyrolix.bikeapp.persistence.model.InAppMessage
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.preferences.HiddenLayers
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.ui.main.MainActivityOnCreate8
import com.cyrolix.bikeapp.ui.main.explore.actions.LabelledAdditionalDistance
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePlanningProgress
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackCategory
import com.cyrolix.bikeapp.ui.map.MapLayerData
import com.cyrolix.bikeapp.ui.map.feature.AirPollutionLayer
import com.cyrolix.bikeapp.ui.map.feature.MapDataLayer
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchViewModel
import com.cyrolix.bikeapp.ui.map.switcher.MapLayerGroup
import com.cyrolix.bikeapp.ui.places.SelectedPlaceViewModel
import com.cyrolix.bikeapp.ui.places.SelectedPlaceViewModelTransform
import com.cyrolix.bikeapp.ui.ride.NavigationFragment
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragmentExternalSyntheticLambda87
import com.cyrolix.bikeapp.ui.ride.choice.RouteChoiceAdapter
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.AvailableRoutePlan
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideTransition
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideViewModel
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourViewModel
import com.cyrolix.bikeapp.ui.user.ProfileFragment
import com.cyrolix.bikeapp.ui.user.profile.AreaChooserDialog
import io.ktor.client.engine.HttpClientEngineConfig
import java.io.IOException
import java.time.DateTimeException
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeArithmeticException
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeComponents
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.time.toJavaInstant
import okhttp3.internal.cache.DiskLruCache
import retrofit2.HttpException
import tech.bralafen.navigation.android.utils.DistanceUnits
import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import timber.log.Timber

// One Function1 shared by many call sites; classId selects the behaviour, first and second hold the captured values.
@OptIn(ExperimentalTime::class)
public class HttpClientConfigExternalSyntheticLambda2(public val classId: Int, public val first: Any?, public val second: Any?) : Function1<Any?, Any?> {

    /**
     * Builds a branch-10 instance, storing function as first and list as second, which is the
     * reverse of this constructor's parameter order; branch 10 reads its captured values in that
     * reversed order.
     */
    public constructor(list: ImmutableList<*>, function: Function1<*, *>) : this(10, function, list)

    /**
     * A wrong runtime type in first, second or o fails at the branch's cast with a
     * ClassCastException before any side effect happens. Some branches cast o only to check its
     * type and then ignore it.
     */
    override fun invoke(o: Any?): Any? {
        return when (classId) {
            0 -> {
                val function = first as (HttpClientEngineConfig) -> Unit
                val lambda = second as (HttpClientEngineConfig) -> Unit
                val config = o as HttpClientEngineConfig
                // The two configuration blocks run in order on the same config object, so values
                // set by the second block override the same settings made by the first.
                function.invoke(config)
                lambda.invoke(config)
                Unit
            }
            1 -> {
                val impl = first as BadgeDao_Impl
                val update = second as BadgeDao.BadgeIsSeenUpdate
                val connection = o as SQLiteConnection
                // Applies the badge seen-state update through the DAO's update adapter on the
                // connection it is given, and returns Unit instead of a row count.
                impl.__updateAdapterOfBadgeIsSeenUpdateAsBadgeEntity.handle(connection, update)
                Unit
            }
            2 -> {
                val impl = first as CacheDao_Impl
                val entity = second as CacheEntity
                val connection = o as SQLiteConnection
                // Inserts the cache entity through the DAO's insert adapter on the connection it
                // is given; the adapter decides how a conflicting key is handled.
                impl.__insertAdapterOfCacheEntity.insert(connection, entity)
                Unit
            }
            3 -> {
                // The SQL must hold exactly one placeholder for each message id, in list order,
                // because ids are bound positionally from index 1 upward; an empty list binds
                // nothing.
                val sql = first as String
                val messageIds = second as ArrayList<String>
                val connection = o as SQLiteConnection
                val statement = connection.prepare(sql)
                try {
                    // SQLite binding indices start at 1
                    var index = 1
                    for (messageId in messageIds) {
                        statement.bindText(index, messageId)
                        index++
                    }
                    // Column positions are resolved once, before stepping through rows; a missing
                    // column throws here, before any row is read.
                    val columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val columnIndexOfCreated = getColumnIndexOrThrow(statement, "created")
                    val columnIndexOfDisplayFrom = getColumnIndexOrThrow(statement, "displayFrom")
                    val columnIndexOfValidUntil = getColumnIndexOrThrow(statement, "validUntil")
                    val columnIndexOfStatus = getColumnIndexOrThrow(statement, "status")
                    val columnIndexOfScreen = getColumnIndexOrThrow(statement, "screen")
                    val columnIndexOfTitle = getColumnIndexOrThrow(statement, "title")
                    val columnIndexOfBody = getColumnIndexOrThrow(statement, "body")
                    val columnIndexOfImageUrl = getColumnIndexOrThrow(statement, "imageUrl")
                    val columnIndexOfActionLabel = getColumnIndexOrThrow(statement, "actionLabel")
                    val columnIndexOfActionUri = getColumnIndexOrThrow(statement, "actionUri")
                    val columnIndexOfOptions = getColumnIndexOrThrow(statement, "options")
                    val columnIndexOfType = getColumnIndexOrThrow(statement, "type")
                    val columnIndexOfWatermark = getColumnIndexOrThrow(statement, "watermark")
                    val records = ArrayList<MessageRecord>()
                    // Each step moves to the next result row until step returns false, so an empty
                    // result gives an empty list rather than null.
                    while (statement.step()) {
                        val id = statement.getText(columnIndexOfId)
                        // The three time columns are read as epoch milliseconds and must be
                        // non-null; for example 1000 becomes one second after the epoch.
                        val created = Instant.fromEpochMilliseconds(statement.getLong(columnIndexOfCreated))
                        val displayFrom = Instant.fromEpochMilliseconds(statement.getLong(columnIndexOfDisplayFrom))
                        val validUntil = Instant.fromEpochMilliseconds(statement.getLong(columnIndexOfValidUntil))
                        val status = statement.getLong(columnIndexOfStatus).toInt()
                        // Text columns that can be null are checked with isNull first, so a NULL
                        // value becomes a Kotlin null and is never read as text.
                        val screen = if (statement.isNull(columnIndexOfScreen)) null else statement.getText(columnIndexOfScreen)
                        val title = if (statement.isNull(columnIndexOfTitle)) null else statement.getText(columnIndexOfTitle)
                        val body = if (statement.isNull(columnIndexOfBody)) null else statement.getText(columnIndexOfBody)
                        val imageUrl = if (statement.isNull(columnIndexOfImageUrl)) null else statement.getText(columnIndexOfImageUrl)
                        val actionLabel = if (statement.isNull(columnIndexOfActionLabel)) null else statement.getText(columnIndexOfActionLabel)
                        val actionUri = if (statement.isNull(columnIndexOfActionUri)) null else statement.getText(columnIndexOfActionUri)
                        val optionsText = if (statement.isNull(columnIndexOfOptions)) null else statement.getText(columnIndexOfOptions)
                        // A non-null options column holds JSON that is decoded with the shared
                        // converter's poll-option serializer; malformed JSON throws out of invoke,
                        // and the finally block still closes the statement.
                        val options = if (optionsText == null) {
                            null
                        } else {
                            DataTypeConverters.json.decodeFromString(DataTypeConverters.pollOptionListSerializer, optionsText) as List<*>
                        }
                        // The integer columns type and watermark are nullable and are narrowed
                        // from Long to Int.
                        val type = if (statement.isNull(columnIndexOfType)) null else statement.getLong(columnIndexOfType).toInt()
                        val watermark = if (statement.isNull(columnIndexOfWatermark)) null else statement.getLong(columnIndexOfWatermark).toInt()
                        // The message content fields are grouped into an InAppMessage nested
                        // inside each record, while the id, times, status and screen stay on the
                        // record itself.
                        val message = InAppMessage(title, body, imageUrl, actionLabel, actionUri, type, watermark, options)
                        records.add(MessageRecord(id, created, displayFrom, validUntil, status, screen, message))
                    }
                    records
                } finally {
                    // Closing in finally releases the prepared statement whether the loop finishes
                    // or a read or decode throws.
                    statement.close()
                }
            }
            4 -> {
                val impl = first as MessageDao_Impl
                val records = second as ArrayList<*>
                val connection = o as SQLiteConnection
                // Inserts the whole list of message records through the DAO's insert adapter in
                // one call on the given connection.
                impl.__insertAdapterOfMessageRecord.insert(connection, records)
                Unit
            }
            5 -> {
                val impl = first as PlaceDao_Impl
                val places = second as Array<Place>
                val connection = o as SQLiteConnection
                // Deletes every place in the array through the delete adapter's multi-row handler
                // on the given connection.
                impl.__deleteAdapterOfPlace.handleMultiple(connection, places)
                Unit
            }
            6 -> {
                val impl = first as PlaceDao_Impl
                val place = second as Place
                val connection = o as SQLiteConnection
                // Unlike the other DAO branches, this one returns the insert adapter's returned id
                // as the result of invoke.
                impl.__insertAdapterOfPlace.insertAndReturnId(connection, place)
            }
            7 -> {
                val model = first as PlannerViewModel
                val error = second as RoutePlanningError
                o as RoutePlanningProgress.ConcretePlanSpecificationPlanningRequest
                // The error code is mapped to a string resource by toErrorMessage, and the view
                // model resolves that resource to text; the request passed as o is only
                // type-checked.
                val message = model.getString(toErrorMessage(error.errorCode))
                RoutePlanningProgress.RoutePlanError(message)
            }
            8 -> {
                val planId = first as String
                val specification = second as PlanSpecification
                o as RoutePlanningProgress.ConcretePlanSpecificationPlanningRequest
                // Produces the success state from the captured plan id and specification, ignoring
                // the request's own contents.
                RoutePlanningProgress.RoutePlanSuccess(planId, specification)
            }
            9 -> {
                val function = first as (Float) -> Unit
                val units = second as DistanceUnits
                val value = o as Float
                // Converts kilometres or miles to metres
                val metresPerUnit = when (units.ordinal) {
                    0 -> 1000.0
                    1 -> 1609.344
                    else -> throw NoWhenBranchMatchedException()
                }
                // The callback always receives metres. For example, 5 in the units with ordinal 1
                // becomes 5 × 1609.344 = 8046.72, and 5 in ordinal 0 becomes 5000; any other
                // ordinal throws.
                function.invoke((value.toDouble() * metresPerUnit).toFloat())
                Unit
            }
            10 -> {
                val distances = second as List<LabelledAdditionalDistance>
                val function = first as (Float) -> Unit
                val distance = o as Float
                // The chosen distance is matched by exact float equality against the labelled
                // list, and indexOfFirst gives -1 when nothing matches.
                val index = distances.indexOfFirst { it.distance == distance }
                val contentId = when (index) {
                    0 -> ExactDistanceSelectContentId.Short
                    1 -> ExactDistanceSelectContentId.Medium
                    2 -> ExactDistanceSelectContentId.Long
                    else -> null
                }
                // Only the first three positions map to an analytics content id, so a distance at
                // index 3 or later, or one not found, is passed on without logging.
                if (contentId != null) {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent("ExactDistanceSelect", mapOf("content_id" to StringValue(contentId.propertyValue)))
                    )
                }
                // The callback runs after any logging, and it runs whether or not an event was
                // logged.
                function.invoke(distance)
                Unit
            }
            11 -> {
                val layer = first as AirPollutionLayer
                val hour = second as HourInDay
                o as MapboxStyleManager
                // A layer without a source does nothing. A source not yet added to the style
                // throws MapboxStyleException from the null delegate check below.
                val source = layer.source
                if (source != null) {
                    val sourceValue = AirPollutionLayer.getSourceValue(hour)
                    val sourceId = source.sourceId
                    val delegate = source.delegate
                        ?: throw MapboxStyleException("Couldn't get url: source is not added to style yet.")
                    var url: Any? = null
                    try {
                        // Reads the source's current url from the style. If the read throws a
                        // RuntimeException, two warnings are logged and url stays null; the second
                        // warning queries the property again to show the raw value.
                        url = _Collections.unwrap(delegate.getStyleSourceProperty(sourceId, "url"))
                    } catch (e: RuntimeException) {
                        MapboxLogger.logW("Mbgl-Source", "Get source property url failed: " + e.message)
                        MapboxLogger.logW(
                            "Mbgl-Source",
                            "Value returned: " + delegate.getStyleSourceProperty(sourceId, "url").value.toJson()
                        )
                    }
                    // The style is touched only when the current url differs from the one for the
                    // given hour, so repeating the same hour does not reload the source; a failed
                    // read above leaves url null and so counts as a change.
                    if (url as String? != sourceValue) {
                        Timber.v("add changed url %s", sourceValue)
                        // The new value is stored in the source's own property map and also pushed
                        // to the style, which keeps the two in step.
                        val value = Dimension.wrapToValue(sourceValue)
                        val property = PropertyValue("url", value)
                        source.sourceProperties["url"] = property
                        source.updateProperty(property)
                    }
                }
                Unit
            }
            12 -> {
                val mapDataLayer = first as MapDataLayer
                val layer = second as MapLayer
                val manager = o as MapboxStyleManager
                // Layer data is looked up by the layer id; missing data and hidden data both lead
                // to cleanup, and only present, visible data gets initialized.
                val data = mapDataLayer.data[layer.id] as MapLayerData?
                if (data != null && data.isVisible) {
                    mapDataLayer.initialize(manager, data)
                } else {
                    mapDataLayer.cleanup(manager, layer)
                }
                Unit
            }
            13 -> {
                val function = first as (String, Boolean) -> Unit
                val key = second as String
                val checked = o as Boolean
                // Passes the captured key together with the toggle state to the callback, so one
                // callback can serve many switches.
                function.invoke(key, checked)
                Unit
            }
            14 -> {
                val hiddenLayers = first as HiddenLayers
                val model = second as LayerSwitchViewModel
                val layers = o as List<MapLayer>
                val allCategories = LayersRepository.allCategories
                // Group ids are made distinct while keeping the order in which they first appear,
                // because toMutableSet gives an insertion-ordered set; for example groups [b, a,
                // b] become [b, a].
                val groupIds = layers.map { it.groupId }.toMutableSet().toList()
                groupIds.map { groupId ->
                    val category: FeedbackCategory? = allCategories.firstOrNull { it.id == groupId }
                    // A group with no matching category gets a null name and a null icon rather
                    // than being dropped.
                    val name = if (category != null) model.getString(category.name) else null
                    val iconCategory: FeedbackCategory? = allCategories.firstOrNull { it.id == groupId }
                    val icon: Int? = iconCategory?.icon
                    // A group is visible unless its id is in the hidden-group set, and each group
                    // keeps only the layers whose groupId matches, in their original order.
                    val visible = !hiddenLayers.hiddenGroupIds.contains(groupId)
                    val groupLayers = layers.filter { it.groupId == groupId }
                    MapLayerGroup(groupId, name, icon, visible, groupLayers)
                }
            }
            15 -> {
                val context = EmptyCoroutineContext
                val model = first as SelectedPlaceViewModel
                val pointTarget = second as MutableLiveData<*>
                val target = o as RouteTarget?
                if (target == null) {
                    // With no target, the result is LiveData that already holds null.
                    MutableLiveData<Any?>(null)
                } else if (target.dbId != null) {
                    // A target with a database id uses a single liveData builder directly.
                    // Otherwise the same builder runs with a different final argument, and its
                    // output is relayed through a mediator.
                    liveData(context, SelectedPlaceViewModelTransform(model, target, null, 0))
                } else {
                    val mediator = MediatorLiveData<Any?>()
                    val source = liveData(context, SelectedPlaceViewModelTransform(model, target, null, 1))
                    // The branch-16 function shares this mediator and the captured point-target
                    // LiveData, so each resource the source emits passes through it before
                    // reaching observers.
                    val onResource = HttpClientConfigExternalSyntheticLambda2(16, pointTarget, mediator)
                    mediator.addSource(source) { onResource.invoke(it) }
                    mediator
                }
            }
            16 -> {
                val pointTarget = first as MutableLiveData<Any?>
                val mediator = second as MediatorLiveData<Any?>
                val resource = o as Resource<*>
                // Only a successful resource whose data is a Place and not a PoiTarget updates the
                // point target, using the place's latitude, longitude and id.
                if (resource is Success<*>) {
                    val location = resource.data as WaypointLocation?
                    if (location !is PoiTarget && location is Place) {
                        val placeLocation = location.location
                        pointTarget.value = PointTarget(placeLocation.lat, placeLocation.lon, location.id)
                    }
                }
                // Every resource is forwarded, including loading and error states. The point
                // target is set first, so observers of the mediator already see the updated point.
                mediator.value = resource
                Unit
            }
            17 -> {
                val fragment = first as NavigationFragment
                val menuVisible = second as MutableState<Boolean>
                val mode = o as ColoringMode
                val model = fragment.navigationViewModel
                // Ordinals 0 and 6 both log as Default; any ordinal above 7 throws before the
                // event is logged or the mode is changed.
                val contentId = when (mode.ordinal) {
                    0, 6 -> NavigationColoringSelectedContentId.Default
                    1 -> NavigationColoringSelectedContentId.IsMatch
                    2 -> NavigationColoringSelectedContentId.Peek
                    3 -> NavigationColoringSelectedContentId.Traffic
                    4 -> NavigationColoringSelectedContentId.Surface
                    5 -> NavigationColoringSelectedContentId.Steepness
                    7 -> NavigationColoringSelectedContentId.AirPollution
                    else -> throw NoWhenBranchMatchedException()
                }
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent("NavigationColoringSelected", mapOf("content_id" to StringValue(contentId.propertyValue)))
                )
                // The chosen mode is stored only after the analytics event, and the menu is then
                // closed by clearing its visibility state.
                model.coloringMode.value = mode
                menuVisible.value = false
                Unit
            }
            18 -> {
                val fragment = first as RouteChoiceFragment
                val planId = second as PlanId
                // The plan id passed as o is only type-checked; the captured plan id is the one
                // handed to the view model.
                o as PlanId
                fragment.routeChoiceViewModel.onRouteSelectedForNavigation(planId)
                Unit
            }
            19 -> {
                val adapter = first as RouteChoiceAdapter
                val planId = second as PlanId
                val view = o as View
                // Forwards the click to the adapter's listener with the view that was clicked and
                // the plan id captured for that row.
                adapter.isMatchClickListener.onActionClick(view, planId)
                Unit
            }
            20 -> {
                val model = first as GroupRideViewModel
                val rideId = second as String
                o as Throwable?
                model.joining.value = false
                // Whatever Throwable is passed in is not read. The joining flag is cleared, and
                // the plan id is taken only when the selected plan is another user's.
                val user = model.selectedRoutePlan.value as? AvailableRoutePlan.OtherUser
                val planId = user?.planId
                val copyingPlan = planId != null
                // Only the first six characters of the ride id are logged; an id shorter than that
                // is logged whole.
                val shortRideId = rideId.take(6)
                val properties = mapOf(
                    "copying_plan" to BooleanValue(copyingPlan),
                    "ride_id" to StringValue(shortRideId),
                )
                AnswersUtils.logEvent(GeneratedAnalyticsEvent("GroupRideJoined", properties))
                // The ride starts with the copied plan id, or with null when no other user's plan
                // is selected, and the event's copying_plan property reflects that same choice.
                model.transition.value = GroupRideTransition.StartRide(planId)
                Unit
            }
            21 -> {
                val defaultValue = first as () -> Instant
                val state = second as MutableState<Instant>
                // A null instant falls back to the default supplier, which is called again on
                // every null input rather than cached.
                val instant = o as Instant?
                state.value = instant ?: defaultValue.invoke()
                Unit
            }
            22 -> {
                val model = first as DetourViewModel
                val pendingUri = second as MutableState<Uri?>
                val result = o as ActivityResult
                // Only a result code of -1, the Android RESULT_OK value, is handled; a cancelled
                // result leaves the pending uri untouched.
                if (result.resultCode == -1) {
                    // A uri returned in the result intent wins over the pending one, and the
                    // pending uri is cleared in both cases so it cannot be reused.
                    val uri = result.data?.data ?: pendingUri.value
                    pendingUri.value = null
                    if (uri != null) {
                        // The follow-up work runs in the view model's scope, so it is cancelled
                        // together with the view model.
                        model.viewModelScope.launch(block = MainActivityOnCreate8(uri, model, null, 27))
                    }
                }
                Unit
            }
            23 -> {
                val fragment = first as ProfileFragment
                val userId = second as String
                val resource = o as Resource<*>
                // Loading changes nothing. Success and Error both stop the refresh spinner, and
                // Success first saves the user info and shows the settings for the captured user
                // id.
                when (resource) {
                    is Success<*> -> {
                        fragment.userPreferences.saveUserInfo(resource.data as UserInfo)
                        fragment.showProfileSettings(userId)
                        fragment.binding.swipeRefresh.isRefreshing = false
                    }
                    is com.cyrolix.bikeapp.core.data.repository.common.Error -> {
                        fragment.binding.swipeRefresh.isRefreshing = false
                        val contentLayout: View = fragment.binding.contentLayout
                        val context = fragment.requireContext()
                        // Chooses the message from the active network. With no active network or
                        // no capabilities, the user sees the no-connection text; otherwise a
                        // general error is shown.
                        val manager = context.getSystemService("connectivity") as ConnectivityManager
                        val activeNetwork = manager.activeNetwork
                        val networkCapabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
                        // 16 = validated, 12 = internet capability
                        val message = if (networkCapabilities != null &&
                            (networkCapabilities.hasCapability(16) || networkCapabilities.hasCapability(12))
                        ) {
                            R.string.error_general
                        } else {
                            R.string.no_connection
                        }
                        // A Snackbar duration of -1 is Snackbar.LENGTH_SHORT.
                        Snackbar.make(contentLayout, contentLayout.resources.getText(message), -1).show()
                    }
                    is Loading -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            24 -> {
                val state = first as State<List<*>>
                val handler = second as AndroidUriHandler
                val scope = o as LazyListScope
                // The item count is read from the state once, when the list content is built; the
                // item content receives the same handler and state.
                val size = state.value.size
                val lambda = RouteChoiceFragmentExternalSyntheticLambda87(handler, state, 1)
                scope.items(size, itemContent = ComposableLambdaImpl(390510398, true, lambda))
                Unit
            }
            25 -> {
                val dialog = first as AreaChooserDialog
                val selectedArea = second as MutableState<Area>
                val area = o as Area
                // Order matters: the selection state is updated, the area id is sent as a fragment
                // result to the listener fragment, and the dialog is then popped from the back
                // stack.
                selectedArea.value = area
                Timber.v("setAreaResult")
                val fragment = PKCEUtil.findResultListenerFragment(dialog)
                IntPair.setFragmentResult(
                    _Lifecycles.bundleOf(Pair("area-result-id", area.id)),
                    fragment,
                    "area-result-event",
                )
                findNavController(dialog).popBackStack()
                Unit
            }
            26 -> {
                val offsetState = first as MutableState<Offset>
                val sizeState = second as MutableFloatState
                val scope = o as DrawScope
                with(scope) {
                    // The selection is a square whose side is the float state, with its top-left
                    // corner at the offset state.
                    val path = Path()
                    path.addRect(Rect(offsetState.value, Size(sizeState.floatValue, sizeState.floatValue)))
                    // Dim everything outside the selected square
                    clipPath(path, ClipOp.Difference) {
                        drawRect(Color.Black.copy(alpha = 0.5f))
                    }
                    // Over the dimmed background, the square outline and its inscribed circle are
                    // both stroked 1dp wide in white at 80% opacity, inside the clear area.
                    val white = Color.White
                    drawRect(
                        color = white.copy(alpha = 0.8f),
                        topLeft = offsetState.value,
                        size = Size(sizeState.floatValue, sizeState.floatValue),
                        style = Stroke(width = 1.dp.toPx()),
                    )
                    drawOval(
                        color = white.copy(alpha = 0.8f),
                        topLeft = offsetState.value,
                        size = Size(sizeState.floatValue, sizeState.floatValue),
                        style = Stroke(width = 1.dp.toPx()),
                    )
                    // Each corner gets an L-shaped bracket whose two arms run cornerLength along
                    // the square's edges. For example, with offset (10,10) and 20px arms, the
                    // top-left bracket goes from (10,30) up to (10,10) and across to (30,10).
                    val cornerLength = 20.dp.toPx()
                    val cornerWidth = 3.dp.toPx()
                    // Corner brackets of the selected square
                    val corners = Path()
                    corners.moveTo(offsetState.value.x, offsetState.value.y + cornerLength)
                    corners.lineTo(offsetState.value.x, offsetState.value.y)
                    corners.lineTo(offsetState.value.x + cornerLength, offsetState.value.y)
                    corners.moveTo(sizeState.floatValue + offsetState.value.x - cornerLength, offsetState.value.y)
                    corners.lineTo(sizeState.floatValue + offsetState.value.x, offsetState.value.y)
                    corners.lineTo(sizeState.floatValue + offsetState.value.x, offsetState.value.y + cornerLength)
                    corners.moveTo(offsetState.value.x, sizeState.floatValue + offsetState.value.y - cornerLength)
                    corners.lineTo(offsetState.value.x, sizeState.floatValue + offsetState.value.y)
                    corners.lineTo(offsetState.value.x + cornerLength, sizeState.floatValue + offsetState.value.y)
                    corners.moveTo(sizeState.floatValue + offsetState.value.x - cornerLength, sizeState.floatValue + offsetState.value.y)
                    corners.lineTo(sizeState.floatValue + offsetState.value.x, sizeState.floatValue + offsetState.value.y)
                    corners.lineTo(sizeState.floatValue + offsetState.value.x, sizeState.floatValue + offsetState.value.y - cornerLength)
                    // All four brackets share one path and are stroked in a single call with
                    // rounded caps.
                    drawPath(corners, white, style = Stroke(width = cornerWidth, cap = StrokeCap.Round))
                }
                Unit
            }
            27 -> {
                // The Throwable argument is not used; the captured runnable is always removed from
                // the handler's queue, so it cannot run after this callback.
                val context = first as HandlerContext
                val callback = second as Runnable
                o as Throwable?
                context.handler.removeCallbacks(callback)
                Unit
            }
            28 -> {
                val instant = first as Instant
                val offset = second as UtcOffset
                val components = o as DateTimeComponents
                // Fills the date, time and offset fields of the components from the instant as
                // seen at the given offset.
                val contents = components.contents
                val epochSeconds = instant.epochSeconds
                // 315569520000 s is exactly 10000 Gregorian years: convert within one cycle, then add the cycles back to the year
                val shifted = Instant.fromEpochSeconds(epochSeconds % 315569520000L, instant.nanosecondsOfSecond)
                // A conversion failure in java.time is rethrown as kotlinx
                // DateTimeArithmeticException, so callers only need to handle that one exception
                // type.
                val time = try {
                    LocalDateTime(java.time.LocalDateTime.ofInstant(shifted.toJavaInstant(), offset.zoneOffset))
                } catch (e: DateTimeException) {
                    throw DateTimeArithmeticException(e)
                }
                contents.date.populateFrom(time.date)
                contents.time.populateFrom(time.time)
                contents.offset.populateFrom(offset)
                // The year is always set by the date populate just above, so the non-null
                // assertion holds here.
                val year = contents.date.yearMonth.year!!
                contents.date.yearMonth.year = year + (epochSeconds / 315569520000L * 10000L).toInt()
                Unit
            }
            else -> {
                // Any classId outside 0 to 28, including a negative one, reaches this branch.
                val cache = first as DiskLruCache
                val editor = second as DiskLruCache.Editor
                o as IOException
                // The editor is detached while holding the cache's own lock, and the IOException
                // passed in is only type-checked.
                synchronized(cache) {
                    editor.detach()
                }
                Unit
            }
        }
    }
}
