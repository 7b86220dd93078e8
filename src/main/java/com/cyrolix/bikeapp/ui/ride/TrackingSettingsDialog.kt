/*
 * Shows a Compose bottom sheet of ride-tracking settings: screen dimming (ambient tracking mode),
 * map tilt and zoom. It reads these from the activity-scoped NavigationViewModel and writes
 * changes back to it. Each flow is collected as state, remembered callbacks are built, and
 * everything goes to TrackingSettingsContent. When a feature flag such as hasMapTiltFeature is
 * false, toggling leaves the setting unchanged. Instead it logs a "PlusAdView" event and opens a
 * promotion popup, and tapping that popup logs "PlusAdClick" and opens the purchase screen.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.fragment.compose.content
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.activities.AppBottomSheetDialogFragment
import com.cyrolix.bikeapp.ui.ride.ambient.settings.AmbientRideMode
import com.cyrolix.bikeapp.ui.ride.progress.NavigationViewModel

class TrackingSettingsDialog : AppBottomSheetDialogFragment() {

    /**
     * Set in onAttach; the navigationViewModel delegate reads it on first access, so the view
     * model must not be touched before onAttach runs.
     */
    lateinit var factory: ViewModelFactory

    /**
     * Passed to safeNavigateFrom as the origin destination for both sub-setting navigations below.
     */
    val navigationDestinationId: Int = R.id.trackingSettings

    /**
     * Resolved from the host activity's store, so this dialog shares the view model instance the
     * activity holds rather than owning its own.
     */
    private val navigationViewModel: NavigationViewModel by activityViewModels { factory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = requireBikeAppComponent()
        // Assigned before onCreateView can run, which is where the view model is first read.
        factory = component.viewModelFactory()
        val plusRepository = component.plusRepositoryProvider.get() as PlusRepository
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        FlavorTheme {
            // Keyed on Unit, so it runs once when the content first enters composition.
            LaunchedEffect(Unit) {
                disableBottomSheetDragging()
            }

            // Initial values shown until each flow emits: pitch off, both features treated as
            // available (true) and zoom at Medium.
            val isPitch by navigationViewModel.isPitch.collectAsStateWithLifecycle(false)
            val hasMapTiltFeature by navigationViewModel.hasMapTiltFeature.collectAsStateWithLifecycle(
                true
            )
            val zoomLevel by navigationViewModel.zoomLevel.collectAsStateWithLifecycle(
                ZoomLevel.Medium
            )
            // Holds whether the Plus promotion popup for the tilted map is shown
            val tiltedMapPopupState = rememberPlusPopupState()
            // Kept as a State rather than a delegate; its value is read once below and reused as
            // both the effect key and the content argument.
            val ambientTrackingMode = navigationViewModel.ambientTrackingMode.collectAsStateWithLifecycle(false)
            val hasBatterySaverFeature by navigationViewModel.hasBatterySaverFeature.collectAsStateWithLifecycle(
                true
            )
            // Holds whether the Plus promotion popup for screen dimming is shown
            val screenDimmingPopupState = rememberPlusPopupState()

            val ambientTrackingModeOn = ambientTrackingMode.value

            // Keyed on the mode value, so dragging is disabled again every time ambient mode
            // flips, not only on first composition.
            LaunchedEffect(ambientTrackingModeOn) {
                disableBottomSheetDragging()
            }

            // hasBatterySaverFeature is a delegated local, so the remembered lambda reads its
            // current value on each call. Example: with the flag false, switching on logs
            // PlusAdView with content_id "screen_dimming" and shows the popup, leaving the mode
            // unchanged.
            val onAmbientTrackingModeChange = remember(screenDimmingPopupState) {
                { ambientTrackingEnabled: Boolean ->
                    if (hasBatterySaverFeature) {
                        navigationViewModel.setAmbientTrackingMode(ambientTrackingEnabled)
                    } else {
                        AnswersUtils.logEvent(
                            GeneratedAnalyticsEvent(
                                "PlusAdView",
                                mapOf(
                                    "content_id" to StringValue("screen_dimming"),
                                    "screen_id" to StringValue("Navigation"),
                                ),
                            )
                        )
                        screenDimmingPopupState.value = true
                    }
                }
            }
            // Opens the ambient layout settings in TRACKING mode; the cast assumes the fragment's
            // controller is a NavHostController.
            val onAmbientTrackingModeClick: () -> Unit = remember {
                {
                    (findNavController() as NavHostController).safeNavigateFrom(
                        navigationDestinationId,
                        TrackingSettingsDialogDirections.openAmbientRideLayoutSettings(AmbientRideMode.TRACKING)
                    )
                }
            }
            // Only hides the popup; no event is logged on dismiss.
            val onScreenDimmingPopupDismiss = remember(screenDimmingPopupState) {
                { screenDimmingPopupState.value = false }
            }
            // Logs the click and opens the paywall with the PullLockedFeature placement; the popup
            // visibility is not reset here.
            val onScreenDimmingAdClick = remember {
                {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "PlusAdClick",
                            mapOf(
                                "content_id" to StringValue("screen_dimming"),
                                "screen_id" to StringValue("Navigation"),
                            ),
                        )
                    )
                    openPremiumPurchase(PaywallPlacement.PullLockedFeature)
                }
            }
            // Same gating as the ambient toggle: with hasMapTiltFeature true the pitch is set
            // directly, otherwise a "tilted_map" ad view is logged and that popup is shown.
            val onPitchChange = remember(tiltedMapPopupState) {
                { isPitchEnabled: Boolean ->
                    if (hasMapTiltFeature) {
                        navigationViewModel.setPitch(isPitchEnabled)
                    } else {
                        AnswersUtils.logEvent(
                            GeneratedAnalyticsEvent(
                                "PlusAdView",
                                mapOf(
                                    "content_id" to StringValue("tilted_map"),
                                    "screen_id" to StringValue("Navigation"),
                                ),
                            )
                        )
                        tiltedMapPopupState.value = true
                    }
                }
            }
            val onTiltedMapPopupDismiss = remember(tiltedMapPopupState) {
                { tiltedMapPopupState.value = false }
            }
            // Mirrors the screen dimming ad click, differing only in content_id "tilted_map".
            val onTiltedMapAdClick = remember {
                {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "PlusAdClick",
                            mapOf(
                                "content_id" to StringValue("tilted_map"),
                                "screen_id" to StringValue("Navigation"),
                            ),
                        )
                    )
                    openPremiumPurchase(PaywallPlacement.PullLockedFeature)
                }
            }
            // Opens the zoom settings screen from this dialog's destination.
            val onZoomSettingsClick: () -> Unit = remember {
                {
                    (findNavController() as NavHostController).safeNavigateFrom(
                        navigationDestinationId,
                        TrackingSettingsDialogDirections.openNavigationZoomSettings()
                    )
                }
            }

            // Popup visibility is passed as plain booleans read from state, so toggling either
            // popup recomposes this call.
            TrackingSettingsContent(
                ambientTrackingModeOn = ambientTrackingModeOn,
                onAmbientTrackingModeChange = onAmbientTrackingModeChange,
                onAmbientTrackingModeClick = onAmbientTrackingModeClick,
                screenDimmingAdVisible = screenDimmingPopupState.value,
                onScreenDimmingAdDismiss = onScreenDimmingPopupDismiss,
                onScreenDimmingAdClick = onScreenDimmingAdClick,
                isPitch = isPitch,
                onPitchChange = onPitchChange,
                tiltedMapAdVisible = tiltedMapPopupState.value,
                onTiltedMapAdDismiss = onTiltedMapPopupDismiss,
                onTiltedMapAdClick = onTiltedMapAdClick,
                zoomLevel = zoomLevel,
                onZoomSettingsClick = onZoomSettingsClick
            )
        }
    }
}
