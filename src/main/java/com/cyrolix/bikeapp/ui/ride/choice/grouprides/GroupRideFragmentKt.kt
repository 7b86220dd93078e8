/*
 * Builds the Compose screen for previewing and joining a group ride, with a map of participant
 * avatars above a bottom sheet of actions. The outer GroupRideScreen collects the view model's
 * ride state, map style and transition flows, and it decides which dialog is open. It passes plain
 * callbacks to the stateless GroupRideScreen overload, which picks error, loading, empty or
 * success content. PreviewButtons and the participant taps only report a GroupRideDialog value
 * upward, and the outer screen shows the matching dialog while the state is a success. A StartRide
 * transition calls GroupReceiver.startRide with the party id.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.mapbox.geojson.MultiPoint
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.annotation.ViewAnnotation
import com.mapbox.maps.extension.compose.style.MapStyle
import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.data.repository.UserLocation
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.map.MapStyleUri

import kotlinx.collections.immutable.ImmutableList

import tech.bralafen.navigation.android.utils.DistanceFormatter

import timber.log.Timber

/**
 * Stateful entry point that connects the view model to the stateless overload, with groupRideId
 * selecting which ride's state flow is collected.
 */
@Composable
fun GroupRideScreen(
    distanceFormatter: DistanceFormatter,
    model: GroupRideViewModel,
    groupRideId: String,
    openTrackingScreen: () -> Unit,
) {
  // Until the flow emits, the screen renders GroupRideLoading, so the loading animation is the
  // first frame.
  val state by
      model
          .state(groupRideId)
          .collectAsStateWithLifecycle(initialValue = GroupRideLoading)

  // Starts as null, and SuccessContent then draws a plain surface-coloured box in place of the
  // map.
  val mapStyle by model.mapStyle.mapStyle.collectAsStateWithLifecycle(null)

  val direction by model.transition.collectAsStateWithLifecycle()

  LaunchedEffect(groupRideId) { Timber.v("Group ride id: %s", groupRideId) }

  val context = LocalContext.current
  // Keyed on the transition value, so the effect reruns only when it changes. An equal StartRide
  // emitted again does not start the ride a second time, and null does nothing.
  LaunchedEffect(direction) {
    when (val theDirection = direction) {
      is GroupRideTransition.StartRide -> GroupReceiver.startRide(context, theDirection.partyId)
      null -> {}
    }
  }

  val currentState = state
  // This effect enters composition when the first success with locations arrives and logs only
  // that size. Later updates keep the same Unit key and are not logged, unless the condition turns
  // false and then true again.
  if (currentState is GroupRideSuccess && currentState.locations.isNotEmpty()) {
    LaunchedEffect(Unit) { Timber.v("Group ride locations: %s", currentState.locations.size) }
  }
  // Holds the open dialog, or null for none. remember keeps it across recompositions but not
  // across configuration changes.
  var dialogState by remember { mutableStateOf<GroupRideDialog?>(null) }

  FlavorTheme {
    // onClose finishes the host only when the composition context is an Activity, and otherwise
    // closing does nothing. The participant callback ignores which avatar was tapped and opens the
    // full list.
    GroupRideScreen(
        state = state,
        mapStyle = mapStyle,
        onClose = { (context as? Activity)?.finish() },
        joinRide = model::joinRide,
        leaveRide = { model.leaveRide(groupRideId) },
        openTrackingScreen = openTrackingScreen,
        openDialog = { dialogState = it },
        openParticipants = { dialogState = GroupRideDialog.ParticipantsList })

    // Shared by every dialog below, so closing any of them returns to no dialog.
    val dismissDialog = { dialogState = null }
    // Every dialog reads its data from GroupRideSuccess. The dialogs are shown only while the
    // state is a success state, so the casts below hold.
    when (if (state is GroupRideSuccess) dialogState else null) {
      GroupRideDialog.ParticipantsList -> {
        TrackingParticipantsModel(
            data = (state as GroupRideSuccess).locations, closeDialog = dismissDialog)
      }
      GroupRideDialog.PlanSelection -> {
        // The current and available plans come from the same success snapshot, and a chosen plan
        // goes to model.updatePlan.
        PlanSelectionModel(
            currentPlan = (state as GroupRideSuccess).selectedRoutePlan,
            possiblePlans = (state as GroupRideSuccess).availablePlans,
            formatter = distanceFormatter,
            closeDialog = dismissDialog,
            forceNewRoute = {},
            updatePlan = model::updatePlan)
      }
      GroupRideDialog.PermissionsSetup -> {
        TrackingPermissionsSetupDialog(
            setLocationSharingEnabled = { model.updateLocationSharing(it) },
            locationSharingEnabled = (state as GroupRideSuccess).locationSharingEnabled,
            closeDialog = dismissDialog)
      }
      GroupRideDialog.SharingPermissions -> {
        // Its setup action replaces this dialog with PermissionsSetup instead of stacking a second
        // one, because only one dialog value is held.
        LocationSettingsDialog(
            setLocationSharingEnabled = { model.updateLocationSharing(it) },
            locationSharingEnabled = (state as GroupRideSuccess).locationSharingEnabled,
            closeDialog = dismissDialog,
            openLocationSetupDialog = { dialogState = GroupRideDialog.PermissionsSetup })
      }
      null -> {}
    }
  }
}

/**
 * Holds no state of its own and turns each GroupRideOverviewState into content, so any state value
 * can drive it.
 */
@Composable
fun GroupRideScreen(
    state: GroupRideOverviewState,
    mapStyle: MapStyleUri?,
    onClose: () -> Unit,
    joinRide: () -> Unit,
    leaveRide: () -> Unit,
    openTrackingScreen: () -> Unit,
    openDialog: (GroupRideDialog) -> Unit,
    openParticipants: (UserLocation) -> Unit,
) {
  SurfaceColumn(
      modifier = Modifier.fillMaxSize(),
      containerColor = LocalBikeAppColors.current.primary,
  ) {
    // GroupRideScreenClosed draws nothing but the primary-coloured column, and a failure shows its
    // message with the warning card.
    when (state) {
      is GroupRideFailure ->
          GroupRideErrorScreen(
              onClose = onClose,
              message = state.failure.message,
              content = { WarningBox() })
      GroupRideLoading -> GroupRideAnimatedLoadingContent()
      GroupRideScreenClosed -> {}
      is GroupRideSuccess -> {
        // NotSet shows the preview actions. Tracking means the user has joined, so the leave and
        // open-tracking buttons replace them.
        SuccessContent(
            mapStyle = mapStyle,
            locations = state.locations,
            openParticipants = openParticipants,
            content = {
              when (state.joinState) {
                is GroupRideJoinState.NotSet ->
                    PreviewButtons(
                        joinRide = joinRide,
                        locations = state.locations,
                        plan = state.selectedRoutePlan,
                        openDialog = openDialog)
                GroupRideJoinState.Tracking -> JoinedButtons(leaveRide, openTrackingScreen)
              }
            })
      }
    }
  }
}

/**
 * Card that wraps a WarningInfo with the group ride warning text and is inset by the app's
 * horizontal margin.
 */
@Composable
fun WarningBox() {
  SurfaceCard(
      Modifier.fillMaxWidth()
          .padding(vertical = 12.dp)
          .padding(horizontal = LocalBikeAppDimensions.current.horizontalMargin)) {
        WarningInfo(
            text = stringResource(R.string.group_ride_mapbox_quotas_warning),
        )
      }
}

@Composable
fun JoinedButtons(leave: () -> Unit, openTrackingScreen: () -> Unit) {
  // Caps the button row at 800dp so the buttons do not stretch on wide screens, and the card
  // centres the narrower row.
  val buttonsModifier = Modifier.widthIn(max = 800.dp).fillMaxWidth()
  SurfaceCard(
      Modifier.fillMaxWidth()
          .padding(vertical = 12.dp)
          .padding(horizontal = LocalBikeAppDimensions.current.horizontalMargin),
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = buttonsModifier) {
          // Both buttons take weight 1f, so they split the row equally after the 12dp gap.
          Button(
              onClick = leave,
              modifier = Modifier.weight(1f),
              colors = ButtonDefaults.secondaryButtonColors()) {
                DefaultButtonRow(
                    text = stringResource(id = R.string.group_ride_button_leave_ride))
              }
          Button(
              modifier = Modifier.weight(1f),
              onClick = openTrackingScreen,
          ) {
            DefaultButtonRow(text = stringResource(id = R.string.group_ride_open_grouprv_tracking_button))
          }
        }
  }
}

@Composable
fun PreviewButtons(
    joinRide: () -> Unit,
    locations: ImmutableList<UserLocation>,
    plan: AvailableRoutePlan,
    openDialog: (GroupRideDialog) -> Unit,
) {
  val buttonsModifier = Modifier.widthIn(max = 800.dp).fillMaxWidth()
  // Written by UserItems through updateShowExpandButton, and kept only while PreviewButtons stays
  // composed.
  val showExpandButton = remember { mutableStateOf(false) }
  SurfaceCard(
      Modifier.fillMaxWidth()
          .padding(vertical = 12.dp)
          .padding(horizontal = LocalBikeAppDimensions.current.horizontalMargin),
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Row(
        modifier = buttonsModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
          text = stringResource(R.string.group_ride_select_route_plan_title),
          modifier = Modifier.weight(1f).padding(end = 14.dp))
      // The label comes from availableRoutePlanLabel, so it shows the selected plan's owner or the
      // no-plan text.
      BikeOutlinedButton(
          onClick = { openDialog(GroupRideDialog.PlanSelection) },
          content = { Text(text = availableRoutePlanLabel(plan)) })
    }

    // While no expand button is shown, the participant list takes weight(1f) in the card's layout.
    // Once UserItems reports an expand button, the weight is dropped and the list takes its own
    // size.
    val userModifier = if (showExpandButton.value) Modifier else Modifier.weight(1f)
    UserItems(
        usersList = locations,
        userItemContent = {
          Text(
              text = it,
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
          )
        },
        modifier =
            userModifier
                .fillMaxWidth()
                .clickable(indication = null, interactionSource = null) {
                  // A tap anywhere on the list opens the participants dialog rather than a single
                  // user, with ripple and interaction tracking turned off.
                  openDialog(GroupRideDialog.ParticipantsList)
                },
        showExpandButton = showExpandButton.value,
        updateShowExpandButton = { showExpandButton.value = it },
        maxWidth = 160.dp,
    )

    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = buttonsModifier,
    ) {
      // Sharing settings open SharingPermissions first, and PermissionsSetup is reached only from
      // that dialog.
      Button(
          onClick = { openDialog(GroupRideDialog.SharingPermissions) },
          modifier = Modifier.weight(1f),
          colors = ButtonDefaults.secondaryButtonColors()) {
            DefaultButtonRow(
                text = stringResource(R.string.group_ride_sharing_permissions_open_button_title))
          }
      Button(onClick = joinRide, modifier = Modifier.weight(1f)) {
        DefaultButtonRow(text = stringResource(id = R.string.group_ride_button_join_ride))
      }
    }
  }
}

@Composable
fun SuccessContent(
    mapStyle: MapStyleUri?,
    locations: ImmutableList<UserLocation>,
    openParticipants: (UserLocation) -> Unit,
    content: @Composable () -> Unit,
) {
  // The spacing of -16dp pulls the sheet up, so its top-shaped edge overlaps the bottom 16dp of
  // the map.
  Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.spacedBy(-16.dp),
      horizontalAlignment = Alignment.Start,
  ) {
    // The map takes all the height the sheet leaves, but never less than 140dp.
    val mapModifier = Modifier.fillMaxWidth().weight(1f).heightIn(min = 140.dp)
    if (mapStyle != null) {
      MapComposable(mapStyle, locations, openParticipants, modifier = mapModifier)
    } else {
      // Placeholder with the same modifier until a style is known, so the sheet keeps its position
      // when the map appears.
      Box(modifier = mapModifier.background(LocalBikeAppColors.current.surface))
    }

    SurfaceColumn(
        modifier = Modifier.fillMaxWidth(),
        shape = LocalBikeAppShapes.current.sheetTop,
        containerColor = LocalBikeAppColors.current.cardSheet,
    ) {
      content()
    }
  }
}

@Composable
fun MapComposable(
    mapStyle: MapStyleUri,
    locations: ImmutableList<UserLocation>,
    openParticipants: (UserLocation) -> Unit,
    modifier: Modifier,
) {

  val dimensions = LocalBikeAppDimensions.current
  // Paddings are converted to pixels because EdgeInsets takes doubles. Its order is top, left,
  // bottom, right, so only the bottom gets the extra 28dp. Example: with a 16dp margin at density
  // 2, the base is 32px and the bottom is 56 + 32 = 88px.
  val basePadding = with(LocalDensity.current) { dimensions.horizontalMargin.toPx() }
  val bottom = with(LocalDensity.current) { 28.dp.toPx() } + basePadding
  val mapPaddings =
      EdgeInsets(
          basePadding.toDouble(), basePadding.toDouble(), bottom.toDouble(), basePadding.toDouble())
  // Extra 26dp on every side of the participants' geometry, so avatars at the edge stay inside the
  // view.
  val padding = with(LocalDensity.current) { 26.dp.toPx() }
  val groupPaddings =
      EdgeInsets(padding.toDouble(), padding.toDouble(), padding.toDouble(), padding.toDouble())
  // Remembered across recompositions, and moved by the effect below while MapboxMap reads it.
  val mapViewportState = rememberMapViewportState()

  // Fits the camera to the positions of all participants
  LaunchedEffect(locations) {
    // Users without a location are dropped, and the effect restarts whenever the locations list
    // changes.
    val points = locations.mapNotNull { it.location }
    // When no participant has a location, the camera stays where it is, since no transition is
    // requested.
    if (points.isNotEmpty()) {
      mapViewportState.transitionToOverviewState(
          OverviewViewportStateOptions.Builder()
              .geometry(MultiPoint.fromLngLats(points))
              .padding(mapPaddings)
              .geometryPadding(groupPaddings)
              .build())
    }
  }

  // The empty compass and scaleBar slots hide those ornaments, and the logo slot renders Logo().
  MapboxMap(
      modifier = modifier,
      compass = {},
      scaleBar = {},
      logo = { Logo() },
      mapViewportState = mapViewportState,
      style = { MapStyle(style = mapStyle.url) },
      content = {
        for (user in locations) {
          // Same rule as the camera fit, so users with a null location get no avatar, and camera
          // and markers cover the same set.
          val point = user.location ?: continue
          ViewAnnotation(options = viewAnnotationOptions { geometry(point) }) {
            // Each 32dp avatar reports its own user, though the outer screen opens the whole list
            // for any of them.
            AsyncAvatar(
                Modifier.size(32.dp).clickable { openParticipants(user) }, userId = user.userId)
          }
        }
      })
}

@Composable
fun UserList(locations: ImmutableList<UserLocation>) {
  // Composes one row per entry in list order, all at once and without lazy loading.
  for (location in locations) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.padding(horizontal = LocalBikeAppDimensions.current.horizontalMargin, vertical = 4.dp),
    ) {
      AsyncAvatar(Modifier.size(40.dp), userId = location.userId)
      Spacer(Modifier.width(8.dp))
      Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Falls back to the user id when no nickname is set.
        Text(
            text = location.nickname ?: location.userId,
            style = LocalBikeAppTextStyles.current.body,
        )
        // Shows the location's time as hour and minute.
        RefreshContainer {
          Text(
              text = location.time.formatHourMinute(),
              style = LocalBikeAppTextStyles.current.caption,
          )
        }
      }
    }
  }
}

/**
 * Composable because two branches read string resources, while another user's plan shows that
 * user's nickname unchanged.
 */
@Composable
fun availableRoutePlanLabel(plan: AvailableRoutePlan): String =
    when (plan) {
      is AvailableRoutePlan.CurrentUser -> stringResource(R.string.group_ride_route_plan_current_user)
      is AvailableRoutePlan.OtherUser -> plan.nickname
      AvailableRoutePlan.None -> stringResource(R.string.group_ride_route_plan_none)
    }
