/*
 * Shows a frameless dialog where the user picks a ride mode and edits that mode's stored ambient
 * ride layout. The initial mode comes from the navigation arguments, and the mode then chooses
 * which UiDataStore flow is read. Each edit copies the configuration on screen, changes one field
 * and saves it through a coroutine. The screen redraws only after the store emits the saved value.
 * uiDataStore is assigned in onAttach, so it is ready before onCreateView builds the Compose
 * content.
 */
package com.cyrolix.bikeapp.ui.ride.ambient.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutConfiguration
import com.cyrolix.bikeapp.ui.ride.ambient.model.replaceStat
import kotlinx.coroutines.launch

class AmbientRideLayoutSettingsFragment : DialogFragment(), AnalyticsScreen {

    /**
     * Reported by AnswersUtils.logScreenView in onResume.
     */
    override val screenId: String = "BatterySaverLayoutSettings"

    private val args: AmbientRideLayoutSettingsFragmentArgs by navArgs()

    /**
     * lateinit and only assigned in onAttach, so reading it before attach throws.
     */
    lateinit var uiDataStore: UiDataStore

    override fun onAttach(context: Context) {
        super.onAttach(context)
        uiDataStore = requireBikeAppComponent().uiDataStoreProvider.get() as UiDataStore
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onCreateView.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return content {
            FlavorTheme {
                AmbientRideLayoutSettingsContent()
            }
        }
    }

    @Composable
    private fun AmbientRideLayoutSettingsContent() {
        // Keyed on the argument, so a new defaultSelection resets the choice, while picks on
        // screen change only this state.
        var selected by remember(args.defaultSelection) { mutableStateOf(args.defaultSelection) }
        // Each ride mode keeps its own layout configuration
        val flow = remember(selected) {
            if (selected == AmbientRideMode.NAVIGATION) {
                uiDataStore.ambientNavigationLayout
            } else {
                uiDataStore.ambientTrackingLayout
            }
        }
        // Null until the store's first emission.
        val config by flow.collectAsStateWithLifecycle(null)
        val scope = rememberCoroutineScope()
        // Keyed on selected so the lambda saves under the mode now shown rather than the mode it
        // first captured. The scope is cancelled when the composition leaves, for example on
        // dismiss, which can cancel a save still running.
        val saveConfiguration: (AmbientRideLayoutConfiguration) -> Unit = remember(selected) {
            { configuration ->
                scope.launch { uiDataStore.saveAmbientRideLayout(selected, configuration) }
            }
        }
        // Nothing to show until the stored layout is read.
        val configuration = config ?: return
        // Each callback saves a changed copy of the configuration on screen; for example, turning
        // the map off saves a copy with isMapEnabled = false, and the switch updates once the flow
        // emits that copy.
        AmbientRideLayoutSettingsScreen(
            selected,
            { selected = it },
            configuration,
            { layout -> saveConfiguration(configuration.copy(layoutType = layout)) },
            { enabled -> saveConfiguration(configuration.copy(isMapEnabled = enabled)) },
            { index, stat -> saveConfiguration(configuration.replaceStat(index, stat)) },
            { dismiss() },
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the dialog logs another view.
        AnswersUtils.logScreenView(this)
    }
}
