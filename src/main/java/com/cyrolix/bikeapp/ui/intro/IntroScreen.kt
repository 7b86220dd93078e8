package com.cyrolix.bikeapp.ui.intro

import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.firebase.ui.auth.AuthException
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider
import com.firebase.ui.auth.configuration.authUIConfiguration
import com.firebase.ui.auth.ui.screens.FirebaseAuthScreen
import com.google.firebase.auth.FirebaseAuth
import com.cyrolix.bikeapp.R
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter

/**
 * The intro IntroActivity shows: IntroViewModel's state drawn step by step by IntroStyle's
 * IntroScreen, and the view model's events acted on. The Welcome/Login step is the sign-in: the
 * caller's login method picker over the providers, inside the FirebaseUI screen that reports the
 * signed-in user (onLoginSuccess) or the failure/cancel.
 */
@Composable
fun IntroScreen(
    viewModel: IntroViewModel,
    distanceFormatter: DistanceFormatter,
    durationFormatter: DurationFormatter,
    onLoginSuccess: () -> Unit,
    onLoginCancel: () -> Unit,
    onLoginFailure: (AuthException) -> Unit,
    onNotificationFollow: () -> Unit,
    onNotificationSkip: () -> Unit,
    onCurrentLocationRequest: () -> Unit,
    loginMethodPickerContent: @Composable (List<AuthProvider>, (AuthProvider) -> Unit, Dp, Dp) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val routeChoiceButton by viewModel.routeChoiceButtonConfig.collectAsStateWithLifecycle()
    val activity = LocalActivity.current
    val context = LocalContext.current

    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                IntroEvent.Close -> activity?.finish()
                // The intro is done (the welcome flag is set): the home screen opens, with the
                // first ride's plan when one was chosen, and the intro closes.
                is IntroEvent.Finish -> {
                    context.startActivity(
                        Intent().setClassName(context, "com.cyrolix.bikeapp.ui.main.MainActivity")
                            .putExtra("post-intro-route-response-id", event.postIntroRouteResponseId)
                            .putExtra("post-intro-route-plan-id", event.postIntroRoutePlanId)
                            .putExtra("com.cyrolix.bikeapp.ui.main.MainActivity.SHOW_PAYWALL", true),
                    )
                    activity?.finish()
                }
                IntroEvent.LocationUnavailable ->
                    Toast.makeText(context, R.string.location_permission_missing, Toast.LENGTH_LONG).show()
                IntroEvent.GeneralError -> Toast.makeText(context, R.string.error_general, Toast.LENGTH_LONG).show()
            }
        }
    }

    // The guest (anonymous) sign-in is offered unless remote config turns it off.
    val providers = remember(uiState.showGuestOption) {
        buildList {
            add(AuthProvider.Google())
            add(AuthProvider.Email())
            if (uiState.showGuestOption) add(AuthProvider.Anonymous)
        }
    }
    val configuration = remember(context, providers) {
        authUIConfiguration {
            this.context = context
            this.providers += providers
        }
    }
    // The guest provider signs in anonymously and the FirebaseUI screen reports the new user; the
    // other providers' own flows are not part of the FirebaseUI stand-in, so their tap reports a failure.
    val onProviderClick: (AuthProvider) -> Unit = { provider ->
        val auth = FirebaseAuth.getInstance()
        val task = if (provider is AuthProvider.Anonymous) auth.signInAnonymously() else null
        if (task == null) {
            onLoginFailure(AuthException.UnknownException("${provider.providerName} sign-in is not available"))
        } else {
            task.addOnFailureListener { e -> onLoginFailure(AuthException.from(e)) }
        }
    }

    IntroScreen(
        state = uiState.introState,
        originSuggestionState = uiState.originSuggestionState,
        defaultRoutingProfile = uiState.selectedRoutingProfile,
        distanceUnit = uiState.distanceUnit,
        planLoadState = uiState.planLoadState,
        mapStyleUri = uiState.mapStyleUri,
        distanceFormatter = distanceFormatter,
        durationFormatter = durationFormatter,
        // IntroScreen routes the first-ride input through its own IntroFirstRideInputFlowViewModel and
        // never calls the input callbacks below that are left empty.
        onActivitySelected = {},
        onElectricBikeChanged = {},
        onOriginSelected = {},
        onRouteHighlighted = viewModel::highlightRoute,
        onRouteSelected = viewModel::selectRoute,
        // Starting the previewed ride (its plan then opens on the home screen), like skipping it, ends the intro.
        onStartNavigation = viewModel::completeFirstRide,
        onEnableNotifications = onNotificationFollow,
        onSkipNotifications = onNotificationSkip,
        welcomeContent = { modifier ->
            FirebaseAuthScreen(
                configuration,
                onSignInSuccess = { onLoginSuccess() },
                onSignInFailure = onLoginFailure,
                onSignInCancelled = onLoginCancel,
                modifier = modifier,
                content = { loginMethodPickerContent(providers, onProviderClick, 0.dp, 0.dp) },
            )
        },
        onBack = viewModel::goBack,
        routeChoiceButton = routeChoiceButton,
        onSkipFirstRide = viewModel::completeFirstRide,
        onDestinationQueryChange = {},
        mapCenterOverride = uiState.currentLocation,
        locationPermissionGranted = uiState.currentLocation != null,
        onDestinationPicked = { _, _ -> },
        onRequestLocationPermission = onCurrentLocationRequest,
        onMapCenterChange = {},
        onSearchSuggestionClick = {},
        onSearchActiveChange = {},
        onOriginPicked = { _, _ -> },
        onDestinationCleared = {},
        onOriginCleared = {},
        onInputStageChange = {},
        destinationSearchState = uiState.destinationSearchState,
        viewModelFactory = remember { androidx.lifecycle.ViewModelProvider.NewInstanceFactory() },
        onRoutingProfileSelected = viewModel::selectRoutingProfile,
        onFirstRideIntentSelected = viewModel::selectFirstRideIntent,
        onDistanceSelected = viewModel::selectDistancePreset,
        onPlanPreviewRequested = { origin -> viewModel.planFirstRidePreview(`IntroFirstRidePlanRequest$Loop`(origin)) },
        onDirectPlanPreviewRequested = { origin, destination ->
            viewModel.planFirstRidePreview(`IntroFirstRidePlanRequest$Direct`(origin, destination))
        },
        onDestinationSearch = viewModel::searchDestination,
    )
}
