/*
 * Compose pieces for choosing places and planning rides. One part draws the planned places on a
 * Mapbox map as a connecting line plus markers. Another shows a chat sheet for natural-language
 * route planning, with a message list and an input area. The rest are smaller action blocks: a
 * route-plan dropdown with a join button, and a message with two buttons. While a place is being
 * picked, the overlay keys off `pendingPlaceMapperConnectorType`: that place's line point comes
 * from the camera centre, and its marker is left empty.
 */
package com.cyrolix.bikeapp.ui.places

import com.cyrolix.bikeapp.location.toMapboxPoint
import android.graphics.Color
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMapComposable
import com.mapbox.maps.extension.compose.MapboxMapScope
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.annotation.ViewAnnotation
import com.mapbox.maps.extension.compose.annotation.generated.PolylineAnnotation
import com.mapbox.maps.extension.compose.annotation.generated.rememberPolylineAnnotationState
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BottomSheetHandle
import com.cyrolix.bikeapp.core.IconColorButton
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.Space8
import com.cyrolix.bikeapp.core.heightBySp
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.SegmentTarget
import com.cyrolix.bikeapp.pojos.TypedRouteTarget
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.routing.domain.routenl.ChatMessage
import com.cyrolix.bikeapp.routing.presentation.routenl.AssistantMessageBubble
import com.cyrolix.bikeapp.routing.presentation.routenl.UserMessageBubble
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.common.PlusFeatureBadge
import com.cyrolix.bikeapp.ui.main.explore.actions.ChatPlanningState
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.AvailableRoutePlan
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.BetaTag

import kotlinx.collections.immutable.ImmutableList

import tech.bralafen.navigation.base.navigation.MarkerEvent

@Composable
@MapboxMapComposable
internal fun MapboxMapScope.PlaceChooserMarkersAndLinesOverlay(
    hourInDay: HourInDay?,
    cameraFocus: Pair<Point, Double>?,
    places: ImmutableList<TypedRouteTarget>?,
    targetPoint: MarkerEvent?,
    pendingPlaceMapperConnectorType: PlanInputLocationType?,
    mapViewportState: MapViewportState,
) {
    // Keyed on Unit, so this runs once for the map view in this composition: it hides the logo and
    // tints the attribution icon a fixed colour.
    MapEffect(Unit) { mapView ->
        mapView.logo.enabled = false
        mapView.attribution.iconColor = Color.parseColor("#b8b8b8")
    }
    // Reruns only when `hourInDay` changes, and a null value leaves the current preset in place.
    // The entry name is lowercased and sent as the basemap import's "lightPreset" value, so the
    // enum names must match what the style accepts.
    MapEffect(hourInDay) { mapView ->
        hourInDay?.let {
            mapView.mapboxMap.setStyleImportConfigProperty(
                "basemap",
                "lightPreset",
                Value.valueOf(it.name.lowercase()),
            )
        }
    }
    // `setCamera` jumps straight to the centre and zoom without animation. A null pair leaves the
    // camera where it is, and an equal pair does not rerun the effect.
    MapEffect(cameraFocus) { mapView ->
        cameraFocus?.let { (center, zoom) ->
            mapView.mapboxMap.setCamera(
                CameraOptions.Builder()
                    .center(center)
                    .zoom(zoom)
                    .build(),
            )
        }
    }

    // The place being picked follows the camera center instead of its stored location
    val points = (places ?: emptyList()).flatMap { place ->
        if (place.type == pendingPlaceMapperConnectorType) {
            // A null camera state adds no point, so the line simply skips the place being picked.
            listOfNotNull(mapViewportState.cameraState?.center)
        } else {
            when (val routeTarget = place.routeTarget) {
                // Current location uses the live `targetPoint` and drops out when it is null. A
                // segment adds all of its locations in order. For example, a POI start plus a
                // three-location segment destination gives a four-point line.
                CurrentLocationTarget -> listOfNotNull(targetPoint?.toMapboxPoint())
                is PoiTarget -> listOf(routeTarget.toMapboxPoint())
                is PointTarget -> listOf(routeTarget.toMapboxPoint())
                is SegmentTarget -> routeTarget.locations.map { it.toMapboxPoint() }
                null -> emptyList()
            }
        }
    }

    // Keyed on `points`, so each different list creates a new Animatable at 0. The LaunchedEffect
    // is keyed on that instance, so it restarts the fade to 1 and the line fades in again whenever
    // its points change.
    val lineAlpha = remember(points) { Animatable(0f) }
    LaunchedEffect(lineAlpha) {
        lineAlpha.animateTo(1f)
    }

    // With no points, no polyline is composed at all.
    if (points.isNotEmpty()) {
        val defaultColor = LocalBikeAppColors.current.primary
        PolylineAnnotation(
            points = points,
            polylineAnnotationState = rememberPolylineAnnotationState {
                lineColor = defaultColor
                lineWidth = 5.0
                lineJoin = LineJoin.ROUND
            }.apply { lineOpacity = lineAlpha.value.toDouble() },
        )
    }
    // The live target point gets its own marker, centred on the point rather than bottom-anchored
    // like place markers. It ignores camera padding and may overlap other annotations.
    if (targetPoint != null) {
        ViewAnnotation(
            options = viewAnnotationOptions {
                geometry(targetPoint.toMapboxPoint())
                ignoreCameraPadding(true)
                allowOverlap(true)
                variableAnchors(
                    listOf(
                        ViewAnnotationAnchorConfig.Builder()
                            .anchor(ViewAnnotationAnchor.CENTER)
                            .build(),
                    ),
                )
            },
        ) {
            MapCenterIcon()
        }
    }
    for (place in places ?: emptyList()) {
        // Points and POIs become a Point, and segments become a LineString. Current location only
        // gets a geometry through the fallback, and only when `targetPoint` exists. A null target,
        // or current location without a target point, yields no annotation.
        val geometry: Geometry? = when (val routeTarget = place.routeTarget) {
            null, is CurrentLocationTarget -> null
            is PointTarget -> routeTarget.toMapboxPoint()
            is PoiTarget -> routeTarget.toMapboxPoint()
            is SegmentTarget -> routeTarget.locations.toMapboxLineString()
        } ?: if (place.routeTarget is CurrentLocationTarget && targetPoint != null) {
            targetPoint.toMapboxPoint()
        } else {
            null
        }

        if (geometry != null) {
            // Bottom anchoring puts the marker view's bottom edge on the geometry.
            ViewAnnotation(
                options = viewAnnotationOptions {
                    geometry(geometry)
                    ignoreCameraPadding(true)
                    allowOverlap(true)
                    variableAnchors(
                        listOf(
                            ViewAnnotationAnchorConfig.Builder()
                                .anchor(ViewAnnotationAnchor.BOTTOM)
                                .build(),
                        ),
                    )
                },
            ) {
                // The place being picked still has an annotation but empty content, because its
                // position follows the camera. Only START_POINT and DESTINATION draw a marker, and
                // other types render nothing.
                if (place.type != pendingPlaceMapperConnectorType) {
                    when (place.type) {
                        PlanInputLocationType.START_POINT -> TrackerStartMarker()
                        PlanInputLocationType.DESTINATION -> TrackerDestinationMarker()
                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Applies FlavorTheme and hands the focus requester to the content as the text field's modifier,
 * so callers can move focus to the input. That only takes effect when the text field is actually
 * shown.
 */
@Composable
internal fun ColumnScope.PlannerChatSheet(
    state: ChatPlanningState,
    onUserInputChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onRestart: () -> Unit,
    bottomContent: (@Composable () -> Unit)?,
    focusRequester: FocusRequester,
) {
    FlavorTheme {
        Column {
            PlannerChatSheetContent(
                state = state,
                bottomContent = bottomContent,
                textFieldModifier = Modifier.focusRequester(focusRequester),
                onSubmit = onSubmit,
                onUserInputChange = onUserInputChange,
                onRestart = onRestart,
            )
        }
    }
}

@Composable
internal fun ColumnScope.PlannerChatSheetContent(
    state: ChatPlanningState,
    bottomContent: (@Composable () -> Unit)?,
    textFieldModifier: Modifier,
    onSubmit: () -> Unit,
    onUserInputChange: (String) -> Unit,
    onRestart: () -> Unit,
) {
    // Header row: handle, title, badges, and an optional restart button pushed to the end by the
    // weighted spacer.
    BottomSheetHandle(Modifier.align(Alignment.CenterHorizontally))
    Space8()
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.natural_language_routing_title),
            color = primaryTextColorForSurface(),
            style = LocalBikeAppTextStyles.current.title,
        )
        Spacer(Modifier.width(8.dp))
        // 20.sp scaled by 0.8 gives a 16sp badge height.
        PlusFeatureBadge(heightBySp(20.sp * 0.8))
        Spacer(Modifier.width(8.dp))
        BetaTag()
        Spacer(Modifier.weight(1f))
        // Restart is offered only when a request is not running and at least one user message
        // exists, so a fresh chat has nothing to restart.
        if (state !is ChatPlanningState.InProgress && state.messages.any { it is ChatMessage.User }) {
            IconButton(onClick = onRestart) {
                Icon(Icons.Default.Refresh, contentDescription = null)
            }
        }
    }
    // Every message is composed inside a vertically scrolling column rather than a lazy list.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        for (message in state.messages) {
            when (message) {
                is ChatMessage.User -> {
                    // Without an edit action, both the label and the callback are null.
                    val editAction = message.editAction
                    UserMessageBubble(
                        message = message.message,
                        modifier = Modifier
                            .align(Alignment.End)
                            .padding(start = 24.dp),
                        editLabel = editAction?.label,
                        onEdit = editAction?.onEdit,
                    )
                }

                is ChatMessage.System -> {
                    AssistantMessageBubble(
                        message = message.message,
                        modifier = Modifier.align(Alignment.Start),
                        content = {
                            SystemMessageActions(message)
                        },
                    )
                }
            }
        }
        // The error bubble comes after all messages and is skipped when the error text is blank.
        if (state is ChatPlanningState.Error) {
            val errorMessage = state.errorMessage
            if (errorMessage.isNotBlank()) {
                AssistantMessageBubble(
                    message = errorMessage,
                    modifier = Modifier.align(Alignment.Start),
                    isError = true,
                )
            }
        }
    }
    Spacer(Modifier.height(4.dp))
    // A supplied `bottomContent` replaces the whole input area, including the text field and
    // progress indicator.
    if (bottomContent != null) {
        bottomContent()
    } else {
        // The field appears only for states that carry user input, and a null input shows as empty
        // text. Both the send icon (disabled) and the keyboard Send action ignore blank input, so
        // `onSubmit` is only ever called with non-blank text.
        if (state is ChatPlanningState.ChatPlanningStateWithUserInput) {
            val userInput = state.userInput ?: ""
            // Width is capped at 488dp and centred, so on wide screens the field does not stretch
            // edge to edge.
            OutlinedTextField(
                value = userInput,
                onValueChange = onUserInputChange,
                modifier = textFieldModifier
                    .widthIn(max = 488.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                trailingIcon = {
                    IconButton(onClick = onSubmit, enabled = userInput.isNotBlank()) {
                        Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                keyboardActions = KeyboardActions(
                    onSend = {
                        if (userInput.isNotBlank()) {
                            onSubmit()
                        }
                    },
                ),
                shape = LocalBikeAppShapes.current.medium,
            )
        }
        // The spinner shows below any text field while the state is InProgress.
        if (state is ChatPlanningState.InProgress) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.GroupRideJoinActions(
    routePlans: ImmutableList<AvailableRoutePlan>,
    onJoin: () -> Unit,
    modifier: Modifier,
    expanded: MutableState<Boolean>,
    selectedPlan: AvailableRoutePlan?,
    onPlanSelected: (AvailableRoutePlan) -> Unit,
) {
    // With no plans, the dropdown and its spacer are skipped and only the join button shows. The
    // caller owns `expanded`, which the box writes on every open or close request.
    if (routePlans.isNotEmpty()) {
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = it },
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            RoutePlanDropdown(selectedPlan, expanded, routePlans, onPlanSelected)
        }
        Spacer(Modifier.height(12.dp))
    }
    // The `modifier` parameter applies only to this button, while the dropdown uses its own fixed
    // horizontal padding.
    IconColorButton(
        onJoin,
        stringResource(R.string.group_ride_action_short_join),
        painterResource(R.drawable.add_24dp),
        modifier,
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ColumnScope.MessageWithActions(
    title: String?,
    message: String,
    onNegative: () -> Unit,
    onPositive: () -> Unit,
    negativeText: String,
    positiveText: String,
) {
    // A null title skips both the title text and the spacing after it.
    if (title != null) {
        Text(
            text = title,
            color = primaryTextColorForSurface(),
            style = LocalBikeAppTextStyles.current.title,
        )
        Space8()
    }
    Text(
        text = message,
        color = primaryTextColorForSurface(),
        style = LocalBikeAppTextStyles.current.body,
    )
    // Buttons align to the end with the negative one first, and FlowRow wraps them onto a new line
    // when their labels do not fit side by side.
    FlowRow(modifier = Modifier.align(Alignment.End)) {
        TextButton(onClick = onNegative) {
            Text(negativeText)
        }
        TextButton(onClick = onPositive) {
            Text(positiveText)
        }
    }
}
