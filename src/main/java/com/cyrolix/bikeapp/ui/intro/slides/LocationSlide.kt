/*
 * Asks for fine location permission during the intro and advances the parent's IntroViewModel once
 * the user grants, skips or gets past the retry dialog. The allow button launches a permission
 * request whose result goes to LocationResultCallback. That callback reads this fragment's public
 * fields (locationClient, locationPreferences, viewModel, tryAgain) and may call oneMoreTryDialog.
 * Skip shows the same dialog while tryAgain is still true. A screen view is logged on each resume,
 * and events are logged when the user taps allow or skips from the dialog.
 */
package com.cyrolix.bikeapp.ui.intro.slides

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForLightBackground
import com.cyrolix.bikeapp.core.utils.launch
import com.cyrolix.bikeapp.core.utils.registerForFineLocationResult
import com.cyrolix.bikeapp.databinding.SlideLocationBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.ui.intro.IntroViewModel
import dev.chrisbanes.insetter.applyInsetter

class LocationSlide : Fragment(), AnalyticsScreen {

    /**
     * Public so LocationResultCallback can call next(); it is shared with the other slides through
     * the parent fragment.
     */
    val viewModel: IntroViewModel by viewModels(ownerProducer = { requireParentFragment() }) { factory }
    lateinit var factory: ViewModelFactory

    lateinit var locationPreferences: LocationPreferences
    lateinit var locationClient: FusedLocationProviderClient

    /**
     * Created as a property initializer, so the launcher exists for this fragment instance before
     * any click can launch it.
     */
    val saveLocationLauncher = this.registerForFineLocationResult(
        LocationResultCallback(this)
    )

    /**
     * Assigned in onCreateView and replaced each time the view is recreated.
     */
    lateinit var binding: SlideLocationBinding

    /**
     * Identifies this fragment when it is passed to AnswersUtils.logScreenView in onResume.
     */
    override val screenId get() = "IntroLocation"

    // Whether the one-more-try dialog may still be offered
    var tryAgain = true

    /**
     * locationClient is not set here but in onViewCreated, so the permission callback relies on
     * the view having been created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as BikeApp).component.let {
            factory = it.viewModelFactory()
            locationPreferences = it.provideLocationPreferencesProvider.get()
        }
        // Adjusts the status bar appearance at attach time, before the view exists.
        enabledStatusBarAppearanceForLightBackground()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.slide_location, container, false)
        val allow: MaterialButton? = ViewBindings.findChildViewById(view, R.id.allow)
        val art: ImageView? = ViewBindings.findChildViewById(view, R.id.art)
        val description: TextView? = ViewBindings.findChildViewById(view, R.id.description)
        val halfHeightGuideline: Guideline? = ViewBindings.findChildViewById(view, R.id.half_height_guideline)
        val sheetBackground: FrameLayout? = ViewBindings.findChildViewById(view, R.id.sheet_background)
        val skip: MaterialButton? = ViewBindings.findChildViewById(view, R.id.skip)
        val title: TextView? = ViewBindings.findChildViewById(view, R.id.title)
        // Same required-view check as the other slides; for example, a layout without R.id.skip
        // throws, naming that id in the message.
        val missingId = when {
            allow == null -> R.id.allow
            art == null -> R.id.art
            description == null -> R.id.description
            halfHeightGuideline == null -> R.id.half_height_guideline
            sheetBackground == null -> R.id.sheet_background
            skip == null -> R.id.skip
            title == null -> R.id.title
            else -> {
                val layout = view as ConstraintLayout
                binding = SlideLocationBinding(layout, allow, art, skip, 0)
                return layout
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back to this slide logs the screen again.
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LocationResultCallback reads lastLocation from this client after permission is granted.
        locationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        // Moves the art below the status bar; the allow button below gets padding for the
        // navigation bar.
        binding.art.applyInsetter {
            type(statusBars = true) {
                margin(top = true)
            }
        }

        binding.allow.applyInsetter {
            type(navigationBars = true) {
                padding(vertical = true)
            }
        }

        // Logs IntroFollow with step_id location before launching; the outcome is handled in
        // LocationResultCallback.
        binding.allow.setOnClickListener {
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("IntroFollow", mapOf("step_id" to "location")))
            saveLocationLauncher.launch()
        }

        // tryAgain is cleared only by LocationResultCallback after a denial, so each skip tap
        // shows the dialog again until the permission has been denied once.
        binding.skip.setOnClickListener {
            if (tryAgain) {
                oneMoreTryDialog()
            } else {
                viewModel.next()
            }
        }
    }

    /**
     * Public so LocationResultCallback can show it after the first denial. Allow relaunches the
     * permission request, and Not now logs IntroSkip and advances. No cancel listener is set, so
     * dismissing the dialog any other way leaves the slide in place.
     */
    fun oneMoreTryDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.intro_location_dialog)
            .setPositiveButton(R.string.allow) { _, _ -> saveLocationLauncher.launch() }
            .setNegativeButton(R.string.not_now) { _, _ ->
                AnswersUtils.logEvent(GeneratedAnalyticsEvent("IntroSkip", mapOf("step_id" to "location")))
                // Advances without saving any location.
                viewModel.next()
            }
            .show()
    }
}
