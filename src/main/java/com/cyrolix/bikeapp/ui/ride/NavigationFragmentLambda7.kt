/*
 * Groups six single-argument callbacks of one NavigationFragment into a Function1, selected by
 * classId; every branch reads or writes state on the held fragment and returns Unit. The branches
 * handle a back press during a ride, show and remove the feedback sheet under one fixed fragment
 * tag, and store measured layout height, position and peek height into the fragment's state
 * fields. The show and remove branches must use the same tag, since removal finds the sheet only
 * through it.
 */
package com.cyrolix.bikeapp.ui.ride

import android.os.Build
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.insets.ProtectionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.AtomicReference
import androidx.lifecycle.coroutineScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackReportFragment
import com.cyrolix.bikeapp.ui.main.feed.UserFragmentOnViewCreated
import kotlinx.coroutines.launch

// Several single-argument callbacks of NavigationFragment share this class; classId selects which body runs.
public class NavigationFragmentLambda7(public val fragment: NavigationFragment, public val classId: Byte) : Function1<Any?,
    Any?> {
  public override fun invoke(p0: Any?): Any? {
    when (this.classId.toInt()) {
      0 -> {
        // A back press first clears a selected place; only when no place is selected does it
        // consider ending the ride.
        if (this.fragment.selectedPlaceViewModel.input.value != null) {
          this.fragment.selectedPlaceViewModel.consumePlace()
          this.fragment.selectedPlaceViewModel.moveStateUp()
        } else {
          // Rides at or under the remote-config limit end without asking. With a limit of 200 and
          // 150 m tracked, the finish coroutine is launched directly; with 250 m tracked, the
          // confirmation dialog is shown.
          if (this.fragment.navigationViewModel.trackedDistanceMeters <= RemoteConfigManager.getRemoteConfig().getLong("ride_auto_terminate_max_m").toInt()) {
            this.fragment.lifecycle.coroutineScope.launch(block = UserFragmentOnViewCreated(this.fragment, null, 29))
          } else {
            val isNavigating: Boolean = this.fragment.navigationViewModel.isNavigating.value as Boolean
            // The message differs for navigation and plain tracking; Finish passes the same flag
            // on to its listener, and Continue gets its own listener.
            MaterialAlertDialogBuilder(this.fragment.requireContext(), 0).setTitle(R.string.ride_back_press_title).setMessage(if (isNavigating) R.string.navigation_back_press_message else R.string.tracking_back_press_message).setPositiveButton(R.string.finish, NavigationFragmentLambda16(isNavigating, this.fragment)).setNeutralButton(R.string.ride_back_press_continue, NavigationFragmentLambda14(this.fragment, 1)).show()
          }
        }

        return Unit
      }
      1 -> {
        // A null argument does nothing. Any non-null value shows the feedback sheet, reusing a
        // fragment already registered under the tag instead of creating a second one.
        if (p0 != null) {
          val existing: Fragment? = this.fragment.parentFragmentManager.findFragmentByTag("com.cyrolix.bikeapp.ui.ride.NavigationFragment.TTF_FRAGMENT")
          val feedbackFragment: Fragment = existing ?: FeedbackReportFragment()
          val transaction = this.fragment.parentFragmentManager.beginTransaction()
          transaction.replace(R.id.detail_sheet_container, feedbackFragment, "com.cyrolix.bikeapp.ui.ride.NavigationFragment.TTF_FRAGMENT")
          transaction.commit()
        }

        return Unit
      }
      2 -> {
        val value: Int = p0 as Int
        // Only 0 and 1 hide the keyboard and remove the sheet; any other value leaves both as they
        // are.
        if (value == 0 || value == 1) {
          val rootView: ProtectionLayout = this.fragment.binding.rootView as ProtectionLayout
          // Hide the software keyboard using the API-level specific controller.
          val keyboardController: AtomicReference
          // API 30 and above use the Impl30 controller bound to the root view; older levels use
          // the other object built on the same view.
          if (Build.VERSION.SDK_INT >= 30) {
            val impl = SoftwareKeyboardControllerCompat.Impl30(rootView, 13)
            keyboardController = impl
            impl.mView = rootView
          } else {
            keyboardController = AtomicReference(rootView, 13)
          }
          keyboardController.hide()
          // The sheet is looked up by the same tag used when it was shown; if it is already gone,
          // no transaction is committed.
          val feedbackFragment: Fragment? = this.fragment.parentFragmentManager.findFragmentByTag("com.cyrolix.bikeapp.ui.ride.NavigationFragment.TTF_FRAGMENT")
          if (feedbackFragment != null) {
            val transaction = this.fragment.parentFragmentManager.beginTransaction()
            transaction.remove(feedbackFragment)
            transaction.commit()
          }
        }

        return Unit
      }
      3 -> {
        val size: IntSize = p0 as IntSize
        // Only the height is stored; the measured width is ignored.
        this.fragment.instructionDodgeHeight.value = size.height
        return Unit
      }
      4 -> {
        val coordinates: LayoutCoordinates = p0 as LayoutCoordinates
        val windowPosition: Offset = coordinates.localToWindow(Offset.Zero)
        // The bottom-right corner is stored in window coordinates; for example, a view at (10, 40)
        // sized 100 by 60 gives x 110 and y 100, with fractions dropped by toInt.
        this.fragment.instructionDodgeX.value = windowPosition.x.toInt() + coordinates.size.width
        this.fragment.instructionDodgeY.value = windowPosition.y.toInt() + coordinates.size.height
        return Unit
      }
      else -> {
        // Any classId above 4 lands here and stores the argument as the sheet peek height.
        this.fragment.sheetPeekHeight.value = p0 as Int
        return Unit
      }
    }
  }
}
