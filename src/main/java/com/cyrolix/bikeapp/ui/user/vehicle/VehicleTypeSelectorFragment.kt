/*
 * Shows a dialog for choosing a vehicle for routing: the user picks one of their own vehicles or a
 * preset type, with a section filter and an electric switch. Every choice is written into
 * VehicleTypeSelectorViewModel's state flows, and four collectors turn those flows back into
 * adapter contents, expand/collapse labels and the confirm action. Views are found by ID in
 * onCreateView and wrapped in a binding that onViewCreated reads through cast properties. When
 * setupPlanner is set, selections and the confirmation are also sent to the activity-scoped
 * PlannerViewModel, and analytics events are logged.
 */
package com.cyrolix.bikeapp.ui.user.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.switchmaterial.SwitchMaterial
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.ucapp.UcFeatureFlags
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.utils.isNotNullOrEmpty
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.data.model.Vehicle
import androidx.core.os.bundleOf
import com.cyrolix.bikeapp.databinding.ItemFeedTrackBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.BooleanValue
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ui.common.ItemClickListener
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import com.cyrolix.bikeapp.ui.user.vehicle.VehicleTypeSelectorViewModel.BikeSection
import kotlinx.coroutines.launch

class VehicleTypeSelectorFragment : DialogFragment() {

    /**
     * Read from the fragment arguments, which createFragment fills in with the same two keys.
     */
    private val args: VehicleTypeSelectorFragmentArgs by navArgs()

    /**
     * Shared with the activity, so a planner update made here stays after the dialog closes.
     */
    private val plannerViewModel: PlannerViewModel by activityViewModels { factory }
    internal val selectorViewModel: VehicleTypeSelectorViewModel by viewModels { factory }

    /**
     * Must be set before either view-model delegate is first read, or the lateinit access throws;
     * onCreate sets it.
     */
    lateinit var factory: ViewModelFactory

    private var _binding: ItemFeedTrackBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private lateinit var myVehiclesAdapter: VehicleSelectionAdapter
    private lateinit var vehicleTypesAdapter: BikeTypeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style applies before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogCustom)
        val component = (requireActivity().application as BikeApp).component
        component.vehicleRepositoryProvider.get()
        // Set here so that the lazy view-model delegates, first read in onViewCreated, find a
        // factory.
        factory = component.viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the DialogFragment adds the returned view itself.
        val view = inflater.inflate(R.layout.dialog_vehicle_type_selector, container, false)

        // Looks up a required child view, failing the same way a generated view binding does.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val buttonBike = requireChild<MaterialButton>(R.id.button_bike)
        val buttonConfirm = requireChild<MaterialButton>(R.id.button_confirm)
        val buttonScooter = requireChild<MaterialButton>(R.id.button_scooter)
        val buttonWalk = requireChild<MaterialButton>(R.id.button_walk)
        val groupMyVehicles = requireChild<Group>(R.id.group_myVehicles)
        val ivExpand = requireChild<ImageView>(R.id.iv_expand)
        val ivVehiclesEdit = requireChild<ImageView>(R.id.iv_vehiclesEdit)
        val recyclerMyVehicles = requireChild<RecyclerView>(R.id.recycler_myVehicles)
        val recyclerVehicleTypes = requireChild<RecyclerView>(R.id.recycler_vehicleTypes)
        val switchElectric = requireChild<SwitchMaterial>(R.id.switch_electric)
        // This lookup and the two after it keep no reference; they only make creation fail if the
        // layout lacks these views.
        requireChild<MaterialButtonToggleGroup>(R.id.toggleButton)
        requireChild<TextView>(R.id.tv_bikesTypes)
        val tvExpand = requireChild<TextView>(R.id.tv_expand)
        requireChild<TextView>(R.id.tv_myBikes)

        // Assumes the layout root is a ConstraintLayout; any other root throws ClassCastException
        // here.
        val root = view as ConstraintLayout
        _binding = ItemFeedTrackBinding(
            root,
            buttonBike,
            buttonConfirm,
            buttonScooter,
            buttonWalk,
            groupMyVehicles,
            ivExpand,
            ivVehiclesEdit,
            recyclerMyVehicles,
            recyclerVehicleTypes,
            switchElectric,
            tvExpand
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        myVehiclesAdapter = VehicleSelectionAdapter(
            ItemClickListener { _, item ->
                val vehicle = item as Vehicle
                // Picking an owned vehicle sets both its id and its type, so the confirm step gets
                // the specific vehicle.
                selectorViewModel.selectedMyVehicle.value = vehicle.id
                selectorViewModel.selectedBikeType.value = vehicle.type

                // Analytics go to the planner only when the dialog was opened to set up the
                // planner.
                if (args.setupPlanner) {
                    // Runs in the planner's scope, so the log call is not cancelled when this
                    // dialog closes.
                    plannerViewModel.viewModelScope.launch {
                        plannerViewModel.logBikeTypeSelected(vehicle.type)
                    }
                }
            }
        )

        vehicleTypesAdapter = BikeTypeAdapter(
            false,
            { preset ->
                selectorViewModel.selectedMyVehicle.value = 0L
                selectorViewModel.selectedBikeType.value = preset

                if (args.setupPlanner) {
                    plannerViewModel.viewModelScope.launch {
                        plannerViewModel.logBikeTypeSelected(preset)
                    }
                }
            }
        )

        // The binding properties are cast to the widget types they hold: tvTitle is the electric
        // switch, and rideTime, rootView and distance are the three section buttons.
        binding.run {
            (recyclerImages as RecyclerView).adapter = myVehiclesAdapter
            (tvTime as RecyclerView).adapter = vehicleTypesAdapter
            (ivLike as ImageView).setOnClickListener { findNavController().navigate(R.id.action_vehicleList) }
            (tvTitle as SwitchMaterial).setOnCheckedChangeListener { _, isChecked ->
                selectorViewModel.isElectric.value = isChecked
            }

            (rideTime as MaterialButton).addOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    (tvTitle as SwitchMaterial).isGone = true
                    // Only a checked event changes the section; the matching uncheck of the
                    // previous button is ignored.
                    selectorViewModel.bikeSection.value = BikeSection.WALK
                }
            }
            (rootView as MaterialButton).addOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    (tvTitle as SwitchMaterial).isVisible = true
                    selectorViewModel.bikeSection.value = BikeSection.BIKE
                }
            }
            (distance as MaterialButton).addOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    (tvTitle as SwitchMaterial).isVisible = true
                    selectorViewModel.bikeSection.value = BikeSection.SCOOTER
                }
            }

            // Ordinals 0 and 1 both hide the walk button and show the other two. Ordinal 2 hides
            // all three and fixes the section to COMBINED, because with no buttons the user cannot
            // pick one.
            when (UcFeatureFlags.vehicleSelectorType.ordinal) {
                0 -> {
                    (rideTime as MaterialButton).isGone = true
                    (rootView as MaterialButton).isVisible = true
                    (distance as MaterialButton).isVisible = true
                }

                1 -> {
                    (rideTime as MaterialButton).isGone = true
                    (rootView as MaterialButton).isVisible = true
                    (distance as MaterialButton).isVisible = true
                }

                2 -> {
                    (rideTime as MaterialButton).isGone = true
                    (rootView as MaterialButton).isGone = true
                    (distance as MaterialButton).isGone = true
                    selectorViewModel.bikeSection.value = BikeSection.COMBINED
                }

                else -> throw NoWhenBranchMatchedException()
            }

            // The checked listener fires only on changes, so the switch's starting state is copied
            // into the view model here.
            selectorViewModel.isElectric.value = (tvTitle as SwitchMaterial).isChecked
        }

        // Each collect suspends for as long as it runs, so each one gets its own child coroutine.
        repeatOnViewStarted {
            launch { collectFilteredBikeTypes() }
            launch { collectMyBikes() }
            launch { collectIsExpanded() }
            launch { collectSelectedBikeType() }
        }

        val mode = args.defaultModeOfTransport
        // An explicit mode from the arguments wins and clears any owned vehicle; otherwise the
        // view model picks a default itself.
        if (mode != ModeOfTransport.UNKNOWN) {
            selectorViewModel.selectedMyVehicle.value = 0L
            selectorViewModel.selectedBikeType.value = mode
        } else {
            selectorViewModel.viewModelScope.launch {
                selectorViewModel.selectDefaultVehicle()
            }
        }
        (binding.tvTitle as SwitchMaterial).isChecked =
            selectorViewModel.selectedBikeType.value?.isElectric ?: false

        // Logs that the vehicle setting selector was shown, together with the planner's current
        // round-trip flag.
        if (args.setupPlanner) {
            AnswersUtils.logEvent(
                GeneratedAnalyticsEvent(
                    "RouteSearchSettingSelectorShow",
                    mapOf(
                        "is_round_trip" to BooleanValue(plannerViewModel.isRoundTrip.value),
                        "setting_id" to StringValue("vehicle")
                    )
                )
            )
        }
    }

    private suspend fun collectMyBikes() {
        // The whole owned-vehicle list is replaced and redrawn on every emission.
        selectorViewModel.myBikes.collect { vehicles ->
            myVehiclesAdapter.vehicles = vehicles
            myVehiclesAdapter.notifyDataSetChanged()
            (binding.tvLikeCount as Group).isVisible = vehicles.isNotNullOrEmpty()
        }
    }

    /**
     * submitList lets the adapter diff the new preset list against the current one.
     */
    private suspend fun collectFilteredBikeTypes() {
        selectorViewModel.filteredBikeTypes.collect { types ->
            vehicleTypesAdapter.submitList(types)
        }
    }

    /**
     * The label, the chevron and the two click handlers are all rebuilt on each emission, so both
     * handlers always toggle from the latest value.
     */
    private suspend fun collectIsExpanded() {
        selectorViewModel.isExpanded.collect { isExpanded ->
            binding.tvCommentCount.setText(
                if (isExpanded) R.string.vehicles_collapse else R.string.vehicles_expand
            )
            (binding.ivAvatar as ImageView).setImageResource(
                if (isExpanded) R.drawable.chevron_up else R.drawable.chevron_down
            )
            // For example, if false was collected, a tap writes true; the flow then emits true and
            // the handlers are rebound to write false.
            binding.tvCommentCount.setOnClickListener {
                selectorViewModel.isExpanded.value = !isExpanded
            }
            (binding.ivAvatar as ImageView).setOnClickListener {
                selectorViewModel.isExpanded.value = !isExpanded
            }
        }
    }

    private suspend fun collectSelectedBikeType() {
        // The confirm handler is rebound on each emission so it captures the latest mode, while
        // the vehicle id is read at the time of the click.
        selectorViewModel.selectedBikeType.collect { mode ->
            (binding.avgSpeed as MaterialButton).setOnClickListener {
                if (args.setupPlanner) {
                    plannerViewModel.onBikeTypeConfirmAsDefault(mode, selectorViewModel.selectedMyVehicle.value)
                }
                // The dialog closes after a confirm in every case; the planner is updated only
                // when setupPlanner is set.
                findNavController().popBackStack()
            }
        }
    }

    @Suppress("SameParameterValue")
    companion object {
        /**
         * Builds the argument bundle directly, without a navigation action, with keys named like
         * the properties read through navArgs.
         */
        fun createFragment(
            defaultModeOfTransport: ModeOfTransport,
            setupPlanner: Boolean,
        ): VehicleTypeSelectorFragment =
            VehicleTypeSelectorFragment()
                .apply {
                    arguments = bundleOf(
                        "defaultModeOfTransport" to defaultModeOfTransport,
                        "setupPlanner" to setupPlanner
                    )
                }
    }
}
