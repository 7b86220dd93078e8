/*
 * Shows the menu for the currently selected place and reads that selection from a
 * SelectedPlaceViewModel shared at activity scope. onAttach must run first, because it supplies
 * the factory that the lazy view model delegate reads. onCreateView builds the binding by hand,
 * onViewCreated wires the clicks and observes the selection, and onDestroyView drops the binding.
 * Each click logs an analytics event and then either changes the view model's state or calls
 * startPlanner. startPlanner builds a PlanSpecification from the selected input, hands it to the
 * parent HomeFragment and removes this fragment from the bottom sheet container.
 */
package com.cyrolix.bikeapp.ui.main.explore

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.ItemFeedTrackBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.geocoding.GeocodingUtils
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.HomeFragmentInitiateNavigationListener
import com.cyrolix.bikeapp.ui.places.SelectedPlaceViewModel
import dev.chrisbanes.insetter.applyInsetter
import java.io.Serializable
import kotlinx.coroutines.launch
import timber.log.Timber

class PlaceMenuFragment : Fragment(), AnalyticsScreen {

    private var _binding: ItemFeedTrackBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Screen name this fragment exposes as an AnalyticsScreen; onResume passes the fragment itself
     * to logScreenView.
     */
    override val screenId = "PlaceSelected"

    /**
     * Set in onAttach; the activityViewModels delegate reads it lazily, so the view model must not
     * be touched before attach.
     */
    lateinit var factory: ViewModelFactory

    // Reuses the same view model, with activity scope
    private val selectedPlaceViewModel: SelectedPlaceViewModel by activityViewModels {
        factory
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the application object to be a BikeApp, whose component supplies the
        // factory.
        factory = (requireActivity().application as BikeApp).component.viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_place_menu, container, false)
        // Id of the first required view that is missing from the layout
        var missingId = R.id.button_delete_saved
        // Each nested check moves missingId to the next view before looking it up, so a null at
        // any step leaves missingId naming that view; for example, a missing place_title yields an
        // exception that names place_title.
        val buttonDeleteSaved = ViewBindings.findChildViewById<View>(view, R.id.button_delete_saved) as LinearLayout?
        if (buttonDeleteSaved != null) {
            missingId = R.id.button_feedback
            val buttonFeedback = ViewBindings.findChildViewById<View>(view, R.id.button_feedback) as LinearLayout?
            if (buttonFeedback != null) {
                missingId = R.id.button_navigate
                val buttonNavigate = ViewBindings.findChildViewById<View>(view, R.id.button_navigate) as LinearLayout?
                if (buttonNavigate != null) {
                    missingId = R.id.button_route
                    val buttonRoute = ViewBindings.findChildViewById<View>(view, R.id.button_route) as MaterialButton?
                    if (buttonRoute != null) {
                        missingId = R.id.button_save
                        val buttonSave = ViewBindings.findChildViewById<View>(view, R.id.button_save) as LinearLayout?
                        if (buttonSave != null) {
                            missingId = R.id.button_trip
                            val buttonTrip = ViewBindings.findChildViewById<View>(view, R.id.button_trip) as MaterialButton?
                            if (buttonTrip != null) {
                                missingId = R.id.close_button
                                val closeButton = ViewBindings.findChildViewById<View>(view, R.id.close_button) as ImageButton?
                                if (closeButton != null) {
                                    missingId = R.id.place_subtitle
                                    val placeSubtitle = ViewBindings.findChildViewById<View>(view, R.id.place_subtitle) as TextView?
                                    if (placeSubtitle != null) {
                                        missingId = R.id.place_title
                                        val placeTitle = ViewBindings.findChildViewById<View>(view, R.id.place_title) as TextView?
                                        if (placeTitle != null) {
                                            missingId = R.id.progress_bar
                                            val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progress_bar) as ProgressBar?
                                            if (progressBar != null) {
                                                // The root is cast without a check, so the layout's
                                                // top element must be a ConstraintLayout.
                                                val rootView = view as ConstraintLayout
                                                // Arguments are positional: the root, then the ten
                                                // children in the order they were found above.
                                                _binding = ItemFeedTrackBinding(
                                                    rootView, buttonDeleteSaved, buttonFeedback, buttonNavigate,
                                                    buttonRoute, buttonSave, buttonTrip, closeButton,
                                                    placeSubtitle, placeTitle, progressBar
                                                )
                                                return rootView
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; the message gives the resource name
        // of missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the fragment keeps no views once its view is destroyed; any binding
        // access after this throws.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back to this fragment records the screen again.
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.rootView as ConstraintLayout).applyInsetter {
            type(navigationBars = true) {
                margin(bottom = true)
            }
        }

        // Buttons
        (binding.rideTime as LinearLayout).setOnClickListener {
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("SelectedPlaceAddToRouteClick"))
            // Sets the selected input as the destination only and does not start a search.
            startPlanner(startPlan = false, isRoundtrip = false)
        }
        (binding.distance as LinearLayout).setOnClickListener {
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("SelectedPlaceReportClick"))
            // Only updates the shared state; what state 3 shows is decided by the view model.
            selectedPlaceViewModel.setSelectedState(3)
        }

        (binding.ivLike as LinearLayout).setOnClickListener {
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("SelectedPlaceSaveClick"))
            selectedPlaceViewModel.setSelectedState(2)
        }
        (binding.avgSpeed as LinearLayout).setOnClickListener {
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("SelectedPlaceDeleteClick"))
            // The state is set before the place is taken. The delete runs in the view model's
            // scope, so it carries on even if this view is destroyed.
            selectedPlaceViewModel.setSelectedState(0)
            val model = selectedPlaceViewModel
            // Only a saved place can be removed
            val place = model.consumePlace() as? Place
            if (place != null) {
                model.viewModelScope.launch {
                    model.deletePlace(place)
                }
            }
        }
        (binding.tvTime as ImageButton).setOnClickListener {
            // Unlike the other clicks, this logs no analytics event and only calls moveStateUp.
            selectedPlaceViewModel.moveStateUp()
        }

        // The save and delete rows are mutually exclusive. Delete shows only for a saved Place
        // (a place type of 0 or more, as PlaceDao lists the saved ones), save for any other selection.
        selectedPlaceViewModel.selectedPlace.observe(viewLifecycleOwner) { selected ->
            val saved = (selected?.data as? Place)?.let { it.placeType >= 0 } == true
            (binding.ivLike as LinearLayout).isVisible = !saved
            (binding.avgSpeed as LinearLayout).isVisible = saved
            // The place's name, once it is resolved; the progress bar shows until then.
            val place = selected?.data as? Place
            (binding.tvTitle as ProgressBar).isVisible = place == null
            (binding.tvLikeCount as TextView).text =
                place?.let { it.customName ?: it.firstLabel ?: GeocodingUtils.fallbackString(it.location) }
        }

        (binding.ivAvatar as MaterialButton).setOnClickListener {
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("SelectedPlacePlanRouteClick"))
            // Plans a one-way route to the selection and asks the planner to search straight away.
            startPlanner(startPlan = true, isRoundtrip = false)
        }

        (binding.recyclerImages as MaterialButton).setOnClickListener {
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("SelectedPlacePlanRoundTripClick"))
            // Same entry point, but it builds a round trip that starts and ends at the selection.
            startPlanner(startPlan = true, isRoundtrip = true)
        }
    }

    /**
     * Returns early, with no navigation and no removal of the sheet, when the view model's input
     * has no value.
     */
    fun startPlanner(startPlan: Boolean, isRoundtrip: Boolean) {
        val spec: PlanSpecification = if (isRoundtrip) {
            val selectedThing = selectedPlaceViewModel.input.value ?: return
            PlanSpecification.Builder().run {
                origin = selectedThing
                destination = selectedThing
                // Round trips use the same point as origin and destination, with a fixed target
                // length of 40000 m.
                desiredLengthMeters = 40000
                isRoundTrip = isRoundtrip
                sourceId = "SelectedPlaceMenu"
                build()
            }
        } else {
            val selectedThing = selectedPlaceViewModel.input.value ?: return
            PlanSpecification.Builder().run {
                // No origin or length is given on this path; only the destination is set.
                destination = selectedThing
                isRoundTrip = isRoundtrip
                sourceId = "SelectedPlaceMenu"
                build()
            }
        }

        // The handoff works only when this fragment's parent is a HomeFragment; otherwise an error
        // is logged and the sheet is still removed.
        val homeFragment = parentFragment

        if (homeFragment is HomeFragment) {
            val plannerTab = HomeFragment.Tab.PlannerIntro
            val mutableInteractiveFragment =
                (homeFragment._binding!!.bottomNavigation as BottomNavigationView).menu.findItem(plannerTab.navGraphFragmentId)

            // If planner exists, we set plan, otherwise we use action_planner to navigate there
            if (mutableInteractiveFragment != null) {
                // The spec is replaced before the tab switch. The listener is registered before
                // selectedItemId is set, so it is already in place when the tab change navigates.
                homeFragment.plannerViewModel.replacePlanSpec(spec, false)
                homeFragment.getNestedNavHostFragment()?.navController?.addOnDestinationChangedListener(
                    HomeFragmentInitiateNavigationListener(
                        homeFragment,
                        plannerTab
                    )
                )
                (homeFragment._binding!!.bottomNavigation as BottomNavigationView).selectedItemId = plannerTab.navGraphFragmentId

                // Only the plan buttons start a search; the rideTime click just fills in the spec.
                if (startPlan) {
                    homeFragment.plannerViewModel.routeSearchOnClick(spec)
                }
            } else {
                val parentNavController = NavHostFragment.findNavController(homeFragment)
                val bundle = Bundle()
                when {
                    // At most one branch applies; if PlanSpecification is neither Parcelable nor
                    // Serializable, no planSpec is put in the bundle.
                    Parcelable::class.java.isAssignableFrom(PlanSpecification::class.java) -> {
                        bundle.putParcelable("planSpec", spec)
                    }
                    Serializable::class.java.isAssignableFrom(PlanSpecification::class.java) -> {
                        bundle.putSerializable("planSpec", spec as Serializable)
                    }
                }
                bundle.putBoolean("startPlan", startPlan)
                // Inflate planner and pass spec to actually start route search
                bundle.putBoolean("isTab", false)
                // Navigates with HomeFragment's own controller, not the nested one that the tab
                // branch uses.
                parentNavController.navigate(R.id.action_planner, bundle)
            }
        } else {
            Timber.e("Unable to start search from place")
        }

        // Remove fragment from parent
        val childFragment =
            parentFragmentManager.findFragmentById(R.id.bottom_sheet_container)

        if (childFragment != null) {
            // commit() schedules the removal, so it takes effect after the navigation above has
            // been requested.
            parentFragmentManager.beginTransaction().remove(childFragment)
                .commit()
        }
    }
}
