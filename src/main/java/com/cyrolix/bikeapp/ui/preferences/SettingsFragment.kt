/*
 * Shows the settings screen: it inflates the view binding, pushes the app bar below the status
 * bar, and goes back when the toolbar's navigation is tapped. It sets the status bar appearance
 * for a dark background on attach and logs a screen view under screenId on every resume.
 */
package com.cyrolix.bikeapp.ui.preferences

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.databinding.FragmentSettingsBinding
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import dev.chrisbanes.insetter.applyInsetter

class SettingsFragment : Fragment(R.layout.fragment_settings), AnalyticsScreen {

    override val screenId = "Settings"

    override fun onAttach(context: Context) {
        super.onAttach(context)

        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val binding = FragmentSettingsBinding.inflate(inflater, container, false)

        binding.appbar.applyInsetter {
            // The status bar height becomes the app bar's margin, so the bar sits below the status
            // bar rather than under it.
            type(statusBars = true) { margin() }
        }

        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, including on return from another screen, so one visit can log
        // several views.
        AnswersUtils.logScreenView(this)
    }
}
