/*
 * Turns values from several flows into updates on a RideDetailFragment, with the classId given at
 * construction choosing how each emitted value is read. Each branch casts the value to its own
 * type. Branch 0 renders record loading states, and branches 1 and 2 feed the map layers. Branch 3
 * syncs the style controls, branches 4 and 5 open the survey and fun fact dialogs, and branch 6
 * recomputes switcher visibility. The fragment's postTripDialogShown flag links them: branch 0
 * sets it from the feedback dialog's navigation result, and branches 4 and 5 read it, so in
 * post-trip mode those dialogs wait for the feedback dialog. Every branch uses _binding!!, so
 * emissions must arrive while the fragment's view exists.
 */
package com.cyrolix.bikeapp.ui.history

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.location.similarity.drawableSegments
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.data.remote.Survey
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.ui.history.details.FunFactWrapper
import com.cyrolix.bikeapp.ui.history.details.RecordView
import com.cyrolix.bikeapp.ui.history.details.ViewType
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.map.feature.AirPollutionLayer
import com.cyrolix.bikeapp.ui.map.feature.UnifiedHeatmapLayer

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

@SuppressLint("MissingPermission")
internal class RideDetailFragmentCollector(
    private val rideDetailFragment: RideDetailFragment,
    private val classId: Byte
) : FlowCollector<Any?> {

    /**
     * A value of the wrong type for the current classId throws ClassCastException, and any classId
     * outside 0 to 6 makes the call a no-op.
     */
    override suspend fun emit(value: Any?) {
        when (classId.toInt()) {
            0 -> {
                // fullRecord is null whenever the wrapped resource holds no data, for example a
                // Loading emitted before any cached record exists.
                val extractedRecord = value as RecordView
                val fullRecord = extractedRecord.record.data as FullRecord?

                Timber.v("onRecord %s", extractedRecord.record::class.java.simpleName)

                val record = extractedRecord.record

                // Only a Loading without data shows progress; a Loading that already carries a
                // record falls through to the fullRecord branch, so cached content is rendered
                // while a refresh is still running.
                if (record is Loading && (record as Loading<FullRecord>).data == null) {
                    rideDetailFragment.onProgressStart()
                } else if (record is Error) {
                    Timber.d("record loading error %s", record)
                    val activity = rideDetailFragment.activity
                    if (activity is RideFinalizeActivity) {
                        Toast.makeText(activity, R.string.nothing_to_record, Toast.LENGTH_LONG)
                            .show()
                        activity.finish()
                    }
                } else if (fullRecord != null) {
                    // A null track (no matched data) hides the analyzed and pollution switches and
                    // changes the button chain style further down.
                    val track = fullRecord.matchedData

                    // 1 = finished, 0 = still in progress, -1 = invalid
                    when (fullRecord.status) {
                        1 -> {
                            Timber.v("onRecord headerId: %s", fullRecord.headerId)

                            val viewType = extractedRecord.viewType

                            val adapter = rideDetailFragment.rideOverviewAdapter
                            // Online means the active network reports either VALIDATED or
                            // INTERNET; with no active network, or no capabilities for it,
                            // isOnline is false.
                            val connectivityManager =
                                rideDetailFragment.requireContext()
                                    .getSystemService(
                                        Context.CONNECTIVITY_SERVICE
                                    ) as ConnectivityManager
                            val network = connectivityManager.activeNetwork
                            val networkCapabilities =
                                if (network != null) {
                                    connectivityManager.getNetworkCapabilities(
                                        network
                                    )
                                } else null
                            val isOnline =
                                networkCapabilities != null
                                        && (networkCapabilities.hasCapability(
                                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                                )
                                        || networkCapabilities.hasCapability(
                                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                                ))
                            // The adapter is fully redrawn only when the record, connectivity or
                            // view type differs from what it holds, and viewType is compared by
                            // reference; for example a reconnect with the same record and view
                            // type still triggers one refresh.
                            val isRecordUpdated = adapter.record != fullRecord || adapter.connected != isOnline
                                    || adapter.viewType !== viewType

                            // The fields are written on every emission, even when no refresh
                            // follows, so the adapter always holds the latest record, connectivity
                            // and view type.
                            adapter.record = fullRecord
                            adapter.connected = isOnline
                            adapter.viewType = viewType
                            if (isRecordUpdated) {
                                adapter.notifyDataSetChanged()
                            }

                            // This runs on every emission of a finished record, not only when the
                            // record changed.
                            rideDetailFragment.socialViewModel
                                .loadTrack(fullRecord.remoteAuthTrackId)

                            // The arguments are the current style panel state, whether raw geojson
                            // exists, whether an analyzed track exists, and whether that track has
                            // an average air pollution value.
                            rideDetailFragment.setSwitcherVisibility(
                                rideDetailFragment.rideDetailsViewModel.isStylePanelExposed.value,
                                fullRecord.geojson != null,
                                track != null,
                                track?.averageAirPollution != null
                            )

                            // The listener is replaced on each emission so it always captures the
                            // current headerId and record.
                            rideDetailFragment._binding!!.buttonMore.setOnClickListener(
                                RideDetailFragmentLambda24(rideDetailFragment, fullRecord.headerId, fullRecord)
                            )

                            // styling logic for button layout
                            val constraintSet = ConstraintSet()
                            // clone copies the layout's current constraints into the set; editing
                            // the set alone changes nothing on screen until applyTo writes it back
                            // below.
                            constraintSet.clone(rideDetailFragment._binding!!.mainLayout)
                            // Recomputed on each emission, so a record that later gains a matched
                            // track switches from packed to spread-inside.
                            constraintSet
                                .getConstraint(rideDetailFragment._binding!!.ivSwitchDefault.id).layout.horizontalChainStyle =
                                if (track != null) {
                                    ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
                                } else {
                                    ConstraintLayout.LayoutParams.CHAIN_PACKED
                                }
                            constraintSet.applyTo(rideDetailFragment._binding!!.mainLayout)

                            // Post trip ride feedback dialog
                            if (rideDetailFragment.args.postTrip
                                && !rideDetailFragment.postTripDialogShown
                            ) {
                                // The flag stores the navigation result, so a failed navigation
                                // leaves it false and the dialog is tried again on the next
                                // finished-record emission; once true this block is skipped for
                                // the fragment's lifetime, and branches 4 and 5 read the same
                                // flag.
                                rideDetailFragment.postTripDialogShown =
                                    (rideDetailFragment.findNavController() as NavHostController).safeNavigateFrom(
                                        R.id.rideDetailFragment,
                                        RideDetailFragmentDirections.showRideFeedbackDialog(
                                            fullRecord.headerId,
                                            rideDetailFragment.args.rideJustFinished
                                        ),
                                    )
                            }

                            // Example: segments [[], []] give false and [[], [p]] give true, since
                            // only one non-empty segment is needed.
                            val segments = fullRecord.record.drawableSegments()
                            // Sharing the ride as an image needs its drawable locations.
                            rideDetailFragment.dataViewModel.hasExportableLocations = segments.any { it.isNotEmpty() }

                            // The content is revealed only for a finished record, and the maximize
                            // button follows the view model's current maximized state.
                            rideDetailFragment.isPlanLoaded = true
                            rideDetailFragment._binding!!.loadingView.hide()
                            rideDetailFragment._binding!!.groupContent.visibility = View.VISIBLE
                            rideDetailFragment._binding!!.ibMaximizableMode.isVisible =
                                rideDetailFragment.rideDetailsViewModel.isMaximizedMode.value
                        }

                        // A record still being processed keeps the progress state until a later
                        // emission arrives with status 1.
                        0 -> rideDetailFragment.onProgressStart()

                        -1 -> {
                            // An invalid record closes the finalize host with a toast, or
                            // navigates up in the fullscreen graph inside MainActivity; any other
                            // host only sees the progress state.
                            Timber.d(
                                "record %s is has INVALID status",
                                fullRecord.headerId
                            )
                            rideDetailFragment.onProgressStart()

                            val activity = rideDetailFragment.activity
                            if (activity is RideFinalizeActivity) {
                                Toast.makeText(activity, R.string.nothing_to_record, Toast.LENGTH_LONG)
                                    .show()
                                activity.finish()
                            } else if (activity is MainActivity) {
                                rideDetailFragment.findFullscreenNavController().navigateUp()
                            }
                        }

                        else -> Unit

                    }
                }
            }

            // Expects an (enabled, heatmap) pair; if the map view has no heatmap layer, the safe
            // call skips the update.
            1 -> {
                val (enabled, heatmap) = value as Pair<Boolean, String>
                UnifiedHeatmapLayer.getHeatmaps(rideDetailFragment._binding!!.mapView)
                    ?.data(heatmap, enabled)
            }

            // The hour is forwarded to the air pollution layer only if one is attached to the map
            // view.
            2 -> {
                val hourInDay = value as HourInDay
                AirPollutionLayer.getAirPollution(rideDetailFragment._binding!!.mapView)?.data(hourInDay)
            }

            // Both when blocks are used as expressions and are therefore exhaustive, so adding a
            // ViewType constant will not compile until the icon and the toggle mapping are both
            // extended.
            3 -> {
                val viewType = value as ViewType
                Timber.v("onViewType %s", viewType)
                rideDetailFragment._binding!!.ivSelectedStyle
                    .setImageResource(
                        when (viewType) {
                            ViewType.DEFAULT -> R.drawable.layers_24
                            ViewType.SPEED -> R.drawable.speedometer
                            ViewType.STRESS -> R.drawable.plan_traffic
                            ViewType.SURFACE -> R.drawable.plan_surface
                            ViewType.CLIMBS -> R.drawable.plan_elevation
                            ViewType.AIR_POLLUTION -> R.drawable.ic_pollution
                        })
                rideDetailFragment.planViewToggles.check(
                    when (viewType) {
                        ViewType.DEFAULT -> rideDetailFragment._binding!!.ivSwitchDefault
                        ViewType.SPEED -> rideDetailFragment._binding!!.ivSwitchSpeed
                        ViewType.STRESS -> rideDetailFragment._binding!!.ivSwitchTraffic
                        ViewType.SURFACE -> rideDetailFragment._binding!!.ivSwitchSurface
                        ViewType.CLIMBS -> rideDetailFragment._binding!!.ivSwitchSteepness
                        ViewType.AIR_POLLUTION -> rideDetailFragment._binding!!.ivSwitchPollution
                    })
            }

            4 -> {
                // The bare cast smart-casts value to Survey? for the checks below and throws if it
                // is any other type.
                value as Survey?
                if (
                    value != null &&
                    rideDetailFragment.postTripDialogShown &&
                    (rideDetailFragment.findNavController() as NavHostController).safeNavigateFrom(
                        R.id.rideDetailFragment,
                        RideDetailFragmentDirections.showSurveyDialog(value)
                    )
                ) {
                    rideDetailFragment.dataViewModel.requestSurvey.value = false
                }
            }

            5 -> {
                // hasVoted counts as not voted when it is null or false. In post-trip mode the
                // dialog waits for the feedback dialog: postTrip true with postTripDialogShown
                // false skips the block, while postTrip false always passes this part.
                val (model, hasVoted) = value as Pair<*, *>
                if (hasVoted != true && model as FunFactWrapper? != null &&
                    (!rideDetailFragment.args.postTrip || rideDetailFragment.args.postTrip && rideDetailFragment.postTripDialogShown)
                ) {
                    val message = model.funFact.fact
                    if (message != null && (rideDetailFragment.findNavController() as NavHostController).safeNavigateFrom(
                            R.id.rideDetailFragment,
                            RideDetailFragmentDirections.showFunFactDialog(message)
                        )
                    ) {
                        val dataViewModel = rideDetailFragment.dataViewModel
                        // Only after the dialog opened, the fun fact's remoteId is stored as true
                        // with an asynchronous apply, and the popup value is cleared.
                        dataViewModel.funFactPreferences.preferences.edit()
                            .putBoolean(model.remoteId, true).apply()
                        dataViewModel.funFactPopup.value = null
                    }
                }
            }

            6 -> {
                // Expects a (panel visibility, RecordView) pair and gives false for every switcher
                // flag that needs a finished record; for example status 0 with matched data
                // present yields showAnalyzed false. The air pollution flag, however, depends on
                // matched data alone.
                val (visibility, model) = value as Pair<*, *>
                val showRaw = model as RecordView
                val data = showRaw.record.data as FullRecord?
                val isFinished = data != null && data.status == 1
                val showAnalyzed = (data != null
                        && data.status == 1
                        && data.matchedData != null)
                val showAirPollution = data?.matchedData?.averageAirPollution != null
                rideDetailFragment.setSwitcherVisibility(
                    visibility as Boolean,
                    isFinished && data!!.geojson != null,
                    showAnalyzed,
                    showAirPollution
                )
            }

            else -> Unit

        }
    }

}
