/*
 * Shows the ride navigation settings as a Compose bottom sheet that reads the activity-shared
 * NavigationViewModel and turns each user action into a view model write, a navigation to a
 * sub-settings screen, or a premium prompt. onAttach must run before the view model is first read,
 * because the delegate's factory is only assigned there. The tilted-map and voice toggles act only
 * when their feature flag is true. Otherwise they log an ad-view event and raise a local popup
 * flag. That popup's unlock button logs an ad-click and opens the purchase flow.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.fragment.compose.content
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.NavigationVoiceInstructionsToggleState
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.activities.AppBottomSheetDialogFragment
import com.cyrolix.bikeapp.ui.ride.ambient.settings.AmbientRideMode
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode
import com.cyrolix.bikeapp.ui.ride.progress.NavigationViewModel
import com.cyrolix.bikeapp.ui.ride.progress.VoiceInstructionMode
import kotlinx.coroutines.launch

class NavigationSettingsDialog : AppBottomSheetDialogFragment() {

    /**
     * Assigned in onAttach. Any access to navigationViewModel before that would throw, since the
     * delegate's lambda reads this field on first use.
     */
    lateinit var factory: ViewModelFactory

    /**
     * Scoped to the hosting activity, so this dialog gets the same NavigationViewModel instance as
     * any other fragment of that activity that asks for it, and its writes are seen there.
     */
    private val navigationViewModel: NavigationViewModel by activityViewModels { factory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fetched from the injection component each time the fragment attaches, so the factory is
        // set again after a re-attach.
        val component = requireBikeAppComponent()
        factory = component.viewModelFactory()
        component.plusRepositoryProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The returned view hosts the Compose tree, so the Fragment view lifecycle drives
        // collection and effects below.
        return content {
            FlavorTheme {
                // Show the sheet fully expanded
                LaunchedEffect(Unit) {
                    (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }

                // Each flow is collected only while the lifecycle is at least STARTED. The given
                // value is used until the first emission, so tilt and voice features count as
                // available until their flags say otherwise.
                val isPitch = navigationViewModel.isPitch.collectAsStateWithLifecycle(false)
                val hasMapTiltFeature = navigationViewModel.hasMapTiltFeature.collectAsStateWithLifecycle(true)
                val zoomLevel = navigationViewModel.zoomLevel.collectAsStateWithLifecycle(ZoomLevel.Medium)
                val voiceInstructionMode = navigationViewModel.voiceInstructionMode.collectAsStateWithLifecycle(VoiceInstructionMode.Disabled)
                val hasVoiceInstructions = navigationViewModel.hasVoiceInstructions.collectAsStateWithLifecycle(true)
                val ambientNavigationMode = navigationViewModel.ambientNavigationMode.collectAsStateWithLifecycle(AmbientNavigationMode.StandardMap)
                // These two flags are set true only in the locked branches below and cleared by
                // the matching dismiss callbacks. They control whether each locked-feature popup
                // is shown.
                var showTiltPaywall by rememberPlusPopupState()
                var showVoicePaywall by rememberPlusPopupState()
                // Keyed on the mode value, so the effect restarts and logs again each time the
                // mode changes.
                LaunchedEffect(ambientNavigationMode.value) {
                    Log.d("NavigationSettings", "Ambient navigation mode: ${ambientNavigationMode.value}")
                }
                // The three configure callbacks each navigate from the navigationSettings
                // destination. The layout action passes AmbientRideMode.NAVIGATION so the layout
                // screen opens in its navigation variant.
                NavigationSettingsContent(
                    ambientNavigationMode = ambientNavigationMode.value,
                    onConfigureAmbientNavigationModeClick = {
                        (findNavController() as NavHostController).safeNavigateFrom(
                            R.id.navigationSettings,
                            NavigationSettingsDialogDirections.openAmbientNavigationSettings())
                    },
                    onConfigureAmbientRideLayoutClick = {
                        (findNavController() as NavHostController).safeNavigateFrom(
                            R.id.navigationSettings,
                            NavigationSettingsDialogDirections.openAmbientRideLayoutSettings(AmbientRideMode.NAVIGATION))
                    },
                    isTiltedMap = isPitch.value,
                    onTiltedMapChange = {
                        if (hasMapTiltFeature.value) {
                            // Feature available, so the requested tilt is passed straight to the
                            // view model. The displayed switch follows isPitch once the view model
                            // emits.
                            navigationViewModel.setPitch(it)
                        } else {
                            // Feature locked, so the pitch is left unchanged. The attempt is
                            // recorded as an ad view for the tilted_map content on the Navigation
                            // screen.
                            AnswersUtils.logEvent(
                                GeneratedAnalyticsEvent(
                                    "PlusAdView",
                                    mapOf(
                                        "content_id" to StringValue("tilted_map"),
                                        "screen_id" to StringValue("Navigation"),
                                    ),
                                )
                            )
                            // Shows the tilt popup. Its unlock button logs a PlusAdClick with the
                            // same ids and then opens the purchase flow with the PullLockedFeature
                            // placement.
                            showTiltPaywall = true
                        }
                    },
                    showTiltFeatureLocked = showTiltPaywall,
                    onDismissFeatureLocked = { showTiltPaywall = false },
                    onUnlockFeatureClick = {
                        AnswersUtils.logEvent(
                            GeneratedAnalyticsEvent(
                                "PlusAdClick",
                                mapOf(
                                    "content_id" to StringValue("tilted_map"),
                                    "screen_id" to StringValue("Navigation"),
                                ),
                            )
                        )
                        this@NavigationSettingsDialog.openPremiumPurchase(PaywallPlacement.PullLockedFeature)
                    },
                    zoomLevel = zoomLevel.value,
                    onConfigureZoomLevelClick = {
                        (findNavController() as NavHostController).safeNavigateFrom(
                            R.id.navigationSettings,
                            NavigationSettingsDialogDirections.openNavigationZoomSettings())
                    },
                    withVoiceInstructions = voiceInstructionMode.value == VoiceInstructionMode.Enabled,
                    onWithVoiceInstructionsChange = { withVoiceInstructions ->
                        if (hasVoiceInstructions.value) {
                            // Captured once so the analytics call and the coroutine both use the
                            // same view model reference.
                            val model = navigationViewModel
                            // Logged before the mode is written, so the event reflects the
                            // requested state even if the write has not finished yet.
                            AnswersUtils.logEvent(
                                GeneratedAnalyticsEvent(
                                    "NavigationVoiceInstructionsToggle",
                                    mapOf(
                                        "state" to StringValue((
                                            if (withVoiceInstructions) {
                                                // true maps to Active and false maps to Inactive.
                                                // The enum's propertyValue becomes the "state"
                                                // string sent with the event.
                                                NavigationVoiceInstructionsToggleState.Active
                                            } else {
                                                NavigationVoiceInstructionsToggleState.Inactive
                                            }
                                        ).propertyValue),
                                    ),
                                )
                            )
                            // Launched in the view model's scope rather than the composition's, so
                            // the write keeps running if the sheet is dismissed right after the
                            // tap.
                            model.viewModelScope.launch {
                                // The switch is checked only when the mode is Enabled, so toggling
                                // it off writes Disabled. The switch updates after
                                // voiceInstructionMode emits the new value.
                                model.setVoiceInstructionMode(
                                    if (withVoiceInstructions) VoiceInstructionMode.Enabled else VoiceInstructionMode.Disabled
                                )
                            }
                        } else {
                            // Voice instructions are unavailable here, so the mode is not written.
                            // Instead an ad view is logged for turn_on_voice_navigation.
                            AnswersUtils.logEvent(
                                GeneratedAnalyticsEvent(
                                    "PlusAdView",
                                    mapOf(
                                        "content_id" to StringValue("turn_on_voice_navigation"),
                                        "screen_id" to StringValue("Navigation"),
                                    ),
                                )
                            )
                            // Shows the voice popup. Dismissing it clears this flag, and unlocking
                            // logs a PlusAdClick before opening the purchase flow.
                            showVoicePaywall = true
                        }
                    },
                    showVoiceNavigationLocked = showVoicePaywall,
                    onDismissVoiceNavigationLocked = { showVoicePaywall = false },
                    onUnlockVoiceNavigationClick = {
                        AnswersUtils.logEvent(
                            GeneratedAnalyticsEvent(
                                "PlusAdClick",
                                mapOf(
                                    "content_id" to StringValue("turn_on_voice_navigation"),
                                    "screen_id" to StringValue("Navigation"),
                                ),
                            )
                        )
                        this@NavigationSettingsDialog.openPremiumPurchase(PaywallPlacement.PullLockedFeature)
                    },
                )
            }
        }
    }
}
