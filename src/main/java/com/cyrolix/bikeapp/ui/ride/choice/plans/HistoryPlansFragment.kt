/*
 * Shows the saved plan history as a divided list. In onAttach it takes the view-model factory and
 * two formatters from the application component. onCreate builds the adapter with those
 * formatters. onViewCreated then sends each emitted history list into the adapter and shows either
 * the list or an empty view.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plans

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.databinding.FragmentHistoryPlansBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter

class HistoryPlansFragment : Fragment() {

    /**
     * This is lazy, so the factory is only read on first access, in onViewCreated, after onAttach
     * has set it. Any earlier access would hit the uninitialized lateinit factory.
     */
    private val savedPlanViewModel by viewModels<SavedPlanViewModel> { factory }

    private lateinit var factory: ViewModelFactory
    private lateinit var adapter: SavedPlanAdapter
    private lateinit var durationFormatter: DurationFormatter
    private lateinit var distanceFormatter: DistanceFormatter

    private lateinit var binding: FragmentHistoryPlansBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (requireActivity().application as BikeApp).component
        factory = component.viewModelFactory()
        // Both formatters are fetched as provider results and cast, so a provider of another type
        // would fail here with ClassCastException.
        distanceFormatter = component.provideDistanceFormatterProvider.get() as DistanceFormatter
        durationFormatter = component.provideDurationFormatterProvider.get() as DurationFormatter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run after onAttach because it reads the formatters set there. It is built
        // once per fragment instance, so it survives view recreation.
        adapter = SavedPlanAdapter(this, distanceFormatter, durationFormatter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHistoryPlansBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerPlans.adapter = adapter
        binding.recyclerPlans.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Each collected list replaces the adapter's contents through submitList and updates the
        // visibility of the list and the empty view.
        repeatOnViewStarted {
            savedPlanViewModel.historyPlans.flowWithLifecycle(lifecycle)
                .collect { plans ->
                    adapter.submitList(plans)
                    // Exactly one of the two views is visible: an empty list hides the recycler
                    // and shows emptyView.
                    binding.recyclerPlans.isVisible = plans.isNotEmpty()
                    binding.emptyView.isVisible = plans.isEmpty()
                }
        }
    }

}
