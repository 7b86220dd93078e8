/*
 * Shows a dialog fragment that creates or edits one vehicle: nickname, brand, an electric switch,
 * a type list and, for electric types only, battery, motor power and torque pickers. The view
 * model holds two values. Its vehicle value is rendered into the views by the observer, and edited
 * is a working copy that every input replaces through copy. A vehicleId argument of 0 means
 * creation, so onCreate seeds edited with a blank vehicle; any other id is handed to setId. Save
 * gives an unnamed vehicle a name from its type, stamps the time, stores it through the repository
 * and closes the dialog.
 */
package com.cyrolix.bikeapp.ui.user.vehicle

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.utils.getString
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.databinding.DialogVehicleEditBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ui.user.bike.BikeUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import dev.chrisbanes.insetter.applyInsetter
import kotlin.math.round

class VehicleEditFragment : DialogFragment() {

    /**
     * The lazy delegate reads factory on first access, so factory must be assigned in onCreate
     * before anything touches viewModel; earlier access throws because factory is lateinit.
     */
    val viewModel: VehicleEditViewModel by viewModels { factory }
    lateinit var factory: ViewModelFactory

    /**
     * Clicking a type replaces only the type in edited; while edited is still null the result
     * stays null.
     */
    val adapter = BikeTypeAdapter { viewModel.edited.value = viewModel.edited.value?.copy(type = it) }

    var _binding: DialogVehicleEditBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private val args: VehicleEditFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the dialog uses the app theme without a
        // title bar.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
        val application = requireActivity().application as BikeApp
        factory = application.component.viewModelFactory()
        // 0 marks a new vehicle, which starts with a null id, the current time and the UNKNOWN
        // type.
        if (args.vehicleId == 0L) { // create new vehicle
            // postValue delivers on the main thread later, so edited is not yet set right after
            // this call.
            viewModel.edited.postValue(
                Vehicle(null, viewModel.clock.now(), ModeOfTransport.UNKNOWN, null, null, null, null, null)
            )
        } else {
            viewModel.setId(args.vehicleId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_vehicle_edit, container, false)
        _binding = DialogVehicleEditBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the app bar by the status bar height and the content by the navigation bar height
        // so neither sits under the system bars.
        binding.appbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        binding.contentLayout.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }

        (binding.toolbar as Toolbar).setTitle(if (args.vehicleId == 0L) R.string.add_vehicle_action else R.string.edit_vehicle_action)

        (binding.bikeTypeRecyclerView as RecyclerView).adapter = adapter

        // Delete and save both stay disabled until the observer below has shown a visible vehicle;
        // the observer also wires the delete listener.
        binding.delete.isEnabled = false
        binding.delete.setText(if (args.vehicleId == 0L) R.string.discard else R.string.delete)
        binding.save.setOnClickListener {
            viewModel.edited.value?.let { edited ->
                val modified = viewModel.clock.now()
                // a vehicle without a nickname is named after its type
                val name = if (edited.name.isNullOrEmpty()) {
                    viewModel.getString(BikeUtils.getModeOfTransportName(edited.type, R.string.any_bike))
                } else {
                    edited.name
                }
                // updatedAt is refreshed on every save, so the stored time is the moment of
                // saving.
                val vehicle = edited.copy(updatedAt = modified, name = name)
                if (vehicle.id != 0L) {
                    viewModel.vehicleRepository.update(vehicle)
                } else {
                    viewModel.vehicleRepository.insert(vehicle)
                }
            }
            // Closes even when edited is null, in which case nothing is stored.
            dismiss()
        }
        binding.save.isEnabled = false

        (binding.toolbar as Toolbar).setNavigationOnClickListener { dismiss() }
        (binding.nicknameInput as TextView).doAfterTextChanged {
            // Every text change copies edited with the new text; a cleared field gives an empty
            // string, which save treats like a missing name.
            viewModel.edited.value = viewModel.edited.value?.copy(name = it?.toString())
        }
        (binding.brandInput as TextView).doAfterTextChanged {
            viewModel.edited.value = viewModel.edited.value?.copy(brand = it?.toString())
        }
        (binding.electricSwitch as SwitchMaterial).setOnCheckedChangeListener { _, isChecked ->
            // type = UNKNOWN if it is not yet set, manually translate it to proper type
            viewModel.vehicle.value?.let { selectedVehicle ->
                viewModel.edited.value = selectedVehicle.copy(
                    type = ModeOfTransport.create(
                        selectedVehicle.type,
                        viewModel.edited.value?.type,
                        isElectric = isChecked
                    )
                )
            }
        }.also {
            // The observer is tied to the view lifecycle and stops when the view is destroyed.
            // Setting isChecked below can fire the switch listener, which rebuilds edited from
            // this vehicle.
            viewModel.vehicle.observe(viewLifecycleOwner) { selectedVehicle ->
                // close the editor when there is no visible vehicle to show
                if (selectedVehicle == null || !selectedVehicle.visible) {
                    // A missing or hidden vehicle closes the editor, and the return skips every
                    // view update.
                    dismiss()
                    return@observe
                }

                // Editing hides the electric switch and limits the type list to the current type,
                // so a saved vehicle's type cannot be changed here.
                val isEdit = args.vehicleId != 0L

                // sync electric/non-electric selector
                (binding.electricSwitch as SwitchMaterial).isChecked = selectedVehicle.type.isElectric
                (binding.electricSwitch as SwitchMaterial).visibility = if (isEdit) View.GONE else View.VISIBLE

                // sync current values with UI, skipped when the text already matches
                if ((binding.nicknameInput as TextView).text?.toString() != selectedVehicle.name) {
                    (binding.nicknameInput as TextView).setText(selectedVehicle.name)
                }
                // setText fires the doAfterTextChanged listeners, which write edited again;
                // comparing first avoids that when nothing changed.
                if ((binding.brandInput as TextView).text?.toString() != selectedVehicle.brand) {
                    (binding.brandInput as TextView).setText(selectedVehicle.brand)
                }

                // hand-made list of specific transport types
                // when editing, only the current type is offered
                // when creating, the list depends on the electric switch
                val editableItems = if (isEdit) {
                    listOf(selectedVehicle.type) // allow only pick same type
                } else if (!selectedVehicle.type.isElectric) {
                    // OTHER appears in both lists. If the current type is in neither list, no
                    // entry is marked as selected.
                    listOf(
                        ModeOfTransport.CITY_BIKE,
                        ModeOfTransport.ROAD_BIKE,
                        ModeOfTransport.MOUNTAIN_BIKE,
                        ModeOfTransport.FOLDING_BIKE,
                        ModeOfTransport.CARGO_BIKE,
                        ModeOfTransport.FIXIE_BIKE,
                        ModeOfTransport.HYBRID_BIKE,
                        ModeOfTransport.GRAVEL_BIKE,
                        ModeOfTransport.RECUMBENT_BIKE,
                        ModeOfTransport.SCOOTER,
                        ModeOfTransport.BIG_WHEEL_SCOOTER,
                        ModeOfTransport.OTHER
                    )
                } else {
                    listOf(
                        ModeOfTransport.ELECTRIC_CITY_BIKE,
                        ModeOfTransport.ELECTRIC_ROAD_BIKE,
                        ModeOfTransport.ELECTRIC_BIKE,
                        ModeOfTransport.ELECTRIC_FOLDING_BIKE,
                        ModeOfTransport.ELECTRIC_CARGO_BIKE,
                        ModeOfTransport.ELECTRIC_FIXIE_BIKE,
                        ModeOfTransport.ELECTRIC_HYBRID_BIKE,
                        ModeOfTransport.ELECTRIC_GRAVEL_BIKE,
                        ModeOfTransport.ELECTRIC_RECUMBENT_BIKE,
                        ModeOfTransport.ELECTRIC_SCOOTER,
                        ModeOfTransport.OTHER
                    )
                }
                // Each entry is paired with whether it equals the current type. The callback runs
                // once the list has been applied, so the scroll to the top acts on the new list.
                adapter.submitList(editableItems.map { it to (it == selectedVehicle.type) }) {
                    (binding.bikeTypeRecyclerView as RecyclerView).scrollToPosition(0)
                }

                // The battery, motor and torque rows show only for electric types.
                binding.batteryLayout.visibility = if (selectedVehicle.type.isElectric) View.VISIBLE else View.GONE
                binding.batteryInput.setOnClickListener {
                    // Listeners are set again on every emission, so each picker opens at the
                    // latest vehicle's value. The battery picker's indices 0..300 in steps of 5
                    // cover 0..1500. With no stored value it opens at index 100, shown as 500, and
                    // the chosen index is multiplied by 5 on OK.
                    showDialog(
                        createNumberPicker(
                            selectedVehicle.batteryCapacityInWh,
                            100,
                            0,
                            60 * 5,
                            5,
                            R.string.watt_hours_unit
                        )
                    ) {
                        viewModel.edited.value = viewModel.edited.value?.copy(batteryCapacityInWh = 5 * it)
                    }
                }
                (binding.batteryInput as TextView).setText(formatValue(R.string.watt_hours_unit, selectedVehicle.batteryCapacityInWh))

                binding.engineLayout.visibility = if (selectedVehicle.type.isElectric) View.VISIBLE else View.GONE
                (binding.engineInput as TextView).setOnClickListener {
                    // The step is 1, so the index equals the stored watts: 0..1500, opening at 250
                    // when unset.
                    showDialog(createNumberPicker(selectedVehicle.motorPowerInW, 250, 0, 1500, 1, R.string.watt_unit)) {
                        viewModel.edited.value = viewModel.edited.value?.copy(motorPowerInW = it)
                    }
                }
                (binding.engineInput as TextView).setText(formatValue(R.string.watt_unit, selectedVehicle.motorPowerInW))

                binding.torqueLayout.visibility = if (!selectedVehicle.type.isElectric) View.GONE else View.VISIBLE
                binding.torqueInput.setOnClickListener {
                    // The range is 0..100 in steps of 1, opening at 40 when unset.
                    showDialog(createNumberPicker(selectedVehicle.motorTorqueInNm, 40, 0, 100, 1, R.string.torque_unit)) {
                        viewModel.edited.value = viewModel.edited.value?.copy(motorTorqueInNm = it)
                    }
                }
                (binding.torqueInput as TextView).setText(formatValue(R.string.torque_unit, selectedVehicle.motorTorqueInNm))

                // The confirmation message names the vehicle. Confirming deletes it through the
                // view model and closes the editor; cancel only closes the confirmation.
                binding.delete.setOnClickListener {
                    MaterialAlertDialogBuilder(requireContext()).setMessage(
                        getString(R.string.delete_map_object_message, selectedVehicle.name)
                    ).setPositiveButton(R.string.delete) { _, _ ->
                        viewModel.delete(selectedVehicle)
                        dismiss()
                    }.setNeutralButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }.show()
                }
                binding.delete.isEnabled = true
                binding.save.isEnabled = true
            }
        }
    }

    /**
     * Shows the picker in an OK/Cancel dialog. OK passes the raw picker index to onSet, so callers
     * do their own scaling; cancel calls nothing.
     */
    fun showDialog(numPicker: NumberPicker, onSet: (value: Int) -> Unit) {
        // FrameLayout preparation needed to properly center number_picker
        val containerFrame = FrameLayout(requireContext())
        containerFrame.addView(
            numPicker,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )
        )
        AlertDialog.Builder(requireContext()).setView(containerFrame)
            .setPositiveButton(android.R.string.ok) { _, _ -> onSet(numPicker.value) }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    /**
     * Builds a picker whose index runs from min to max and whose labels show the index times
     * arrayMultiplier plus the unit. currentValue is a stored amount and is divided by the step
     * and rounded to the nearest index, so 487 with step 5 gives 97.4, index 97, shown as 485.
     * defaultValue is already an index and is used unchanged when currentValue is null.
     */
    private fun createNumberPicker(
        currentValue: Int?,
        defaultValue: Int,
        min: Int,
        max: Int,
        arrayMultiplier: Int,
        suffix: Int
    ): NumberPicker {
        return NumberPicker(requireContext()).also { picker ->
            picker.minValue = min
            // The range is set before the value and the labels. displayedValues is built from the
            // same range, so its length matches max - min + 1.
            picker.maxValue = max
            // the picker works in steps of arrayMultiplier, so the stored value is scaled down
            picker.value = currentValue?.let { round(it / arrayMultiplier.toDouble()).toInt() } ?: defaultValue
            val unit = getString(suffix)
            picker.displayedValues = (picker.minValue..picker.maxValue).map { "${it * arrayMultiplier} $unit" }
                .toTypedArray()
        }
    }

    /**
     * Joins the number and the unit text with a space; a null value shows a question mark in place
     * of the number.
     */
    fun formatValue(prefixString: Int, value: Int?): String {
        return "${value?.toString() ?: "?"} ${getString(prefixString)}"
    }
}
