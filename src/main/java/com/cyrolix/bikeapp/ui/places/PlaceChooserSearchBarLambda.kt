/*
 * Draws the place chooser as a full-size Box that holds the results list and a search bar pinned
 * to its top. After each layout the bar writes its bottom edge, in dp from the root, into
 * remembered state. The results read that state as their top padding, so the list starts just
 * below the bar. The hint comes from the current location, and a hint chosen by the input type is
 * used when there is none. The typed query is kept locally and also sent to onQueryChange.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.data.model.WaypointLocation
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.xoi.presentation.PlaceSearchBar
import kotlinx.collections.immutable.ImmutableList

// Place chooser results with the search bar laid over their top edge
class PlaceChooserSearchBarLambda(
    private val flag: Boolean,
    private val type: PlanInputLocationType?,
    private val list0: ImmutableList<Any>?,
    private val list1: ImmutableList<Any?>?,
    private val list2: ImmutableList<Any?>?,
    private val list3: ImmutableList<Any?>?,
    private val onSelect0: (Any?) -> Unit,
    private val onSelect1: (Any?) -> Unit,
    private val action0: () -> Unit,
    private val action1: () -> Unit,
    private val action2: () -> Unit,
    private val action3: () -> Unit,
    private val action4: () -> Unit,
    private val location: WaypointLocation?,
    private val onQueryChange: (String) -> Unit,
    private val initialQuery: String?,
    private val action5: () -> Unit,
) {

    @Composable
    operator fun invoke() {
                // Holds the bar's bottom offset, read through component1 and set through
                // component2; 62.dp is used only until the bar is first positioned.
                val imePadding = remember { mutableStateOf(62.dp) }
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The top padding is the bar's bottom plus 8.dp, so a bar 56dp tall placed at
                    // y = 40dp gives 104dp. The flag field is passed as currentQuery.
                    PlaceChooserResults(
                        currentQuery = flag,
                        type = type,
                        pinsResult = list0,
                        historyResult = list1,
                        xoiList = list2,
                        locations = list3,
                        onSelectPlace = onSelect0,
                        onSelectPoi = onSelect1,
                        onShowOnMapSelect = action0,
                        onExpandDetails = action1,
                        onPoiSeek = action2,
                        onWikiSelect = action3,
                        onWikipediaSelect = action4,
                        modifier = Modifier.padding(top = imePadding.component1() + 8.dp)
                    )

                    // A Place with placeType -10 gets the your-location string, any other Place
                    // gets its firstLabel, and a PoiTarget gets its name. Any other location type,
                    // or a null label from those branches, falls through the elvis to a hint
                    // chosen by type. Waypoint and a null type share the new-place hint.
                    val hint = when (val resolvedPlace = location) {
                        is Place -> if (resolvedPlace.placeType == -10) {
                            stringResource(R.string.origin_your_location_hint)
                        } else {
                            resolvedPlace.firstLabel
                        }
                        is PoiTarget -> resolvedPlace.name
                        else -> null
                    } ?: when (type) {
                        is PlanInputLocationType.Origin -> stringResource(R.string.origin_hint)
                        is PlanInputLocationType.Destination -> stringResource(R.string.destination_hint)
                        is PlanInputLocationType.Waypoint, null -> stringResource(R.string.new_place_hint)
                    }
                    // The query is remembered without a key, so it keeps the user's edits across
                    // recompositions and later changes to initialQuery do not reset it.
                    var query by remember { mutableStateOf(initialQuery) }
                    // The density is captured during composition because the positioning callback
                    // runs outside it and needs it to turn pixels into dp.
                    val density = LocalDensity.current

                    // The bar is padded for the top safe-drawing insets and the theme spacing.
                    // Edits update the local query first and then notify the caller; clearing sets
                    // the local query to empty and forwards that same value.
                    PlaceSearchBar(
                        query = query,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top))
                            .padding(horizontal = LocalBikeAppDimensions.current.spacingExtraLarge)
                            .padding(top = LocalBikeAppDimensions.current.spacingSmall)
                            .onGloballyPositioned { coordinates ->
                                with(density) {
                                    // positionInRoot already includes the inset and padding
                                    // offsets, so height plus y is the bar's bottom edge. At
                                    // density 3, 168px tall at y 120px gives 56dp + 40dp = 96dp.
                                    val newHeight =
                                        coordinates.size.height.toDp() +
                                                coordinates.positionInRoot().y.toDp()
                                    // The write happens only on a real change, because an
                                    // unconditional write after every layout would trigger
                                    // recomposition and relayout again each time.
                                    if (imePadding.component1() != newHeight)
                                        imePadding.component2().invoke(newHeight)
                                }
                            },
                        hint = hint,
                        onQueryChange = {
                            query = it
                            onQueryChange(it)
                        },
                        onBackPressed = {
                            IconButton(onClick = action5) {
                                // The back slot takes composable content: an IconButton that calls
                                // action5, with an icon that has no content description.
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                            }
                        },
                        onClearQuery = {
                            query = ""
                            onQueryChange("")
                        }
                    )
                }
    }
}
