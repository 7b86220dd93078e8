/*
 * Reacts to values from the navigation screen's flows, with each instance handling one stream.
 * Values arrive untyped and each branch casts them to its own type, so an instance must only
 * collect a flow of the matching type or the cast throws. Most branches write to the owning
 * fragment's `_binding` through `!!`, so emissions must stop while `_binding` is null or they
 * throw `NullPointerException`. Other branches reach into the fragment's view models, the host
 * activity or its window.
 */
package com.cyrolix.bikeapp.ui.ride

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import coil3.util.getColor
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.data.remote.Survey
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.base.navigation.NavigationNotificationEvent
import tech.bralafen.navigation.base.navigation.NavigationNotificationEvent.CustomNavigationNotificationEvent
import tech.bralafen.navigation.base.navigation.NavigationNotificationEvent.DestinationReachedEvent
import tech.bralafen.navigation.base.navigation.NavigationNotificationEvent.RerouteFailedEvent
import tech.bralafen.navigation.base.navigation.NavigationNotificationEvent.RerouteRequestedEvent
import tech.bralafen.navigation.base.navigation.NavigationNotificationEvent.SpeechDataMissingEvent
import tech.bralafen.navigation.base.navigation.NavigationNotificationEvent.WaypointReachedEvent
import tech.bralafen.tracking.TrackingEvent
import tech.bralafen.tracking.TrackingEvent.TrackNotSaved
import tech.bralafen.tracking.TrackingEvent.TrackRecovered
import tech.bralafen.tracking.TrackingEvent.TrackingFinished
import tech.bralafen.tracking.TrackingEvent.WeakGPSEvent
import timber.log.Timber
import kotlin.time.Duration

// _id selects which of the fragment's flow collectors this instance runs.
class `NavigationFragment$onViewCreated$2$1`(private val _owner: NavigationFragment, private val _id: Byte) : FlowCollector<Any?> {
    /**
     * Dispatches on `_id` and casts the value inside the chosen branch only, so one wrong-typed
     * value fails just that collector.
     */
    override suspend fun emit(value: Any?) {
        val _this = _owner
        when (_id) {
            0.toByte() -> {
                // `toInt` truncates toward zero, so a Float of 12.7 becomes 12.
                val bp = (value as Number).toInt()
                with(_this) {
                    val contentLayout = _binding!!.contentLayout
                    val lp = contentLayout.layoutParams as ViewGroup.MarginLayoutParams
                    // Landscape always gets no bottom margin. In portrait, `bp` of 48 gives a
                    // bottom margin of 48.
                    lp.bottomMargin = if (isOrientationLandscape()) {
                        0
                    } else {
                        bp
                    }
                    // Assigning `layoutParams` back requests a new layout. Mutating `lp` alone
                    // would not.
                    contentLayout.layoutParams = lp
                }
            }
            1.toByte() -> {
                val followingRoute = value as Boolean
                // The follow button is offered only while the route is not being followed: true
                // hides it and false shows it.
                with(_this) { _binding!!.followButton.visibility = if (followingRoute) View.GONE else View.VISIBLE }
            }
            2.toByte() -> {
                val event = value as NavigationNotificationEvent
                with(_this) {
                    when (event) {
                        is WaypointReachedEvent -> {
                            Timber.v("Waypoint reached")
                            // Runs in the view model's scope, so the timeout reset is not tied to
                            // the fragment's view lifecycle.
                            batterySaverViewModel.let { vm -> vm.viewModelScope.launch { vm.invalidateTimeout() } }
                        }
                        is DestinationReachedEvent -> {
                            Timber.i("onDestinationReached")
                            batterySaverViewModel.let { vm -> vm.viewModelScope.launch { vm.invalidateTimeout() } }
                            // Ending the session needs the host activity's fragment manager. If
                            // the fragment has no activity, the session is not ended here.
                            activity?.supportFragmentManager?.let {
                                // Launched in the view lifecycle scope, so it is cancelled if the
                                // view is destroyed first.
                                viewLifecycleOwner.lifecycleScope.launch {
                                    viewModel.endSession(it)
                                }
                            }
                        }
                        is RerouteRequestedEvent -> {}
                        is RerouteFailedEvent -> {
                            val errorMessage = event.errorMessage
                            Timber.v("onRerouteFailed: %s", errorMessage)
                            // Puts the error text on its own line after the localized prefix and a
                            // colon.
                            val formattedErrorMessage = getString(R.string.navigation_replanning_failed) + ":\n" + errorMessage
                            Snackbar.make(_binding!!.coordinatorLayout, formattedErrorMessage, Snackbar.LENGTH_LONG).show()
                        }
                        is SpeechDataMissingEvent ->
                            viewLifecycleOwner.lifecycleScope.launch {
                                // Tied to the view lifecycle, so the dialog is not attempted after
                                // the view is gone.
                                AlertsDialogUtils.showMissingVoiceAssetsDialog(requireContext(), settings)
                            }
                        is CustomNavigationNotificationEvent -> {}
                    }
                }
            }
            3.toByte() -> {
                val event = value as MarkerEvent?
                with(_this) {
                    // Work happens only while the debug bearing label is visible, so the
                    // formatting and animation cost nothing otherwise.
                    if (_binding!!.debugMarkerBearing.isVisible) {
                        // A null event or bearing clears the label. A bearing of 12.345 shows
                        // "12.35", and the separator follows the default locale.
                        _binding!!.debugMarkerBearing.text = event?.bearing?.let { "%.2f".format(it) }
                        val debugMarkerBearing = _binding!!.debugMarkerBearing
                        val (from, to) =
                            debugMarkerBearing.run { intArrayOf(Color.RED, context.getColor(R.attr.colorOnSurface, Color.BLACK)) }
                        ValueAnimator.ofArgb(from, to).apply {
                            // The fade lasts 350 ms and starts again on every marker event.
                            duration = 350.toLong() // milliseconds
                            addUpdateListener { animator -> debugMarkerBearing.setTextColor(animator.animatedValue as Int) }
                            start()
                        }
                    }
                }
            }
            4.toByte() -> {
                val event = value as TrackingEvent
                with(_this) {
                    when (event) {
                        // A finished track closes the whole host activity, not just this screen.
                        TrackingFinished -> activity?.finish()
                        TrackNotSaved,
                        TrackRecovered, -> {}
                        is WeakGPSEvent -> showWeakGPSInfo(event.isWeak)
                    }
                }
            }
            5.toByte() -> {
                val pauseDuration = value as Duration?
                with(_this) {
                    // A null duration means there is no pause to announce, so no snackbar appears.
                    pauseDuration?.let { duration ->
                        val durationInMinutes = duration.inWholeMinutes
                        val message = getString(R.string.battery_saver_pause_message, durationInMinutes)
                        val snackbar = Snackbar.make(_binding!!.coordinatorLayout, message, Snackbar.LENGTH_SHORT)
                        snackbar.setAction(R.string.battery_saver_pause_action) {
                            // Lets the rider trigger the battery saver pause straight from the
                            // message.
                            navigationViewModel.onPauseBatterySaver()
                        }
                        snackbar.show()
                    }
                }
            }
            6.toByte() -> {
                // This cast only checks the type. Null passes because the type is nullable, and
                // any non-Survey value throws.
                value as Survey?
                if (value != null) {
                    with(_this) {
                        val navController = findNavController()
                        // `requestSurvey` is reset only when `safeNavigateFrom` returns true, so
                        // the request stays set if navigation does not happen.
                        if (navController.safeNavigateFrom(
                                R.id.navigationFragment,
                                NavigationFragmentDirections.showSurveyDialog(value)
                            )
                        ) {
                            navigationViewModel.requestSurvey.value = false
                        }
                    }
                }
            }
            // The emitted value is ignored: any emission turns following off.
            7.toByte() -> _this.navigationViewModel.isFollowing.value = false
            8.toByte() -> {
                // Mirrors the bottom-margin branch, but sets the top margin of `topInfo`, which is
                // also zero in landscape.
                val bp = (value as Number).toInt()
                with(_this) {
                    val topInfo = _binding!!.topInfo
                    val lp = topInfo.layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin = if (isOrientationLandscape()) {
                        0
                    } else {
                        bp
                    }
                    topInfo.layoutParams = lp
                }
            }
            9.toByte() -> {
                val keepScreenOn = value as Boolean
                with(_this) {
                    if (keepScreenOn) {
                        // The screen stays on only while this flag is set on the host window. With
                        // no activity attached, nothing changes.
                        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    } else {
                        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                }
            }
            else -> {
                val inNavigationMode = value as Boolean
                // Each emission replaces the listener with one that returns the captured value.
                // Hosts other than `RideActivity` are left untouched.
                with(_this) { (activity as? RideActivity)?.userInteractionListener = { inNavigationMode } }
            }
        }
    }
}
