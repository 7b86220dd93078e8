/*
 * Shows a full-screen dialog with a reduced ride view that stays up while the ride runs in the
 * background. It reads flows from two activity-scoped view models and builds the instruction state
 * from the current manoeuvre. It moves the map camera with `easeTo` and renders everything through
 * `AmbientRideScreen`. `onAttach` must run first, because it assigns `factory`, which both
 * view-model delegates read. `onResume` and `onPause` switch `isSaverDisplayed` and the
 * notification receiver on and off in pairs. The dialog closes on a wake event, a tap, or any
 * pause.
 */
package com.cyrolix.bikeapp.ui.ride.dimming

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.ride.ambient.AmbientRideScreen
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideData
import com.cyrolix.bikeapp.ui.ride.ambient.model.InstructionUiState
import com.cyrolix.bikeapp.ui.ride.progress.NavigationViewModel
import kotlinx.coroutines.flow.map
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.base.Manoeuvre
import tech.bralafen.navigation.ui.utils.DirectionInstructionUtils
import timber.log.Timber

class BatterySaverFragment : DialogFragment() {
    /**
     * Activity-scoped, so `isSaverDisplayed` and the wake events are shared with every other user
     * of this view model in the same activity; the factory lambda runs on first access, so it
     * needs `factory` already set.
     */
    private val viewModel: BatterySaverViewModel by activityViewModels { factory }
    private val navigationViewModel by activityViewModels<NavigationViewModel> { factory }

    lateinit var factory: ViewModelFactory
    /**
     * Assigned by casting the provider's result, so a provider yielding another type throws
     * `ClassCastException` in `onAttach`.
     */
    lateinit var instructionMapper: DistanceFormatter

    /** Another app's notification (NotificationService's broadcast) wakes the screen while the saver is shown. */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = viewModel.wakeUp()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The application object must be `BikeApp`, or this cast throws before any view model can
        // be created.
        val component = (requireActivity().application as BikeApp).component
        factory = component.viewModelFactory()
        component.provideDistanceFormatterProvider.get()
        component.provideDurationFormatterProvider.get()
        component.provideClockProvider.get()
        instructionMapper = component.provideDistanceFormatterProvider.get() as DistanceFormatter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be called before the dialog is built, which is why it sits in `onCreate` and not in
        // a view callback.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
        Timber.v("onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content {
            FlavorTheme {
                val instruction by navigationViewModel.instruction.collectAsStateWithLifecycle(null)
                // Starts at false so that the effect keyed on it does not dismiss the screen
                // during the first composition.
                val screenAwake by viewModel.wakeEvent.collectAsStateWithLifecycle(false)

                val bestFollowingCamera by navigationViewModel.bestFollowingCamera.collectAsStateWithLifecycle()
                val zoom by navigationViewModel.zoom.collectAsStateWithLifecycle()
                // `remember` keeps one mapped flow across recompositions; without it, each
                // recomposition would build a new flow and restart collection from the initial
                // null.
                val mapStyle by remember { navigationViewModel.navigationData.map { it?.featureCollection } }
                    .collectAsStateWithLifecycle(null)
                val marker by navigationViewModel.marker.collectAsStateWithLifecycle(null)
                val isPitch by navigationViewModel.isPitch.collectAsStateWithLifecycle()
                val history by remember { navigationViewModel.history.map { it?.progress } }
                    .collectAsStateWithLifecycle(null)
                val ambientStats by navigationViewModel.ambientStats.collectAsStateWithLifecycle(null)

                // The initializer only sets the starting camera from the values at first
                // composition; later moves come from the `easeTo` effect below.
                val mapViewportState = rememberMapViewportState {
                    setCameraOptions {
                        bestFollowingCamera?.let { center(Point.fromLngLat(it.lon, it.lat)) }
                        zoom(zoom)
                        pitch(if (isPitch) 50.0 else 0.0)
                        bestFollowingCamera?.bearing?.let { bearing(it.toDouble()) }
                    }
                }

                // Reruns only when `screenAwake` changes value, so a repeated true does not
                // dismiss twice.
                LaunchedEffect(screenAwake) {
                    if (screenAwake) returnFromFullscreen()
                }

                // Any change to the camera, pitch or zoom cancels the running block and starts a
                // new ease; a null camera leaves the map where it is.
                LaunchedEffect(bestFollowingCamera, isPitch, zoom) {
                    val camera = bestFollowingCamera ?: return@LaunchedEffect
                    mapViewportState.easeTo(
                        CameraOptions.Builder()
                            .center(Point.fromLngLat(camera.lon, camera.lat))
                            .zoom(zoom)
                            .pitch(if (isPitch) 50.0 else 0.0)
                            .apply {
                                camera.bearing?.let { bearing(it.toDouble()) }
                            }
                            .build(),
                        MapAnimationOptions.mapAnimationOptions {
                            // The animation lasts as long as the camera's own transition, for
                            // example a 1 s transition gives 1000 ms, and the linear interpolator
                            // keeps back-to-back eases at an even speed.
                            duration(camera.transition.inWholeMilliseconds)
                            interpolator(LinearInterpolator())
                        },
                    )
                }

                val data = ambientStats as AmbientRideData?
                val mapper = instructionMapper
                val event = instruction?.instruction
                // A distance is shown only for a non-negative distance on a manoeuvre other than
                // `RETURN_TO_PLAN`; for example, `distanceToLandmark` -1.0 yields null.
                val distance = if (
                    event != null &&
                    !(event.distanceToLandmark < 0.0) &&
                    event.manoeuvre != Manoeuvre.RETURN_TO_PLAN
                ) {
                    mapper
                        .distance(event.distanceToLandmark, DistanceRounding.PRETTY)
                } else {
                    null
                }
                // `RETURN_TO_PLAN` shows a text instead of an icon and a distance, so exactly one
                // of `textRes` and `iconRes` is set whenever an event exists.
                val textRes = if (event?.manoeuvre == Manoeuvre.RETURN_TO_PLAN) R.string.return_to_route else null
                val iconRes = if (event != null && event.manoeuvre != Manoeuvre.RETURN_TO_PLAN) {
                    DirectionInstructionUtils.getInstructionOledIcon(event.manoeuvre)
                } else {
                    null
                }
                // no instruction is shown when there is nothing to display
                val instructionUiState = if (distance == null && textRes == null && iconRes == null) {
                    null
                } else {
                    InstructionUiState(distance, textRes, iconRes)
                }

                // A tap records the interaction, leaves the saver and tells the navigation view
                // model, in that order.
                AmbientRideScreen(
                    data = data,
                    instructionState = instructionUiState,
                    viewportState = mapViewportState,
                    coloredMapNotes = mapStyle,
                    markerEvent = marker,
                    locationState = history,
                    onClick = {
                        viewModel.onUserInteraction(true)
                        returnFromFullscreen()
                        navigationViewModel.batterySaverWakeup()
                    },
                )
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        Timber.v("onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.v("onDestroyView")
    }

    /**
     * Any pause closes the saver, so it exists only while the host is in the foreground;
     * `dismissAllowingStateLoss` is used because state may already be saved at this point.
     */
    override fun onPause() {
        super.onPause()
        Timber.v("onPause")
        viewModel.isSaverDisplayed = false
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(notificationReceiver)
        dismissAllowingStateLoss()
    }

    /**
     * Registered on every resume and unregistered on every pause, so the receiver is never
     * registered twice.
     */
    override fun onResume() {
        super.onResume()
        Timber.v("onResume")
        viewModel.isSaverDisplayed = true
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(notificationReceiver, IntentFilter("com.cyrolix.bikeapp.ui.ride.dimming.NEW_NOTIFICATION_EVENT"))
    }

    /**
     * Keeps the screen on, draws behind the system bars and hides them; a swipe shows the bars
     * only briefly.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            WindowCompat.setDecorFitsSystemWindows(window, false)

            WindowCompat.getInsetsController(window, window.decorView).apply {
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    /**
     * If the fragment is resumed, it dismisses at once. Otherwise it shows the system bars and
     * waits for the resulting insets pass before dismissing, so the bars are visible again when
     * the dialog closes.
     */
    fun returnFromFullscreen() {
        if (isResumed) {
            dismiss()
        } else {
            Timber.w("Dismissing BatterySaverFragment when not resumed")
            // only dismiss when system bars are shown
            dialog?.window?.let { window ->
                window.decorView.setOnApplyWindowInsetsListener { _, insets ->
                    viewModel.isSaverDisplayed = false
                    dismissAllowingStateLoss()
                    // The insets are returned unchanged, so this listener only triggers the
                    // dismissal and does not consume them.
                    insets
                }
                WindowCompat.getInsetsController(window, window.decorView)
                    .show(WindowInsetsCompat.Type.systemBars())
            }
        }
    }
}
