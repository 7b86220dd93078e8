/*
 * Shows either saved places or place history in one scrolling list, chosen by the navigation
 * arguments. onCreate resolves the view model factory, tells the view model which list type to
 * load and builds the adapter. Tapping an item navigates to the map with that place and the
 * planner slot id from the arguments. onCreateView builds the view binding by hand, and
 * onViewCreated wires up the back button, divider, window insets and list collection.
 * onDestroyView drops the binding again.
 */
package com.cyrolix.bikeapp.ui.places

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForLightBackground
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.databinding.ItemUrlBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.views.VerticalDividerDecoration
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AllPlacesFragment : Fragment(), AnalyticsScreen {

    /**
     * Assigned in onCreate before the view model is first read; the viewModels delegate reads it
     * lazily, so touching viewModel earlier would fail on the uninitialized property.
     */
    lateinit var factory: ViewModelFactory

    private val viewModel: AllPlacesViewModel by viewModels { factory }
    private val args by navArgs<AllPlacesFragmentArgs>()

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the non-null assertion.
     */
    private var _binding: ItemUrlBinding? = null
    private val binding: ItemUrlBinding
        get() = _binding!!

    /**
     * Read by AnswersUtils.logScreenView from onResume; whenever places is false this reports
     * "AllHistory", even if history is false too.
     */
    override val screenId: String
        get() = if (args.places) "AllPlaces" else "AllHistory"

    private lateinit var adapter: PlacePagedAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        factory = (requireActivity().application as BikeApp).component.viewModelFactory()
        enabledStatusBarAppearanceForLightBackground()

        // The two flags are checked independently: with both set, SAVED is emitted and then
        // HISTORY; with neither set, no type is emitted.
        if (args.places) {
            viewModel.type.tryEmit(AllPlacesViewModel.PlaceType.SAVED)
        }

        if (args.history) {
            viewModel.type.tryEmit(AllPlacesViewModel.PlaceType.HISTORY)
        }

        // Created once per fragment instance, so it outlives view recreation and is reattached to
        // each new recycler view; the click lambda ignores its second argument.
        adapter = PlacePagedAdapter({ place, _ ->
            val action = AllPlacesFragmentDirections.actionOpenMap(place, args.plannerSlotId)
            findNavController().navigate(action)
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_chooser_list, container, false)

        // Holds the id of the view being looked up, so the exception below names the first
        // required view that was not found.
        var missingId = R.id.back
        val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.back)
        if (backButton != null) {
            missingId = R.id.place_recycler_view
            val placeRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.place_recycler_view)
            if (placeRecyclerView != null) {
                // The inflated root is assumed to be a LinearLayout; the binding wraps it together
                // with the back button and the recycler view.
                val layout = view as LinearLayout
                _binding = ItemUrlBinding(layout, backButton, placeRecyclerView)
                return layout
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (binding.rootView as AppCompatImageButton).setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        (binding.tvLink as RecyclerView).addItemDecoration(
            VerticalDividerDecoration(
                view.context, false, true
            )
        )
        (binding.tvLink as RecyclerView).adapter = adapter

        (binding.rootView as AppCompatImageButton).applyInsetter {
            // The top margin keeps the back button below the status bar.
            type(statusBars = true) {
                margin(top = true)
            }
        }

        (binding.tvLink as RecyclerView).applyInsetter {
            // The bottom padding lets the last items scroll clear of the navigation bar.
            type(navigationBars = true) {
                padding(bottom = true)
            }
        }

        // Each set flag launches its own collector, and both collectors feed the same adapter; if
        // both flags were set, whichever flow emitted last would decide what the list shows.
        repeatOnViewStarted {
            if (args.places) {
                viewModel.places.onEach {
                    adapter.submitList(it)
                }.launchIn(this)
            }

            if (args.history) {
                viewModel.history.onEach {
                    adapter.submitList(it)
                }.launchIn(this)
            }
        }
    }
}
