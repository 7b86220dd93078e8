@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.main.explore.actions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.findFragment
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ads.UcInterstitial
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.mapLatest

/**
 * The row of one route point (RoutePointAdapter): its slot name and the place it holds; a tap
 * opens the place chooser for the slot.
 */
@Composable
fun RoutePointContent(
  place: RoutePointPlace,
  type: PlanInputLocationType,
  isWaypointsOnly: Boolean,
  holder: RoutePointAdapter.RoutePointViewHolder,
  shape: RoutePointAdapter.Position,
) {
  @Suppress("UNCHECKED_CAST")
  val target by (place.resource as Flow<RouteTarget?>).collectAsState(null)
  val slot = when (type) {
    PlanInputLocationType.Origin -> stringResource(R.string.origin)
    PlanInputLocationType.Destination -> stringResource(R.string.destination)
    is PlanInputLocationType.Waypoint -> stringResource(R.string.waypoint) + " " + type.index
    else -> ""
  }
  val text = when (val t = target) {
    null -> slot
    CurrentLocationTarget -> stringResource(R.string.baiker_use_current_location)
    is PoiTarget -> t.name ?: "%.5f, %.5f".format(t.lat, t.lon)
    is PointTarget -> "%.5f, %.5f".format(t.lat, t.lon)
    else -> t.toString()
  }
  Text(
    text = text,
    modifier = Modifier
      .fillMaxWidth()
      .clickable { holder.itemView.findFragment<PlannerFragment>().openPlaceChooser(place.id) }
      .padding(12.dp),
  )
}

/** The adapter's row of this input: its id and the place its slot holds, as a flow. */
fun RoutePointInput.toRoutePointPlace(): RoutePointPlace =
  RoutePointPlace(id, location.mapLatest { it } as ChannelFlowTransformLatest<*, *>)

/**
 * The planning wait: an indicator with the progress text, and while a Plus interstitial is shown its
 * text with the button that opens Plus (onContinue).
 */
@Composable
fun ColumnScope.progressContent(
  interstitial: UcInterstitial?,
  result: String,
  onContinue: () -> Unit,
) {
  CircularProgressIndicator(modifier = Modifier.padding(16.dp))
  if (result.isNotEmpty()) Text(result, modifier = Modifier.padding(16.dp))
  if (interstitial != null) {
    Text(stringResource(interstitial.header), modifier = Modifier.padding(16.dp))
    Text(stringResource(interstitial.body), modifier = Modifier.padding(horizontal = 16.dp))
    Button(onClick = onContinue, modifier = Modifier.padding(16.dp)) { Text(stringResource(R.string.planner_interstitial_get_plus)) }
  }
}

/** A waypoint row: title and subtitle, with a remove button when the waypoint can be removed. */
@Composable
fun waypointContent(
  imageUrl: String,
  title: String?,
  subtitle: String,
  onRemove: (() -> Unit)?,
) {
  Row(Modifier.fillMaxWidth().padding(12.dp)) {
    Column(Modifier.weight(1f)) {
      if (title != null) Text(title)
      Text(subtitle)
    }
    if (onRemove != null) TextButton(onClick = onRemove) { Text("×") }
  }
}
