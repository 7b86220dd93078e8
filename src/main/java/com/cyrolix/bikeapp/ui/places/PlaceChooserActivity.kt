/*
 * Hosts the place-choosing flow and hands the chosen place back to the caller as a RouteTarget.
 * buildIntent packs the launch extras, and onCreate reads them back. onCreate builds the view
 * model factory from the application component, then observes PlaceResultViewModel. A result
 * becomes an ARG_RESULT extra returned with RESULT_OK, and a cancel event returns RESULT_CANCELED.
 * On first creation only, it copies the intent's initial place, marker type and plan into
 * PlaceChooserViewModel and adds the starting fragment.
 */
package com.cyrolix.bikeapp.ui.places

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.fragment.app.commit
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.ui.activities.AppActivity
import com.cyrolix.bikeapp.data.model.TripLocation
import com.cyrolix.bikeapp.data.model.toPoiTarget
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.PointTarget

class PlaceChooserActivity : AppActivity(R.layout.activity_place_chooser) {

    /**
     * Assigned in onCreate before either view model is first read; the viewModels delegates are
     * lazy, so reading them earlier would fail on the uninitialised factory.
     */
    lateinit var factory: ViewModelFactory
    val resultViewModel: PlaceResultViewModel by viewModels { factory }
    val viewModel: PlaceChooserViewModel by viewModels { factory }
    /**
     * WAYPOINT_NO (-1) means the pick is not tied to a waypoint; only a non-negative id is echoed
     * back in the result.
     */
    private var waypointId = WAYPOINT_NO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = (application as BikeAppComponentHost).component.viewModelFactory()
        // waypointId is read from the intent on every creation, so it survives recreation.
        waypointId = intent?.getIntExtra(WAYPOINT_ID, WAYPOINT_NO) ?: WAYPOINT_NO

        resultViewModel.result.observe(this) { result ->
            val data = Intent()
            when (result) {
                // A null result still finishes with RESULT_OK, carrying an explicit null target.
                null -> data.putExtra(ARG_RESULT, null as RouteTarget?)
                is TripLocation -> data.putExtra(
                    ARG_RESULT,
                    result.toPoiTarget()
                )

                is Place -> {
                    // -10 marks the "current location" pseudo-place
                    if (result.placeType == -10) {
                        data.putExtra(ARG_RESULT, CurrentLocationTarget)
                    } else {
                        data.putExtra(
                            ARG_RESULT,
                            PointTarget(
                                lat = result.location.lat,
                                lon = result.location.lon,
                                id = result.id.takeIf { it != 0L }
                            )
                        )
                    }
                }
            }
            // For example, buildIntent with waypointId 2 returns WAYPOINT_ID 2, so the caller can
            // match the result to that waypoint, while the default -1 adds nothing.
            if (waypointId >= 0) {
                data.putExtra(WAYPOINT_ID, waypointId)
            }
            setResult(RESULT_OK, data)
            finish()
        }
        // Any emission, whatever its value, ends the activity as cancelled.
        resultViewModel.cancel.observe(this) {
            setResult(RESULT_CANCELED)
            finish()
        }

        // Runs only on first creation; after recreation the fragment manager restores the fragment
        // already added, so repeating this would add a second one.
        if (savedInstanceState == null && intent != null) {
            val fromMap = intent.getBooleanExtra(ARG_FROM_MAP, false)
            val hideMap = intent.getBooleanExtra(ARG_HIDE_MAP, false)
            // The default of 5 matches buildIntent's default markerType.
            val pinType = intent.getIntExtra(MARKER_TYPE, 5)
            val predefinedPlans =
                IntentCompat.getParcelableExtra(intent, ARG_PLAN_SPECIFICATION, PlanSpecification::class.java)

            viewModel.pinType = pinType
            IntentCompat.getParcelableExtra(intent, INIT_PLACE, RouteTarget::class.java)?.let {
                viewModel.initialInput.value = it
            }
            predefinedPlans?.let {
                viewModel.otherPlaces.value = it
            }
            // Precedence: a map request wins over a query, and a query forces hideMap to false,
            // ignoring ARG_HIDE_MAP.
            val fragment = when {
                fromMap -> PlaceMapFragment()
                intent.hasExtra(ARG_QUERY) -> {
                    val query = intent.getStringExtra(ARG_QUERY)
                    PlaceChooserFragment().apply {
                        arguments = PlaceChooserFragmentArgs(query = query, hideMap = false).toBundle()
                    }
                }
                else -> PlaceChooserFragment().apply {
                    arguments = PlaceChooserFragmentArgs(hideMap = hideMap).toBundle()
                }
            }

            supportFragmentManager.commit {
                add(R.id.container, fragment)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView("PlaceChooserActivity", "PlaceChooser")
    }

    companion object {

        internal const val ARG_FROM_MAP = "FROM_MAP"
        const val INIT_PLACE = "INIT_PLACE"
        const val ARG_RESULT = "chosenPlace"
        private const val MARKER_TYPE = "MARKER_TYPE"
        internal const val WAYPOINT_NO = -1
        private const val WAYPOINT_ID = "WAYPOINT_ID"
        private const val ARG_PLAN_SPECIFICATION = "com.cyrolix.bikeapp.ui.places.PlaceChooserActivity.PLAN_SPEC"
        internal const val ARG_HIDE_MAP = "com.cyrolix.bikeapp.ui.places.PlaceChooserActivity.HIDE_MAP"
        internal const val ARG_QUERY = "com.cyrolix.bikeapp.ui.places.PlaceChooserActivity.QUERY"

        /**
         * Optional values are added only when non-null, while the marker type and waypoint id are
         * always written, so onCreate's fallbacks matter only for intents built elsewhere.
         */
        fun buildIntent(
            context: Context,
            initPlace: RouteTarget? = null,
            markerType: Int = 5,
            waypointId: Int = WAYPOINT_NO,
            predefinedPlans: PlanSpecification? = null
        ) = Intent(context, PlaceChooserActivity::class.java).apply {
            initPlace?.let { putExtra(INIT_PLACE, it) }
            putExtra(MARKER_TYPE, markerType)
            putExtra(WAYPOINT_ID, waypointId)
            predefinedPlans?.let {
                putExtra(ARG_PLAN_SPECIFICATION, it)
            }
        }
    }
}
