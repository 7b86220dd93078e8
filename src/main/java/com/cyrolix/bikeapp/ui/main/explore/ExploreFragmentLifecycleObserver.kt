package com.cyrolix.bikeapp.ui.main.explore

import androidx.compose.material3.`BadgeKt$Badge$1$1`
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coil.util._Collections
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragment
import org.slf4j.helpers.Util
import timber.log.Timber

/**
 * Keeps the place-chooser result listener registered only between onStart and onStop. Kind 0
 * serves ExploreFragment, and any other kind serves PlannerFragment.
 */
class ExploreFragmentLifecycleObserver(
  private val fragment: Fragment,
  private val kind: Int
) : DefaultLifecycleObserver {

  /**
   * The fragment must match kind, or the cast throws ClassCastException.
   */
  override fun onStart(owner: LifecycleOwner) {
    when(kind) {
      0 -> {
          val explore = fragment as ExploreFragment
          Timber.v("setPlaceChooserResultListener")
          _Collections.setFragmentResultListener(Util.findResultListenerFragment(explore),
                  "place-chooser-event", `BadgeKt$Badge$1$1`(explore, 5))
      }
      else -> {
          val ft = fragment as PlannerFragment
          Timber.v("setPlaceChooserResultListener")
          _Collections.setFragmentResultListener(Util.findResultListenerFragment(ft),
                  "place-chooser-event", `BadgeKt$Badge$1$1`(ft, 6))
      }
    }
  }

  /**
   * Clears the same key registered in onStart, so no result is delivered while stopped.
   */
  override fun onStop(owner: LifecycleOwner) {
    when(kind) {
      0 -> {
          val explore = fragment as ExploreFragment
          Timber.v("clearRouteChooserResultListener")
          _Collections.clearFragmentResultListener(Util.findResultListenerFragment(explore),
                  "place-chooser-event")
      }
      else -> {
          val ft = fragment as PlannerFragment
          Timber.v("clearRouteChooserResultListener")
          _Collections.clearFragmentResultListener(Util.findResultListenerFragment(ft),
                  "place-chooser-event")
      }
    }
  }
}
