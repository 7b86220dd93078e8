/*
 * Composables for a place-chooser sheet, in three layers. PlaceChooserScreenContent reads flows
 * from a PlaceChooserViewModel and passes plain values to PlaceChooserScreen. PlaceChooserScreen
 * adds back handling and the theme, then calls PlaceChooserResults, which stacks a short list of
 * choices above a searchable list inside one scrolling sheet. Most callbacks pass straight through
 * to the caller, and Place.toRouteTarget turns a stored Place into a route target.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrolix.bikeapp.core.SurfaceCardSheet
import com.cyrolix.bikeapp.data.model.WaypointLocation
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun PlaceChooserResults(
    isFirst: Boolean,
    isSecond: Boolean,
    isThird: Boolean,
    type: PlanInputLocationType?,
    latestSaved: ImmutableList<Place>,
    latestHistory: ImmutableList<Place>,
    results: ImmutableList<Any>?,
    categories: ImmutableList<MapCategory>,
    initialFilter: String?,
    initialPlace: WaypointLocation?,
    onQuery: (String) -> Unit,
    onClearQuery: (String) -> Unit,
    onSelect: (Any) -> Unit,
    onBack: () -> Unit,
    onClear: () -> Unit,
    onCurrent: () -> Unit,
    onMap: () -> Unit,
    onSaved: () -> Unit,
    onHistory: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is chained last, after fill, scroll and padding, so it cannot undo
    // them. The inset and 12dp paddings come after verticalScroll, so they belong to the scrolled
    // content and move with it.
    SurfaceCardSheet(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .windowInsetsPadding(WindowInsets.safeDrawing)
            .padding(top = 12.dp)
            .then(modifier),
    ) {
        // Both children get the same onSelect and onSaved, so a pick or a saved-places tap from
        // either list reaches the same handler. Each child receives a bare Modifier rather than
        // the sheet's modifier.
        Column {
            PlaceChooserShortList(
                modifier = Modifier,
                type = type,
                isFirst = isFirst,
                isSecond = isSecond,
                isThird = isThird,
                categories = categories,
                onSelect = onSelect,
                onCurrent = onCurrent,
                onMap = onMap,
                onClear = onClear,
                onSaved = onSaved,
            )
            PlaceChooserList(
                modifier = Modifier,
                results = results,
                latestSaved = latestSaved,
                latestHistory = latestHistory,
                initialFilter = initialFilter,
                initialPlace = initialPlace,
                onQuery = onQuery,
                onClearQuery = onClearQuery,
                onSaved = onSaved,
                onHistory = onHistory,
                onSelect = onSelect,
                onBack = onBack,
            )
        }
    }
}

@Composable
fun PlaceChooserScreen(
    isFirst: Boolean,
    isSecond: Boolean,
    isThird: Boolean,
    type: PlanInputLocationType?,
    latestSaved: ImmutableList<Place>,
    latestHistory: ImmutableList<Place>,
    results: ImmutableList<Any>?,
    categories: ImmutableList<MapCategory>,
    initialFilter: String?,
    initialPlace: WaypointLocation?,
    onBack: () -> Unit,
    onSelect: (Any) -> Unit,
    onQuery: (String) -> Unit,
    onClearQuery: (String) -> Unit,
    onClear: () -> Unit,
    onCurrent: () -> Unit,
    onMap: () -> Unit,
    onSaved: () -> Unit,
    onHistory: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This uses the same onBack that goes to PlaceChooserList, so the system back gesture and the
    // list's own back action do the same thing. The handler is registered with no enabled flag, so
    // it is always active while this screen is composed.
    BackHandler(onBack = onBack)
    FlavorTheme {
        PlaceChooserResults(
            isFirst = isFirst,
            isSecond = isSecond,
            isThird = isThird,
            type = type,
            latestSaved = latestSaved,
            latestHistory = latestHistory,
            results = results,
            categories = categories,
            initialFilter = initialFilter,
            initialPlace = initialPlace,
            onSelect = onSelect,
            onQuery = onQuery,
            onClearQuery = onClearQuery,
            onClear = onClear,
            onCurrent = onCurrent,
            onMap = onMap,
            onSaved = onSaved,
            onHistory = onHistory,
            onBack = onBack,
        )
    }
}

@Composable
fun PlaceChooserScreenContent(
    isFirst: Boolean,
    isSecond: Boolean,
    isThird: Boolean,
    type: PlanInputLocationType?,
    model: PlaceChooserViewModel,
    onBack: () -> Unit,
    onSelect: (Any) -> Unit,
    onQuery: (String) -> Unit,
    onClear: () -> Unit,
    onCurrent: () -> Unit,
    onMap: () -> Unit,
    onSaved: () -> Unit,
    onHistory: () -> Unit,
) {
    // Called without an initial value, so filteredResults must be a StateFlow. Collection pauses
    // while the lifecycle is below STARTED.
    val results by model.filteredResults.collectAsStateWithLifecycle()
    val input by model.initialPlace.collectAsStateWithLifecycle()
    // Until defaultResults first emits, the empty DefaultPlaceResults is shown, so saved places,
    // history and categories all start empty.
    val initialPlaces by model.defaultResults.collectAsStateWithLifecycle(
        DefaultPlaceResults(
            persistentListOf(),
            persistentListOf(),
            persistentListOf(),
        ),
    )

    // A null initialFilter becomes "". initialPlace is null unless input is non-null and its data
    // is a WaypointLocation. onClearQuery goes to the model's queryLocal, while onQuery goes to
    // the caller, so clearing a query never reaches the caller.
    PlaceChooserScreen(
        isFirst = isFirst,
        isSecond = isSecond,
        isThird = isThird,
        type = type,
        latestHistory = initialPlaces.latestHistory,
        latestSaved = initialPlaces.latestSaved,
        results = results,
        categories = initialPlaces.categories,
        initialFilter = model.initialFilter ?: "",
        initialPlace = input?.data as? WaypointLocation,
        onBack = onBack,
        onSelect = onSelect,
        onQuery = onQuery,
        onClearQuery = model::queryLocal,
        onClear = onClear,
        onCurrent = onCurrent,
        onMap = onMap,
        onSaved = onSaved,
        onHistory = onHistory,
    )
}

/**
 * Maps a saved place to the target used in routing.
 */
fun Place.toRouteTarget(): RouteTarget {
    val place = this
    val location = location
    // A placeType of -10 returns the CurrentLocationTarget object and ignores the stored
    // coordinates. Any other type becomes a PointTarget at the stored lat/lon. dbId is null when
    // id is 0L and otherwise equals id, so id 0 gives dbId null and id 42 gives dbId 42.
    return when (place.placeType) {
        // place type that stands for the user's current location
        -10 -> CurrentLocationTarget

        else -> PointTarget(
            lat = location.lat,
            lon = location.lon,
            dbId = id.takeIf { it != 0L },
        )
    }
}
