/*
 * Listens for place-chooser results while a screen is started. onStart sets a listener for the
 * place-chooser-event key and onStop clears it, so results arriving while stopped wait in the
 * FragmentManager until the next start. Kind 0 casts the fragment to ExploreFragment and shows the
 * picked place; any other kind casts it to PlannerFragment and fills a route slot. A wrong pairing
 * of kind and fragment throws ClassCastException.
 */
package com.cyrolix.bikeapp.ui.main.explore

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cyrolix.bikeapp.core.utils.ParcelableInt
import com.cyrolix.bikeapp.core.utils.findResultListenerFragment
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragment
import timber.log.Timber

class ExploreFragmentLifecycleObserver(
  private val fragment: Fragment,
  private val kind: Int
) : DefaultLifecycleObserver {

  /**
   * Setting a listener for a key replaces any earlier listener for that key on the same
   * FragmentManager.
   */
  override fun onStart(owner: LifecycleOwner) {
    when(kind) {
      0 -> {
          val explore = fragment as ExploreFragment
          Timber.v("setPlaceChooserResultListener")
          // The picked place is shown on the map.
          explore.findResultListenerFragment().setFragmentResultListener("place-chooser-event") { _, result ->
              BundleCompat.getParcelable(result, "place-chooser-route-target", RouteTarget::class.java)
                  ?.let(explore::pickLocation)
          }
      }
      else -> {
          val ft = fragment as PlannerFragment
          Timber.v("setPlaceChooserResultListener")
          // The picked place fills the route point the chooser was opened for.
          ft.findResultListenerFragment().setFragmentResultListener("place-chooser-event") { _, result ->
              val target = BundleCompat.getParcelable(result, "place-chooser-route-target", RouteTarget::class.java)
              val slot = BundleCompat.getParcelable(result, "place-chooser-planner-slot-id", ParcelableInt::class.java)
              // A result missing either the target or the slot id is ignored.
              if (target != null && slot != null) ft.plannerViewModel.setRouteTargetAtInputSlot(slot.value, target)
          }
      }
    }
  }

  /**
   * Clearing on stop keeps results from reaching a screen that is not visible.
   */
  override fun onStop(owner: LifecycleOwner) {
    when(kind) {
      0 -> {
          val explore = fragment as ExploreFragment
          Timber.v("clearRouteChooserResultListener")
          explore.findResultListenerFragment().clearFragmentResultListener("place-chooser-event")
      }
      else -> {
          val ft = fragment as PlannerFragment
          Timber.v("clearRouteChooserResultListener")
          ft.findResultListenerFragment().clearFragmentResultListener("place-chooser-event")
      }
    }
  }
}
