/*
 * Builds the place chooser's search UI. PlaceChooserScreen passes its callbacks into
 * PlaceChooserScreenContent. It turns the untyped onSelect into place or category clicks and turns
 * a current-location tap into a Place of type -10. PlaceChooserShortList draws the fixed choices
 * and category chips. PlaceChooserList draws the query field with either the results or the recent
 * saved and visited places. Both report picks through onSelect as Any, and PlaceRow draws only the
 * Place items among them. toAnalyticsPlaceTypeClickEvent maps a place's type to the click event
 * that gets logged, or to none.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.data.model.WaypointLocation
import com.cyrolix.bikeapp.geocoding.GeocodingUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.SavedPlaceCreateContentId
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import kotlinx.collections.immutable.ImmutableList

/** The search screen of the place chooser, wired to its view model and the fragment's callbacks. */
@Composable
fun PlaceChooserScreen(
    viewModel: PlaceChooserViewModel,
    onNavigateUp: () -> Unit,
    onBackPressed: () -> Unit,
    onGoToMap: () -> Unit,
    onPlaceClick: (Place) -> Unit,
    onCategoryClick: (MapCategory) -> Unit,
    onReportMissingPlace: () -> Unit,
    onNavigateNavigationalHistory: () -> Unit,
    onNavigateFavoritePlaces: () -> Unit,
) {
    Column {
        // All three slot flags are false and type is null, so this content is not tied to any
        // particular plan slot.
        PlaceChooserScreenContent(
            isFirst = false,
            isSecond = false,
            isThird = false,
            type = null,
            model = viewModel,
            onBack = onBackPressed,
            onSelect = { selected ->
                when (selected) {
                    is Place -> onPlaceClick(selected)
                    is MapCategory -> onCategoryClick(selected)
                }
            },
            onQuery = viewModel::queryLocal,
            onClear = { viewModel.queryLocal("") },
            // The current location stands as a place of type -10 (see toRouteTarget).
            onCurrent = { onPlaceClick(Place(0, System.currentTimeMillis(), SimpleSerializableLocation(0.0, 0.0), null, null, null, -10, null, null)) },
            onMap = onGoToMap,
            onSaved = onNavigateFavoritePlaces,
            onHistory = onNavigateNavigationalHistory,
        )
        // Both extra buttons sit below the chooser content, outside it.
        TextButton(onClick = onReportMissingPlace) { Text(stringResource(R.string.place_search_report_missing)) }
        TextButton(onClick = onNavigateUp) { Text(stringResource(R.string.cancel)) }
    }
}

/** The fixed choices above the results: current location, pick on map and the POI categories. */
@Composable
fun PlaceChooserShortList(
    modifier: Modifier,
    type: PlanInputLocationType?,
    isFirst: Boolean,
    isSecond: Boolean,
    isThird: Boolean,
    categories: ImmutableList<MapCategory>,
    onSelect: (Any) -> Unit,
    onCurrent: () -> Unit,
    onMap: () -> Unit,
    onClear: () -> Unit,
    onSaved: () -> Unit,
) {
    Column(modifier.padding(horizontal = 16.dp)) {
        TextButton(onClick = onCurrent) { Text(stringResource(R.string.location_use_current)) }
        TextButton(onClick = onMap) { Text(stringResource(R.string.select_on_map)) }
        Row {
            // Every category becomes a chip in one row, and each chip passes its category to
            // onSelect.
            categories.forEach { category ->
                AssistChip(onClick = { onSelect(category) }, label = { Text(category.name) }, modifier = Modifier.padding(end = 8.dp))
            }
        }
    }
}

/** The search field, then the search results, or the latest saved and visited places. */
@Composable
fun PlaceChooserList(
    modifier: Modifier,
    results: ImmutableList<Any>?,
    latestSaved: ImmutableList<Place>,
    latestHistory: ImmutableList<Place>,
    initialFilter: String?,
    initialPlace: WaypointLocation?,
    onQuery: (String) -> Unit,
    onClearQuery: (String) -> Unit,
    onSaved: () -> Unit,
    onHistory: () -> Unit,
    onSelect: (Any) -> Unit,
    onBack: () -> Unit,
) {
    // remember has no key, so the field keeps its text across recompositions and ignores any
    // initialFilter passed after the first composition.
    var query by remember { mutableStateOf(initialFilter.orEmpty()) }
    // The place the chooser was opened on names itself in the empty field (the current location by
    // its hint); with none, the general search hint.
    val hint = when (initialPlace) {
        is Place -> if (initialPlace.placeType == -10) stringResource(R.string.origin_your_location_hint) else initialPlace.firstLabel
        is PoiTarget -> initialPlace.name
        else -> null
    } ?: stringResource(R.string.explore_search_hint)
    Column(modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            // Each edit updates the local text first, then passes the same string to onQuery, so
            // the field and the search stay in step.
            OutlinedTextField(
                value = query,
                onValueChange = { query = it; onQuery(it) },
                placeholder = { Text(hint) },
                trailingIcon = { if (query.isNotEmpty()) IconButton(onClick = { query = ""; onClearQuery("") }) { Icon(Icons.Default.Clear, contentDescription = null) } },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(end = 16.dp),
            )
        }
        // A null results list means no search is active, so the recent saved and visited places
        // are shown. A non-null but empty list shows nothing below the field.
        if (results != null) {
            results.forEach { PlaceRow(it, onSelect) }
        } else {
            // Each recent section, with its heading and its show-all button, appears only when its
            // list is non-empty.
            if (latestSaved.isNotEmpty()) {
                Text(stringResource(R.string.saved), Modifier.padding(16.dp))
                latestSaved.forEach { PlaceRow(it, onSelect) }
                TextButton(onClick = onSaved) { Text(stringResource(R.string.all_places)) }
            }
            if (latestHistory.isNotEmpty()) {
                Text(stringResource(R.string.history), Modifier.padding(16.dp))
                latestHistory.forEach { PlaceRow(it, onSelect) }
                TextButton(onClick = onHistory) { Text(stringResource(R.string.all_history)) }
            }
        }
    }
}

@Composable
private fun PlaceRow(item: Any, onSelect: (Any) -> Unit) {
    // Items that are not Place, such as categories, render nothing here.
    val place = item as? Place ?: return
    Column(Modifier.fillMaxWidth().clickable { onSelect(place) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
        // The label falls back from the custom name to the first geocoded label, then to the
        // fallback string built from the location.
        Text(place.customName ?: place.firstLabel ?: GeocodingUtils.fallbackString(place.location))
        place.secondLabel?.let { Text(it) }
    }
}

/**
 * The analytics event of a click on a place in the chooser: saved places by their kind, visited
 * places (type -1) as history; other kinds log nothing.
 */
fun Int.toAnalyticsPlaceTypeClickEvent(): GeneratedAnalyticsEvent? {
    // For example, -1 logs "history", 2 logs the Work value and 7 logs the Custom value. A
    // negative type other than -1, such as the current location's -10, returns null and logs
    // nothing.
    val kind = when (this) {
        -1 -> "history"
        // the saved kinds of the save-place screen: 1 home, 2 work, 3 school, other custom
        1 -> SavedPlaceCreateContentId.Home.propertyValue
        2 -> SavedPlaceCreateContentId.Work.propertyValue
        3 -> SavedPlaceCreateContentId.School.propertyValue
        else -> if (this >= 0) SavedPlaceCreateContentId.Custom.propertyValue else return null
    }
    // Every logged click uses the same event name and differs only in content_id.
    return GeneratedAnalyticsEvent("PlaceClick", mapOf("content_id" to StringValue(kind)))
}
