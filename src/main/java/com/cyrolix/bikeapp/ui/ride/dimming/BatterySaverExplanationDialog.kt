/*
 * Shows a themed Compose dialog that explains the battery saver. Closing it and moving on to the
 * ambient navigation settings both first mark the explanation as seen in the feature discovery
 * repository, so either exit records it. The view model comes from a factory set in onAttach.
 */
package com.cyrolix.bikeapp.ui.ride.dimming

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.core.os.bundleOf
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.ride.progress.NavigationViewModel

class BatterySaverExplanationDialog : DialogFragment() {

    /**
     * Must be assigned in onAttach before the lazy view model delegate is first read in a
     * callback.
     */
    lateinit var factory: ViewModelFactory
    private val navigationViewModel: NavigationViewModel by activityViewModels { factory }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        factory = requireBikeAppComponent().viewModelFactory()
    }

    private fun markEditDiscoverySeen() {
        navigationViewModel.featureDiscoveryRepository.setAmbientNavigationExplanationSeen()
    }

    private fun dismissAfterSeen() {
        markEditDiscoverySeen()
        dismiss()
    }

    private fun openAmbientNavigationSettings() {
        markEditDiscoverySeen()
        // The navigation action is given an empty argument bundle, and this fragment does not call
        // dismiss itself here.
        findNavController().navigate(
            R.id.openAmbientNavigationSettings,
            bundleOf()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        FlavorTheme {
            // A back press or an outside tap reaches onDismissRequest, which also marks the
            // explanation as seen.
            Dialog(
                onDismissRequest = { dismissAfterSeen() },
            ) {
                Content(
                    { dismissAfterSeen() },
                    { openAmbientNavigationSettings() }
                )
            }
        }
    }
}
