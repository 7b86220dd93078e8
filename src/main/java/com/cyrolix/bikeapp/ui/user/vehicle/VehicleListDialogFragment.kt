/*
 * Shows the user's vehicles in a dialog and lets the user pick, add or edit one. onCreate must run
 * first: it takes the repository and the view-model factory from the application component, and
 * both lateinit fields are read later (the factory only when plannerViewModel is first used). A
 * tapped row goes one of two ways. If the navigation argument select is set, the vehicle is handed
 * to the activity-scoped PlannerViewModel and the dialog closes. Otherwise VehicleEditFragment
 * opens for that vehicle.
 */
package com.cyrolix.bikeapp.ui.user.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository
import com.cyrolix.bikeapp.databinding.DialogPlannerVehicleListBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import com.cyrolix.bikeapp.views.VerticalDividerDecoration
import kotlinx.coroutines.launch

class VehicleListDialogFragment : DialogFragment() {
    /**
     * Created with the fragment, before onCreate; the lambdas read args and plannerViewModel only
     * when a row is tapped, by which time both can be resolved.
     */
    val adapter = Adapter(
        onItemSelected = { vehicle ->
            if (args.select) {
                // The work runs in the view model's scope, which belongs to the activity, so it
                // keeps going after dismiss() below removes this dialog.
                plannerViewModel.viewModelScope.launch {
                    plannerViewModel.workForVehicle(vehicle)
                }
                dismiss()
            } else {
                openVehicleEdit(vehicle.id)
            }
        },
        onItemEdit = { vehicleId ->
            openVehicleEdit(vehicleId)
        }
    )

    lateinit var vehicleRepository: VehicleRepository

    val args: VehicleListDialogFragmentArgs by navArgs()

    private val plannerViewModel: PlannerViewModel by activityViewModels { factory }

    var _binding: DialogPlannerVehicleListBinding? = null
    lateinit var factory: ViewModelFactory

    fun openVehicleEdit(vehicleId: Long) {
        // Editing passes the id under "vehicleId"; the add button shows the same dialog with an
        // empty bundle (vehicleId 0, a new vehicle).
        VehicleEditFragment().apply {
            arguments = bundleOf("vehicleId" to vehicleId)
        }.show(parentFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogCustom)

        val app = (requireActivity().application as BikeApp).component
        vehicleRepository = app.vehicleRepositoryProvider.get() as VehicleRepository
        factory = app.viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val binding = DialogPlannerVehicleListBinding.inflate(inflater, container, false)

        binding.addButton.apply {
            setOnClickListener {
                VehicleEditFragment().apply { arguments = bundleOf() }.show(parentFragmentManager, null)
            }
        }

        binding.recyclerView.adapter = adapter

        binding.recyclerView.addItemDecoration(
            VerticalDividerDecoration(requireContext(), true, false)
        )

        // Observed with the view's lifecycle, so each new emission replaces the adapter's list
        // only while the view exists.
        vehicleRepository.vehicles.asLiveData()
            .observe(viewLifecycleOwner) { vehicleList ->
                adapter.submitList(vehicleList)
            }

        _binding = binding
        return _binding!!.root
    }
}
