/*
 * Shows the air pollution toggle and hour selection as a Compose screen inside a fragment. The
 * view model factory comes from the application component in onAttach, before the lazily created
 * LayerSwitchViewModel is first read during composition. The screen renders once toggles are
 * emitted, sends hour changes to the view model, and on back navigates to the layer switcher with
 * showMapObjectLayers set to true.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController

import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.ui.FlavorTheme

class AirPollutionSwitchFragment : Fragment() {
  /**
   * Set in onAttach; viewModel reads it lazily, so viewModel must not be touched before attach.
   */
  lateinit var factory: ViewModelFactory
  private val viewModel by
    viewModels<LayerSwitchViewModel>() { factory }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    factory = (context.applicationContext as BikeApp).component.viewModelFactory()
    this.enabledStatusBarAppearanceForDarkBackground()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View =
    ComposeView(requireContext()).apply {
      // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
      // ComposeView is detached from its window.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        FlavorTheme {
          // Starts as null, and collection pauses while the lifecycle is below the started state.
          val toggles by viewModel.toggles.collectAsStateWithLifecycle(null)
          // Nothing is drawn until the first toggles value arrives.
          toggles?.let {
            AirPollutionSwitchScreen(
              toggles = it,
              onBack = {
                (findNavController() as NavHostController).safeNavigate(
                  R.id.reopenLayerSwitcher,
                  bundleOf("showMapObjectLayers" to true)
                )
              },
              onHourChanged = { hour -> viewModel.setHour(hour) }
            )
          }
        }
      }
    }
}

/** Card with the air pollution toggle and hour selection. */
@Composable
fun ColumnScope.AirPollutionDrawer(
  toggles: UiDataStore.Toggles,
  onHourChanged: (HourInDay) -> Unit
) {
  // Full-width card with 12 dp vertical padding and content aligned to the start edge.
  SurfaceCard(
    Modifier.fillMaxWidth().padding(vertical = 12.dp),
    horizontalAlignment = Alignment.Start
  ) {
    // Passes the current visibility flag and selected hour from toggles; hour picks go straight to
    // the caller's onHourChanged.
    AirPollution(toggles.airPollutionVisible, toggles.airPollutionHour, onHourChanged, 20.dp)
  }
}
