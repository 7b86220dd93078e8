/*
 * Shows the navigation zoom settings as a Compose bottom sheet backed by the activity's
 * NavigationViewModel. The saved zoom level and feature access flow from the view model into the
 * screen, and a chosen level goes back through setUserZoom. Tapping the locked feature logs a
 * PlusAdClick and opens the premium paywall.
 */
package com.cyrolix.bikeapp.ui.ride.inride

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.ui.ride.openPremiumPurchase
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.ui.activities.AppBottomSheetDialogFragment
import com.cyrolix.bikeapp.ui.ride.progress.NavigationViewModel

class NavigationZoomSettingsFragment : AppBottomSheetDialogFragment() {

  lateinit var factory: ViewModelFactory
  /**
   * The lazy delegate reads factory on first access, so the view model may only be touched after
   * onAttach has set it; activity scope shares this instance with other fragments of the same
   * activity.
   */
  private val navigationViewModel: NavigationViewModel by activityViewModels { factory }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    requireBikeAppComponent().viewModelFactory().also { factory = it }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return content {
      // Starts as false until the flow emits, so the screen treats zoom as locked at first.
      val hasFeature = navigationViewModel.hasZoomFeature.collectAsState(false)
      // Report the Plus ad impression once when zoom is still locked
      LaunchedEffect(Unit) { logZoomPlusAdView(hasFeature) }
      // The zoom level shows Medium until the view model's flow emits the saved level.
      NavigationZoomSettingsScreen(
        savedSettings = navigationViewModel.zoomLevel.collectAsState(ZoomLevel.Medium).value,
        hasFeature = hasFeature.value,
        setValue = { navigationViewModel.setUserZoom(it) },
        onClose = { dismiss() },
        openPremium = {
          AnswersUtils.logEvent(
            GeneratedAnalyticsEvent(
              "PlusAdClick",
              mapOf(
                "content_id" to StringValue("zoom"),
                "screen_id" to StringValue("Navigation"),
              ),
            ),
          )
          openPremiumPurchase(PaywallPlacement.PullLockedFeature)
        },
      )
    }
  }
}
