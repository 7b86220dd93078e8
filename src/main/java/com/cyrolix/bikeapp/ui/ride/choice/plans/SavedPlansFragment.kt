/*
 * Shows the user's saved ride plans in a pull-to-refresh list, with an empty-state hint and a
 * loading indicator. Dependencies come from the app component in onAttach, the adapter is built
 * once in onCreate, and onViewCreated wires the views and collects the view model's UI-state and
 * refresh-error flows. Taps and refresh gestures go to SavedPlansListener, which opens the ride
 * screen or sends a refresh request back to the view model.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plans

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.addIcon
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.core.utils.toPx
import com.cyrolix.bikeapp.databinding.FragmentSavedPlansBinding
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideAdapter
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter

class SavedPlansFragment :
    Fragment(R.layout.fragment_saved_plans),
    AnalyticsScreen {

    override val screenId = "SavedPlans"

    val binding: FragmentSavedPlansBinding by viewBinding(FragmentSavedPlansBinding::bind)

    /**
     * Created lazily on first access, so the factory lambda runs only after onAttach has assigned
     * factory.
     */
    val savedPlanViewModel: SavedPlanViewModel by viewModels { factory }

    lateinit var factory: ViewModelFactory
    lateinit var distanceFormatter: DistanceFormatter
    lateinit var durationFormatter: DurationFormatter

    lateinit var adapter: PlannedRideAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = requireBikeAppComponent()
        factory = component.viewModelFactory()
        distanceFormatter = component.provideDistanceFormatterProvider.get() as DistanceFormatter
        durationFormatter = component.provideDurationFormatterProvider.get() as DurationFormatter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than with the view, so one adapter and the rides it holds
        // outlive view recreation; it needs the formatters set in onAttach.
        adapter = PlannedRideAdapter(
            SavedPlansListener(this),
            distanceFormatter,
            durationFormatter,
        )
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerPlans.adapter = adapter
        binding.recyclerPlans.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // A second listener instance handles refresh; it holds only the fragment, so it behaves
        // the same as the adapter's one.
        binding.plansRefreshLayout.setOnRefreshListener(SavedPlansListener(this))

        val emptyHintText = SpannableString.valueOf(getString(R.string.save_plan_hint_first_line))
        // The hint is passed as a SpannableString so addIcon can attach spans to it; the width of
        // 22 goes through toPx with the current context.
        addIcon(
            emptyHintText,
            requireContext(),
            tagText = "[i-c-o-n]",
            icon = R.drawable.plan_save,
            iconTint = R.color.secondaryText,
            iconWidth = 22.toPx(requireContext()),
        )
        binding.emptyHint.text = emptyHintText

        // Both flows are collected in parallel while the view is started
        repeatOnViewStarted {
            // Each collector gets its own coroutine because collect suspends while its flow stays
            // active, so one coroutine would never reach the second.
            launch {
                collectUiState { uiState ->
                    val plannedRides = uiState.plannedRides
                    if (plannedRides != null) {
                        // The whole list is swapped and rebound on every emission; an empty list
                        // hides the recycler and shows the empty view instead.
                        adapter.plannedRides = plannedRides
                        adapter.notifyDataSetChanged()
                        if (plannedRides.isEmpty()) {
                            binding.recyclerPlans.visibility = View.GONE
                            binding.emptyView.visibility = View.VISIBLE
                        } else {
                            binding.recyclerPlans.visibility = View.VISIBLE
                            binding.emptyView.visibility = View.GONE
                        }
                    }
                    if (uiState.isInitialLoading) {
                        binding.pbLoading.visibility = View.VISIBLE
                    } else {
                        binding.pbLoading.visibility = View.GONE
                    }
                    // The spinner follows the state, so it stops only once the view model reports
                    // the refresh as finished.
                    binding.plansRefreshLayout.isRefreshing = uiState.isRefreshing
                }
            }
            launch {
                // Posting to the root view runs the error display later from the view's message
                // queue, not inside the collector.
                collectRefreshErrors { code ->
                    binding.rootView.post { showViewModelErrorSnackbar(binding.rootView, code) }
                }
            }
        }
    }

    private suspend fun collectUiState(block: (SavedPlansUiState) -> Unit) {
        savedPlanViewModel.uiState.collect { block(it) }
    }

    private suspend fun collectRefreshErrors(block: (Resource.ErrorCode) -> Unit) {
        savedPlanViewModel.refreshErrors.collect { block(it) }
    }
}
