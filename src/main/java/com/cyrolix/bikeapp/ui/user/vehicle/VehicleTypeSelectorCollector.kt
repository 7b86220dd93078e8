/*
 * Pushes values from the selector view model's flows into the fragment's lists and views. The
 * constructor's kind picks the branch, which casts each value and applies it. Branch 2 and the
 * else branch set their click listeners again on every emission, so each listener acts on the
 * latest value.
 */
package com.cyrolix.bikeapp.ui.user.vehicle

import android.view.View
import android.widget.ImageView
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.utils.isNotNullOrEmpty
import com.cyrolix.bikeapp.ui.user.AuthActivity
import com.cyrolix.bikeapp.ui.user.BottomSheetCaller
import com.cyrolix.bikeapp.ui.user.openSignInScreen
import kotlinx.coroutines.flow.FlowCollector

// Handles one of the observed flows: 0 vehicle types, 1 own vehicles, 2 expanded state, 3 selected vehicle type.
class VehicleTypeSelectorCollector(
   private val fragment: VehicleTypeSelectorFragment,
   private val kind: Int,
) : FlowCollector<Any?> {

   /**
    * The casts check only the outer type, not the list element type. A value of the wrong type for
    * its kind throws ClassCastException in the collecting coroutine.
    */
   @Suppress("UNCHECKED_CAST")
   override suspend fun emit(value: Any?) {
      when (kind) {
         0 -> {
            fragment.vehicleTypesAdapter.submitList(value as List<VehicleTypeItem>)
         }
         1 -> {
            val list = value as List<VehicleTypeItem>
            fragment.myVehiclesAdapter.submitList(list)
            // The group is shown only when the own-vehicle list has at least one item.
            fragment.binding.groupConsentsCheckbox.visibility =
               if (list.isNotNullOrEmpty()) View.VISIBLE else View.GONE
         }
         2 -> {
            val expanded = value as Boolean
            fragment.binding.tvConsentsCheckbox.setText(
               if (expanded) R.string.vehicles_collapse else R.string.vehicles_expand
            )
            (fragment.binding.checkboxConsents as ImageView).setImageResource(
               if (expanded) R.drawable.chevron_up else R.drawable.chevron_down
            )
            // The listener keeps this emission's value, and a click writes its opposite. That
            // makes the flow emit again and resets both listeners; for example, true becomes false
            // after a click.
            fragment.binding.tvConsentsCheckbox.setOnClickListener {
               fragment.selectorViewModel.isExpanded.value = !expanded
            }
            fragment.binding.checkboxConsents.setOnClickListener {
               fragment.selectorViewModel.isExpanded.value = !expanded
            }
         }
         else -> {
            // Any kind other than 0, 1 or 2 comes here, not only 3.
            val transport = value as ModeOfTransport
            fragment.binding.login.setOnClickListener {
               // The argument is read at click time. If it is false, AuthActivity starts directly;
               // if true, openSignInScreen runs. Both get the captured transport.
               if (!VehicleTypeSelectorFragmentArgs.fromBundle(fragment.requireArguments()).setupPlanner) {
                  AuthActivity.start(fragment.requireContext(), BottomSheetCaller.VEHICLE_SELECTOR, transport)
               } else {
                  fragment.openSignInScreen(transport)
               }
            }
         }
      }
   }
}
