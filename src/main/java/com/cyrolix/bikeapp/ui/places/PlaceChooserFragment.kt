/*
 * Hosts the Compose place chooser screen and turns its callbacks into fragment results or forward
 * navigation. onAttach must run before viewModel is first read, because the viewModels delegate
 * needs the factory that onAttach assigns. Choosing a place, going up or pressing back each post a
 * "place-chooser-event" result to the fragment returned by findResultListenerFragment, then leave
 * through the fullscreen nav controller. Map, category and "more" actions instead navigate forward
 * from placeChooserFragment. They pass on the planner slot id taken from the navigation arguments.
 */
package com.cyrolix.bikeapp.ui.places

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.fragment.app.setFragmentResult
import androidx.fragment.compose.content
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.core.utils.findResultListenerFragment
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForLightBackground
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.di.module.router.AppSavedStateViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import timber.log.Timber

class PlaceChooserFragment : Fragment(), AnalyticsScreen {

    override val screenId = "PlaceChooser"

    /**
     * This is set in onAttach. Reading viewModel before then fails, because this lateinit is still
     * unassigned.
     */
    lateinit var savedStateViewModelFactory: AppSavedStateViewModelFactory
    private val viewModel: PlaceChooserViewModel by viewModels { savedStateViewModelFactory }
    /**
     * The arguments are read lazily from the fragment's arguments Bundle. Their four fields are
     * passed unchanged to the place map screen.
     */
    val args: PlaceChooserFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = requireBikeAppComponent()
        component.provideLocationPreferencesProvider.get() as LocationPreferences
        savedStateViewModelFactory = component.appSavedStateViewModelFactory()

        enabledStatusBarAppearanceForLightBackground()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = content {
        // Up and back are handled the same way. Each posts a one-entry bundle under the
        // place-chooser-cancel key before navigating up, so the listener gets a result even when
        // no place was picked.
        PlaceChooserScreen(
            viewModel = viewModel,
            onNavigateUp = {
                Timber.v("setPlaceChooserCancellation")
                val resultListener = this@PlaceChooserFragment.findResultListenerFragment()
                val bundle = Bundle(1)
                bundle.putBoolean("place-chooser-cancel", false)
                resultListener.setFragmentResult("place-chooser-event", bundle)
                this@PlaceChooserFragment.findFullscreenNavController().navigateUp()
            },
            onBackPressed = {
                Timber.v("setPlaceChooserCancellation")
                val resultListener = this@PlaceChooserFragment.findResultListenerFragment()
                val bundle = Bundle(1)
                bundle.putBoolean("place-chooser-cancel", false)
                resultListener.setFragmentResult("place-chooser-event", bundle)
                this@PlaceChooserFragment.findFullscreenNavController().navigateUp()
            },
            onGoToMap = {
                SoftwareKeyboardControllerCompat(requireView()).hide()
                (findNavController() as NavHostController).safeNavigateFrom(
                    R.id.placeChooserFragment,
                    PlaceChooserFragmentDirections.openPlaceMapFragment(
                        args.initialLocation,
                        args.pinType,
                        args.plannerSlotId,
                        args.typedRouteTargets,
                    ))
            },
            onPlaceClick = { place: Place ->
                val event = place.placeType.toAnalyticsPlaceTypeClickEvent()
                if (event != null) {
                    // Logging happens only when the place type maps to an analytics event; an
                    // unmapped type skips logging but still produces the result. The result bundle
                    // carries the route target and the planner slot id, which may be null. The
                    // whole place subgraph is then popped inclusively, closing the chooser and
                    // anything stacked inside that subgraph.
                    AnswersUtils.logEvent(event)
                }
                val target = place.toRouteTarget()
                val plannerSlotId = args.plannerSlotId
                Timber.v("setPlaceChooserResult")
                val resultListener = this@PlaceChooserFragment.findResultListenerFragment()
                val bundle = Bundle(2)
                bundle.putParcelable("place-chooser-route-target", target)
                bundle.putParcelable("place-chooser-planner-slot-id", plannerSlotId)
                resultListener.setFragmentResult("place-chooser-event", bundle)
                this@PlaceChooserFragment.findFullscreenNavController()
                    .popBackStack(R.id.place_subgraph, true)
            },
            onCategoryClick = { category: MapCategory ->
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent("CategoryClick", mapOf("content_id" to StringValue(category.id))),
                )
                val controller = findNavController() as NavHostController
                val plannerSlotId = args.plannerSlotId
                val directions = if (plannerSlotId != null) {
                    // A non-null planner slot id leads to category selection, which carries that
                    // id. A null id leads to category search, which takes only the category.
                    PlaceChooserFragmentDirections.openCategorySelect(category, plannerSlotId)
                } else {
                    PlaceChooserFragmentDirections.openCategorySearch(category)
                }
                controller.safeNavigateFrom(R.id.placeChooserFragment, directions)
            },
            onReportMissingPlace = {
                val query = viewModel.filterInput.value
                if (query != null) {
                    // A report with no filter text logs nothing, but the confirmation snackbar is
                    // shown either way.
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "BadGeocodingReport",
                            mapOf("query" to StringValue(query)),
                        ),
                    )
                }

                val view = requireView()

                Snackbar.make(
                    view,
                    view.resources.getText(R.string.place_search_report_missing_response),
                    Snackbar.LENGTH_LONG,
                ).show()
            },
            onNavigateNavigationalHistory = {
                (findNavController() as NavHostController).safeNavigateFrom(
                    R.id.placeChooserFragment,
                    PlaceChooserFragmentDirections.openMoreHistory(args.plannerSlotId))
            },
            onNavigateFavoritePlaces = {
                (findNavController() as NavHostController).safeNavigateFrom(
                    R.id.placeChooserFragment,
                    PlaceChooserFragmentDirections.openMoreSaved(args.plannerSlotId))
            },
        )
    }

    override fun onResume() {
        super.onResume()

        // The screen view is logged on every resume, so returning here from a pushed screen such
        // as the map or a category search counts again.
        AnswersUtils.logScreenView(this)
    }
}
