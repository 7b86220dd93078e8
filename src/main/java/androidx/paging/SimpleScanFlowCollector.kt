/*
 * Implements a single FlowCollector whose emit behaviour is picked by an integer classId. The
 * three untyped slots (accumulator, operation, flowCollector) change meaning with that id. Most
 * branches keep state across values in the accumulator: a Ref, a list or a flag. That means one
 * instance should serve one collection only. Slots are cast without checks, so pairing an id with
 * the wrong slot types throws ClassCastException on the first emit. Ids 13 and 14 hand off to
 * typed emit overloads, and any id above 22 takes the context-switching path that the last
 * constructor builds.
 */
package androidx.paging

import android.content.Context
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.FloatingActionButtonElevationAnimatable
import androidx.compose.material3.`SliderState$drag$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScopeImpl
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.BlockRunner
import coil.util._Lifecycles
import coil3.size.DimensionKt
import coil3.size.`ViewSizeResolver$size$3$1`
import coil3.util.AndroidSystemCallbacks
import coil3.util.ContextsKt
import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.`MapboxMap$$ExternalSyntheticLambda21`
import com.mapbox.maps.extension.compose.style.atmosphere.AtmosphereStateApplier
import com.mapbox.maps.extension.compose.style.internal.MapStyleNode
import com.mapbox.maps.extension.compose.style.precipitations.RainStateApplier
import com.mapbox.maps.extension.compose.style.precipitations.SnowStateApplier
import com.mapbox.maps.extension.compose.style.sources.PropertyDetails
import com.mapbox.maps.extension.compose.style.sources.SourceState
import com.mapbox.maps.extension.compose.style.sources.`SourceState$collectProperty$2$$ExternalSyntheticLambda1`
import com.mapbox.maps.extension.compose.style.terrain.generated.TerrainState
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHostKt
import com.patrykandpatrick.vico.core.cartesian.`AutoScrollCondition$Companion$$ExternalSyntheticLambda0`
import com.patrykandpatrick.vico.core.cartesian.CartesianChart
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.AreaWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.tokenize
import com.cyrolix.bikeapp.core.utils.coroutines.MappedStateFlow
import com.cyrolix.bikeapp.data.local.`TeamDao_Impl$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.data.model.MapObjectDto
import com.cyrolix.bikeapp.data.model.TableMetadata
import com.cyrolix.bikeapp.data.model.TripOverview
import com.cyrolix.bikeapp.data.model.track.TrackNavigation
import com.cyrolix.bikeapp.data.model.track.TrackNavigationEvent
import com.cyrolix.bikeapp.data.repository.TripRepository
import com.cyrolix.bikeapp.data.repository.`TripRepository$getOverviews$1$1`
import com.cyrolix.bikeapp.dbtasks.PlaceRepository
import com.cyrolix.bikeapp.dbtasks.PngExporter
import com.cyrolix.bikeapp.location.CurrentNavigation
import com.cyrolix.bikeapp.location.`NavigationSession$1`
import com.cyrolix.bikeapp.location.`TrackingSession$5`
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.preferences.HiddenLayers
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import com.cyrolix.bikeapp.ui.map.BaseMapObjectDetailViewModel
import com.cyrolix.bikeapp.ui.preferences.`SettingsListFragment$$ExternalSyntheticLambda23`
import com.cyrolix.bikeapp.ui.user.trips.TripsViewModel
import com.cyrolix.bikeapp.ui.user.trips.TripsViewModel.FilterInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.JobKt
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.`FlowKt__DelayKt$timeoutInternal$1$1$1`
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.internal.CombineKt
import kotlinx.coroutines.internal.InlineList
import tech.bralafen.navigation.android.utils.ContextStringProvider
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.navigation.NavigationNotificationEvent
import tech.bralafen.navigation.base.routing.ReroutingProvider
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.core.NavigationManager
import tech.bralafen.navigation.core.components.InstructionManager
import tech.bralafen.navigation.routing.BralafenRoutingException
import timber.log.Timber
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.time.Clock
import java.io.IOException
import java.io.Serializable
import java.util.Objects

/** Flow collector shared by several flow operators; [classId] selects which one it acts as. */
class `FlowExtKt$simpleScan$1$1`(
    @JvmField val accumulator: Any?,
    @JvmField val operation: Any?,
    @JvmField val flowCollector: Any?,
    @JvmField val classId: Int,
) : FlowCollector<Any?> {

  /**
   * Puts its arguments into the primary slot order (accumulator, operation, flowCollector). The
   * secondary constructors take their parameters in different orders, so a caller must check which
   * overload its argument types select, or the slots end up swapped.
   */
  constructor(
      accumulator: Serializable,
      flowCollector: FlowCollector<*>,
      operation: Any?,
      classId: Int,
  ) : this(accumulator, operation, flowCollector, classId)

  /**
   * Takes operation first and accumulator second, then passes them to the primary constructor in
   * slot order.
   */
  constructor(
      operation: Flow<*>,
      accumulator: Ref.ObjectRef<*>,
      flowCollector: FlowCollector<*>,
      classId: Int,
  ) : this(accumulator, operation, flowCollector, classId)

  /**
   * Takes flowCollector first; the primary constructor then receives accumulator, operation and
   * flowCollector in that order.
   */
  constructor(
      flowCollector: FlowCollector<*>,
      accumulator: Any?,
      operation: Any?,
      classId: Int,
  ) : this(accumulator, operation, flowCollector, classId)

  // Emits every value downstream in the given context without dispatching
  constructor(
      flowCollector: FlowCollector<*>,
      context: CoroutineContext,
  ) : this(
      context,
      InlineList.threadContextElements(context),
      `FlowKt__DelayKt$timeoutInternal$1$1$1`(flowCollector, null, 1),
      23,
  )

  /**
   * Each call runs exactly one branch, chosen by classId; values are not buffered, so the
   * downstream sees results in upstream order.
   */
  override suspend fun emit(value: Any?): Unit {
    when (this.classId) {
      0 -> {
        // Id 0 is a running scan: the Ref keeps the previous result, and each value is folded into
        // it before the new result is emitted. For example, starting at 0 with addition, the
        // inputs 1, 2, 3 emit 1, 3, 6.
        val ref = this.accumulator as Ref.ObjectRef<Any?>
        val transformed = (this.operation as suspend (Any?, Any?) -> Any?).invoke(ref.element, value)
        // The result is stored before the emit, so the next value folds onto it even if the
        // downstream emit suspends or fails.
        ref.element = transformed
        (this.flowCollector as FlowCollector<Any?>).emit(ref.element)
      }

      // Id 1 writes a Boolean into the produce-state scope; a false value writes false without
      // calling the stored predicate.
      1 -> {
        val isTarget = value as Boolean
        val transition = this.operation as Transition<Any?>
        val produceStateScopeImpl = this.accumulator as ProduceStateScopeImpl<Boolean>
        val transitionResult = if (isTarget) {
            // The function currently held in the MutableState is read on every emission, so
            // replacing it takes effect from the next value.
            val state = (this.flowCollector as MutableState<*>).value as (Any?, Any?) -> Boolean
            state.invoke(transition.currentState, transition.targetState)
        } else {
            false
        }
        produceStateScopeImpl.value = transitionResult
      }
      // Id 2 keeps the interactions that are still active: each start interaction is added, and
      // its matching end interaction removes the paired start. Interaction kinds not listed leave
      // the list unchanged.
      2 -> {
        val interaction = value as Interaction
        val interactions = this.accumulator as ArrayList<Interaction>
        when (interaction) {
            is HoverInteraction.Enter -> interactions.add(interaction)
            is HoverInteraction.Exit -> interactions.remove(interaction.enter)

            is FocusInteraction.Focus -> interactions.add(interaction)
            is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)

            is PressInteraction.Press -> interactions.add(interaction)
            is PressInteraction.Release -> interactions.remove(interaction.press)
            is PressInteraction.Cancel -> interactions.remove(interaction.press)
        }

        // The most recent active interaction, or null once all have ended, is handed to a new
        // coroutine on each value. The launch is not awaited, so emit returns before that
        // coroutine runs.
        val current = interactions.lastOrNull()
        val scope = this.operation as CoroutineScope
        val fabAnimatable = this.flowCollector as FloatingActionButtonElevationAnimatable
        JobKt.`launch$default`(
            scope,
            null,
            null,
            `SliderState$drag$2`(fabAnimatable, current, null, 20),
            3,
        )
      }

      // Id 3 reduces values as they arrive. With addition, the inputs 4, 5, 6 emit 4, 9, 15, and
      // the operation is first called only on the second value.
      3 -> {
        val ref = this.accumulator as Ref.ObjectRef<Any?>
        val element = ref.element
        // The first value is taken as it is, later ones are reduced with the previous result
        val reduced =
          if (element === FlowExtKt.NULL) {
            value
          } else {
            (this.operation as suspend (Any?, Any?) -> Any?).invoke(element, value)
          }
        // The reduced value replaces the stored one before emission, so the sentinel is never seen
        // again after the first value.
        ref.element = reduced
        (this.flowCollector as FlowCollector<Any?>).emit(ref.element)
      }

      // Id 4 applies one named atmosphere property per value; the name is fixed per instance, so
      // each property needs its own collector.
      4 -> {
        val value = value as Value
        val name = this.accumulator as String
        MapboxLogger.logD("AtmosphereStateApplier", "settingProperty: name=$name, value=$value ...")

        val mapboxMap = this.operation as MapboxMap
        // The style call returns a result object whose error and success callbacks are attached
        // below; emit does not throw on a rejected property.
        val expected = mapboxMap.setStyleAtmosphereProperty(name, value)

        val atmosphereStateApplier = this.flowCollector as AtmosphereStateApplier
        expected
            .onError(
                `SettingsListFragment$$ExternalSyntheticLambda23`(atmosphereStateApplier, mapboxMap, name, value, 6)
            )
            .onValue(`SourceState$collectProperty$2$$ExternalSyntheticLambda1`(name, value, 1))
      }

      // Id 5 ignores the emitted value and acts only when the terrain applier's initial flag is
      // false.
      5 -> {
        val terrainState = this.operation as TerrainState
        val mapboxMap = (this.flowCollector as MapStyleNode).mapboxMap

        val terrainStateApplier = terrainState.applier
        if (!terrainStateApplier.initial) {
            // Passing a null Value to setStyleTerrain is the request to remove the terrain from
            // the style.
            val nullTerrainValue = Value.nullValue()
            MapboxLogger.logD("TerrainStateApplier", "Removing terrain: $terrainStateApplier")
            mapboxMap
                .setStyleTerrain(nullTerrainValue)
                .onError(`AutoScrollCondition$Companion$$ExternalSyntheticLambda0`(13))
                .onValue(`MapboxMap$$ExternalSyntheticLambda21`(terrainStateApplier, 12))

            // The launched job is not awaited; emit finishes once it is started.
            val job =
                JobKt.`launch$default`(
                    terrainStateApplier.coroutineScope,
                    null,
                    null,
                    `TrackingSession$5`(terrainStateApplier, mapboxMap, null, 1),
                    3,
                )
            // The job handle is kept in the applier's list so the applier can reach every job
            // started this way.
            terrainStateApplier.propertiesUpdateJobs.add(job)
        }
      }

      // Id 6 follows the same steps as id 4, but for rain properties, with its own error and
      // success callbacks.
      6 -> {
        val value = value as Value
        val name = this.accumulator as String
        MapboxLogger.logD("RainStateApplier", "settingProperty: name=$name, value=$value ...")

        val mapboxMap = this.operation as MapboxMap
        val expected = mapboxMap.setStyleRainProperty(name, value)

        val rainStateApplier = this.flowCollector as RainStateApplier
        expected
            .onError(`SettingsListFragment$$ExternalSyntheticLambda23`(rainStateApplier, mapboxMap, name, value, 7))
            .onValue(`SourceState$collectProperty$2$$ExternalSyntheticLambda1`(name, value, 4))
      }

      // Id 7 repeats the id 4 steps for snow properties; the property name again comes from the
      // accumulator.
      7 -> {
        val value = value as Value
        val name = this.accumulator as String
        MapboxLogger.logD("SnowStateApplier", "settingProperty: name=$name, value=$value ...")

        val mapboxMap = this.operation as MapboxMap
        val expected = mapboxMap.setStyleSnowProperty(name, value)

        val snowStateApplier = this.flowCollector as SnowStateApplier
        expected
            .onError(`SettingsListFragment$$ExternalSyntheticLambda23`(snowStateApplier, mapboxMap, name, value, 8))
            .onValue(`SourceState$collectProperty$2$$ExternalSyntheticLambda1`(name, value, 7))
      }

      // Id 8 launches one coroutine per property-details value on the given scope. Launches are
      // not awaited, so several may be running at once.
      8 -> {
        val propertyDetails = value as PropertyDetails
        val sourceState = this.accumulator as SourceState
        val scope = this.operation as CoroutineScope
        val mapboxMap = this.flowCollector as MapboxMap

        JobKt.`launch$default`(
            scope,
            null,
            null,
            `NavigationSession$1`(propertyDetails, sourceState, mapboxMap, null, 2),
            3,
          )
      }

      // Id 9 ignores the value; every emission just triggers the viewport-change handling with the
      // three stored slots.
      9 -> {
        CartesianChartHostKt.`_access$CartesianChartHostImpl$onViewportChange`(
          this.accumulator as MutableState<*>,
          this.operation as CartesianChart,
          this.flowCollector as Function1<*, *>,
        )
      }

      // Id 10 emits the mapped value only when it differs, by equals, from the last one stored.
      // With a length mapper and inputs "ab", "cd", "abc", the second value is skipped.
      10 -> {
        val mappedItem = ((this.operation as MappedStateFlow<*, *>).mapper as (Any?) -> Any?).invoke(value)
        val ref = this.accumulator as Ref.ObjectRef<Any?>
        // The first value passes whenever it differs from the Ref's starting element, so that
        // starting element decides whether the first mapped value is emitted.
        if (mappedItem != ref.element) {
          ref.element = mappedItem
          (this.flowCollector as FlowCollector<Any?>).emit(mappedItem)
        }
      }

      // Id 11 loads trip overviews. The incoming list is wrapped in Loading and emitted before any
      // database or network work, so the downstream always sees Loading first.
      11 -> {
        val tripRepository = this.accumulator as TripRepository
        val flowCollector = this.flowCollector as FlowCollector<Any?>

        // emit loading
        flowCollector.emit(Loading(value as List<Any?>))

        try {
          val metadataDao = tripRepository.metadataDao
          // The metadata row is read through a suspending database call; a null result means no
          // refresh has been recorded yet.
          val meta =
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
              DimensionKt.performSuspending(
                metadataDao.__db,
                true,
                false,
                `TeamDao_Impl$$ExternalSyntheticLambda0`(2),
                continuation,
              )
            } as TableMetadata?
          // stored overviews are used while they are younger than 12 hours
          val shouldRefresh =
            meta == null || meta.lastUpdate < System.currentTimeMillis() - 43_200_000L

          // A missing or stale record sends the work to the refresh path, whose producer runs on
          // Dispatchers.IO. For example, a lastUpdate 13 hours old triggers the refresh.
          if (shouldRefresh) {
            val location = this.operation as SimpleLocation
            channelFlow(`NavigationSession$1`(tripRepository, location, null, 10) as suspend ProducerScope<Any?>.() -> Unit)
              .flowOn(Dispatchers.IO)
              .collect(`TripRepository$getOverviews$1$1`(flowCollector, 0))
          } else {
            // When the record is fresh, the stored overviews are collected directly and nothing is
            // fetched.
            tripRepository.tripDao.loadAllOverviews().collect(`TripRepository$getOverviews$1$1`(flowCollector, 9))
          }
        } catch (e: IOException) {
          // An IOException from either path falls back to the stored overviews; any other
          // exception propagates to the caller of emit.
          tripRepository.tripDao.loadAllOverviews().collect(`TripRepository$getOverviews$1$1`(flowCollector, 10))
        }
      }

      // Id 12 filters a list of places by a search string held in operation and emits the result
      // once per incoming list.
      12 -> {
        val flowCollector = this.flowCollector as FlowCollector<Any?>
        val places = value as List<Place>
        val placeSearchFilter = (this.accumulator as PlaceRepository).placeSearchFilter

        // A null search string skips filtering, and the list is emitted as received.
        val searchToken = this.operation as String?
        val context = placeSearchFilter.`this$0` as Context

        val filteredPlaces =
          if (searchToken != null) {
            val query = tokenize(context, searchToken)
            val filtered = ArrayList<Place>()
            for (place in places) {
              // Each place's searchable text is built from the tokens of its custom name, its two
              // labels and, when one exists, its type label; null fields add nothing.
              val text = ArrayList<String>()
              place.customName?.let { safeName -> text.addAll(tokenize(context, safeName)) }
              place.firstLabel?.let { firstLabel ->
                text.addAll(tokenize(context, firstLabel))
              }
              place.secondLabel?.let { secondLabel ->
                text.addAll(tokenize(context, secondLabel))
              }
              // Only the types 1, 2 and 3 add a localized label; every other type adds none.
              val placeTypeLabel =
                when (place.placeType) {
                  -10 -> null
                  -9 -> null
                  -8 -> null
                  -1 -> null
                  0 -> null
                  1 -> context.getString(R.string.place_type_home)
                  2 -> context.getString(R.string.place_type_work)
                  3 -> context.getString(R.string.place_type_school)
                  else -> null
                }
              placeTypeLabel?.let { label -> text.addAll(tokenize(context, label)) }

              // If tokenizing the search yields no words, every place is kept.
              if (query.isNotEmpty()) {
                var match = true
                // Every query word must be a substring of at least one token. Query words "ma" and
                // "st" match the tokens "main" and "street", but not "main" alone. A place with no
                // tokens never matches a non-empty query.
                for (queryWord in query) {
                  if (text.isEmpty()) {
                    match = false
                    break
                  }

                  val hasWord = text.any { part -> part.contains(queryWord) }
                  if (!hasWord) {
                    match = false
                    break
                  }
                }
                if (!match) continue
              }
              filtered.add(place)
            }
            filtered
          } else {
            places
          }
        flowCollector.emit(filteredPlaces)
      }
      // Id 13 hands the value to the reroute overload below.
      13 -> emit(value as InstructionManager.RerouteRequest)

      // Id 14 hands the value to the navigation-tracking overload below.
      14 -> emit(value as CurrentNavigation?)

      // Id 15 emits the stored preference value, or the default held in operation when the key is
      // absent.
      15 -> {
        val prefs = value as MutablePreferences
        val stored = prefs[this.accumulator as Preferences.Key<Any>]
        (this.flowCollector as FlowCollector<Any?>).emit(stored ?: this.operation)
      }
      // Id 16 emits true only when neither the layer id nor the group id appears among the hidden
      // ids.
      16 -> {
        val flowCollector = this.flowCollector as FlowCollector<Boolean>
        val hiddenLayers = value as HiddenLayers
        val isVisible =
          !hiddenLayers.hiddenLayerIds.contains(this.accumulator as String) &&
            !hiddenLayers.hiddenGroupIds.contains(this.operation as String)
        flowCollector.emit(isVisible)
      }
      // Id 17 turns a route target into a resource and emits it; a null target emits null.
      17 -> {
        val placeRepository = (this.accumulator as PlannerViewModel).placeRepository
        val flowCollector = this.flowCollector as FlowCollector<Any?>
        val routeTarget = value as RouteTarget?

        val resource: Resource<*>? =
          if (routeTarget == null) {
            null
          } else {
            // A target with a database id is looked up by that id, and this check comes before the
            // PoiTarget check.
            if (routeTarget.getDbId() != null) {
              val id = routeTarget.getDbId()!!
              Success(placeRepository.queryById(id))
            } else if (routeTarget is PoiTarget) {
              Success(routeTarget)
            } else {
              // Other targets are resolved through the place repository. On success with a Place,
              // the callback in operation receives a PointTarget with that place's coordinates and
              // id. The resource is emitted whether or not resolution succeeded.
              val placeResource = placeRepository.getPlace(routeTarget) as Resource<*>
              // a resolved place is reported back as a point target
              val place = (placeResource as? Success<*>)?.data as? Place
              if (place != null) {
                val location = place.location
                (this.operation as (PointTarget) -> Unit).invoke(
                  PointTarget(location.lat, location.lon, place.id)
                )
              }
              placeResource
            }
          }
        flowCollector.emit(resource)
      }
      // Id 18 rewrites a detail resource when its data has a point location; missing data, a
      // missing location or a null map result all emit Resource.error().
      18 -> {
        val flowCollector = this.flowCollector as FlowCollector<Any?>
        val resource = value as Resource<*>

        val mappedResource =
          (resource.data as MapObjectDto?)
            ?.getPointLocation()
            ?.let { pointLocation ->
              resource.map(
                `ViewSizeResolver$size$3$1`(
                  this.accumulator as BaseMapObjectDetailViewModel,
                  pointLocation,
                  this.operation as Double?,
                  2,
                )
              )
            } ?: Resource.error()
        flowCollector.emit(mappedResource)
      }
      // Id 19 filters trip overviews with the current FilterInput. A null area, bike type or
      // partner accepts every trip.
      19 -> {
        val viewModel = this.accumulator as TripsViewModel
        val filter = this.operation as FilterInput
        val flowCollector = this.flowCollector as FlowCollector<Any?>
        val trips = value as Resource<*>
        // Both length bounds are inclusive. With a minimum of 1000 and a maximum of 5000, a trip
        // of exactly 5000 metres passes.
        val filteredData =
          (trips.data as List<TripOverview>?)
            ?.filter { trip ->
                (filter.area == null || trip.areas.contains(filter.area)) &&
                      (filter.bikeType == null ||
                        trip.bikeTypes.contains(filter.bikeType)) &&
                      filter.minLength <= trip.lengthInMeters &&
                      filter.maxLength >= trip.lengthInMeters &&
                      (filter.partnerId == null || filter.partnerId == trip.partnerId)
              }

        // The resource keeps its kind: Success stays Success, while Loading and Error carry the
        // filtered list. For Success, requireNonNull throws if the data is null.
        val response: Resource<*> =
          if (trips is Success<*>) {
            Success(Objects.requireNonNull(filteredData))
          } else if (trips is Loading<*>) {
            Loading(filteredData)
          } else if (trips is Error<*>) {
            Error(trips.error, trips.errorCode, filteredData)
          } else {
            throw NoWhenBranchMatchedException()
          }
        flowCollector.emit(response)

        // The available areas and bike types come from the unfiltered data, not from the filtered
        // list, and null data gives empty sets.
        val tripData = trips.data as List<TripOverview>?
        val availableAreas =
          if (tripData == null) emptySet<AreaWire>()
          else HashSet<AreaWire>().apply { tripData.forEach { addAll(it.areas) } }
        viewModel.availableAreas = availableAreas

        val availableBikeTypes =
          if (tripData == null) emptySet<ModeOfTransport>()
          else HashSet<ModeOfTransport>().apply { tripData.forEach { addAll(it.bikeTypes) } }
        viewModel.availableBikeTypes = availableBikeTypes

        val minLength = tripData?.minOfOrNull { it.lengthInMeters }
        val maxLength = tripData?.maxOfOrNull { it.lengthInMeters }
      }
      // Id 20 drops a value whose key is equivalent to the previous key. The CombineKt.NULL
      // sentinel lets the first value through, and the value itself, not its key, is emitted.
      20 -> {
        val ref = this.accumulator as Ref.ObjectRef<Any?>
        val distinctImpl = this.operation as DistinctFlowImpl<Any?>
        val key = distinctImpl.keySelector.invoke(value)
        val previousKey = ref.element

        if (previousKey === CombineKt.NULL || !(distinctImpl.areEquivalent.invoke(previousKey, key) as Boolean)) {
          // Only the key is stored, so each later comparison is made against the key of the last
          // emitted value.
          ref.element = key
          (this.flowCollector as FlowCollector<Any?>).emit(value)
        }
      }
      // Id 21 drops values while the predicate holds. The first value that fails sets the flag,
      // and every later value passes without calling the predicate.
      21 -> {
        val flag = this.accumulator as Ref.BooleanRef
        if (flag.element) {
          (this.flowCollector as FlowCollector<Any?>).emit(value)
        } else {
          val predicateResult = (this.operation as suspend (Any?) -> Boolean).invoke(value)
          if (!predicateResult) {
            flag.element = true
            (this.flowCollector as FlowCollector<Any?>).emit(value)
          }
        }
      }
      // Id 22 counts values in the IntRef and passes operation along with the value to the
      // emit-and-abort helper.
      22 -> {
        val ref = this.accumulator as Ref.IntRef
        val count = ref.element + 1
        ref.element = count

        val collector = this.flowCollector as FlowCollector<Any?>
        if (count >= 1) {
            // emits the value and then aborts the upstream flow
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                FlowKt.`_access$emitAbort$FlowKt__LimitKt`(collector, value, this.operation, continuation)
                COROUTINE_SUSPENDED
            }
        } else {
            collector.emit(value)
        }
      }

      else -> {
        // The context-switching path emits downstream inside the stored context without
        // dispatching. It passes the thread-context elements computed by the last constructor.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
          CombineKt.withContextUndispatched(
            this.accumulator as CoroutineContext,
            value,
            this.operation,
            this.flowCollector as `FlowKt__DelayKt$timeoutInternal$1$1$1`,
            continuation,
          )
        }
      }
    }
  }

  /**
   * Turns changes in the current navigation into STOP and START events. It does nothing when there
   * is no stored event and the navigation is null. While rerouting, it returns early and keeps the
   * stored event.
   */
  suspend fun emit(navigation: CurrentNavigation?) {
    val collector = this.flowCollector as FlowCollector<TrackNavigationEvent>

    val currentEventRef = this.accumulator as Ref.ObjectRef<TrackNavigationEvent?>
    if (currentEventRef.element == null && navigation == null) {
      return
    }
    if (navigation != null && navigation.isRerouting == true) {
      return
    }
    // The timestamp comes from the Clock stored in the exporter's outputDir, so the STOP and START
    // events share the same instant.
    val now = ((this.operation as PngExporter).outputDir as Clock).now().toEpochMilliseconds()

    val prevEvent = currentEventRef.element
    if (prevEvent != null) {
      // The previous event is copied with the new time and a STOP type, so every START emitted is
      // later closed by a STOP.
      collector.emit(TrackNavigationEvent.`copy$default`(prevEvent, now, TrackNavigation.EventType.STOP))
    }

    // A null navigation clears the stored event and ends here, after the STOP has been emitted.
    navigation ?: run { currentEventRef.element = null; return }
    // The plan id is parsed as an integer, and non-numeric ids become 0. For example, "42" gives
    // 42 and "abc" gives 0.
    val newEvent =
      TrackNavigationEvent(
        navigation.planId.responseId,
        navigation.planId.planId.toIntOrNull() ?: 0,
        now,
        TrackNavigation.EventType.START,
      )
    collector.emit(newEvent)
    // The new event is stored only after it is emitted, so a failing emit leaves the old event in
    // place.
    currentEventRef.element = newEvent
  }

  /**
   * Handles one reroute request. It computes the new plan in an async task and starts navigation
   * with it, and routing failures are handled in the catch block.
   */
  suspend fun emit(rerouteRequest: InstructionManager.RerouteRequest) {
    // When the provider returns null, the request is dropped without logging or notifying.
    val reroutingProvider = (this.accumulator as BlockRunner).cancellationJob as suspend () -> Any?
    val rerouter = reroutingProvider.invoke() as ReroutingProvider? ?: return
    val scope = this.operation as CoroutineScope
    val androidSystemCallbacks = this.flowCollector as AndroidSystemCallbacks

    Timber.v("Rerouting requested")

    val limitExceeded = Ref.BooleanRef()

    try {
      // The plan is computed in a separate async task, and the coroutine launched next receives
      // that task, the limit flag and the callbacks object.
      val newRoutePlanAsync =
        JobKt.`async$default`(scope, null, `NavigationSession$1`(rerouter, rerouteRequest, null, 12), 3)
      JobKt.`launch$default`(
        scope,
        null,
        null,
        `NavigationSession$1`(newRoutePlanAsync, limitExceeded, androidSystemCallbacks, null, 11),
        3,
      )
      // getOrThrow rethrows a failed Result, so a routing failure reaches the catch block below.
      // On success, shutdown is cleared and navigation restarts with the new plan.
      val newRoutePlan = (newRoutePlanAsync.awaitInternal() as Result<*>).getOrThrow() as RoutePlan
      androidSystemCallbacks.shutdown = false
      NavigationManager.`start$default`(
        androidSystemCallbacks.componentCallbacks as NavigationManager,
        newRoutePlan,
      )
    } catch (error: BralafenRoutingException) {
      Timber.d(error)
      // The flag is set to true only for CLIENT_SIDE_LIMIT_EXCEEDED. The launched coroutine holds
      // the same BooleanRef, so it can see the update.
      limitExceeded.element =
        _Lifecycles.toResult(error).errorCode ==
          RoutePlanningError.ErrorCode.CLIENT_SIDE_LIMIT_EXCEEDED

      // The no-internet notice is sent once: shutdown becomes true here and is cleared only after
      // a successful reroute.
      if (
        _Lifecycles.toResult(error).errorCode == RoutePlanningError.ErrorCode.NO_INTERNET_CONNECTION &&
          !androidSystemCallbacks.shutdown
      ) {
        androidSystemCallbacks.shutdown = true

        val navigationManager = androidSystemCallbacks.componentCallbacks as NavigationManager
        val errorString =
          (androidSystemCallbacks.application as ContextStringProvider)
            .getString(ContextsKt.toErrorMessage(_Lifecycles.toResult(error).errorCode))

        // tryEmit does not suspend; it returns a result instead of waiting, so the event may be
        // dropped if it cannot be taken at once.
        navigationManager.additionalNotificationEvents.tryEmit(
          NavigationNotificationEvent.RerouteFailedEvent(errorString)
        )
      }
    }
  }
}
