/*
 * Packs many small callbacks into one Function1: the integer chosen at construction picks a branch
 * of invoke, and the two captured values plus the call argument are cast to the types that branch
 * expects. Ids 0 to 24 each have their own branch, and every other id falls through to a
 * map-expression builder. The branches cover map styling, route-target LiveData transforms,
 * analytics logging, date and distance pickers, profile refresh results and dialog results. Branch
 * 15 builds a new instance with id 16 to forward values into a MediatorLiveData, so those two
 * branches work as a pair. An instance holds no mutable state of its own; all state it touches
 * lives in the captured objects.
 */
package kotlinx.coroutines.android

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.unwrap
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.room.wrapToValue
import androidx.sqlite.findNavController
import androidx.tracing.Trace
import com.airbnb.lottie.L
import com.google.android.material.snackbar.Snackbar
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import com.mapbox.maps.extension.style.layers.properties.PropertyValue
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.util.isEmpty
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.routing.settings.PollutionSetting
import com.cyrolix.bikeapp.api.backend.user.UserInfo
import com.cyrolix.bikeapp.core.data.model.MapLayer
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.data.model.Area
import com.cyrolix.bikeapp.data.model.WaypointLocation
import com.cyrolix.bikeapp.data.repository.LayersRepository
import com.cyrolix.bikeapp.databinding.FragmentProfileBinding
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.BooleanValue
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.preferences.HiddenLayers
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.preferences.UiDataStore.Toggles
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.ui.main.explore.actions.LabelledAdditionalDistance
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModelTransformSavedTarget
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModelTransformUnsavedTarget
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePlanningProgress.RoutePlanError
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePlanningProgress.RoutePlanSuccess
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackCategory
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerSettingsEvaluateFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerSettingsFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PollutionPopupFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PollutionPopupFragmentSettingSelected
import com.cyrolix.bikeapp.ui.map.MapLayerData
import com.cyrolix.bikeapp.ui.map.feature.AirPollutionLayer
import com.cyrolix.bikeapp.ui.map.feature.MapDataLayer
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchViewModel
import com.cyrolix.bikeapp.ui.map.switcher.MapLayerGroup
import com.cyrolix.bikeapp.ui.places.PlaceMapFragment
import com.cyrolix.bikeapp.ui.places.SelectedPlaceViewModel
import com.cyrolix.bikeapp.ui.places.SelectedPlaceViewModelTransformSavedTarget
import com.cyrolix.bikeapp.ui.places.SelectedPlaceViewModelTransformUnsavedTarget
import com.cyrolix.bikeapp.ui.ride.NavigationFragment
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment
import com.cyrolix.bikeapp.ui.ride.choice.RouteChoiceAdapter
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.AvailableRoutePlan.OtherUser
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideTransition.StartRide
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideViewModel
import com.cyrolix.bikeapp.ui.ride.progress.NavigationViewModel
import com.cyrolix.bikeapp.ui.user.ProfileFragment
import com.cyrolix.bikeapp.ui.user.license.LicensesScreenItemLambda
import com.cyrolix.bikeapp.ui.user.profile.AreaChooserDialog
import com.cyrolix.bikeapp.core.data.repository.common.Error
import kotlin.Pair
import kotlin.bundleOf
import kotlin.collections.listOf
import kotlin.collections.mapOf
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.io.findResultListenerFragment
import kotlin.io.toErrorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList
import kotlinx.datetime.Instant
import retrofit2.HttpException
import tech.bralafen.navigation.android.utils.DistanceUnits
import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import tech.bralafen.navigation.ui.utils.RoutePlanUtils
import timber.log.Timber

/**
 * Function object shared by several call sites: [classId] selects the behaviour,
 * [first] and [second] hold the values captured for it.
 */
class HandlerContextLambda2(
    val classId: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Branches 1, 2, 3, 13 and 15 return a computed value; branch 16 returns Unit itself, and
     * every other branch falls through to the final return of Unit. If the captured values do not
     * match what the chosen id expects, the casts throw ClassCastException when invoke runs.
     */
    override fun invoke(`it`: Any?): Any? {
        when (classId) {
            0 ->  {
                val context: HandlerContext = first as HandlerContext
                val block: Runnable = second as Runnable
                // Cancels any pending posts of this exact Runnable on the handler, so a scheduled
                // block that has not run yet is dropped.
                context.handler.removeCallbacks(block)
            }
            1 ->  {
                // Maps the planning error code to a string resource id, which is then resolved
                // through the view model and wrapped as the error state.
                val errorMessage: Int = toErrorMessage((second as RoutePlanningError).errorCode)
                return RoutePlanError(L.getString(first as PlannerViewModel, errorMessage))
            }
            2 ->  {
                // Branch 2 maps a selected route target to a LiveData. A null target yields a
                // LiveData already holding null, so observers are cleared rather than left with a
                // stale value.
                val target: RouteTarget? = it as RouteTarget?
                return if (target == null) {
                    MutableLiveData<Any?>(null)
                } else {
                    val model: PlannerViewModel = first as PlannerViewModel
                    // A target with a database id is loaded as a saved target. A POI target is
                    // already complete and is wrapped directly as Success. Any other target is
                    // resolved by a coroutine that also receives the captured MutableLiveData.
                    if (target.dbId != null) {
                        liveData(EmptyCoroutineContext, PlannerViewModelTransformSavedTarget(model, target))
                    } else if (target is PoiTarget) {
                        MutableLiveData(Success(target))
                    } else {
                        liveData(EmptyCoroutineContext, PlannerViewModelTransformUnsavedTarget(model, target, second as MutableLiveData<*>))
                    }
                }
            }
            3 ->  {
                return RoutePlanSuccess(first as String, second as PlanSpecification)
            }
            4 ->  {
                (second as MutableState<Any?>).value = null
                (first as PlannerSettingsEvaluateFragment).plannerViewModel.setDate(it as Instant)
            }
            5 ->  {
                (second as MutableState<Any?>).value = null
                (first as PlannerSettingsFragment).plannerViewModel.setDate(it as Instant)
            }
            6 ->  {
                val setting: PollutionSetting = it as PollutionSetting
                val fragment: PollutionPopupFragment = second as PollutionPopupFragment
                (first as CoroutineScope).launch(block = PollutionPopupFragmentSettingSelected(fragment, setting))
            }
            7 ->  {
                val floatValue: Float = it as Float
                // Converts the selected amount (kilometres or miles) to metres
                val factor: Double = when ((second as DistanceUnits).ordinal) {
                    0 -> 1000.0
                    1 -> 1609.344
                    else -> throw HttpException()
                }
                (first as (Float) -> Any?).invoke((floatValue.toDouble() * factor).toFloat())
            }
            8 ->  {
                val floatValue: Float = it as Float
                // Finds the preset whose distance equals the chosen value exactly. indexOfFirst
                // gives -1 when no preset matches.
                val index: Int = (first as AbstractPersistentList<LabelledAdditionalDistance>).indexOfFirst { item -> item.distance == floatValue }
                val contentId: AnalyticsEvent.ExactDistanceSelect.ContentId? = when (index) {
                    0 -> AnalyticsEvent.ExactDistanceSelect.ContentId.Short
                    1 -> AnalyticsEvent.ExactDistanceSelect.ContentId.Medium
                    2 -> AnalyticsEvent.ExactDistanceSelect.ContentId.Long
                    else -> null
                }
                if (contentId != null) {
                    AnswersUtils.logEvent(AnalyticsEvent.Geocoding("ExactDistanceSelect", arrayOf(Pair("content_id", StringValue(contentId.propertyValue)))))
                }
                (second as (Float) -> Any?).invoke(floatValue)
            }
            9 ->  {
                val source: Source? = (first as AirPollutionLayer).source
                // With no source attached to the layer, the hour change is ignored.
                if (source != null) {
                    val sourceValue: String = AirPollutionLayer.getSourceValue(second as HourInDay)
                    val sourceId: String = source.sourceId
                    val delegate: MapboxStyleManager = source.delegate
                        ?: throw MapboxStyleException("Couldn't get url: source is not added to style yet.")
                    var url: String? = null
                    try {
                        url = unwrap(delegate.getStyleSourceProperty(sourceId, "url"))
                    } catch (e: RuntimeException) {
                        Log.e("Mbgl-Source", "Get source property url failed: " + e.message)
                        Log.e("Mbgl-Source", "Value returned: " + delegate.getStyleSourceProperty(sourceId, "url").value.toJson())
                    }
                    // Writing only on a change avoids reloading the tiles when the hour maps to
                    // the same source value.
                    if (url != sourceValue) {
                        Timber.v("add changed url %s", sourceValue)
                        val value: PropertyValue = PropertyValue("url", wrapToValue(sourceValue))
                        // Storing the value in sourceProperties as well as pushing it through
                        // updateProperty keeps the source's cached properties in step with the
                        // style.
                        source.sourceProperties["url"] = value
                        source.updateProperty(value)
                    }
                }
            }
            10 ->  {
                val manager: MapboxStyleManager = it as MapboxStyleManager
                val layer: MapDataLayer = first as MapDataLayer
                val mapLayer: MapLayer = second as MapLayer
                // Looks up this layer's data by id. Missing data is treated the same as hidden
                // data.
                val layerData: MapLayerData? = layer.data[mapLayer.id] as MapLayerData?
                if (layerData != null && layerData.isVisible) {
                    // Visible layers are set up in the given style, and all others are removed
                    // from it, so calling this again after a visibility change brings the style
                    // back in line.
                    layer.initialize(manager, layerData)
                } else {
                    layer.cleanup(manager, mapLayer)
                }
            }
            11 ->  {
                (first as (String, Boolean) -> Any?).invoke(second as String, it as Boolean)
            }
            12 ->  {
                (first as (Boolean) -> Any?).invoke(!(second as Toggles).offlineMapOverlayVisible)
            }
            13 ->  {
                val layers: List<MapLayer> = it as List<MapLayer>
                val allCategories: Iterable<FeedbackCategory> = LayersRepository.allCategories
                // distinct keeps the first-seen order of group ids. For example, layers with
                // groups [a, b, a] give group a with two layers, then group b with one.
                return layers.map { layer -> layer.groupId }.distinct().map { groupId ->
                    val category: FeedbackCategory? = allCategories.firstOrNull { item -> item.id == groupId }
                    // With no matching category, both name and icon are null, but the group is
                    // still listed.
                    val name: String? = if (category != null) L.getString(second as LayerSwitchViewModel, category.name) else null
                    val icon: Int? = allCategories.firstOrNull { item -> item.id == groupId }?.icon
                    // A group is visible unless its id is among the hidden group ids.
                    val visible: Boolean = !(first as HiddenLayers).hiddenGroupIds.contains(groupId)
                    MapLayerGroup(groupId, name, icon, visible, layers.filter { layer -> layer.groupId == groupId })
                }
            }
            14 ->  {
                val options: CameraOptions = it as CameraOptions
                val location: Point? = options.center
                // Only a camera update that carries a center moves the stored place. Zoom-only or
                // bearing-only options leave it alone.
                if (location != null) {
                    val x: SimpleSerializableLocation = SimpleSerializableLocation(location.latitude(), location.longitude())
                    val x1: Place = Place(x)
                    (first as PlaceMapFragment).place = x1
                }
                // The camera animates only when the options set at least one property. Empty
                // options are skipped.
                if (!options.isEmpty()) {
                    (second as MapboxMap).easeTo(options)
                }
            }
            15 ->  {
                // Branch 15 is the selected-place version of branch 2. A null target gives a
                // LiveData holding null.
                val target: RouteTarget? = it as RouteTarget?
                return if (target == null) {
                    MutableLiveData<Any?>(null)
                } else {
                    val model: SelectedPlaceViewModel = first as SelectedPlaceViewModel
                    if (target.dbId != null) {
                        liveData(EmptyCoroutineContext, SelectedPlaceViewModelTransformSavedTarget(model, target))
                    } else {
                        // An unsaved target is resolved by a coroutine. Its results go through a
                        // mediator so that branch 16 can see each one before it is published.
                        val mediator: MediatorLiveData<Any?> = MediatorLiveData()
                        val placeData = liveData(EmptyCoroutineContext, SelectedPlaceViewModelTransformUnsavedTarget(model, target))
                        // The forwarding instance captures the caller's MutableLiveData and the
                        // new mediator, which is how branch 16 gets its two targets.
                        val forward: HandlerContextLambda2 = HandlerContextLambda2(16, second as MutableLiveData<*>, mediator)
                        mediator.addSource(placeData, Observer { value -> forward.invoke(value) })
                        mediator
                    }
                }
            }
            16 ->  {
                val resource: Resource<*> = it as Resource<*>
                // Only a Success carrying a Place that is not a POI updates the captured target,
                // replacing it with a point target built from that place's coordinates and id.
                if (resource is Success) {
                    val data: WaypointLocation? = resource.data as WaypointLocation?
                    if (data !is PoiTarget) {
                        if (data is Place) {
                            (first as MutableLiveData<Any?>).setValue(PointTarget(data.location.lat, data.location.lon, data.id))
                        }
                    }
                }
                (second as MediatorLiveData<Any?>).setValue(resource)
                return Unit
            }
            17 ->  {
                val mode: ColoringMode = it as ColoringMode
                val model: NavigationViewModel = (first as NavigationFragment).navigationViewModel
                val coloringId = Trace.coloringId(mode)
                // Logs the selected coloring before applying it, then sets the state to false so
                // the caller's selector is dismissed.
                AnswersUtils.logEvent(AnalyticsEvent.PlusAd.View(mapOf("content_id" to StringValue(coloringId.propertyValue)), "NavigationColoringSelected"))
                model.coloringMode.value = mode
                (second as MutableState<Boolean>).value = false
            }
            18 ->  {
                (first as RouteChoiceFragment).routeChoiceViewModel.onRouteSelectedForNavigation(second as PlanId)
            }
            19 ->  {
                val view: View = it as View
                (first as RouteChoiceAdapter).isMatchClickListener.onActionClick(view, second as PlanId)
            }
            20 ->  {
                val model: GroupRideViewModel = first as GroupRideViewModel
                model.joining.value = false
                // A plan id exists only when the selected plan belongs to another user. In that
                // case the join copies that plan; otherwise StartRide gets null.
                val planId: PlanId? = (model.selectedRoutePlan.value as? OtherUser)?.planId
                val rideId: String = second as String
                // Only the first six characters of the ride id are logged; for example,
                // "abcdefgh12" is logged as "abcdef".
                AnswersUtils.logEvent(AnalyticsEvent.Geocoding(mapOf("copying_plan" to BooleanValue(planId != null), "ride_id" to StringValue(rideId.take(6))), "GroupRideJoined"))
                // Clears the joining flag first and then emits the transition, so the UI stops
                // showing progress before the ride starts.
                model.transition.value = StartRide(planId)
            }
            21 ->  {
                val resource: Resource<*> = it as Resource<*>
                val fragment: ProfileFragment = first as ProfileFragment
                // On success the user info is saved before the settings view is refreshed, so the
                // view reads the new data.
                if (resource is Success) {
                    fragment.userPreferences.saveUserInfo(resource.data as UserInfo)
                    fragment.showProfileSettings(second as String, true)
                    fragment.binding.swipeRefresh.setRefreshing(false)
                } else if (resource is Error) {
                    fragment.binding.swipeRefresh.setRefreshing(false)
                    val binding: FragmentProfileBinding = fragment.binding
                    val service: Any? = fragment.requireContext().getSystemService("connectivity")
                    val connectivityManager: ConnectivityManager = service as ConnectivityManager
                    val network: Network? = connectivityManager.activeNetwork
                    // Network capabilities are queried only when an active network exists;
                    // otherwise they stay null.
                    val networkCapabilities: NetworkCapabilities? = if (network != null) connectivityManager.getNetworkCapabilities(network) else null
                    // The general error message is shown only when an active network reports
                    // either capability. Otherwise the message says there is no connection.
                    Snackbar.make(binding.contentLayout, if (network != null && networkCapabilities != null && (networkCapabilities.hasCapability(16) || networkCapabilities.hasCapability(12))) R.string.error_general else R.string.no_connection, -1).show()
                } else if (resource !is Loading) {
                    throw HttpException()
                }
            }
            22 ->  {
                val content: LazyListIntervalContent = it as LazyListIntervalContent
                val state: MutableState<List<Any?>> = first as MutableState<List<Any?>>
                val urlHandler: AndroidUriHandler = second as AndroidUriHandler
                // Registers one lazy item per entry in the state's current list. Each item is
                // drawn by the licenses item lambda, which gets the uri handler and the state.
                content.items(state.value.size, ComposableLambdaImpl(LicensesScreenItemLambda(urlHandler, state), true, 445978511))
            }
            23 ->  {
                val area: Area = it as Area
                (second as MutableState<Area?>).setValue(area)
                Timber.v("setAreaResult")
                val dialog: AreaChooserDialog = first as AreaChooserDialog
                val fragment: Fragment = findResultListenerFragment(dialog)
                // Sends the area id under "area-result-id" to the listener fragment, then closes
                // the dialog. Popping last means the result is set while the dialog is still on
                // the stack.
                setFragmentResult(bundleOf(Pair("area-result-id", area.id)), fragment, "area-result-event")
                findNavController(dialog).popBackStack()
            }
            24 ->  {
                (first as MutexImpl).unlock(null)
            }
            else ->  {
                val builder: ExpressionBuilder = it as ExpressionBuilder
                val tags: Set<String> = first as Set<String>
                val context: Context = second as Context
                // The tags are checked in this fixed order, not in the set's order. Only tags
                // present in the given set add a branch.
                val iterator: Iterator<String> = listOf("CLEANEST_AIR", "ADDED_LENGTH", "BIKE_FRIENDLY", "FAST", "SHARED_BIKE_PT", "SHARED_BIKE", "BIKE_PT", "BIKE").iterator()
                while (iterator.hasNext()) {
                    val tag: String = iterator.next()
                    if (tags.contains(tag)) {
                        // Condition: the tag is contained in the feature's "planTags"
                        val condition: ExpressionBuilder = ExpressionBuilder("in")
                        condition.literal(tag)
                        condition.get("planTags")
                        // Each matching tag appends a pair: a test that the feature's planTags
                        // contain the tag, followed by that tag's colour. For example, tags
                        // {"BIKE", "FAST"} give the FAST pair before the BIKE pair.
                        builder.arguments.add(condition.build())
                        builder.color(ContextCompat.getColor(context, RoutePlanUtils.getRouteTagColor(tag)))
                    }
                }
                // This colour goes last, after every condition and colour pair. It is added even
                // when no tag matched, and then it is the builder's only added colour.
                builder.color(ContextCompat.getColor(context, R.color.bralafen_sdk_navigation_path))
            }
        }
        return Unit
    }
}
